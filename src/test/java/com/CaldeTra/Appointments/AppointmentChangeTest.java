/*
 * Robolectric tests that cancel and reschedule seeded appointments through the real screens. Each
 * test logs in, opens the list, finds an appointment by the reason shown in its detail and answers
 * each dialog and step. It then checks the record kept by PortalServer and what the list or detail
 * shows afterwards.
 */
package com.CaldeTra.Appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class AppointmentChangeTest {
	@Test
	public void cancellingFreesTheSlotAndTakesItOffTheList() throws Exception {
		Activity list = Steps.openList();
		// Row count before cancelling, compared after the list reloads.
		int rows = Steps.rows(list).getCount();
		Activity detail = Steps.openDetail(list, "Yearly check-up");
		Portal.click(detail, "Cancel Appointment");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		Activity cancel = Device.next(detail);
		final Spinner reasons = (Spinner) cancel.findViewById(R.id.reason_for_cancellation);
		// The reasons arrive after the screen opens; selecting before all five are in could land
		// on the wrong entry.
		Device.waitFor("the reasons", () -> reasons.getCount() == 5);
		// Entry 1 is the one the record must then hold as "Schedule conflict".
		reasons.setSelection(1);
		Portal.click(cancel, "Continue");
		Portal.press(Portal.dialog("Appointment Cancellation Request"), AlertDialog.BUTTON_POSITIVE);
		// Hands the cancel screen's result back to the detail, which must then close itself.
		Device.returnResult(cancel, detail);
		assertTrue(detail.isFinishing());

		// Id 152 is the seeded record behind "Yearly check-up".
		JsonObject stored = Steps.stored("Id", "152");
		assertTrue(stored.get("IsCancelled").getAsBoolean());
		assertEquals("Schedule conflict", stored.get("ReasonForCancellation").getAsString());
		// Pausing and resuming reloads the list; the cancelled appointment is no longer counted,
		// so there is one row fewer.
		Steps.comeBack(list);
		assertEquals(rows - 1, Steps.rows(list).getCount());
	}

	@Test
	public void reschedulingMovesTheAppointmentToTheChosenTime() throws Exception {
		Activity detail = Steps.openDetail(Steps.openList(), "Go over the blood test results");
		// Old start time, kept to prove the record really moved.
		String before = Steps.stored("Id", "153").get("StartDate").getAsString();
		Portal.click(detail, "Reschedule");
		AlertDialog disclaimer = Portal.dialog("Disclaimer");
		// The disclaimer names the appointment's practice.
		assertTrue(Portal.message(disclaimer).contains("Springfield Family Practice"));
		Portal.press(disclaimer, AlertDialog.BUTTON_POSITIVE);
		Activity reason = Device.next(detail);
		((EditText) reason.findViewById(R.id.reschedule_reason)).setText("Out of town that week");
		Portal.click(reason, "Continue");
		Activity step1 = Device.next(reason);
		assertEquals("Reschedule Appointment", Portal.text(step1, R.id.appointment_title));
		Portal.click(step1, "Search");
		FragmentActivity search = (FragmentActivity) Device.next(step1);
		ExpandableListView day = Steps.day(search, Steps.firstDayWithTimes(search));
		// The shown text of the first provider's first time, which pickFirst then taps.
		String time = Steps.times(day).get(0);
		Steps.pickFirst(day);
		Portal.press(Portal.dialog("Confirm Appointment"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = Portal.dialog("Appointment Request Successful");
		assertTrue(Portal.message(done).startsWith("Your appointment with Dr. Brian Ortiz is moved to "));
		// The negative button declines the calendar offer and only closes the dialog.
		Portal.press(done, AlertDialog.BUTTON_NEGATIVE);

		JsonObject stored = Steps.stored("Id", "153");
		assertNotEquals(before, stored.get("StartDate").getAsString());
		// Formats the stored start the way the times list shows it, e.g. "03:00 PM", so it can be
		// compared with the tapped text.
		assertEquals(time, new SimpleDateFormat("hh:mm a").format(Steps.when(stored, "StartDate")));
		assertEquals("Out of town that week", stored.get("ReasonForReschedule").getAsString());
		// After the reschedule the search screen opens the list again, which is waited on until it
		// has rows.
		Activity list = Steps.loaded(Device.next(search));
		assertEquals(time, Portal.text(Steps.openDetail(list, "Go over the blood test results"), R.id.detail_time));
	}

	@Test
	public void aPreferredDateThatWasNotPickedIsRefused() {
		Activity detail = Steps.openDetail(Steps.openList(), "Go over the blood test results");
		Portal.click(detail, "Reschedule");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		Activity reason = Device.next(detail);
		((EditText) reason.findViewById(R.id.reschedule_reason)).setText("Out of town that week");
		Portal.click(reason, "Continue");
		Activity step1 = Device.next(reason);
		// Opens the date picker; the negative button closes it without choosing a date.
		Portal.click(step1, "Preferred date");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		Portal.press(picker, AlertDialog.BUTTON_NEGATIVE);
		Portal.click(step1, "Search");
		// no search goes out without the date: the picker asks for it again
		assertNull(shadowOf(step1).peekNextStartedActivity());
		assertNotSame(picker, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
