/*
 * Drives the forgot-password flow through the app's screens against the in-process portal server.
 * The first test goes from the login screen through the email step to the security question, has a
 * wrong answer refused and a right one mail a reset, and returns to the login screen with the
 * email kept. The second follows the mailed reset link over HTTP, then logs in with the new
 * password and reaches screens that need the server again. The third checks an account that has no
 * question. questionFor holds the opening steps that the last two tests share.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
	@Test
	public void rightAnswerSendsTheEmailAndAWrongOneIsRefused() {
		Activity login = Device.launch();
		// The email typed here must reappear on the next screen's email field and then on the
		// question screen, as the asserts below check.
		Reg.type(login, R.id.email_txt, Portal.EMAIL);
		Portal.click(login, "Forgot Password?");
		Activity step1 = Portal.then(login);
		assertEquals(Portal.EMAIL, Portal.text(step1, R.id.email_txt));
		Activity step2 = Reg.go(step1, "Next");
		assertEquals(Portal.EMAIL, Portal.text(step2, R.id.mail_forgot));
		assertEquals("What is the name of your first pet?", Portal.text(step2, R.id.question_text));

		Reg.type(step2, R.id.answer_txt, "Fido");
		Portal.click(step2, "Submit");
		// The refusal is a dialog that must be dismissed before answering again on the same
		// screen.
		Portal.press(Portal.dialog("The answer you entered is incorrect."), AlertDialog.BUTTON_POSITIVE);
		// The other tests type this answer capitalised, so the server's comparison cannot depend
		// on case.
		Reg.type(step2, R.id.answer_txt, "rex");
		Portal.click(step2, "Submit");
		AlertDialog sent = Portal.dialog("Email Sent");
		assertEquals("You will be receiving an email shortly with a link to change your password.", Portal.message(sent));
		Portal.press(sent, AlertDialog.BUTTON_POSITIVE);
		// peekNextStartedActivity leaves the started intent queued, so the next step can still
		// take the screen it opens.
		assertEquals(Portal.EMAIL, shadowOf(step2).peekNextStartedActivity().getStringExtra("EMAIL"));
		Activity back = Portal.then(step2);
		assertTrue(back instanceof LoginScreenActivity);
		assertEquals(Portal.EMAIL, Portal.text(back, R.id.email_txt));
	}

	@Test
	public void theMailedLinkSetsANewPasswordThatTheAppThenLogsInWith() throws Exception {
		Portal.logIn();
		// The server's own record for the account, held so the finally block can restore its
		// password.
		JsonObject pat = Reg.account(Portal.EMAIL);
		try {
			Activity step2 = questionFor(Portal.EMAIL);
			Reg.type(step2, R.id.answer_txt, "Rex");
			Portal.click(step2, "Submit");
			Portal.press(Portal.dialog("Email Sent"), AlertDialog.BUTTON_POSITIVE);
			Activity back = Portal.then(step2);
			JsonArray resets = PortalServer.start().list("passwordResets");
			// The newest reset is the last entry in the server's list.
			String link = resets.get(resets.size() - 1).getAsJsonObject().get("Link").getAsString();
			URL url = new URL("http://localhost:" + PortalServer.PORT + link + "?password=Fresh456");
			// Status 200 shows the server took the new password from the query string.
			assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());

			Reg.type(back, R.id.password_txt, Portal.PASSWORD);
			Portal.click(back, "Login");
			// The old password must now be refused before the new one is tried.
			Portal.press(Portal.dialog("Invalid Username/Password"), AlertDialog.BUTTON_POSITIVE);
			Reg.type(back, R.id.password_txt, "Fresh456");
			Portal.click(back, "Login");
			final Activity home = Portal.then(back);
			Device.waitFor("the Inbox count", () -> Portal.text(home, R.id.message_count).length() > 0);
			// the server's tokens expire, so the app asks again with the stored password
			synchronized (PortalServer.start()) {
				PortalServer.start().tokens.clear();
			}
			Portal.click(home, "Appointments");
			final ListView rows = (ListView) Device.next(home).findViewById(R.id.upcoming_list);
			Device.waitFor("the appointments", () -> rows.getCount() > 0);
		} finally {
			synchronized (PortalServer.start()) {
				// Restores the seeded password while holding the server's lock, as the token
				// clearing does, so later tests can still log in with Portal.PASSWORD.
				pat.addProperty("Password", Portal.PASSWORD);
			}
		}
	}

	@Test
	public void anAccountWithNoSecurityQuestionIsRefusedPlainly() {
		Activity step2 = questionFor("casey.ortega@example.com");
		Reg.type(step2, R.id.answer_txt, "Rex");
		Portal.click(step2, "Submit");
		// Portal.dialog is itself the assertion here: the test fails if no dialog with this text
		// shows.
		Portal.dialog("This account has no security question. Please ask your practice to reset your password.");
	}

	/** From the login screen, asks to reset this email's password; answers the security question screen. */
	static Activity questionFor(String email) {
		Activity login = Device.launch();
		Reg.type(login, R.id.email_txt, email);
		Portal.click(login, "Forgot Password?");
		return Reg.go(Portal.then(login), "Next");
	}
}
