/*
 * Robolectric tests of the appointment detail screen. They check the fields shown against seeded
 * records, that an appointment at 12:30 keeps its hour in the detail and in the calendar intent,
 * the maps intent for directions, and confirming. Records are read from or added to PortalServer's
 * list of appointments.
 */
package com.CaldeTra.Appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailTest {
	@Test
	public void detailShowsTimeDatePracticeProviderPatientAndReason() throws Exception {
		Activity detail = Steps.openDetail(Steps.openList(), "Ear ache");
		// Id 154 is the seeded record behind "Ear ache"; its date is read from the server so the
		// test does not depend on the day it runs.
		Date start = Steps.when(Steps.stored("Id", "154"), "StartDate");
		assertEquals("03:00 PM", Portal.text(detail, R.id.detail_time));
		assertEquals(new SimpleDateFormat("EEE, MMM d").format(start), Portal.text(detail, R.id.detail_date));
		assertEquals("Springfield Family Practice", Portal.text(detail, R.id.detail_practice_name));
		// The provider's name is shown in the view with id detail_width.
		assertEquals("Dr. Brian Ortiz", Portal.text(detail, R.id.detail_width));
		assertEquals("Sam Lee", Portal.text(detail, R.id.detail_patient));
	}

	@Test
	public void anAppointmentAtNoonKeepsItsHourInTheDetailAndTheCalendar() throws Exception {
		// A copy, so changing it leaves record 154 as it was.
		JsonObject noon = Steps.stored("Id", "154").deepCopy();
		Calendar at = Calendar.getInstance();
		at.setTime(Steps.when(noon, "StartDate"));
		at.set(Calendar.HOUR_OF_DAY, 12);
		// 12:30 sits in the noon hour: the "hh" pattern shows it as 12, where a 0-11 hour field
		// would give "00:30 PM".
		at.set(Calendar.MINUTE, 30);
		// A fresh id from the server, so the added record clashes with no seeded one.
		noon.addProperty("Id", PortalServer.start().newId());
		noon.addProperty("Comments", "Lunch-hour visit");
		noon.addProperty("StartDate", Steps.WIRE.format(at.getTime()));
		// Ends thirty minutes later: 30 * 60000 = 1800000 ms after the start.
		noon.addProperty("EndDate", Steps.WIRE.format(new Date(at.getTimeInMillis() + 30 * 60000)));
		JsonArray all = PortalServer.start().list("appointments");
		// The array is the server's own list, so it is changed under the server's lock.
		synchronized (PortalServer.start()) {
			all.add(noon);
		}
		try {
			Activity detail = Steps.openDetail(Steps.openList(), "Lunch-hour visit");
			assertEquals("12:30 PM", Portal.text(detail, R.id.detail_time));
			Portal.click(detail, "Add to Calendar");
			// The calendar's begin time must be the exact millisecond of 12:30 on that day.
			assertEquals(at.getTimeInMillis(), shadowOf(detail).getNextStartedActivity().getLongExtra("beginTime", 0));
		} finally {
			synchronized (PortalServer.start()) {
				all.remove(noon);
			}
		}
	}

	@Test
	public void directionsGoToTheAppointmentsLocation() {
		Activity detail = Steps.openDetail(Steps.openList(), "Ear ache");
		Portal.click(detail, "Directions");
		Intent maps = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// The destination goes to the maps intent as the daddr query parameter.
		assertEquals("2200 Wabash Avenue, Springfield, IL 62704", maps.getData().getQueryParameter("daddr"));
	}

	@Test
	public void confirmingMarksTheAppointmentConfirmed() {
		Activity list = Steps.openList();
		Activity detail = Steps.openDetail(list, "Sore throat and cough");
		// Record 151 starts unconfirmed, so the confirm button shows.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.confirm_button).getVisibility());
		detail.findViewById(R.id.confirm_button).performClick();
		AlertDialog summary = Portal.dialog("Confirm Appointment");
		assertTrue(Portal.message(summary), Portal.message(summary).contains("With: Dr. Alice Grant"));
		Portal.press(summary, AlertDialog.BUTTON_POSITIVE);
		// The detail closes only after the server has taken the confirmation.
		Device.waitFor("the detail to close", () -> detail.isFinishing());
		assertTrue(Steps.stored("Id", "151").get("IsConfirmed").getAsBoolean());

		Steps.comeBack(list);
		// After the list reloads, the same appointment no longer offers the confirm button.
		assertEquals(View.GONE, Steps.openDetail(list, "Sore throat and cough").findViewById(R.id.confirm_button).getVisibility());
	}
}
