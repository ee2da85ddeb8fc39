/*
 * Covers registering oneself without a PIN. myself() sets the device location and steps through
 * the first screens, and the email it enters decides where the app goes next: a new email opens
 * the practice map, a taken one opens a login for the existing account. The tests then cover
 * picking from the map, logging in and adding a practice from the list, a server refusal, the
 * under-18 check and a date picker kept across a screen rotation. The last test checks that
 * location updates stop when the search screen stops.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.CaldeTra.Login.RegistrationNoPinSelfExistingAccount;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfSelectPracticeAcivity;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfStep1Acivity;
import com.CaldeTra.Portal;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SelfNoPinTest {
	/**
	 * The location is set first because the screen reached after the email searches near the
	 * device.
	 */
	static Activity myself(String email) {
		Reg.locate();
		return SelfPinTest.email(Reg.go(Reg.go(Reg.register(), "I don't have a PIN"), "Myself"), email);
	}

	@Test
	public void practiceFromTheMapThenNewAccount() {
		Activity map = myself("casey.park@example.com");
		assertTrue(map instanceof RegisterNoPinSelfStep1Acivity);
		// The disclaimer of the practice at marker 0 begins with that practice's name.
		assertTrue(Reg.pickOnMap(map, 0).startsWith("Springfield Family Practice: for emergencies"));
		Activity person = Portal.then(map);
		assertEquals("Springfield Family Practice", Portal.text(person, R.id.practice_name));
		Reg.person(person, "Casey", "Park", "07/19/1988");
		person.findViewById(R.id.next_btn_Step2).performClick();
		Activity form = Portal.then(person);
		Reg.credentials(form);
		assertEquals("Return to Login", Portal.text(Reg.go(form, "Register"), R.id.confirm_button));

		JsonObject account = Reg.account("casey.park@example.com");
		// The practice chosen on the map must become the account's preferred practice.
		assertEquals("101", account.get("PreferredPracticeId").getAsString());
		assertEquals("Female", account.get("Gender").getAsString());
		assertEquals("Rex", account.get("SecurityAnswer1").getAsString());
		assertFalse(account.get("IsEmailConfirmed").getAsBoolean());
	}

	@Test
	public void takenEmailLogsInAndAddsAPracticeFromTheList() {
		Activity login = myself("robin.diaz@example.com");
		assertTrue(login instanceof RegistrationNoPinSelfExistingAccount);
		Reg.type(login, R.id.password_txt, "Secret123");
		Portal.click(login, "Login");
		// An existing account without this practice is asked about a practice location before the
		// search opens.
		Portal.press(Portal.dialog("Practice Location"), AlertDialog.BUTTON_POSITIVE);
		Activity map = Portal.then(login);
		assertTrue(map instanceof RegisterNoPinSelfSelectPracticeAcivity);
		Reg.practices(map);
		// Switches the search from the map to a list of the same practices.
		Portal.click(map, "List");
		ListView list = (ListView) map.findViewById(R.id.practice_list);
		// getView(1, null, list) builds row 1 afresh, so its name can be read without the row
		// being on screen.
		assertEquals("Capitol Pediatrics", Portal.text(list.getAdapter().getView(1, null, list), R.id.practice_name));
		shadowOf(list).performItemClick(1);
		// Lets the work posted by the click run, so the disclaimer is showing before it is
		// pressed.
		Device.idle();
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		Portal.press(Portal.dialog("Practice Associated"), AlertDialog.BUTTON_POSITIVE);
		Reg.home(map);
		// The practices are compared as JSON text, so the id must appear as a quoted string.
		assertTrue(Reg.account("robin.diaz@example.com").get("Practices").toString().contains("\"102\""));
	}

	@Test
	public void anAccountOnTheExistingEmailThatTheServerRefusesIsToldSo() {
		// Swaps the server's login handler for one that answers invalid with an error message;
		// closing the try puts the real handler back.
		try (Portal.Route swapped = Portal.swapRoute("login_request", real -> (body, account) -> {
			JsonObject out = PortalServer.ok();
			out.addProperty("IsValid", false);
			out.addProperty("IsEmailConfirmed", false);
			out.addProperty("ErrorMessage", "No account was found for this email.");
			return out;
		})) {
			Activity login = myself("robin.diaz@example.com");
			assertTrue(login instanceof RegistrationNoPinSelfExistingAccount);
			Reg.type(login, R.id.password_txt, "Secret123");
			Portal.click(login, "Login");
			Portal.dialog("Invalid Account");
			// No next screen is started, so the user stays on the login screen.
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}

	@Test
	public void birthDateWhoseEighteenthBirthdayIsStillToComeNeedsAParent() {
		Activity person = person("avery.young@example.com");
		Calendar birth = Calendar.getInstance();
		// Adding one day and then going back eighteen years makes the eighteenth birthday fall
		// tomorrow: a run on the 10th of a month picks the 11th of that month eighteen years back,
		// which must be refused.
		birth.add(Calendar.DAY_OF_MONTH, 1);
		birth.add(Calendar.YEAR, -18);
		DatePickerDialog picker = datePicker(person);
		// DatePickerDialog takes months zero-based, as Calendar gives them, so the values pass
		// straight through.
		picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
		Portal.press(picker, AlertDialog.BUTTON_POSITIVE);
		assertEquals("You must be at least 18 to create an account.", Portal.message(Portal.dialog("Invalid Date")));
		// The refused date is cleared from the field, not left in place.
		assertEquals("", Portal.text(person, R.id.date_txt));
	}

	@Test
	public void datePickerOpenWhenTheScreenTurnsComesBackOnTheNewScreen() {
		Activity person = person("drew.quinn@example.com");
		datePicker(person);
		Bundle state = new Bundle();
		// Saving state and rebuilding a new instance from the same intent with that state is what
		// a rotation does to the screen.
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(person, state);
		Activity turned = Robolectric.buildActivity(person.getClass(), person.getIntent()).setup(state).get();
		Device.idle();
		// The latest dialog is the one the rebuilt screen showed, so the date chosen must land on
		// the new screen's field.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.updateDate(1990, Calendar.MARCH, 15);
		Portal.press(picker, AlertDialog.BUTTON_POSITIVE);
		// The field shows the date as MM/dd/yyyy.
		assertEquals("03/15/1990", Portal.text(turned, R.id.date_txt));
	}

	@Test
	public void leavingThePracticeSearchBeforeAFixStopsAskingForOne() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled but given no last known fix, so the search has to register for
		// location updates.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Activity map = SelfPinTest.email(Reg.go(Reg.go(Reg.register(), "I don't have a PIN"), "Myself"), "jamie.fox@example.com");
		assertTrue(map instanceof RegisterNoPinSelfStep1Acivity);
		Device.idle();
		// The screen itself is the update listener, so it must appear among the registered
		// listeners.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(map));
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(map);
		// Once the screen stops, it must no longer be registered.
		assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(map));
	}

	/** Picks the first practice on the map for a new account; answers the screen that asks for the person. */
	static Activity person(String email) {
		Activity map = myself(email);
		Reg.pickOnMap(map, 0);
		return Portal.then(map);
	}

	/** Taps the birth date field; answers the date picker it opens. */
	static DatePickerDialog datePicker(Activity person) {
		person.findViewById(R.id.date_txt).performClick();
		// Lets the click's posted work show the picker before the latest dialog is read.
		Device.idle();
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}
}
