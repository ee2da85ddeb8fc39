/*
 * Registers oneself through a doctor's PIN. pin() gets past the registration choice and submits
 * the PIN, and email() submits the email whose screen comes next. A new email leads to the account
 * form and confirmation, a taken one to a login that completes the registration, and a wrong PIN
 * is refused.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Login.AccountNotConfirmedActivity;
import com.CaldeTra.Login.RegistrationNoPinSelfExistingAccount;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.PIN.RegisterPINFromDoctorActivity;
import com.CaldeTra.Registration.PIN.RegisterPINSelfNewAccountActivity;
import com.CaldeTra.Portal;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfPinTest {
	/** From the login screen: enters the doctor's PIN; answers the screen the PIN leads to. */
	static Activity pin(String pin1, String pin2, String lastName) {
		Activity pin = Reg.go(Reg.register(), "I have a PIN");
		Reg.type(pin, R.id.pin1, pin1);
		Reg.type(pin, R.id.pin2, pin2);
		Reg.type(pin, R.id.last_name_txt, lastName);
		Portal.click(pin, "Submit");
		return pin;
	}

	/**
	 * Types the same address in both email fields and submits; the screen returned depends on
	 * whether the server already holds that email.
	 */
	static Activity email(Activity step, String email) {
		Reg.type(step, R.id.email_txt, email);
		Reg.type(step, R.id.email_confirm_txt, email);
		return Reg.go(step, "Submit");
	}

	@Test
	public void newAccountIsConfirmedByItsLinkThenLogsIn() throws Exception {
		Activity form = email(Portal.then(pin("104", "2200001", "Rivera")), "alex.rivera@example.com");
		assertTrue(form instanceof RegisterPINSelfNewAccountActivity);
		assertEquals("Springfield Family Practice", Portal.text(form, R.id.practice_name));
		Reg.credentials(form);
		assertEquals("Return to Login", Portal.text(Reg.go(form, "Register"), R.id.confirm_button));

		JsonObject account = Reg.account("alex.rivera@example.com");
		// The first name is never typed, so it must come from the record the PIN points to.
		assertEquals("Alex", account.get("FirstName").getAsString());
		assertEquals("221", account.get("AccountId").getAsString());
		assertFalse(account.get("IsEmailConfirmed").getAsBoolean());
		assertEquals("What is the name of your first pet?", account.get("SecurityQuestion1").getAsString());

		// Logging in before the link is opened stops at the not-confirmed screen, and after it
		// reaches Home.
		assertTrue(Reg.logIn("alex.rivera@example.com", Reg.PASSWORD) instanceof AccountNotConfirmedActivity);
		Reg.openConfirmationLink("alex.rivera@example.com");
		assertTrue(Reg.logIn("alex.rivera@example.com", Reg.PASSWORD) instanceof HomeActivity);
	}

	@Test
	public void takenEmailLogsInAndCompletes() {
		Activity login = email(Portal.then(pin("104", "2200002", "Diaz")), "robin.diaz@example.com");
		assertTrue(login instanceof RegistrationNoPinSelfExistingAccount);
		assertEquals("robin.diaz@example.com", Portal.text(login, R.id.email_txt));
		Reg.type(login, R.id.password_txt, "Secret123");
		Portal.click(login, "Login");
		Portal.press(Portal.dialog("Registration Complete"), AlertDialog.BUTTON_POSITIVE);
		Reg.home(login);
	}

	@Test
	public void wrongPinIsRefused() {
		// A second PIN part the server does not know is refused, and the app stays on the PIN
		// screen.
		Activity pin = pin("104", "2200009", "Rivera");
		assertTrue(pin instanceof RegisterPINFromDoctorActivity);
		assertEquals("You have entered an incorrect PIN, please try again.", Portal.message(Portal.dialog("Invalid PIN")));
	}
}
