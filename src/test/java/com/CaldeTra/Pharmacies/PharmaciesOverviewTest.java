/*
 * Checks the saved-pharmacies overview against the server's links read through Meds.saved: row
 * names, the star on the single preferred pharmacy, opening a detail, moving the star, and
 * swipe-to-delete. The static helpers read the list's child views by index, so they assume each
 * saved row is laid out as a child in server order. index, preferred, star and
 * assertRowsMatchTheServer are also used by PharmacyAddTest.
 */
package com.CaldeTra.Pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.Medications.Meds;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class PharmaciesOverviewTest {
	@Test
	public void overviewListsTheSavedPharmaciesWithThePreferredStarred() {
		ActivityPharmaciesOverview overview = Meds.openPharmacies();
		// With pharmacies saved, textView1 stays GONE.
		assertEquals(View.GONE, overview.findViewById(R.id.textView1).getVisibility());
		assertRowsMatchTheServer((ListView) overview.findViewById(R.id.listView1));
	}

	@Test
	public void aTapOnARowShowsThePharmacyDetail() {
		ActivityPharmaciesOverview overview = Meds.openPharmacies();
		// A drag of 0 pixels acts as a tap on the row found by name, so the test does not rest on
		// the server's row order.
		Meds.drag((ListView) overview.findViewById(R.id.listView1), index("Lincoln Park Pharmacy"), 0);
		ActivityPharmaciesDetail detail = (ActivityPharmaciesDetail) Device.next(overview);
		assertEquals("Lincoln Park Pharmacy", Portal.text(detail, R.id.pharmacy_name));
		assertEquals("1101 North Grand Avenue Unit 4", Portal.text(detail, R.id.pharmacy_street));
		assertEquals("Springfield , IL", Portal.text(detail, R.id.pharmacy_city));
		assertEquals("US", Portal.text(detail, R.id.pharmacy_region));
		assertEquals("(217) 555-0150", Portal.text(detail, R.id.pharmacy_phone));
		assertEquals("(217) 555-0151", Portal.text(detail, R.id.pharmacy_fax));
		assertEquals("http://lincolnparkrx.example.com", Portal.text(detail, R.id.pharmacy_url));
		// A pharmacy that is already saved opens without the Save button.
		assertEquals(View.GONE, detail.findViewById(R.id.save_btn).getVisibility());
	}

	@Test
	public void theStarMakesAPharmacyTheOnlyPreferredOne() {
		ActivityPharmaciesOverview overview = Meds.openPharmacies();
		final ListView list = (ListView) overview.findViewById(R.id.listView1);
		// Row 1 is tapped when the first link is already preferred, otherwise row 0, so the tap
		// moves the star to a row that does not have it.
		final int row = Meds.saved().get(0).get("IsPreferred").getAsBoolean() ? 1 : 0;
		list.getChildAt(row).findViewById(R.id.imageView1).performClick();
		// Waits for the server work and the redrawn star together, since the list is rebuilt after
		// the change.
		Device.waitFor("the list again", () -> Meds.settled() && star(list, row));
		// Exactly one link may be preferred afterwards, and it is the tapped one.
		assertEquals(1, preferred(Meds.saved()));
		assertTrue(Meds.saved().get(row).get("IsPreferred").getAsBoolean());
		assertRowsMatchTheServer(list);
	}

	@Test
	public void aSwipeUncoversDeleteWhichRemovesThePharmacy() {
		String id = Meds.server().newId();
		// Under the server's lock every link is unpreferred and a preferred link to pharmacy 806
		// is added, so the row deleted below is the preferred one.
		synchronized (Meds.server()) {
			for (JsonObject link : Meds.saved()) {
				link.addProperty("IsPreferred", false);
			}
			JsonObject link = new JsonObject();
			link.addProperty("PersonPharmacyId", id);
			link.addProperty("PersonId", "301");
			link.addProperty("PharmacyId", "806");
			link.addProperty("IsPreferred", true);
			Meds.server().list("personPharmacies").add(link);
		}
		ActivityPharmaciesOverview overview = Meds.openPharmacies();
		final ListView list = (ListView) overview.findViewById(R.id.listView1);
		final int count = list.getAdapter().getCount();
		int row = index("Lakeshore Pharmacy");
		View delete = list.getChildAt(row).findViewById(R.id.delete_btn);
		// Before a swipe the delete button is covered, so the tap reaches the row, opens the
		// detail and deletes nothing.
		tap(list, delete);
		assertEquals("a tap alone does not delete", count, Meds.saved().size());
		assertEquals(ActivityPharmaciesDetail.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

		// Dragging the row 200 pixels uncovers the button, and the same tap now deletes the link.
		Meds.drag(list, row, 200);
		tap(list, delete);
		Device.waitFor("the delete", () -> Meds.saved().size() == count - 1);
		assertTrue(Meds.server().find("personPharmacies", "PersonPharmacyId", id) == null);

		// Moves the main looper's clock 400 ms ahead so delayed work runs before the list is
		// checked again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Device.waitFor("the list again", () -> Meds.settled() && list.getAdapter().getCount() == count - 1 && preferred(Meds.saved()) == 1);
		// With the preferred link gone, the first remaining one must become preferred.
		assertTrue("the first one is preferred again", Meds.saved().get(0).get("IsPreferred").getAsBoolean());
		assertFalse(Meds.rows(list).toString().contains("Lakeshore"));
	}

	/** A finger down and up on a view inside the list. */
	static void tap(ListView list, View v) {
		int[] at = new int[2], origin = new int[2];
		v.getLocationInWindow(at);
		list.getLocationInWindow(origin);
		// The centre of v relative to the list: v at (300, 420) and the list at (0, 100) with v 80
		// by 40 give x = 340 and y = 340.
		float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up follows the down by 50 ms at the same point, so the list sees a tap and not a
		// drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Device.idle();
	}

	static void assertRowsMatchTheServer(ListView list) {
		List<JsonObject> saved = Meds.saved();
		// Counts must match before rows are compared index by index.
		assertEquals(saved.size(), list.getAdapter().getCount());
		for (int i = 0; i < saved.size(); i++) {
			assertEquals(Meds.name(saved.get(i)), ((TextView) list.getChildAt(i).findViewById(R.id.TextView01)).getText().toString());
			assertEquals(saved.get(i).get("IsPreferred").getAsBoolean(), star(list, i));
		}
		assertEquals(1, preferred(saved));
	}

	static boolean star(ListView list, int row) {
		ImageView star = (ImageView) list.getChildAt(row).findViewById(R.id.imageView1);
		// The star counts as on only when its drawable was made from btn_star_big_on.
		return shadowOf(star.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on;
	}

	static int preferred(List<JsonObject> saved) {
		int n = 0;
		for (JsonObject link : saved) {
			n += link.get("IsPreferred").getAsBoolean() ? 1 : 0;
		}
		return n;
	}

	static int index(String name) {
		List<JsonObject> saved = Meds.saved();
		for (int i = 0; i < saved.size(); i++) {
			if (name.equals(Meds.name(saved.get(i)))) {
				return i;
			}
		}
		// Fails naming the pharmacy instead of answering -1.
		throw new AssertionError(name + " is not saved");
	}
}
