package com.CaldeTra.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void seededAccountReachesHomeWithInboxCount() {
		final HomeActivity home = Portal.logIn();
		final TextView count = (TextView) home.findViewById(R.id.message_count);
		Device.waitFor("the Inbox count", () -> count.getText().length() > 0);
		System.out.println(Device.screen(home));
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() {
		Activity login = Portal.submitLogin(Portal.EMAIL, "Wrong123");
		Device.waitFor("the refusal", () -> "Invalid Username/Password".equals(latestTitle()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The email or password you entered is incorrect.", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyEmailIsRefusedByTheForm() {
		Activity login = Portal.submitLogin("", Portal.PASSWORD);
		EditText email = (EditText) login.findViewById(R.id.email_txt);
		assertEquals("This field is required.", email.getError().toString());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** The title of the last alert shown (the progress dialog is one too). */
	static String latestTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}
}
