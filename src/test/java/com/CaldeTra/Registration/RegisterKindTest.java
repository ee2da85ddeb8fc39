/*
 * Checks the screen that picks the kind of registration. The PIN choice must open the doctor's PIN
 * step and leave the security questions cached, in the same number as the server's list and
 * starting with its first question. The no-PIN choice must open the self-or-dependent step.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.CaldeTra.Registration.PIN.RegisterPINFromDoctorActivity;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterKindTest {
	@Test
	public void eachKindOpensItsFirstStepWithTheServersQuestions() {
		Activity kind = Reg.register();
		assertTrue(kind instanceof RegisterActivity);
		assertTrue(Reg.go(kind, "I have a PIN") instanceof RegisterPINFromDoctorActivity);
		// The cache is read after the PIN step has opened, which is when it must already be
		// filled.
		ArrayList<String> cached = SecurityQuestions.GetQuestions(kind);
		assertEquals(PortalServer.start().list("securityQuestions").size(), cached.size());
		assertEquals("What is the name of your first pet?", cached.get(0));
		// The kind screen is still alive under the PIN step, so it can be tapped again for the
		// other choice.
		assertTrue(Reg.go(kind, "I don't have a PIN") instanceof RegisterSelfDependentActivity);
	}
}
