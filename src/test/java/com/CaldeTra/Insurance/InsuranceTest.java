/*
 * Tests the insurance area: the current and archived lists per person, the card detail with its
 * images, uploading a back image, archiving a card and reporting a problem. Helpers open the area
 * through the side menu, find a card by person and policy number in an ExpandableListView, and
 * render a list as one Person: Payer Policy line per card. Expected values come from the server's
 * data object, which the tests read again after acting and expect to hold their changes, such as
 * the archive flag, image id or problem report.
 */
package com.CaldeTra.Insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.CaldeTra.Insurance.Detail.InsuranceDetailActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.Settings.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
	/**
	 * Read once when the class loads and shared by every test; checks made late in a test rely on
	 * it reflecting the server's current state.
	 */
	static final JsonObject data = PortalServer.start().data;

	@Test
	public void listShowsCurrentAndArchivedPerPerson() {
		InsuranceMainActivity main = open();
		String current = shown((ExpandableListView) main.findViewById(R.id.current_list));
		// The whole rendering must match what expected builds from the server, line for line and
		// in order.
		assertEquals(expected(false), current);
		assertTrue(current.contains("Pat: Springfield Health Plan SHP-100-2001") && current.contains("Sam: Springfield Health Plan SHP-100-2002"));
		main.findViewById(R.id.old_btn).performClick();
		ExpandableListView old = (ExpandableListView) main.findViewById(R.id.old_list);
		Device.waitFor("the archived insurances", () -> old.getExpandableListAdapter() != null);
		assertEquals(expected(true), shown(old));
		assertTrue(shown(old).contains("Pat: Lincoln Mutual Health LMH-77-1209"));
	}

	@Test
	public void detailShowsTheCardAndItsImages() {
		InsuranceDetailActivity detail = detail(open(), R.id.current_list, "Pat", "SHP-100-2001");
		String screen = Device.screen(detail);
		// Checks the detail screen's text dump for each field, including the amount and dates as
		// formatted on screen.
		for (String text : new String[] { "Springfield Health Plan", "Pat Lee", "SHP-100-2001", "GRP-5521", "20.00", "01/01/2014", "12/31/2014", "Archive" }) {
			assertTrue(text + " in\n" + screen, screen.contains(text));
		}
		JsonObject card = insurance("SHP-100-2001");
		assertImage(card.get("FrontImageFileInfoId").getAsString(), (ImageView) detail.findViewById(R.id.img_front));
		assertImage(card.get("BackImageFileInfoId").getAsString(), (ImageView) detail.findViewById(R.id.img_back));
	}

	@Test
	public void uploadedBackImageIsStoredAndShown() throws Exception {
		InsuranceMainActivity main = open();
		InsuranceDetailActivity detail = detail(main, R.id.current_list, "Sam", "SHP-100-2002");
		final JsonObject[] sent = new JsonObject[1];
		// Passes every image save through to the real route while keeping the last request body in
		// sent[0] for the checks after the block.
		try (Portal.Route swapped = Portal.swapRoute("save_insurance_images", real -> (body, account) -> real.call(sent[0] = body, account))) {
			detail.findViewById(R.id.img_back).performClick();
			Intent picker = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A 30 by 20 PNG; its width of 30 later proves the shown image is the picked one.
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			Uri picked = Uri.parse("content://media/external/images/media/41");
			// The content resolver answers the picked Uri with those PNG bytes, and receiveResult
			// hands the picker's result back to the detail screen as if chosen.
			shadowOf(detail.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
			shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
			Screens.confirm("Upload Successful");
		}
		// The request must carry the back image with ImageType 2.
		assertEquals(2, sent[0].getAsJsonObject("BackImage").get("ImageType").getAsInt());
		assertEquals(30, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_back)).getDrawable()).getBitmap().getWidth());
		String file = insurance("SHP-100-2002").get("BackImageFileInfoId").getAsString();
		// Finishes and reopens the card so the back image is loaded from the server's stored file
		// id rather than the picked bitmap.
		detail.finish();
		Device.returnResult(detail, main);
		assertImage(file, (ImageView) detail(main, R.id.current_list, "Sam", "SHP-100-2002").findViewById(R.id.img_back));
	}

	@Test
	public void archivedInsuranceMovesToTheArchivedTab() {
		InsuranceMainActivity main = open();
		InsuranceDetailActivity detail = detail(main, R.id.current_list, "Pat", "PD-300-4410");
		detail.findViewById(R.id.archive_btn).performClick();
		Screens.confirm("Insurance Archived");
		assertTrue(detail.isFinishing());
		assertTrue(insurance("PD-300-4410").get("IsArchived").getAsBoolean());
		ExpandableListView current = (ExpandableListView) main.findViewById(R.id.current_list);
		// Keeps the current adapter so the wait below can tell when the list has been rebuilt
		// after the result returns.
		ExpandableListAdapter before = current.getExpandableListAdapter();
		Device.returnResult(detail, main);
		Device.waitFor("the current list to reload", () -> current.getExpandableListAdapter() != before);
		assertTrue(!shown(current).contains("PD-300-4410"));
		main.findViewById(R.id.old_btn).performClick();
		ExpandableListView old = (ExpandableListView) main.findViewById(R.id.old_list);
		Device.waitFor("the archived insurances", () -> old.getExpandableListAdapter() != null);
		assertTrue(shown(old).contains("Pat: Prairie Dental PD-300-4410"));
	}

	@Test
	public void problemReportIsSentAndAnEmptyOneRefused() {
		InsuranceDetailActivity detail = detail(open(), R.id.current_list, "Pat", "SHP-100-2001");
		detail.findViewById(R.id.problem_btn).performClick();
		Screens.confirm("Insurance Disclaimer");
		EditText subject = (EditText) detail.findViewById(R.id.subject_txt_report);
		EditText message = (EditText) detail.findViewById(R.id.messaje_txt_report);
		assertEquals("Regarding Insurance:Pat Lee Policy No: SHP-100-2001", subject.getText().toString());
		// The key may be absent before the first report, so a missing array counts as zero
		// reports.
		int reports = data.has("insuranceProblems") ? data.getAsJsonArray("insuranceProblems").size() : 0;
		View send = Screens.button(detail, "Send");
		// A message of only spaces must be refused with an error like an empty one.
		message.setText("  ");
		send.performClick();
		assertNotNull(message.getError());
		message.setText("My group number is now GRP-6000.");
		send.performClick();
		Screens.confirm("Message Sent");
		assertTrue(detail.isFinishing());
		List<JsonElement> list = new ArrayList<JsonElement>();
		data.getAsJsonArray("insuranceProblems").forEach(list::add);
		assertEquals(reports + 1, list.size());
		// The new report sits right after the earlier ones, e.g. with 2 before it is at index 2.
		JsonObject report = list.get(reports).getAsJsonObject();
		assertEquals("SHP-100-2001", report.get("PolicyID").getAsString());
		assertEquals("Springfield Health Plan", report.get("PayerName").getAsString());
		assertEquals("My group number is now GRP-6000.", report.get("Message").getAsString());
	}

	/** Logs in and opens Insurance from the side menu; answers it once its current list is shown. */
	static InsuranceMainActivity open() {
		// Side-menu row 5 opens Insurance, matching the row order checked in HomeTest.
		InsuranceMainActivity main = (InsuranceMainActivity) Screens.sideMenu(Screens.home(), 5);
		ExpandableListView current = (ExpandableListView) main.findViewById(R.id.current_list);
		Device.waitFor("the current insurances", () -> current.getExpandableListAdapter() != null);
		return main;
	}

	/** Taps the card with this policy number in the given person's group of a list; answers the detail screen once its images are shown. */
	static InsuranceDetailActivity detail(InsuranceMainActivity main, int list, String person, String policy) {
		ExpandableListView l = (ExpandableListView) main.findViewById(list);
		Device.waitFor("the list", () -> l.getExpandableListAdapter() != null);
		ExpandableListAdapter a = l.getExpandableListAdapter();
		// Scans every child of every group; a card matches only when its group's name and its
		// policy number both equal the arguments.
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View row = a.getChildView(g, c, false, null, l);
				if (Portal.text(a.getGroupView(g, true, null, l), R.id.name_txt_lbl).equals(person) && Portal.text(row, R.id.suscriber).equals(policy)) {
					// The click needs the flat list position, computed from the group and child
					// indices packed together.
					l.performItemClick(row, l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					InsuranceDetailActivity detail = (InsuranceDetailActivity) Device.next(main);
					// The helper treats child 1 of the view animator as the shown images and waits
					// for that switch before returning.
					Device.waitFor("the card images", () -> ((android.widget.ViewAnimator) detail.findViewById(R.id.viewAnimator2)).getDisplayedChild() == 1);
					return detail;
				}
			}
		}
		// Fails with the list as rendered, so the message shows what was there instead.
		throw new AssertionError(policy + " not shown for " + person + " in " + shown(l));
	}

	/** The list as the user reads it: "Person: Payer Policy" per card, one line each. */
	static String shown(ExpandableListView l) {
		ExpandableListAdapter a = l.getExpandableListAdapter();
		StringBuilder out = new StringBuilder();
		for (int g = 0; g < a.getGroupCount(); g++) {
			String name = Portal.text(a.getGroupView(g, true, null, l), R.id.name_txt_lbl);
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View row = a.getChildView(g, c, false, null, l);
				out.append(name).append(": ").append(Portal.text(row, R.id.policy_name)).append(" ").append(Portal.text(row, R.id.suscriber)).append("\n");
			}
		}
		return out.toString();
	}

	/** What the list must show from the server's state: the account holder's cards, then the dependent's. */
	static String expected(boolean archived) {
		StringBuilder out = new StringBuilder();
		String[][] people = { { "301", "Pat" }, { "302", "Sam" } };
		// Pairs each person id with the name the list shows; the account holder's cards come
		// first, each person's in the server array's order.
		for (String[] person : people) {
			for (JsonElement e : data.getAsJsonArray("insurances")) {
				JsonObject i = e.getAsJsonObject();
				// A card with no IsArchived field counts as current; a card with IsArchived true
				// appears only when archived is true.
				if (person[0].equals(PortalServer.str(i, "PersonId")) && (i.has("IsArchived") && i.get("IsArchived").getAsBoolean()) == archived) {
					out.append(person[1]).append(": ").append(field(i, "PayerName")).append(" ").append(field(i, "PolicyNumber")).append("\n");
				}
			}
		}
		return out.toString();
	}

	static JsonObject insurance(String policy) {
		for (JsonElement e : data.getAsJsonArray("insurances")) {
			if (policy.equals(PortalServer.str(e.getAsJsonObject(), "PolicyNumber"))) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError(policy);
	}

	/** Waits until the view shows the image the server stores under this file id. */
	static void assertImage(String file, final ImageView view) {
		byte[] bytes = null;
		for (JsonElement e : data.getAsJsonArray("cardImages")) {
			if (e.getAsJsonObject().get("Id").getAsString().equals(file)) {
				// The MIME decoder accepts line breaks in the stored Base64; if two entries share
				// the id, the later one wins.
				bytes = Base64.getMimeDecoder().decode(e.getAsJsonObject().get("Data").getAsString());
			}
		}
		final Bitmap stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// Only the bitmap's width and height are compared, not its pixels.
		Device.waitFor("the card image " + file, () -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == stored.getWidth()
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == stored.getHeight());
	}

	static String field(JsonObject o, String key) {
		// A missing field shows as empty text, so a card without a payer renders as the name, a
		// colon, two spaces and the policy.
		return PortalServer.str(o, key) == null ? "" : PortalServer.str(o, key);
	}
}
