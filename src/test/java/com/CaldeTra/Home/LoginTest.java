package com.CaldeTra.Home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
