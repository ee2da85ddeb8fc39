/*
 * Covers push messaging: after login the device's registration id must be stored on the server
 * account, and an incoming cloud-messaging broadcast must start GcmIntentService, whose handling
 * posts a notification. Robolectric records started services without running them, so the second
 * test builds and runs the service itself.
 */
package com.CaldeTra.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.CaldeTra.Main.GcmIntentService;
import com.CaldeTra.Portal;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void loginRegistersTheDeviceWithTheServer() {
		HomeActivity home = Portal.logIn();
		final SharedPreferences prefs = home.getSharedPreferences("IntellichartRIDManagement", Context.MODE_PRIVATE);
		Device.waitFor("the stored id", () -> prefs.contains("registration_id"));
		String id = prefs.getString("registration_id", null);
		boolean stored = false;
		for (JsonElement device : PortalServer.start().findAccount(Portal.EMAIL).getAsJsonArray("Devices")) {
			// Any one device entry with the stored id is enough; the OR keeps a match found
			// earlier in the loop.
			stored |= id.equals(PortalServer.str(device.getAsJsonObject(), "DeviceId"));
		}
		assertTrue(stored);
	}

	@Test
	public void incomingPushEndsInANotification() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "A new message from your practice");
		// Setting the package limits the broadcast to this app's receivers.
		push.setPackage(app.getPackageName());
		app.sendBroadcast(push);
		Device.idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Runs the recorded intent through the service by hand, which posts the notification
		// checked below.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(GcmIntentService.NOTIFICATION_ID);
		// The posted text is the alert extra prefixed with Received and a colon.
		assertEquals("Received: A new message from your practice", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
