/*
 * Drives the feedback screen against the local portal server: it opens the screen from the home
 * side menu, submits once with only a subject, then again with a message, and checks the record
 * the server stored. The server's feedback list is read before acting and checked afterwards, so
 * the test expects that same array to grow as the server handles the request.
 */
package com.CaldeTra.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Settings.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Test
	public void feedbackIsSentAfterTheWarningAndAnEmptyFieldRefused() {
		// Side-menu row 6 is the feedback area, matching the row order in HomeTest where row i + 1
		// opens areas[i].
		ActivityFeedbackMain feedback = (ActivityFeedbackMain) Screens.sideMenu(Screens.home(), 6);
		JsonArray received = PortalServer.start().list("feedback");
		int before = received.size();
		EditText subject = (EditText) feedback.findViewById(R.id.subject_txt_report);
		EditText message = (EditText) feedback.findViewById(R.id.messaje_txt_report);
		subject.setText("Reminders");
		Screens.button(feedback, "Submit").performClick();
		Device.idle();
		assertNotNull(message.getError());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Passes whether no alert was ever created or an older one is merely closed; either way
		// the empty message must not reach a dialog.
		assertTrue(shown == null || !shown.isShowing());
		message.setText("Please let me choose a reminder one week ahead.");
		Screens.button(feedback, "Submit").performClick();
		Screens.confirm("Sensitive Information Warning");
		Screens.confirm("Feedback Sent");
		assertEquals(HomeActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
		// The new entry is expected right after the old ones, e.g. with 3 entries before it sits
		// at index 3.
		assertEquals(before + 1, received.size());
		JsonObject sent = received.get(before).getAsJsonObject();
		assertEquals("Reminders", sent.get("Subject").getAsString());
		assertEquals("Please let me choose a reminder one week ahead.", sent.get("Message").getAsString());
		assertEquals("Android", sent.get("DeviceInfo").getAsString());
		assertEquals("201", sent.get("AccountId").getAsString());
	}
}
