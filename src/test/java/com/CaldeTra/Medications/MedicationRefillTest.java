/*
 * Drives the refill flow against the in-process PortalServer store. The cases are a normal refill
 * to a chosen pharmacy, a refusal when no refills remain, and the detours taken when the account
 * lacks an address or saved pharmacies: the address form, the add-pharmacy screen, and a refill
 * screen with nothing to offer. Tests that strip data from the store do it under the server's lock
 * and put the same objects back in a finally block, so later tests see the seeded account again.
 */
package com.CaldeTra.Medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.CaldeTra.Appointments.Request.AppointmentRequestUserAdress;
import com.CaldeTra.Main.R;
import com.CaldeTra.Pharmacies.ActivityPharmaciesAdd;
import com.CaldeTra.Portal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MedicationRefillTest {
	@Test
	public void refillToAChosenPharmacyIsRecorded() {
		// startRefill returns only once the pharmacy spinner has items.
		MedicationsRefillActivity refill = Meds.startRefill("Metformin");
		List<String> names = Meds.spinner(refill);
		List<String> saved = new ArrayList<String>();
		for (JsonObject link : Meds.saved()) {
			saved.add(Meds.name(link));
		}
		// The spinner must list the account's saved pharmacies by name, in the server's order.
		assertEquals(saved, names);
		((Spinner) refill.findViewById(R.id.pharmacies_spinner)).setSelection(names.indexOf("Lincoln Park Pharmacy"));
		// The counts are taken before sending. refills() returns a deep copy, so before stays
		// fixed while new requests are recorded.
		int before = Meds.refills().size();
		int left = Meds.server().find("medications", "Id", "902").get("Refills").getAsInt();
		// send presses Submit, checks the disclaimer screen, presses Continue, and returns the
		// dialog with this title.
		AlertDialog done = Meds.send(refill, "Medication Refill Request");
		assertEquals("Your refill request for Metformin was sent to Springfield Family Practice. It will be ready at Lincoln Park Pharmacy.",
				shadowOf(done).getMessage().toString());
		JsonArray after = Meds.refills();
		assertEquals(before + 1, after.size());
		// The newest request is expected at the end of the array.
		JsonObject recorded = after.get(after.size() - 1).getAsJsonObject();
		assertEquals("902", PortalServer.str(recorded, "MedicationId"));
		assertEquals("802", PortalServer.str(recorded, "PharmacyId"));
		// Sending uses up exactly one refill of medication 902. For example, if left was 3, the
		// server must now hold 2.
		assertEquals(left - 1, Meds.server().find("medications", "Id", "902").get("Refills").getAsInt());
	}

	@Test
	public void refillWithNoRefillsLeftIsRefused() {
		MedicationsRefillActivity refill = Meds.startRefill("Omeprazole");
		int before = Meds.refills().size();
		// The disclaimer is still passed, and the dialog that follows is the refusal. The
		// assertion below shows that nothing was recorded.
		Meds.send(refill, "No refills remain for Omeprazole. Please ask your provider for a new prescription.");
		assertEquals(before, Meds.refills().size());
	}

	@Test
	public void withNoAddressOnFileTheAddressScreenComesFirst() {
		JsonObject pat = Meds.server().findAccount(Portal.EMAIL);
		JsonElement address;
		// The account's Address is removed under the server's lock and kept, so the finally block
		// can put the same element back.
		synchronized (Meds.server()) {
			address = pat.remove("Address");
		}
		try {
			MedicationsDetailActivity detail = Meds.openDetail(Meds.openMedications(), "Atorvastatin");
			Portal.click(detail, "Request Refill");
			// Confirming Need Address leads to the address form.
			Portal.dialog("Need Address").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			AppointmentRequestUserAdress form = (AppointmentRequestUserAdress) Device.next(detail);
			// Backing out of the form must start the medication detail screen again.
			form.onBackPressed();
			assertEquals(MedicationsDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

			((EditText) form.findViewById(R.id.address1_txt)).setText("12 Elm Street");
			((EditText) form.findViewById(R.id.city_txt)).setText("Springfield");
			((EditText) form.findViewById(R.id.zip_txt)).setText("62701");
			// Continue on a filled form opens the refill screen for the same medication, with
			// every saved pharmacy offered.
			Portal.click(form, "Continue");
			MedicationsRefillActivity refill = (MedicationsRefillActivity) Device.next(form);
			assertEquals("Atorvastatin", refill.getMedicationFromList().getBrandName());
			assertEquals(Meds.saved().size(), Meds.spinner(refill).size());
		} finally {
			synchronized (Meds.server()) {
				pat.add("Address", address);
			}
		}
	}

	@Test
	public void withNoPharmacyTheUserIsAskedToAddOne() {
		JsonArray links = Meds.server().list("personPharmacies");
		// personPharmacies is replaced with a copy that leaves out person 301's links. The
		// original array is kept in links and restored in finally.
		synchronized (Meds.server()) {
			JsonArray others = new JsonArray();
			for (JsonElement e : links) {
				if (!"301".equals(PortalServer.str(e.getAsJsonObject(), "PersonId"))) {
					others.add(e);
				}
			}
			Meds.server().data.add("personPharmacies", others);
		}
		try {
			MedicationsDetailActivity detail = Meds.openDetail(Meds.openMedications(), "Lisinopril");
			Portal.click(detail, "Request Refill");
			// The positive button of Add a Pharmacy must open the add screen, with CONTEXT set to
			// MEDICATIONS.
			Portal.dialog("Add a Pharmacy").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Device.idle();
			Intent add = shadowOf(detail).getNextStartedActivity();
			assertEquals(ActivityPharmaciesAdd.class.getName(), add.getComponent().getClassName());
			assertEquals("MEDICATIONS", add.getStringExtra("CONTEXT"));
			// Only that one activity may have been started from the detail screen.
			assertTrue(shadowOf(detail).getNextStartedActivity() == null);
		} finally {
			synchronized (Meds.server()) {
				Meds.server().data.add("personPharmacies", links);
			}
		}
	}

	@Test
	public void withNoPharmacyAnywhereTheRefillScreenAsksTheServerOnlyOnce() {
		final PortalServer server = Meds.server();
		JsonObject pat = server.findAccount(Portal.EMAIL);
		JsonArray links = server.list("personPharmacies");
		final AtomicInteger asked = new AtomicInteger();
		JsonElement address;
		// Both the address and every pharmacy link are cleared. The flow then goes through the
		// address form and reaches a refill screen with no pharmacies at all.
		synchronized (server) {
			address = pat.remove("Address");
			server.data.add("personPharmacies", new JsonArray());
		}
		// The get_user_pharmacies handler is wrapped so each call is counted and then passed to
		// the real handler. The Route is closed when the try ends.
		try (Portal.Route swapped = Portal.swapRoute("get_user_pharmacies", real -> (body, account) -> {
			asked.incrementAndGet();
			return real.call(body, account);
		})) {
			AppointmentRequestUserAdress form = addressForm();
			// Counting starts after the address form is reached, so requests made on the way there
			// are left out.
			final int before = asked.get();
			Portal.click(form, "Continue");
			MedicationsRefillActivity refill = (MedicationsRefillActivity) Device.next(form);
			Device.waitFor("the refill screen's requests", () -> asked.get() >= before + 2);
			// waitFor is used here as a one-second pause that keeps the device running. Any extra
			// request in that time would raise the count.
			final long until = System.currentTimeMillis() + 1000;
			Device.waitFor("a second", () -> System.currentTimeMillis() > until);
			// Exactly two calls are allowed once the refill screen opens, and none more after the
			// pause.
			assertEquals(before + 2, asked.get());
			assertEquals(0, Meds.spinner(refill).size());
		} finally {
			synchronized (server) {
				server.data.add("personPharmacies", links);
				pat.add("Address", address);
			}
		}
	}

	@Test
	public void submitWithNoPharmacyToOfferSendsNothing() {
		PortalServer server = Meds.server();
		JsonObject pat = server.findAccount(Portal.EMAIL);
		JsonArray links = server.list("personPharmacies");
		JsonElement address;
		synchronized (server) {
			address = pat.remove("Address");
			server.data.add("personPharmacies", new JsonArray());
		}
		try {
			AppointmentRequestUserAdress form = addressForm();
			Portal.click(form, "Continue");
			MedicationsRefillActivity refill = (MedicationsRefillActivity) Device.next(form);
			// The test waits until no progress dialog shows, so Submit is pressed after the
			// screen's requests end.
			Device.waitFor("the refill screen's requests", () -> Meds.settled());
			Portal.click(refill, "Submit");
			Device.idle();
			// With nothing to offer, Submit must start no activity, so the disclaimer screen never
			// opens.
			assertNull(shadowOf(refill).getNextStartedActivity());
		} finally {
			synchronized (server) {
				server.data.add("personPharmacies", links);
				pat.add("Address", address);
			}
		}
	}

	/** With no pharmacy and no address stored: Request Refill, no pharmacy now, then the address form filled in. */
	static AppointmentRequestUserAdress addressForm() {
		// Callers must first remove the address and the saved pharmacies, as the two tests above
		// do. The dialogs pressed below depend on that.
		MedicationsDetailActivity detail = Meds.openDetail(Meds.openMedications(), "Lisinopril");
		Portal.click(detail, "Request Refill");
		// Declining Add a Pharmacy goes on to the address check, and its dialog appears because no
		// address is stored.
		Portal.dialog("Add a Pharmacy").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Portal.dialog("Need Address").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppointmentRequestUserAdress form = (AppointmentRequestUserAdress) Device.next(detail);
		((EditText) form.findViewById(R.id.address1_txt)).setText("12 Elm Street");
		((EditText) form.findViewById(R.id.city_txt)).setText("Springfield");
		((EditText) form.findViewById(R.id.zip_txt)).setText("62701");
		// The form is filled but not submitted. Callers press Continue themselves, so they can
		// count requests from that point on.
		return form;
	}
}
