/*
 * Tests the settings screens reached from the side menu against the portal server's stored data.
 * The notification tests compare the switches and reminder rows with the server's
 * notificationSettings and appointmentReminders, using the parallel LEAD_TIMES and MINUTES arrays
 * to turn stored minutes into row labels. The practice tests compare the associated list with the
 * account's Practices, add one found near the device, and keep working when a swapped route makes
 * a load fail. Helpers at the end read the server records and the rows shown, so each assert
 * compares the screen with the server and not with fixed data.
 */
package com.CaldeTra.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The portal server handle that every helper below reads records from.
	 */
	static final PortalServer server = PortalServer.start();
	/**
	 * LEAD_TIMES[i] is the label for MINUTES[i]; for example index 2 pairs "1 hour before" with
	 * 60. MINUTES must stay ascending because expectedReminders searches it with binarySearch.
	 */
	static final String[] LEAD_TIMES = { "15 minutes before", "30 minutes before", "1 hour before", "2 hours before", "3 hours before",
			"4 hours before", "1 day before", "2 days before", "3 days before" };
	static final int[] MINUTES = { 15, 30, 60, 120, 180, 240, 1440, 2880, 4320 };
	/** switch1..switch7 stand for these notification event types. */
	static final int[] SWITCH_TYPES = { 2, 6, 8, 9, 7, 4, 5 };

	@Test
	public void settingsMenuOpensItsThreeScreens() {
		// Position 7 of the side menu opens settings.
		ActivitySettingsMain settings = (ActivitySettingsMain) Screens.sideMenu(Screens.home(), 7);
		ListView list = (ListView) settings.findViewById(R.id.settings_list);
		assertEquals("[Notifications, Privacy Policy, Associated Practices]", rows(list, R.id.textView1).toString());
		Class<?>[] screens = { ActivityNotificationsScreen.class, ActivityPrivacyPolicy.class, AssociatedPracticesActivity.class };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(list).performItemClick(i);
			// Each click only starts a screen, so the test checks the class named in the started
			// intent without launching it.
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void switchesShowAndChangeTheServerSettingsAndTheMenusOpen() {
		final ActivityNotificationsScreen screen = notifications();
		final Switch[] switches = new Switch[7];
		for (int i = 0; i < 7; i++) {
			// The switch ids are looked up by name, switch1 to switch7, in the order SWITCH_TYPES
			// follows.
			switches[i] = (Switch) screen.findViewById(screen.getResources().getIdentifier("switch" + (i + 1), "id", screen.getPackageName()));
		}
		// the seeded settings mix On and Off, so the unchecked switches of a screen still loading never match them
		Device.waitFor("the switches to show the server's settings", () -> {
			for (int i = 0; i < 7; i++) {
				if (switches[i].isChecked() != on(SWITCH_TYPES[i])) {
					return false;
				}
			}
			return true;
		});
		final boolean[] before = new boolean[7];
		for (int i = 0; i < 7; i++) {
			// Each state is recorded before the click flips it.
			before[i] = switches[i].isChecked();
			switches[i].performClick();
		}
		// The wait ends only when the server holds the opposite of every recorded state, so all
		// seven changes must reach it.
		Device.waitFor("the server to store each change", () -> {
			for (int i = 0; i < 7; i++) {
				if (on(SWITCH_TYPES[i]) == before[i]) {
					return false;
				}
			}
			return true;
		});
		// Lets the screen finish its work before the switches are checked against the flipped
		// states.
		Device.idle();
		for (int i = 0; i < 7; i++) {
			assertEquals(!before[i], switches[i].isChecked());
		}
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		Screens.button(screen, "Menu").performClick();
		// The Menu button must open the left menu and the Users button the right one.
		assertEquals(View.VISIBLE, menu.getMenu().getVisibility());
		Screens.button(screen, "Users").performClick();
		assertEquals(View.VISIBLE, menu.getSecondaryMenu().getVisibility());
	}

	@Test
	public void remindersAreListedAndOneIsDeleted() {
		ActivityNotificationsScreen screen = notifications();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.new_notifications_screen);
		Device.waitFor("the reminders", () -> rows.getChildCount() > 0);
		// The rows must show the server's reminders in the order it stores them.
		assertEquals(expectedReminders(), rows(rows));
		assertTrue(minutes().contains(60));
		View row = rows.getChildAt(rows(rows).indexOf("1 hour before"));
		row.findViewById(R.id.delete_btn).performClick();
		Screens.confirm("Delete Reminder");
		// The wait ends once the row is gone; the server must then no longer have 60, and the
		// remaining rows must still match it.
		Device.waitFor("the row to go", () -> !rows(rows).contains("1 hour before"));
		assertFalse(minutes().contains(60));
		assertEquals(expectedReminders(), rows(rows));
	}

	@Test
	public void reminderIsAddedFromTheNineLeadTimesButNotTwice() {
		ActivityNotificationsScreen screen = notifications();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.new_notifications_screen);
		Device.waitFor("the reminders", () -> rows.getChildCount() > 0);
		Screens.button(screen, "Add Reminder").performClick();
		final ActivityAddNotifications add = (ActivityAddNotifications) Device.next(screen);
		final Spinner spinner = (Spinner) add.findViewById(R.id.spinner_notifications);
		// The spinner is filled after the screen opens, so the test waits for items.
		Device.waitFor("the lead times", () -> spinner.getCount() > 0);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			shown.add(spinner.getItemAtPosition(i).toString());
		}
		assertEquals(java.util.Arrays.asList(LEAD_TIMES), shown);
		int count = minutes().size();
		assertTrue(minutes().contains(1440));
		// Position 6 is "1 day before", 1440 minutes, which is already stored, so Save must be
		// refused, the screen kept and the count unchanged.
		spinner.setSelection(6);
		Screens.button(add, "Save").performClick();
		Screens.confirm("The remider already exist");
		assertFalse(add.isFinishing());
		assertEquals(count, minutes().size());
		// Position 8 is "3 days before", 4320 minutes, which is new, so Save stores it and closes
		// the screen.
		spinner.setSelection(8);
		Screens.button(add, "Save").performClick();
		Device.waitFor("the add screen to close", () -> add.isFinishing());
		assertTrue(minutes().contains(4320));
		// Hands the add screen's result back so the notification screen shows the new row.
		Device.returnResult(add, screen);
		Device.waitFor("the new row", () -> rows(rows).contains("3 days before"));
		assertEquals(expectedReminders(), rows(rows));
	}

	@Test
	public void privacyPolicyOpensThePolicyPage() {
		HomeActivity home = Screens.home();
		// Opens settings from Home's options menu rather than the side menu.
		shadowOf(home).clickMenuItem(R.id.settings_btn);
		Activity settings = Device.next(home);
		shadowOf((ListView) settings.findViewById(R.id.settings_list)).performItemClick(1);
		ActivityPrivacyPolicy policy = (ActivityPrivacyPolicy) Device.next(settings);
		assertEquals("http://legal.vendor.example/privacypolicy.html", shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void associatedPracticesListAndAddOneFoundNearby() {
		Activity settings = Screens.sideMenu(Screens.home(), 7);
		shadowOf((ListView) settings.findViewById(R.id.settings_list)).performItemClick(2);
		AssociatedPracticesActivity practices = (AssociatedPracticesActivity) Device.next(settings);
		final ListView list = (ListView) practices.findViewById(R.id.listView1);
		Device.waitFor("the practices", () -> list.getAdapter() != null);
		// The list must match the server's associated practices before and after one is added.
		assertEquals(associated(), rows(list, R.id.textView1));
		addOneFoundNearby(practices);
		assertEquals(associated(), rows(list, R.id.textView1));
	}

	@Test
	public void aPracticeAddedAfterTheListFailedToLoadIsSaved() {
		Activity settings = Screens.sideMenu(Screens.home(), 7);
		AssociatedPracticesActivity practices;
		// The failing route lasts only while the list opens; it is restored before the add, so the
		// add uses the real handlers.
		try (Portal.Route swapped = Portal.swapRoute("associated_practice", real -> (body, account) -> PortalServer.fail("The practices could not be read."))) {
			shadowOf((ListView) settings.findViewById(R.id.settings_list)).performItemClick(2);
			practices = (AssociatedPracticesActivity) Device.next(settings);
			Portal.dialog("The practices could not be read.");
		}
		addOneFoundNearby(practices);
	}

	@Test
	public void saveWhenTheRemindersFailedToLoadStaysOnTheScreen() {
		ActivityNotificationsScreen screen = notifications();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.new_notifications_screen);
		Device.waitFor("the reminders", () -> rows.getChildCount() > 0);
		// The reminder read fails while the add screen opens, so Save must neither close the
		// screen nor store a reminder.
		try (Portal.Route swapped = Portal.swapRoute("notification_appointment_reminders", real -> (body, account) -> PortalServer.fail("The reminders could not be read."))) {
			Screens.button(screen, "Add Reminder").performClick();
			ActivityAddNotifications add = (ActivityAddNotifications) Device.next(screen);
			Portal.dialog("The reminders could not be read.");
			int count = minutes().size();
			Screens.button(add, "Save").performClick();
			Device.idle();
			assertFalse(add.isFinishing());
			assertEquals(count, minutes().size());
		}
	}

	/** Adds a practice found near the device that is not yet associated and hands the result back. */
	static void addOneFoundNearby(AssociatedPracticesActivity practices) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// A fix near the seeded practices, so the nearby search finds some.
		here.setLatitude(39.7995);
		here.setLongitude(-89.6450);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		Screens.button(practices, "Add a Practice").performClick();
		SettingsAddaPracticeActivity add = (SettingsAddaPracticeActivity) Device.next(practices);
		Screens.confirm("Select a Practice");
		ListView found = (ListView) add.findViewById(R.id.practice_list);
		List<String> names = rows(found, R.id.practice_name);
		int pick = -1;
		// pick stays -1 while each name is already associated and stops the loop at the first one
		// that is not; for names [associated, new] it is -1 after index 0 and 1 after index 1.
		for (int i = 0; i < names.size() && pick < 0; i++) {
			pick = associated().contains(names.get(i)) ? -1 : i;
		}
		// Fails when every nearby practice is already associated.
		assertTrue("a practice not yet associated among " + names, pick >= 0);
		String name = names.get(pick);
		shadowOf(found).performItemClick(pick);
		Screens.confirm("Disclaimer");
		Device.waitFor("the practice to be saved", () -> add.isFinishing());
		assertTrue(associated().contains(name));
		// Hands the result back so the associated list reloads before the caller compares it with
		// the server.
		Device.returnResult(add, practices);
	}

	static ActivityNotificationsScreen notifications() {
		Activity settings = Screens.sideMenu(Screens.home(), 7);
		shadowOf((ListView) settings.findViewById(R.id.settings_list)).performItemClick(0);
		return (ActivityNotificationsScreen) Device.next(settings);
	}

	static JsonObject account() {
		return server.findAccount("pat.lee@example.com");
	}

	/**
	 * Looks for the first notificationSettings entry with this account id and event type; "On"
	 * gives true, and an entry that is missing gives false, the same as "Off".
	 */
	static boolean on(int type) {
		for (JsonElement e : server.list("notificationSettings")) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("AccountId").getAsString().equals("201") && s.get("NotificationEventType").getAsInt() == type) {
				return s.get("Toggle").getAsString().equals("On");
			}
		}
		return false;
	}

	/**
	 * The reminder minutes for this account, in the order the server stores them.
	 */
	static List<Integer> minutes() {
		List<Integer> out = new ArrayList<Integer>();
		for (JsonObject reminder : server.all("appointmentReminders", "AccountId", "201")) {
			out.add(reminder.get("Minutes").getAsInt());
		}
		return out;
	}

	/** The rows the reminders stored on the server must show, in their order. */
	static List<String> expectedReminders() {
		List<String> out = new ArrayList<String>();
		for (int m : minutes()) {
			// For example, 1440 is found at index 6 and gives "1 day before"; a stored value
			// missing from MINUTES makes binarySearch return a negative index, and the lookup
			// throws.
			out.add(LEAD_TIMES[java.util.Arrays.binarySearch(MINUTES, m)]);
		}
		return out;
	}

	static List<String> associated() {
		List<String> out = new ArrayList<String>();
		for (JsonElement e : account().getAsJsonArray("Practices")) {
			// Turns each practice id in the account into that practice's name.
			out.add(server.find("practices", "Id", e.getAsString()).get("Name").getAsString());
		}
		return out;
	}

	static List<String> rows(LinearLayout rows) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			out.add(((TextView) rows.getChildAt(i).findViewById(R.id.notification_name)).getText().toString());
		}
		return out;
	}

	static List<String> rows(ListView list, int text) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView(i, null, list) builds each row without a recycled view, so the rows can be
			// read whether or not they are on screen.
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(text)).getText().toString());
		}
		return out;
	}
}
