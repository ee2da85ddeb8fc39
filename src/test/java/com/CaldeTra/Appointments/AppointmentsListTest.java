/*
 * A Robolectric test of the appointments list opened from Home's left menu. It compares the rows
 * with the count of coming appointments on the server, narrows the list to one person through the
 * right menu, and opens the request form.
 */
package com.CaldeTra.Appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.CaldeTra.Appointments.Request.AppointmentRequestActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsListTest {
	@Test
	public void listShowsTheChosenPeoplesComingAppointments() throws Exception {
		Activity home = Portal.logIn();
		// Item 2 of the left menu opens the appointments list.
		shadowOf(Steps.menu(home, false)).performItemClick(2);
		Activity list = Steps.loaded(Device.next(home));
		// Rows shown for the two seeded people together: their coming appointments that are not
		// cancelled.
		assertEquals(Steps.coming("301") + Steps.coming("302"), Steps.rows(list).getCount());
		assertEquals(View.GONE, list.findViewById(R.id.empty_txt).getVisibility());

		final ListView people = Steps.menu(list, true);
		// The people menu fills after the list opens; three entries are expected.
		Device.waitFor("Sam in the people menu", () -> people.getAdapter().getCount() == 3);
		// Item 2 picks person 302, so only that person's coming appointments are left.
		shadowOf(people).performItemClick(2);
		assertEquals(Steps.coming("302"), Steps.rows(list).getCount());
		assertEquals("Springfield Family Practice", Portal.text(list, R.id.practice_name));

		Portal.click(list, "Request an Appointment");
		assertTrue(Device.next(list) instanceof AppointmentRequestActivity);
	}
}
