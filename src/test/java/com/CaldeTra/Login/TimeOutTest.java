/*
 * Checks the inactivity time-out by moving Robolectric's system clock instead of waiting in real
 * time. Idle time before login must not log the user out, and a user interaction restarts the
 * count. Once enough idle time has passed since the last touch, the home screen must start the
 * login screen with a TIME_OUT context, and that screen must show an Inactivity Timeout dialog.
 * Each short real-time sleep comes before Device.idle, so the no-time-out checks run only after
 * pending work has had a chance to act.
 */
package com.CaldeTra.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Portal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {
	@Test
	public void fiveIdleMinutesBringTheLoginScreenBack() throws Exception {
		Activity start = Device.launch();
		// Six minutes pass before anyone logs in. The assertion below expects the start screen to
		// have started no activity, so idle time counts only after login.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
		Thread.sleep(2500);
		Device.idle();
		assertNull("no time-out before login", shadowOf(start).peekNextStartedActivity());
		final HomeActivity home = Portal.logIn();
		// The clock moves four minutes, then a touch, then four more. That is eight idle minutes
		// in all, but never more than four since the last interaction, so no time-out may follow.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
		home.onUserInteraction();
		ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
		Thread.sleep(2500);
		Device.idle();
		assertNull("a touch restarts the clock", shadowOf(home).peekNextStartedActivity());
		// Two more minutes make six since the touch. The time-out must now fire, and waitFor polls
		// until home has started an activity.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
		Device.waitFor("the time-out", () -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("TIME_OUT", shadowOf(home).peekNextStartedActivity().getStringExtra("CONTEXT"));
		// The activity started from home is brought up, so the dialog it shows can be read.
		Activity login = Device.next(home);
		assertTrue(login instanceof LoginScreenActivity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Inactivity Timeout", shadowOf(dialog).getTitle().toString());
	}
}
