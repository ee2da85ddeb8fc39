/*
 * Shared steps for the medications and pharmacies tests. Each opener logs in through Portal, taps
 * its way to a screen, and waits with Device.waitFor until that screen's data is in, so callers
 * start from a settled screen. Readers turn spinners and list rows into strings. The server
 * readers take the PortalServer's lock, so their reads never overlap changes made under the same
 * lock.
 */
package com.CaldeTra.Medications;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Pharmacies.ActivityPharmaciesOverview;
import com.CaldeTra.Portal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import portal.PortalServer;

/** Test helper: the steps to the medications and pharmacies screens, and what they show. */
public class Meds {
	/** Where the device is: downtown Springfield. */
	public static final double LAT = 39.8017, LNG = -89.6436;

	/** Logs in and presses Home's Medications button; answers the list once its first page is in. */
	public static MedicationsMainActivity openMedications() {
		HomeActivity home = Portal.logIn();
		Portal.click(home, "Medications");
		final MedicationsMainActivity main = (MedicationsMainActivity) Device.next(home);
		// The test waits on the activity's ready flag, which the javadoc ties to the first page
		// being in.
		Device.waitFor("the medications", () -> main.ready);
		return main;
	}

	/** Taps the medication of that name in the list shown and answers its detail screen. */
	public static MedicationsDetailActivity openDetail(MedicationsMainActivity main, String name) {
		// The list is chosen from the animator's displayed child: child 1 is taken as the current
		// list, and anything else as the past list.
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(
				main.viewAnimator.getDisplayedChild() == 1 ? R.id.current_list : R.id.old_list)).getRefreshableView();
		// rows() counts items without the header, but performItemClick counts ListView positions
		// including the header row, hence the +1. For example, the first row matched is clicked at
		// position 1.
		shadowOf(list).performItemClick(indexOf(rows(list), name) + 1);
		return (MedicationsDetailActivity) Device.next(main);
	}

	/** Opens the medication's detail and presses Request Refill; answers the refill screen. */
	public static MedicationsRefillActivity startRefill(String medication) {
		final MedicationsDetailActivity detail = openDetail(openMedications(), medication);
		Portal.click(detail, "Request Refill");
		// Request Refill may start the refill screen only after a delay, so the test polls for it.
		Device.waitFor("the refill screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
		final MedicationsRefillActivity refill = (MedicationsRefillActivity) Device.next(detail);
		// The test waits until the spinner is filled. This means the account must have at least
		// one saved pharmacy.
		Device.waitFor("the pharmacies", () -> spinner(refill).size() > 0);
		return refill;
	}

	/** Submits the refill screen, reads the disclaimer and continues; answers the dialog then shown. */
	public static AlertDialog send(Activity refill, String dialog) {
		Portal.click(refill, "Submit");
		// The disclaimer is the activity started by Submit. Its text arrives later, so the test
		// waits for it to be non-empty.
		Activity disclaimer = Device.next(refill);
		final TextView text = (TextView) disclaimer.findViewById(R.id.textView2);
		Device.waitFor("the disclaimer", () -> text.length() > 0);
		assertTrue(text.getText().toString().startsWith("Springfield Family Practice: for emergencies call 911."));
		Portal.click(disclaimer, "Continue");
		return Portal.dialog(dialog);
	}

	/**
	 * Returns the spinner items as strings, in adapter order. The list is empty while the spinner
	 * has no adapter.
	 */
	public static List<String> spinner(Activity refill) {
		Spinner s = (Spinner) refill.findViewById(R.id.pharmacies_spinner);
		List<String> out = new ArrayList<String>();
		for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
			out.add(s.getAdapter().getItem(i).toString());
		}
		return out;
	}

	/** Logs in and picks Pharmacies (item 4) in Home's side menu; answers the overview with its rows shown. */
	public static ActivityPharmaciesOverview openPharmacies() {
		HomeActivity home = Portal.logIn();
		shadowOf((ListView) home.findViewById(R.id.menu_list)).performItemClick(4);
		final ActivityPharmaciesOverview overview = (ActivityPharmaciesOverview) Device.next(home);
		final ListView list = (ListView) overview.findViewById(R.id.listView1);
		// The overview counts as ready when no request is showing progress and the list has
		// exactly one row per saved pharmacy.
		Device.waitFor("the pharmacies", () -> settled() && list.getAdapter() != null && list.getAdapter().getCount() == saved().size());
		return overview;
	}

	/** No request is under way (no progress dialog shows). */
	public static boolean settled() {
		// Scans every dialog shown so far. The result is false only while a ProgressDialog is
		// showing, so it is also true before any request has begun.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return false;
			}
		}
		return true;
	}

	/** Gives the device a location fix, as the network provider would. */
	public static void setLocation() {
		// Location permissions are granted before the fix is set.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(LAT);
		fix.setLongitude(LNG);
		// The fix is stamped with the current time.
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}


	/** The text of each item of a list, as its row shows it (lines joined by " | "). */
	public static List<String> rows(ListView list) {
		// The pull-to-refresh list wraps its adapter to add a header, so the inner adapter is read
		// to get only the items.
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		List<String> out = new ArrayList<String>();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			List<String> lines = new ArrayList<String>();
			// A fresh view is built for each item with getView(i, null, list). Device.read
			// collects its text lines.
			Device.read(a.getView(i, null, list), lines);
			// Lines are joined with " |", and two spaces after a bar are then dropped. For
			// example, the lines "a" and "  b" become "a |  b", then "a |b".
			out.add(String.join(" |", lines).replace("|  ", "|").trim());
		}
		return out;
	}

	/**
	 * Returns the first row that contains the text anywhere, not one that matches exactly. Failing
	 * to find a row throws AssertionError, which fails the test.
	 */
	public static int indexOf(List<String> rows, String text) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows);
	}

	/** A finger on the list: down at the row's middle, moved by dx in steps, then lifted. */
	public static void drag(ListView list, int child, float dx) {
		// child is an index among the laid-out child views, not an adapter position.
		View row = list.getChildAt(child);
		float x = 160, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves 40 ms apart each add a fifth of dx. For example, with dx = -200 the
			// finger passes x = 120, 80, 40, 0 and -40.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y, 0));
		// The main looper is run 400 ms forward, so work the gesture posted gets done before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	public static PortalServer server() {
		// All the lock-taking helpers here synchronize on the object this returns.
		return PortalServer.start();
	}

	/** The seeded account's saved pharmacies on the server, in order. */
	public static List<JsonObject> saved() {
		synchronized (server()) {
			// Person 301's links are the saved pharmacies of the account used throughout these
			// tests.
			return server().all("personPharmacies", "PersonId", "301");
		}
	}

	public static JsonArray refills() {
		synchronized (server()) {
			// deepCopy gives a snapshot that later requests cannot change.
			return server().list("refillRequests").deepCopy();
		}
	}

	public static String name(JsonObject link) {
		// The link's PharmacyId is looked up among the pharmacies, and the name of that pharmacy
		// is returned.
		return PortalServer.str(server().find("pharmacies", "Id", PortalServer.str(link, "PharmacyId")), "Name");
	}
}
