/*
 * Follows one message from the Inbox into the read screen. It checks the message's fields, then
 * opens its attachment through a view intent whose file the test reads back, then marks it unread,
 * or else backs out or deletes it. Results reach the list through Device.returnResult, after which
 * the list's rows and the server's message records are checked.
 */
package com.CaldeTra.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MessageReadTest {
	@Test
	public void readShowsTheMessageOpensItsAttachmentAndMarksItUnread() throws Exception {
		MainMessageActivity list = Mail.open();
		final Activity read = Mail.read(list, "Vaccination schedule");
		// Opening the message must set Read on the server. The test polls until it does.
		Device.waitFor("the detail to be read", () -> Mail.message("711").get("Read").getAsBoolean());
		Device.idle();
		assertEquals("Dr. Alice Grant", Portal.text(read, R.id.message_from));
		assertEquals("Sam Lee", Portal.text(read, R.id.message_to));
		assertEquals("Vaccination schedule", Portal.text(read, R.id.message_subject));
		assertTrue(Portal.text(read, R.id.message_body).startsWith("Sam is due for his DTaP booster in May"));
		long ticks = Mail.message("711").get("DateTicks").getAsLong();
		// The expected date is built from the seeded DateTicks with the same arithmetic and
		// CalendarTools formatter, so no fixed date string is needed.
		assertEquals(CalendarTools.DateForMessages(new Date((ticks - 621355968000000000L) / 10000)), Portal.text(read, R.id.message_date));

		ListView files = (ListView) read.findViewById(R.id.attachment_list);
		assertEquals("schedule.txt", files.getAdapter().getItem(0));
		shadowOf(files).performItemClick(0);
		Device.waitFor("the viewer", () -> shadowOf(read).peekNextStartedActivity() != null);
		Intent view = shadowOf(read).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		// The viewer's file is read from the intent's data path as UTF-8.
		String content = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8");
		assertTrue(content, content.startsWith("Vaccination schedule for Sam Lee"));

		// Mark Unread must close the read screen and clear Read on the server. After the result
		// returns, the row shows bold again.
		Portal.click(read, "Mark Unread");
		Device.waitFor("the read screen to close", () -> read.isFinishing());
		assertFalse(Mail.message("711").get("Read").getAsBoolean());
		Device.returnResult(read, list);
		assertTrue(Mail.bold(Mail.row(Mail.list(list), "Vaccination schedule")));
	}

	@Test
	public void readScreenDeletesOnTheServerAndBackChangesNothing() {
		MainMessageActivity list = Mail.open();
		ListView rows = Mail.list(list);
		int shown = Mail.adapter(rows).getCount();
		Activity read = Mail.read(list, "Well-child visit summary");
		// Backing out leaves the list's count and its subjects as they were.
		read.onBackPressed();
		Device.returnResult(read, list);
		assertEquals(shown, Mail.adapter(rows).getCount());
		assertTrue(Mail.subjects(rows).contains("Well-child visit summary"));

		final Activity second = Mail.read(list, "Summer camp health form");
		Portal.click(second, "Delete");
		Portal.press(Portal.dialog("Message Deletion"), AlertDialog.BUTTON_POSITIVE);
		Device.waitFor("the read screen to close", () -> second.isFinishing());
		// A deleted message stays on the server but now carries FolderId 613.
		assertEquals("613", PortalServer.str(Mail.message("714"), "FolderId"));
		Device.returnResult(second, list);
		assertFalse(Mail.subjects(rows).contains("Summer camp health form"));
	}
}
