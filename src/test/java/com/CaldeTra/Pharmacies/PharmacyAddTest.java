/*
 * Covers the add-a-pharmacy screen: nearby results as map markers and list rows, keyword search,
 * saving from the detail screen, the refill path that asks for an address, and when location
 * updates stop. Tests that expect results call Meds.setLocation first; without it the search shows
 * a location alert. Instrumentation lifecycle calls mimic leaving and coming back to a screen, and
 * the helpers read markers and saved links so checks follow the map and the server.
 */
package com.CaldeTra.Pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.CaldeTra.Appointments.Request.AppointmentRequestUserAdress;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Meds;
import com.CaldeTra.Medications.MedicationsRefillActivity;
import com.CaldeTra.Portal;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PharmacyAddTest {
	@Test
	public void nearbyPharmaciesOnMapAndListThenAKeywordSearchAndSave() {
		// The location is set before the screen opens so its first search has a fix.
		Meds.setLocation();
		final ActivityPharmaciesOverview overview = Meds.openPharmacies();
		Portal.click(overview, "Add a Pharmacy");
		ActivityPharmaciesAdd add = (ActivityPharmaciesAdd) Device.next(overview);
		final GoogleMap map = map(add);
		// Markers arrive after the search answers, so at least one is waited for before reading
		// titles.
		Device.waitFor("the markers", () -> map.getMarkers().size() > 0);
		// The five nearby pharmacies appear in this marker order.
		assertEquals(Arrays.asList("Prairie Pharmacy", "Capitol Drug Store", "Lincoln Park Pharmacy", "Sangamon Health Pharmacy", "Westside Apothecary"), titles(map));

		Portal.click(add, "List");
		ListView list = (ListView) add.findViewById(R.id.listView1);
		// List flips the ViewAnimator to the list view; each row joins name and street with a bar.
		assertEquals(list, ((android.widget.ViewAnimator) add.findViewById(R.id.viewAnimator1)).getCurrentView());
		assertEquals("Prairie Pharmacy |700 East Adams Street, Springfield", Meds.rows(list).get(0));

		((EditText) add.findViewById(R.id.search_box)).setText("south 6th");
		add.findViewById(R.id.search_btn).performClick();
		// Waiting on exactly two markers keeps the five nearby ones from being read as the keyword
		// result.
		Device.waitFor("the keyword search", () -> map.getMarkers().size() == 2);
		assertEquals(Arrays.asList("Capitol Drug Store", "Sangamon Health Pharmacy"), titles(map));
		assertEquals(2, Meds.rows(list).size());

		// After the search, row 1 is Sangamon Health Pharmacy.
		shadowOf(list).performItemClick(1);
		ActivityPharmaciesDetail detail = (ActivityPharmaciesDetail) Device.next(add);
		assertEquals("Sangamon Health Pharmacy", Portal.text(detail, R.id.pharmacy_name));
		assertEquals("2450 South 6th Street, Springfield", Portal.text(detail, R.id.pharmacy_street));
		assertEquals("Springfield , IL", Portal.text(detail, R.id.pharmacy_city));
		Portal.click(detail, "Save");
		// Save finishes the detail once the server answers; the toast and the new link to pharmacy
		// 804 are then checked.
		Device.waitFor("the save", () -> detail.isFinishing());
		assertEquals("Pharmacy saved successfully.", ShadowToast.getTextOfLatestToast());
		JsonObject link = saved("804");
		// The new link is preferred and no other one is, leaving exactly one.
		assertTrue(link.get("IsPreferred").getAsBoolean());
		assertEquals(1, PharmaciesOverviewTest.preferred(Meds.saved()));

		// The detail's result goes back to the search screen, which must finish to pass it on to
		// the overview.
		Device.returnResult(detail, add);
		assertTrue("the search screen hands the result on", add.isFinishing());
		// The overview is resumed by hand, as when it is shown again, and must reload to match the
		// server.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(overview);
		final ListView rows = (ListView) overview.findViewById(R.id.listView1);
		Device.waitFor("the overview again", () -> Meds.settled() && rows.getAdapter().getCount() == Meds.saved().size());
		PharmaciesOverviewTest.assertRowsMatchTheServer(rows);
	}

	@Test
	public void aPharmacyFoundFromTheRefillScreenCanBePicked() {
		Meds.setLocation();
		MedicationsRefillActivity refill = Meds.startRefill("Levothyroxine");
		Portal.click(refill, "Find a New Pharmacy");
		ActivityPharmaciesAdd add = (ActivityPharmaciesAdd) Device.next(refill);
		final GoogleMap map = map(add);
		Device.waitFor("the markers", () -> map.getMarkers().size() > 0);
		// The marker index comes from the titles, so marker order is not assumed when clicking
		// Westside Apothecary's info window.
		map.clickInfoWindow(map.getMarkers().get(titles(map).indexOf("Westside Apothecary")));
		ActivityPharmaciesDetail detail = (ActivityPharmaciesDetail) Device.next(add);
		Portal.click(detail, "Save");
		// Saving from the refill path asks for an address first; accepting opens the address form.
		Portal.dialog("Need Address").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppointmentRequestUserAdress form = (AppointmentRequestUserAdress) Device.next(detail);
		((EditText) form.findViewById(R.id.address1_txt)).setText("12 Elm Street");
		((EditText) form.findViewById(R.id.city_txt)).setText("Springfield");
		((EditText) form.findViewById(R.id.zip_txt)).setText("62701");
		Portal.click(form, "Continue");

		// Continue returns to a refill screen whose spinner must list the new pharmacy once the
		// server work settles.
		final MedicationsRefillActivity again = (MedicationsRefillActivity) Device.next(form);
		Device.waitFor("the new pharmacy", () -> Meds.settled() && Meds.spinner(again).contains("Westside Apothecary"));
		((Spinner) again.findViewById(R.id.pharmacies_spinner)).setSelection(Meds.spinner(again).indexOf("Westside Apothecary"));
		AlertDialog done = Meds.send(again, "Medication Refill Request");
		// The confirmation names the chosen pharmacy, and the last recorded refill ties medication
		// 904 to pharmacy 803, now saved under that name.
		assertTrue(shadowOf(done).getMessage().toString().endsWith("It will be ready at Westside Apothecary."));
		JsonArray refills = Meds.refills();
		JsonObject recorded = refills.get(refills.size() - 1).getAsJsonObject();
		assertEquals("904", PortalServer.str(recorded, "MedicationId"));
		assertEquals("803", PortalServer.str(recorded, "PharmacyId"));
		assertEquals("Westside Apothecary", Meds.name(saved("803")));
	}

	@Test
	public void aSearchBeforeAnyLocationFixIsRefusedByTheServer() {
		// No location is set before this screen opens.
		ActivityPharmaciesAdd add = openAdd();
		((EditText) add.findViewById(R.id.search_box)).setText("south 6th");
		add.findViewById(R.id.search_btn).performClick();
		// The wait for this alert is the whole check; nothing is asserted after it.
		Portal.dialog("Your location is not known.");
	}

	@Test
	public void leavingTheSearchBeforeAFixStopsTheLocationUpdates() {
		// Granting both permissions and enabling the network provider lets the screen register for
		// updates before any fix arrives.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ActivityPharmaciesAdd add = openAdd();
		// The activity itself is the registered listener.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(add));
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(add);
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(add);
		// After pause and stop it must no longer be registered.
		assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(add));
	}

	@Test
	public void backFromADetailTheKeywordResultsStay() {
		Meds.setLocation();
		ActivityPharmaciesAdd add = openAdd();
		final GoogleMap map = map(add);
		// All five nearby markers are waited for so that search is over before the keyword search
		// starts.
		Device.waitFor("the markers", () -> map.getMarkers().size() == 5);
		((EditText) add.findViewById(R.id.search_box)).setText("south 6th");
		add.findViewById(R.id.search_btn).performClick();
		Device.waitFor("the keyword search", () -> map.getMarkers().size() == 2);
		shadowOf((ListView) add.findViewById(R.id.listView1)).performItemClick(0);
		ActivityPharmaciesDetail detail = (ActivityPharmaciesDetail) Device.next(add);
		// Pausing and stopping the search screen, finishing the detail, then restarting, starting
		// and resuming repeat what going back from the detail does.
		Instrumentation device = InstrumentationRegistry.getInstrumentation();
		device.callActivityOnPause(add);
		device.callActivityOnStop(add);
		detail.finish();
		device.callActivityOnRestart(add);
		device.callActivityOnStart(add);
		device.callActivityOnResume(add);
		// At least 1.5 s of wall clock must pass after settling, giving any search started on
		// resume time to change the markers; they must still be the two keyword results.
		final long until = System.currentTimeMillis() + 1500;
		Device.waitFor("a search that may follow", () -> Meds.settled() && System.currentTimeMillis() > until);
		assertEquals(Arrays.asList("Capitol Drug Store", "Sangamon Health Pharmacy"), titles(map));
	}

	static ActivityPharmaciesAdd openAdd() {
		ActivityPharmaciesOverview overview = Meds.openPharmacies();
		Portal.click(overview, "Add a Pharmacy");
		return (ActivityPharmaciesAdd) Device.next(overview);
	}

	static GoogleMap map(ActivityPharmaciesAdd add) {
		// Markers are read straight from the fragment's map.
		return ((MapFragment) add.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	static List<String> titles(GoogleMap map) {
		List<String> out = new ArrayList<String>();
		// Titles keep the map's marker order.
		for (Marker m : map.getMarkers()) {
			out.add(m.getTitle());
		}
		return out;
	}

	/** The seeded account's link to that pharmacy on the server. */
	static JsonObject saved(String pharmacyId) {
		// The first link with this PharmacyId wins; an AssertionError names the id when none
		// matches.
		for (JsonObject link : Meds.saved()) {
			if (pharmacyId.equals(PortalServer.str(link, "PharmacyId"))) {
				return link;
			}
		}
		throw new AssertionError("pharmacy " + pharmacyId + " is not saved");
	}
}
