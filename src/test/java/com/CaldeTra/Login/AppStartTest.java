/*
 * Launches the app as the launcher would and checks that the Application is ApplicationController
 * and that the login screen opens with its email field, password field and login button visible.
 */
package com.CaldeTra.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherOpensTheLoginScreen() {
		Activity screen = Device.launch();

		assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
		assertTrue(screen instanceof LoginScreenActivity);
		assertEquals(View.VISIBLE, ((EditText) screen.findViewById(R.id.email_txt)).getVisibility());
		assertEquals(View.VISIBLE, ((EditText) screen.findViewById(R.id.password_txt)).getVisibility());
		assertEquals(View.VISIBLE, ((Button) screen.findViewById(R.id.login_btn)).getVisibility());
	}
}
