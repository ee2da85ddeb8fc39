/*
 * Registers through a doctor's PIN that belongs to a minor, so the person registering becomes the
 * parent. The three tests cover a new parent account, an existing parent logging in from the PIN
 * step, and a logged-in parent adding the minor from Home. Each ends with assertChild, which
 * checks on the server that the child account now points at the parent.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MinorPinTest {
	/**
	 * Reads the child straight from the server by id, then checks its first name, its minor flag,
	 * and that its ParentAccountId equals the id of the account found by the parent's email.
	 */
	static void assertChild(String accountId, String parentEmail, String firstName) {
		JsonObject child = PortalServer.start().findAccountById(accountId);
		assertEquals(firstName, child.get("FirstName").getAsString());
		assertTrue(child.get("IsMinor").getAsBoolean());
		assertEquals(Reg.account(parentEmail).get("AccountId").getAsString(), child.get("ParentAccountId").getAsString());
	}

	@Test
	public void parentCreatesAnAccount() {
		// pin() leaves the app on the PIN screen, so Portal.then is needed to reach the screen the
		// PIN led to.
		Activity verify = Portal.then(SelfPinTest.pin("102", "3300001", "Nguyen"));
		Activity parent = SelfPinTest.email(Reg.go(verify, "Create an account"), "kim.nguyen@example.com");
		assertEquals("Capitol Pediatrics", Portal.text(parent, R.id.practice_name));
		Reg.person(parent, "Kim", "Nguyen", "03/04/1985");
		parent.findViewById(R.id.next_btn_Step2).performClick();
		Activity form = Portal.then(parent);
		Reg.credentials(form);
		assertEquals("Return to Login", Portal.text(Reg.go(form, "Register"), R.id.confirm_button));

		JsonObject account = Reg.account("kim.nguyen@example.com");
		assertEquals("Kim", account.get("FirstName").getAsString());
		assertEquals("1985-03-04", account.get("DateOfBirth").getAsString());
		// A new parent account stays unconfirmed until its mailed link is opened.
		assertFalse(account.get("IsEmailConfirmed").getAsBoolean());
		assertChild("223", "kim.nguyen@example.com", "Lily");
	}

	@Test
	public void parentWithAnAccountLogsIn() {
		Activity verify = Portal.then(SelfPinTest.pin("102", "3300002", "Hale"));
		Activity login = Reg.go(verify, "I have an account");
		Reg.type(login, R.id.email_txt, "morgan.hale@example.com");
		Reg.type(login, R.id.password_txt, "Secret123");
		Portal.click(login, "Login");
		// An existing parent sees the terms first and then the completion dialog, and both must be
		// accepted in that order.
		Portal.press(Portal.dialog("Terms and Conditions"), AlertDialog.BUTTON_POSITIVE);
		Portal.press(Portal.dialog("Registration Complete"), AlertDialog.BUTTON_POSITIVE);
		Reg.home(login);
		assertChild("224", "morgan.hale@example.com", "Owen");
	}

	@Test
	public void parentAddsTheMinorFromHome() {
		// Each test uses a different second PIN part, so each links a different child and none
		// depends on another test having run.
		Activity pin = Reg.go(Reg.addUser(), "I have a PIN");
		Reg.type(pin, R.id.pin1, "102");
		Reg.type(pin, R.id.pin2, "3300003");
		Reg.type(pin, R.id.last_name_txt, "Hale");
		Portal.click(pin, "Submit");
		Portal.press(Portal.dialog("Terms and Conditions"), AlertDialog.BUTTON_POSITIVE);
		Portal.press(Portal.dialog("Registration Complete"), AlertDialog.BUTTON_POSITIVE);
		Reg.home(pin);
		assertChild("225", "morgan.hale@example.com", "Mia");
	}
}
