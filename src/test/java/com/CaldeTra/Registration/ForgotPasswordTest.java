package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
	@Test
	public void rightAnswerSendsTheEmailAndAWrongOneIsRefused() {
		Activity login = Device.launch();
		Reg.type(login, R.id.email_txt, Portal.EMAIL);
		Portal.click(login, "Forgot Password?");
		Activity step1 = Reg.then(login);
		assertEquals(Portal.EMAIL, Reg.text(step1, R.id.email_txt));
		Activity step2 = Reg.go(step1, "Next");
		assertEquals(Portal.EMAIL, Reg.text(step2, R.id.mail_forgot));
		assertEquals("What is the name of your first pet?", Reg.text(step2, R.id.question_text));

		Reg.type(step2, R.id.answer_txt, "Fido");
		Portal.click(step2, "Submit");
		Reg.press(Reg.dialog("The answer you entered is incorrect."), AlertDialog.BUTTON_POSITIVE);
		Reg.type(step2, R.id.answer_txt, "rex");
		Portal.click(step2, "Submit");
		AlertDialog sent = Reg.dialog("Email Sent");
		assertEquals("You will be receiving an email shortly with a link to change your password.", Reg.message(sent));
		Reg.press(sent, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Portal.EMAIL, shadowOf(step2).peekNextStartedActivity().getStringExtra("EMAIL"));
		Activity back = Reg.then(step2);
		assertTrue(back instanceof LoginScreenActivity);
		assertEquals(Portal.EMAIL, Reg.text(back, R.id.email_txt));
	}
}
