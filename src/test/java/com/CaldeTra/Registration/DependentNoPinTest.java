/*
 * Registers a dependent without a PIN in three ways: a parent who creates an account, a parent who
 * logs into one, and a parent adding the dependent from Home. Each test then reads the server's
 * dependents through CoreApi to check the stored birth date and preferred practice. dependentOf
 * opens the flow and child finishes it, so the tests differ only in the middle steps.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependentInformationActivity;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependentStep1Acivity;
import com.CaldeTra.Portal;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.CoreApi;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class DependentNoPinTest {
	/** The parent's dependent of this first name, as the server lists it. */
	static JsonObject dependent(String parentEmail, String firstName) {
		// The first dependent with this first name wins; an AssertionError names both when none
		// matches.
		for (JsonObject child : CoreApi.dependents(PortalServer.start(), Reg.account(parentEmail))) {
			if (firstName.equals(child.get("FirstName").getAsString())) {
				return child;
			}
		}
		throw new AssertionError(firstName + " is not a dependent of " + parentEmail);
	}

	static Activity dependentOf() {
		Reg.locate();
		// Reg.locate runs before the register screen opens.
		return Reg.go(Reg.go(Reg.register(), "I don't have a PIN"), "A Dependent");
	}

	/** On the dependent's form: fills it in, accepts the terms and sends it; Home follows. */
	static void child(Activity form, String first) {
		Reg.person(form, first, "Hale", "02/11/2016");
		Portal.click(form, "Terms and Conditions");
		// The terms are accepted before Next is pressed.
		Portal.press(Portal.dialog("Terms and Conditions"), AlertDialog.BUTTON_POSITIVE);
		form.findViewById(R.id.next_btn_Step2).performClick();
		Portal.press(Portal.dialog("Registration Complete"), AlertDialog.BUTTON_POSITIVE);
		Reg.home(form);
	}

	@Test
	public void parentCreatesAnAccount() {
		// The email step must lead to the map step where the practice is picked.
		Activity map = SelfPinTest.email(Reg.go(dependentOf(), "Create an account"), "dana.cole@example.com");
		assertTrue(map instanceof RegisterNoPinDependentStep1Acivity);
		// Map pick 1 is the practice whose id 102 is later checked on both parent and child.
		Reg.pickOnMap(map, 1);
		Activity parent = Portal.then(map);
		Reg.person(parent, "Dana", "Cole", "12/01/1980");
		parent.findViewById(R.id.next_btn_Step2).performClick();
		Activity child = Portal.then(parent);
		Reg.person(child, "Noah", "Cole", "05/06/2014");
		child.findViewById(R.id.next_btn_Step2).performClick();
		Activity form = Portal.then(child);
		Reg.credentials(form);
		// After Register the confirmation offers Return to Login.
		assertEquals("Return to Login", Portal.text(Reg.go(form, "Register"), R.id.confirm_button));

		assertEquals("102", Reg.account("dana.cole@example.com").get("PreferredPracticeId").getAsString());
		JsonObject noah = dependent("dana.cole@example.com", "Noah");
		// 05/06/2014 is stored as 2014-05-06, so the form reads month first.
		assertEquals("2014-05-06", noah.get("DateOfBirth").getAsString());
		assertEquals("102", noah.get("PreferredPracticeId").getAsString());
	}

	@Test
	public void parentWithAnAccountUsesItsPractice() {
		Activity login = Reg.go(dependentOf(), "I have an account");
		Reg.type(login, R.id.email_txt, "morgan.hale@example.com");
		Reg.type(login, R.id.password_txt, "Secret123");
		Portal.click(login, "Login");
		Activity choice = Portal.then(login);
		Portal.click(choice, "Yes");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		Activity form = Portal.then(choice);
		// The form shows the logged-in parent's practice, and the dependent is stored with its id
		// 101.
		assertEquals("Springfield Family Practice", Portal.text(form, R.id.practice_name));
		child(form, "Ella");
		assertEquals("101", dependent("morgan.hale@example.com", "Ella").get("PreferredPracticeId").getAsString());
	}

	@Test
	public void parentAddsTheDependentFromHomeWithANewPractice() {
		Reg.locate();
		Activity choice = Reg.go(Reg.addUser(), "I don't have a PIN");
		// Answering No leads to the map, where a practice other than the parent's is picked.
		Activity map = Reg.go(choice, "No");
		Reg.pickOnMap(map, 1);
		Activity form = Portal.then(map);
		assertTrue(form instanceof RegisterNoPinDependentInformationActivity);
		assertEquals("Capitol Pediatrics", Portal.text(form, R.id.practice_name));
		child(form, "Leo");
		// The dependent gets practice 102 from the map, not the parent's practice.
		assertEquals("102", dependent("morgan.hale@example.com", "Leo").get("PreferredPracticeId").getAsString());
	}
}
