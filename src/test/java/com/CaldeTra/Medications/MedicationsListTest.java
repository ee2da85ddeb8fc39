/*
 * Checks the medications screen against the seeded server data. It covers the current and past
 * lists held in a ViewAnimator, paging the past list with a pull-down, the dialog when a pull gets
 * no answer, and the fields of the detail screen. Each row is compared as the text Meds.rows reads
 * from that row's views.
 */
package com.CaldeTra.Medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.TokenTools.TokenManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class MedicationsListTest {
	@Test
	public void currentAndPastTabsAndAPullAddsTheNextPage() {
		MedicationsMainActivity main = Meds.openMedications();
		PullToRefreshListView current = (PullToRefreshListView) main.findViewById(R.id.current_list);
		final PullToRefreshListView past = (PullToRefreshListView) main.findViewById(R.id.old_list);
		List<String> rows = Meds.rows(current.getRefreshableView());
		// The current list holds seven rows on opening. Each row joins the name and dose with the
		// prescriber line.
		assertEquals(7, rows.size());
		assertEquals("Lisinopril , 10 mg |Prescribed by: Dr. Alice Grant", rows.get(0));
		// The current list is the view shown first.
		assertEquals(current, main.viewAnimator.getCurrentView());

		Portal.click(main, "Past");
		assertEquals(past, main.viewAnimator.getCurrentView());
		// The first page of past medications has three rows and does not yet include Azithromycin.
		assertEquals(3, Meds.rows(past.getRefreshableView()).size());
		assertFalse(Meds.rows(past.getRefreshableView()).toString().contains("Azithromycin"));

		// A pull-down on the past list fetches the next page. waitFor polls until the refresh
		// ends.
		past.pullDownToRefresh();
		Device.waitFor("page 2", () -> !past.isRefreshing());
		rows = Meds.rows(past.getRefreshableView());
		// Page two adds one row at the end, and the current list keeps its seven rows.
		assertEquals(4, rows.size());
		assertTrue(rows.get(3).startsWith("Azithromycin , 250 mg"));
		assertEquals(7, Meds.rows(current.getRefreshableView()).size());
		assertFalse("the dependent's medication is not the user's", rows.toString().contains("Suspension"));
	}

	@Test
	public void aPullThatGetsNoResponseIsToldAsSuch() {
		MedicationsMainActivity main = Meds.openMedications();
		// Removing this token makes the pull's request go unanswered. The test only requires that
		// a dialog titled Time Out is found.
		TokenManager.RemoveToken("Mobile.All");
		((PullToRefreshListView) main.findViewById(R.id.current_list)).pullDownToRefresh();
		Portal.dialog("Time Out");
	}

	@Test
	public void detailShowsTheMedication() {
		MedicationsDetailActivity detail = Meds.openDetail(Meds.openMedications(), "Lisinopril");
		assertEquals("Lisinopril , 10 mg", Portal.text(detail, R.id.medication_name));
		assertEquals("Dr. Alice Grant", Portal.text(detail, R.id.medication_prescriber));
		assertEquals("Pat", Portal.text(detail, R.id.medication_patient));
		assertEquals("Take one tablet by mouth once daily", Portal.text(detail, R.id.medication_instruction));
		// The start and end dates are shown exactly as the server's strings.
		assertEquals("2013-01-15T09:00:00-0600", Portal.text(detail, R.id.medication_startdate));
		assertEquals("2014-01-15T09:00:00-0600", Portal.text(detail, R.id.medication_enddate));
		assertEquals("Springfield Family Practice", Portal.text(detail, R.id.medication_source));
	}
}
