/*
 * Exercises the home screen after a seeded login: its buttons and options menu, both sliding
 * menus, the back-press logout dialog, the practice disclaimer, and how it reacts to altered or
 * unreachable server answers. Each test logs in through Portal and then inspects started intents,
 * Robolectric's latest alert dialog or screen text. The helpers read the server's seeded data to
 * decide what the message filter must show, and find the SlidingMenu and its list rows by view
 * structure.
 */
package com.CaldeTra.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Feedback.ActivityFeedbackMain;
import com.CaldeTra.Insurance.InsuranceMainActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.MedicationsMainActivity;
import com.CaldeTra.Messages.MainMessageActivity;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Pharmacies.ActivityPharmaciesOverview;
import com.CaldeTra.Portal;
import com.CaldeTra.Registration.RegisterActivity;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.CaldeTra.TokenTools.TokenManager;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Device;
import portal.CoreApi;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void buttonsAndOptionsMenuOpenTheAreas() {
		HomeActivity home = Portal.logIn();
		Portal.click(home, "Messages");
		assertTrue(Device.next(home) instanceof MainMessageActivity);
		Portal.click(home, "Appointments");
		assertTrue(Device.next(home) instanceof AppointmentsHomeActivity);
		Portal.click(home, "Medications");
		assertTrue(Device.next(home) instanceof MedicationsMainActivity);
		shadowOf(home).clickMenuItem(R.id.settings_btn);
		assertTrue(Device.next(home) instanceof ActivitySettingsMain);
	}

	@Test
	public void leftMenuOpensEachArea() {
		HomeActivity home = Portal.logIn();
		SlidingMenu menu = menu(home);
		Portal.click(home, "Menu");
		assertTrue(menu.isMenuShowing());
		ListView rows = (ListView) menu.getMenu().findViewById(R.id.menu_list);
		// Ordered as the left menu's rows from 1 up; row 0 only closes the menu without starting
		// anything, and row 9 asks about logout.
		Class<?>[] areas = { MainMessageActivity.class, AppointmentsHomeActivity.class, MedicationsMainActivity.class,
				ActivityPharmaciesOverview.class, InsuranceMainActivity.class, ActivityFeedbackMain.class,
				ActivitySettingsMain.class, RegisterActivity.class };
		shadowOf(rows).performItemClick(0);
		assertFalse(menu.isMenuShowing());
		assertNull(shadowOf(home).peekNextStartedActivity());
		List<Intent> started = new ArrayList<Intent>();
		// Each click must start one intent and leave home running; the intents are only started in
		// the next loop, so all eight clicks are made on the home screen.
		for (int i = 0; i < areas.length; i++) {
			shadowOf(rows).performItemClick(i + 1);
			started.add(shadowOf(home).getNextStartedActivity());
			assertFalse(home.isFinishing());
		}
		for (int i = 0; i < areas.length; i++) {
			assertTrue(areas[i].isInstance(Device.start(started.get(i))));
		}
		shadowOf(rows).performItemClick(9);
		AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Logout", shadowOf(logout).getTitle().toString());
		// Cancelling must close the dialog and start nothing, leaving the user on home.
		logout.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Device.idle();
		assertFalse(logout.isShowing());
		assertNull(shadowOf(home).peekNextStartedActivity());
	}

	@Test
	public void rightMenuListsTheFamilyAndFiltersMessages() {
		final HomeActivity home = Portal.logIn();
		// Waits until the dependents are recovered, since the family menu later must list both
		// people.
		Device.waitFor("the dependents", () -> Dependents.RecoverDependents(home) != null);
		Portal.click(home, "Messages");
		Activity messages = Device.next(home);
		final ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pullToRefreshList)).getRefreshableView();
		// More than one row means the refresh header plus at least one message.
		Device.waitFor("the Inbox messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		Portal.click(messages, "User");
		SlidingMenu menu = menu(messages);
		ListView people = (ListView) menu.getSecondaryMenu().findViewById(R.id.menu_list);
		// Three rows: View All, then one row per person, account holder first.
		assertEquals(3, people.getAdapter().getCount());
		assertEquals("View All", text(people, 0));
		assertEquals("Pat", text(people, 1));
		assertEquals("Sam", text(people, 2));
		Set<String> pat = inbox("301");
		Set<String> sam = inbox("302");
		// Choosing Sam (row 2) must close the menu and leave a non-empty list whose subjects all
		// lie in Sam's Inbox on the server; an empty list would pass containsAll, hence the
		// isEmpty check.
		shadowOf(people).performItemClick(2);
		assertFalse(menu.isMenuShowing());
		assertTrue(!subjects(list).isEmpty() && sam.containsAll(subjects(list)));
		shadowOf(people).performItemClick(1);
		assertTrue(!subjects(list).isEmpty() && pat.containsAll(subjects(list)));
		// View All must show at least one subject from each person's Inbox, not only one person's.
		shadowOf(people).performItemClick(0);
		assertFalse(Collections.disjoint(subjects(list), pat));
		assertFalse(Collections.disjoint(subjects(list), sam));
	}

	/** The subjects of the messages the server holds in a person's Inbox. */
	private static Set<String> inbox(String personId) {
		PortalServer s = PortalServer.start();
		Set<String> out = new HashSet<String>();
		for (JsonElement m : s.list("messages")) {
			// Joins each message to its folder through FolderId; a subject counts only when that
			// folder belongs to the person and is named Inbox, so other folders are left out.
			JsonObject folder = s.find("folders", "Id", PortalServer.str(m.getAsJsonObject(), "FolderId"));
			if (personId.equals(PortalServer.str(folder, "PersonId")) && "Inbox".equals(PortalServer.str(folder, "Name"))) {
				out.add(PortalServer.str(m.getAsJsonObject(), "Subject"));
			}
		}
		return out;
	}

	/** The subjects of the message rows shown (row 0 is the refresh header). */
	private static List<String> subjects(ListView list) {
		// Lets pending work run first so the list reflects the last filter click.
		Device.idle();
		List<String> out = new ArrayList<String>();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			out.add(((DBMessages) list.getAdapter().getItem(i)).getSubject());
		}
		return out;
	}

	@Test
	public void backAsksThenLogsOut() {
		HomeActivity home = Portal.logIn();
		home.onBackPressed();
		AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to logout?", shadowOf(logout).getMessage().toString());
		logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity login = Device.next(home);
		assertTrue(login instanceof LoginScreenActivity);
	}

	@Test
	public void practiceDisclaimerShowsThePracticeText() {
		HomeActivity home = Portal.logIn();
		// Builds the practice Id the disclaimer is asked about; its value must match a practice in
		// the server's data for the expected text to appear.
		Id practice = new Id();
		practice.setEncryptedValue("101");
		// Both callbacks do nothing, since the test only reads the dialog text.
		new PracticeDisclaimer(home, new PracticeDisclaimer.OnPressButton() {
			public void ContinueDisclaimer() {
			}
			public void BackButton() {
			}
		}).ShowPraticeDisclaimer(PracticeDisclaimer.NEW_MESSAGE, practice);
		// Waits until the newest alert is titled Disclaimer, so an earlier alert is not mistaken
		// for it.
		Device.waitFor("the disclaimer", () -> "Disclaimer".equals(LoginTest.latestTitle()));
		String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals("Springfield Family Practice: for emergencies call 911. Messages are answered within two business days.", text.trim());
	}

	@Test
	public void foldersWithNoInboxLeaveTheCountAsItIs() {
		final AtomicInteger answered = new AtomicInteger();
		// Wraps the real folders route: the real answer is built, every folder whose FolderTypeId
		// is the Inbox type is dropped, and the call is counted so the test can tell the answer
		// went out.
		try (Portal.Route swapped = Portal.swapRoute("get_user_folders_b", real -> (body, account) -> {
			JsonObject out = real.call(body, account);
			JsonArray others = new JsonArray();
			for (JsonElement folder : out.getAsJsonArray("Folders")) {
				if (!CoreApi.INBOX.equals(PortalServer.ev(folder.getAsJsonObject(), "FolderTypeId"))) {
					others.add(folder);
				}
			}
			out.add("Folders", others);
			answered.incrementAndGet();
			return out;
		})) {
			HomeActivity home = Portal.logIn();
			Device.waitFor("the folders", () -> answered.get() > 0);
			// After the answer is sent, waits one more second so the app has time to handle it;
			// without this the count could be read before any update and pass by chance.
			final long until = System.currentTimeMillis() + 1000;
			Device.waitFor("the folders' answer to be handled", () -> System.currentTimeMillis() > until);
			// With no Inbox folder the count must stay 0 and the home screen must not close.
			assertEquals("0", Portal.text(home, R.id.message_count));
			assertFalse(home.isFinishing());
		}
	}

	@Test
	public void newTokenWithTheServiceOutOfReachShowsTheConnectionError() throws Exception {
		HomeActivity home = Portal.logIn();
		// Keeps the token address and points authentication where nothing listens; with the cached
		// Mobile.All token removed, opening Appointments must still work and then show the
		// connection error.
		TokenManager.setUrls(home.getString(R.string.token_url), LoginTest.closed());
		TokenManager.RemoveToken("Mobile.All");
		Portal.click(home, "Appointments");
		assertTrue(Device.next(home) instanceof AppointmentsHomeActivity);
		assertEquals("Unable to reach the service. Please verify the network connection and try again.", Portal.message(Portal.dialog("Connection Error")));
	}

	/**
	 * Relies on the SlidingMenu being the first child of the activity's content view.
	 */
	static SlidingMenu menu(Activity a) {
		return (SlidingMenu) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Builds the row view straight from the adapter with no recycled view, then reads its
	 * title_text label.
	 */
	static String text(ListView list, int row) {
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.title_text)).getText().toString();
	}

}
