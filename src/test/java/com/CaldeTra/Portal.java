package com.CaldeTra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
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

	/** Presses the shown view whose text this is. */
	public static void click(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + Device.screen(a), v);
		v.performClick();
		Device.idle();
	}

	/** The first shown view whose text, trimmed, is this one. */
	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
