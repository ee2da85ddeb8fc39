/*
 * Helpers that chain the steps of the appointment tests and read back what the app hands on or the
 * server stores. Each helper returns the screen it ends on, so tests chain them, as in
 * payCash(toInsurance(requestForm(openList()), reason)). Waits go through Device.waitFor, so a
 * helper returns only once the data it needs is on screen.
 */
package com.CaldeTra.Appointments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.Tools.AppTools;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.Device;
import portal.PortalServer;

/** Test helper: the steps a patient takes in the appointment screens. */
class Steps {
	/**
	 * The format of the server's dates; Z formats the zone as a signed four-digit offset such as
	 * -0500.
	 */
	static final SimpleDateFormat WIRE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	/** Logs in, opens the list from Home's Appointments button and waits for its rows. */
	static Activity openList() {
		Activity home = Portal.logIn();
		Portal.click(home, "Appointments");
		return loaded(Device.next(home));
	}

	/** Logs another seeded account in and opens its list. */
	static Activity openList(String email) {
		// Does not wait for rows, because another account may have no appointments at all.
		Activity home = Portal.then(Portal.submitLogin(email, Portal.PASSWORD));
		Portal.click(home, "Appointments");
		return Device.next(home);
	}

	static Activity loaded(final Activity list) {
		Device.waitFor("the appointments", () -> rows(list).getCount() > 0);
		return list;
	}

	static ListView rows(Activity list) {
		return (ListView) list.findViewById(R.id.upcoming_list);
	}

	/** Opens the rows one by one until the detail shows this reason. */
	static Activity openDetail(Activity list, String reason) {
		// The adapter is read again each pass, because it may change while detail screens open.
		for (int i = 0; i < rows(list).getCount(); i++) {
			shadowOf(rows(list)).performItemClick(i);
			Activity detail = Device.next(list);
			if (reason.equals(Portal.text(detail, R.id.detail_reason))) {
				return detail;
			}
			// A detail that does not match is closed before the next row is tried.
			detail.finish();
		}
		// Fails when no row's detail shows the reason.
		throw new AssertionError("no row for " + reason);
	}

	/** The user comes back to the list, which loads again. */
	static void comeBack(Activity list) {
		// A one-element array, because the lambda below may only capture an effectively final
		// variable.
		final boolean[] loaded = { false };
		// Registered before the pause and resume, so the change notice from the reload is not
		// missed.
		rows(list).getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				loaded[0] = true;
			}
		});
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		Device.waitFor("the list to load again", () -> loaded[0]);
	}

	/** The first view of this class. */
	static View find(View v, Class<?> what) {
		// Matches the exact class only, so a subclass of what is not found; the search is depth
		// first and returns the first match.
		if (what.equals(v.getClass())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), what);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The right (people) or left (areas) menu of a screen. */
	static ListView menu(Activity a, boolean right) {
		SlidingMenu menu = (SlidingMenu) find(a.getWindow().getDecorView(), SlidingMenu.class);
		// The right side is the SlidingMenu's secondary menu and the left side its primary one;
		// both hold a list with id menu_list.
		return (ListView) (right ? menu.getSecondaryMenu() : menu.getMenu()).findViewById(R.id.menu_list);
	}

	/** Opens the request form from the list and waits for the first location's reasons. */
	static Activity requestForm(Activity list) {
		Portal.click(list, "Request an Appointment");
		final Activity form = Device.next(list);
		// The first location's visit types arrive after the form opens; three are expected.
		Device.waitFor("the reasons", () -> ((Spinner) form.findViewById(R.id.spinner_type)).getCount() == 3);
		return form;
	}

	/** Fills the reason for the visit, continues past the practice's disclaimer and answers the insurance screen. */
	static Activity toInsurance(Activity form, String visit) {
		((EditText) form.findViewById(R.id.editText1)).setText(visit);
		Portal.click(form, "Continue");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		return Device.next(form);
	}

	/** Pays with cash and goes on to the provider and date step. */
	static Activity payCash(Activity insurance) {
		Portal.click(insurance, "Pay with cash");
		Portal.click(insurance, "Continue");
		return Device.next(insurance);
	}

	/** The appointment an activity hands to the screen it starts. */
	static Appointment carried(Activity from) {
		// Peek leaves the started intent queued, so the test can still go on to that screen.
		Intent next = shadowOf(from).peekNextStartedActivity();
		return (Appointment) AppTools.deserializeObject((byte[]) next.getSerializableExtra("APPOINTMENT"));
	}

	/** The list of times of one day's page of the search screen, once the search has answered. */
	static ExpandableListView day(final FragmentActivity search, final int day) {
		// The tag FragmentPagerAdapter gives the page at a position, e.g. position 2 becomes
		// "android:switcher:" + pager id + ":2".
		final String tag = "android:switcher:" + R.id.pager + ":" + day;
		Device.waitFor("the times of day " + day, () -> {
			Fragment page = search.getSupportFragmentManager().findFragmentByTag(tag);
			// The page's view must exist before its list can be read.
			return page != null && page.getView() != null;
		});
		return (ExpandableListView) search.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.appointments_list);
	}

	/** Pages to the first day with a free time; answers that day's number. */
	static int firstDayWithTimes(FragmentActivity search) {
		// Looks at most seven days ahead, pressing ">" after each empty day: if days 0 and 1 have
		// no times and day 2 has some, it presses twice and returns 2.
		for (int i = 0; i < 7; i++) {
			if (day(search, i).getExpandableListAdapter().getChildrenCount(0) > 0) {
				return i;
			}
			Portal.click(search, ">");
		}
		throw new AssertionError("no free time in the week");
	}

	/** The times the first provider has on a day, as shown. */
	static java.util.List<String> times(ExpandableListView day) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (int i = 0; i < day.getExpandableListAdapter().getChildrenCount(0); i++) {
			// Builds each child row without a view to reuse, just to read its hour text.
			View row = day.getExpandableListAdapter().getChildView(0, i, false, null, day);
			out.add(((TextView) row.findViewById(R.id.appointment_hour)).getText().toString());
		}
		return out;
	}

	/** Taps the first provider's first time of the day. */
	static void pickFirst(ExpandableListView day) {
		day.expandGroup(0);
		// Position 1 of the expanded list is the first time under group 0, since position 0 is the
		// group's own row.
		shadowOf(day).performItemClick(1);
		// Lets the tap's work finish before the caller looks for the confirm dialog.
		Device.idle();
	}

	static JsonObject stored(String key, String value) {
		return PortalServer.start().find("appointments", key, value);
	}

	/** The server's coming appointments of a person that are not cancelled. */
	static int coming(String personId) throws Exception {
		int n = 0;
		for (JsonElement e : PortalServer.start().list("appointments")) {
			JsonObject a = e.getAsJsonObject();
			// Counts only records of this person that are not cancelled and start after the
			// current time.
			if (personId.equals(a.get("PersonId").getAsString()) && !a.get("IsCancelled").getAsBoolean() && when(a, "StartDate").after(new Date())) {
				n++;
			}
		}
		return n;
	}

	static Date when(JsonObject a, String key) throws Exception {
		// Throws ParseException when the value does not match WIRE.
		return WIRE.parse(a.get(key).getAsString());
	}
}
