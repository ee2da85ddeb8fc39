package com.CaldeTra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;

import host.Device;

/** Test helper: the steps a patient takes on the login screen. */
public class Portal {
	public static final String EMAIL = "pat.lee@example.com";
	public static final String PASSWORD = "Secret123";

	/** Types the credentials and presses Login; answers the login screen, which may have moved on. */
	public static Activity submitLogin(String email, String password) {
		Activity login = Device.launch();
		((EditText) login.findViewById(R.id.email_txt)).setText(email);
		((EditText) login.findViewById(R.id.password_txt)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** Logs the seeded account in and answers Home once its Inbox count is shown. */
	public static HomeActivity logIn() {
		final Activity login = submitLogin(EMAIL, PASSWORD);
		Device.waitFor("Home to be started", new java.util.function.BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		Activity home = Device.next(login);
		assertTrue(home instanceof HomeActivity);
		return (HomeActivity) home;
	}
}
