/*
 * Robolectric tests of the appointment request flow: request form, patient address, disclaimer,
 * insurance, provider and date step, search of free times, and the confirm and success dialogs.
 * They check what each screen hands to the next through Steps.carried and what PortalServer
 * stores. Some tests replace one server route for the length of a try block, or add to seeded data
 * and remove it in a finally block. Negative cases wait a second before asserting that nothing was
 * shown or started.
 */
package com.CaldeTra.Appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestTest {
	@Test
	public void requestBooksTheChosenTimeWhichIsThenNoLongerOffered() throws Exception {
		// This seeded account has no appointments, so its list is not waited on for rows.
		final Activity list = Steps.openList("casey.ortega@example.com");
		// With no rows, the list shows its empty text instead.
		Device.waitFor("No appointments", () -> list.findViewById(R.id.empty_txt).getVisibility() == View.VISIBLE);
		Activity form = Steps.requestForm(list);
		((EditText) form.findViewById(R.id.editText1)).setText("Headache for three days");
		Portal.click(form, "Continue");
		Activity where = Device.next(form);
		// The address step names the patient the request is for.
		assertTrue(Portal.text(where, R.id.lbl_txt).contains("Casey's address"));
		((EditText) where.findViewById(R.id.address1_txt)).setText("40 Lake Shore Drive");
		((EditText) where.findViewById(R.id.city_txt)).setText("Springfield");
		((EditText) where.findViewById(R.id.zip_txt)).setText("62712");
		Portal.click(where, "Continue");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		// The appointment handed to the next screen already carries the typed address.
		assertEquals("40 Lake Shore Drive", Steps.carried(where).getPatient().getAddressLine1());
		assertEquals("62712", Steps.carried(where).getPatient().getPostalCode());
		Activity insurance = Device.next(where);
		Portal.click(insurance, "Pay with cash");
		Portal.click(insurance, "Continue");
		final Activity step1 = Device.next(insurance);
		// On this step the spinner with id reasons_for_cancellation lists the providers; two are
		// expected.
		Device.waitFor("the providers", () -> ((Spinner) step1.findViewById(R.id.reasons_for_cancellation)).getCount() == 2);
		Portal.click(step1, "Search");
		FragmentActivity search = (FragmentActivity) Device.next(step1);
		// The day's number is kept so a later search can be paged to the same day.
		int d = Steps.firstDayWithTimes(search);
		ExpandableListView day = Steps.day(search, d);
		String time = Steps.times(day).get(0);
		Steps.pickFirst(day);
		AlertDialog summary = Portal.dialog("Confirm Appointment");
		assertTrue(Portal.message(summary).contains("For: Casey Ortega"));
		Portal.press(summary, AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = Portal.dialog("Appointment Schedule Successful");

		JsonObject stored = Steps.stored("Comments", "Headache for three days");
		// 331 and 141 are the seeded ids of the patient and of the provider picked first.
		assertEquals("331", stored.get("PersonId").getAsString());
		assertEquals("141", stored.get("ProviderId").getAsString());
		assertEquals(time, new SimpleDateFormat("hh:mm a").format(Steps.when(stored, "StartDate")));
		assertTrue(Portal.message(done).startsWith("Your appointment with Dr. Alice Grant on "));
		Portal.press(done, AlertDialog.BUTTON_POSITIVE);
		// After the success dialog, the search screen opens the list, which now holds the new
		// appointment at the tapped time.
		Activity booked = Steps.loaded(Device.next(search));
		assertEquals(time, Portal.text(Steps.openDetail(booked, "Headache for three days"), R.id.detail_time));

		// the same time, still shown on the open search, is refused; a new search no longer offers it
		Steps.pickFirst(day);
		Portal.press(Portal.dialog("Confirm Appointment"), AlertDialog.BUTTON_POSITIVE);
		// The refusal comes as a dialog with this text.
		Portal.dialog("That time is no longer available. Please choose another time.");
		// A fresh search screen, started with the same intent as the first.
		FragmentActivity again = (FragmentActivity) Device.start(search.getIntent());
		// Pages forward d times, waiting for each day's page before pressing ">". With d = 2 that
		// is: wait for day 0, ">", wait for day 1, ">", then day 2 is read.
		for (int i = 0; i < d; i++) {
			Steps.day(again, i);
			Portal.click(again, ">");
		}
		assertFalse(Steps.times(Steps.day(again, d)).contains(time));
	}

	@Test
	public void addingARequestToTheCalendarCarriesTheChosenTime() throws Exception {
		Activity form = Steps.requestForm(Steps.openList());
		((Spinner) form.findViewById(R.id.spinner_location)).setSelection(1);
		// Choosing the second location reloads the visit types; that location has two.
		Device.waitFor("the West Side reasons", () -> ((Spinner) form.findViewById(R.id.spinner_type)).getCount() == 2);
		Activity insurance = Steps.toInsurance(form, "Itchy eyes");
		// On the insurance screen this spinner lists the saved insurances; more than one entry
		// means some have arrived.
		final Spinner current = (Spinner) insurance.findViewById(R.id.reasons_for_cancellation);
		Device.waitFor("the insurances", () -> current.getCount() > 1);
		Portal.click(insurance, "Use an existing insurance");
		current.setSelection(1);
		Portal.click(insurance, "Continue");
		// The insurance handed on carries the payer name chosen in the spinner.
		assertEquals(current.getSelectedItem(), Steps.carried(insurance).getInsurance().getPayerName());
		final Activity step1 = Device.next(insurance);
		// After the second location, a single provider is offered.
		Device.waitFor("the provider", () -> ((Spinner) step1.findViewById(R.id.reasons_for_cancellation)).getCount() == 1);
		Portal.click(step1, "Search");
		FragmentActivity search = (FragmentActivity) Device.next(step1);
		Steps.pickFirst(Steps.day(search, Steps.firstDayWithTimes(search)));
		Portal.press(Portal.dialog("Confirm Appointment"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = Portal.dialog("Appointment Request Successful");
		assertTrue(Portal.message(done).endsWith("Would you like to add it to your calendar?"));
		// The positive button accepts the calendar offer, so the search screen starts a calendar
		// insert.
		Portal.press(done, AlertDialog.BUTTON_POSITIVE);

		Intent calendar = shadowOf(search).getNextStartedActivity();
		JsonObject stored = Steps.stored("Comments", "Itchy eyes");
		assertEquals("vnd.android.cursor.item/event", calendar.getType());
		// Begin and end times must equal the stored start and end to the millisecond.
		assertEquals(Steps.when(stored, "StartDate").getTime(), calendar.getLongExtra("beginTime", 0));
		assertEquals(Steps.when(stored, "EndDate").getTime(), calendar.getLongExtra("endTime", 0));
	}

	@Test
	public void aNewInsuranceByCardImagesOrByHandIsSavedAndCarried() throws Exception {
		final Activity insurance = Steps.toInsurance(Steps.requestForm(Steps.openList()), "Rash on both arms");
		Portal.click(insurance, "Add a new insurance");
		Portal.click(insurance, "Continue");
		Activity cards = Device.next(insurance);
		// Both sides of the card must have a picture before Continue.
		pickImage(cards, R.id.img_front);
		pickImage(cards, R.id.img_back);
		Portal.click(cards, "Continue");
		// The next screen starts only after the insurance is saved, so the server can be read
		// safely from here on.
		Device.waitFor("step 1", () -> shadowOf(cards).peekNextStartedActivity() != null);
		// The server record is found through the encrypted id value of the insurance handed to
		// step 1.
		JsonObject saved = PortalServer.start().find("insurances", "Id", Steps.carried(cards).getInsurance().getId().getEncryptedValue());
		assertNotNull(saved.get("FrontImageFileInfoId"));
		assertNotNull(saved.get("BackImageFileInfoId"));
		shadowOf(cards).getNextStartedActivity();

		((Spinner) insurance.findViewById(R.id.insurance_enter)).setSelection(1);
		// With entry 1 of insurance_enter chosen, Continue opens the form for typing the insurance
		// by hand.
		Portal.click(insurance, "Continue");
		Activity manual = Device.next(insurance);
		((EditText) manual.findViewById(R.id.payer_txt)).setText("Heartland Health");
		((EditText) manual.findViewById(R.id.policy_id_txt)).setText("HH-4410");
		((EditText) manual.findViewById(R.id.policy_holder)).setText("Pat Lee");
		((EditText) manual.findViewById(R.id.group_txt)).setText("G-7");
		((EditText) manual.findViewById(R.id.plan_txt)).setText("Silver");
		Portal.click(manual, "Continue");
		Device.waitFor("step 1", () -> shadowOf(manual).peekNextStartedActivity() != null);
		saved = PortalServer.start().find("insurances", "Id", Steps.carried(manual).getInsurance().getId().getEncryptedValue());
		// The payer typed by hand is what the server stored.
		assertEquals("Heartland Health", saved.get("PayerName").getAsString());
	}

	@Test
	public void aCardPhotoTakenWithTheCameraIsSaved() throws Exception {
		final Activity insurance = Steps.toInsurance(Steps.requestForm(Steps.openList()), "Sprained ankle");
		Portal.click(insurance, "Add a new insurance");
		Portal.click(insurance, "Continue");
		final Activity cards = Device.next(insurance);
		cards.findViewById(R.id.img_front).performClick();
		Intent chooser = shadowOf(cards).getNextStartedActivity();
		// A camera result carries the bitmap itself in the "data" extra, not a content URI.
		Bitmap photo = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
		// Delivers the photo as the result of the chooser the front image opened.
		shadowOf(cards).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		pickImage(cards, R.id.img_back);
		Portal.click(cards, "Continue");
		Device.waitFor("step 1", () -> shadowOf(cards).peekNextStartedActivity() != null);
		JsonObject saved = PortalServer.start().find("insurances", "Id", Steps.carried(cards).getInsurance().getId().getEncryptedValue());
		assertNotNull(saved.get("FrontImageFileInfoId"));
	}

	@Test
	public void aPracticeWithNoLocationGoesNoFurther() {
		// Record 103 is added to the logged account's practices, and the last entry is removed
		// again in the finally block.
		final PortalServer server = PortalServer.start();
		final JsonArray practices = server.findAccount(Portal.EMAIL).getAsJsonArray("Practices");
		synchronized (server) {
			practices.add("103");
		}
		try {
			final Activity form = Steps.requestForm(Steps.openList());
			Spinner practice = (Spinner) form.findViewById(R.id.spinner_practice);
			int lakeside = 0;
			// Finds the position of the practice by its shown name.
			while (!"Lakeside Internal Medicine".equals(practice.getItemAtPosition(lakeside))) {
				lakeside++;
			}
			practice.setSelection(lakeside);
			// That practice has no locations, so the location spinner stays empty.
			Device.waitFor("no locations", () -> ((Spinner) form.findViewById(R.id.spinner_location)).getCount() == 0);
			continueGoesNoFurther(form, "Back pain");
		} finally {
			synchronized (server) {
				practices.remove(practices.size() - 1);
			}
		}
	}

	@Test
	public void aLocationWithNoBookableTypeSendsNoTypeOfAnother() throws Exception {
		try (Portal.Route swapped = Portal.swapRoute("get_appointment_reason", real -> (body, account) -> {
			// Only LocationId 112 gets an empty list of reasons; every other location goes to the
			// real handler.
			if (!"112".equals(PortalServer.ev(body, "LocationId"))) {
				return real.call(body, account);
			}
			JsonObject none = PortalServer.ok();
			none.add("AppointmentReasons", new JsonArray());
			return none;
		})) {
			final Activity form = Steps.requestForm(Steps.openList());
			((Spinner) form.findViewById(R.id.spinner_location)).setSelection(1);
			Device.waitFor("no West Side types", () -> ((Spinner) form.findViewById(R.id.spinner_type)).getCount() == 0);
			continueGoesNoFurther(form, "Sore throat");
		}
	}

	@Test
	public void searchWithNoProviderGoesNoFurther() {
		try (Portal.Route swapped = Portal.swapRoute("get_provider_for_location", real -> (body, account) -> {
			// Every location answers with no providers.
			JsonObject none = PortalServer.ok();
			none.add("Providers", new JsonArray());
			return none;
		})) {
			Activity step1 = Steps.payCash(Steps.toInsurance(Steps.requestForm(Steps.openList()), "Earache"));
			// Gives the empty provider answer time to arrive before Search is pressed.
			aSecond();
			Portal.click(step1, "Search");
			// Nothing is started when there is no provider to search with.
			assertNull(shadowOf(step1).peekNextStartedActivity());
		}
	}

	@Test
	public void theDatePickerIsShownAgainWhenTheScreenIsRecreated() {
		final Activity step1 = Steps.payCash(Steps.toInsurance(Steps.requestForm(Steps.openList()), "Stiff neck"));
		Portal.click(step1, "Preferred date");
		Dialog picker = ShadowDialog.getLatestDialog();
		// Recreating the screen must bring up a new date picker in place of the old one.
		step1.recreate();
		Device.idle();
		assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
	}

	@Test
	public void theDayArrowsDoNothingAfterAFailedSearch() {
		// Every search answers with this failure.
		try (Portal.Route swapped = Portal.swapRoute("search_available_appointments", real -> (body, account) -> PortalServer.fail("No times could be searched."))) {
			Activity step1 = Steps.payCash(Steps.toInsurance(Steps.requestForm(Steps.openList()), "Cough"));
			Device.waitFor("the providers", () -> ((Spinner) step1.findViewById(R.id.reasons_for_cancellation)).getCount() > 0);
			Portal.click(step1, "Search");
			Activity search = Device.next(step1);
			Portal.dialog("No times could be searched.");
			Portal.click(search, ">");
			Portal.click(search, "<");
			// After the failed search the pager never got an adapter, so the arrows had no pages
			// to move through.
			assertNull(((ViewPager) search.findViewById(R.id.pager)).getAdapter());
		}
	}

	/**
	 * Waits one second of wall-clock time: no dialog or start within it counts as nothing
	 * happening.
	 */
	static void aSecond() {
		final long until = System.currentTimeMillis() + 1000;
		Device.waitFor("a second", () -> System.currentTimeMillis() > until);
	}

	/** Continue, with a reason for the visit typed, shows no disclaimer and starts nothing. */
	static void continueGoesNoFurther(Activity form, String visit) {
		((EditText) form.findViewById(R.id.editText1)).setText(visit);
		Portal.click(form, "Continue");
		aSecond();
		assertFalse(showing("Disclaimer"));
		assertNull(shadowOf(form).peekNextStartedActivity());
	}

	/**
	 * Matches only an AlertDialog that is still showing; the title is trimmed, and a missing title
	 * reads as "null", which never equals a real title.
	 */
	static boolean showing(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()).trim())) {
				return true;
			}
		}
		return false;
	}

	/** Picks a photo from the gallery for one side of the card. */
	static void pickImage(Activity cards, int side) {
		cards.findViewById(side).performClick();
		Intent chooser = shadowOf(cards).getNextStartedActivity();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 40 by 25 PNG stands for the gallery photo.
		Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The URI ends in the view id, so the front and back images get different URIs.
		Uri photo = Uri.parse("content://media/external/images/media/" + side);
		shadowOf(cards.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// Answers the gallery chooser with the URI as the picked image.
		shadowOf(cards).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
	}
}
