/*
 * Checks the message list screens against the PortalServer store and the local database. It covers
 * paging and refresh, keeping stored messages when a fetch is refused, switching folders
 * (including one added later), filtering by person from the right menu, searching stored messages,
 * and deleting checked rows. Server data changed by a test is put back in a finally block.
 */
package com.CaldeTra.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.Settings.Screens;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesListTest {
	@Test
	public void inboxIsStoredPagedAndRefreshed() {
		MainMessageActivity list = Mail.open();
		ListView rows = Mail.list(list);
		// The first page stores up to ten messages from each of folders 601 and 611. For example,
		// 14 and 6 on the server give 10 + 6 = 16 stored, while the list shows 10.
		int page1 = Math.min(10, Mail.count("601")) + Math.min(10, Mail.count("611"));
		assertEquals(page1, Mail.stored(list, "601", "611"));
		assertEquals(10, Mail.adapter(rows).getCount());
		assertTrue(Mail.bold(Mail.row(rows, "Allergy test results")));
		assertFalse(Mail.bold(Mail.row(rows, "Growth chart update")));

		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshList);
		// A pull-up adds a page, allowing up to twenty per folder. The assertTrue requires the
		// seed data to have more than one page.
		pull.pullUpToRefresh();
		Mail.loaded(list);
		int page2 = Math.min(20, Mail.count("601")) + Math.min(20, Mail.count("611"));
		assertTrue(page2 > page1);
		assertEquals(page2, Mail.stored(list, "601", "611"));
		assertEquals(page2, Mail.adapter(rows).getCount());

		// A pull-down goes back to the first page of ten rows.
		pull.pullDownToRefresh();
		Mail.loaded(list);
		assertEquals(10, Mail.adapter(rows).getCount());
	}

	@Test
	public void aRefusedFetchKeepsTheStoredMessages() {
		MainMessageActivity list = Mail.open();
		// the server's tokens expire, so the folder fetch is refused
		synchronized (PortalServer.start()) {
			PortalServer.start().tokens.clear();
		}
		((PullToRefreshListView) list.findViewById(R.id.pullToRefreshList)).pullDownToRefresh();
		Mail.loaded(list);
		assertTrue(Mail.subjects(Mail.list(list)).contains("Allergy test results"));
	}

	@Test
	public void folderDialogSwitchesFolders() {
		MainMessageActivity list = Mail.open();
		Mail.folder(list, "Sent Items");
		assertEquals("Sent Items", ((TextView) list.findViewById(R.id.folder_title)).getText().toString());
		assertTrue(Mail.subjects(Mail.list(list)).contains("Question about my prescription"));
		// The delete button shows in Sent Items but is gone in Deleted.
		assertEquals(View.VISIBLE, list.findViewById(R.id.delete_message_btn).getVisibility());

		Mail.folder(list, "Deleted");
		assertTrue(Mail.subjects(Mail.list(list)).contains("Office closed for the holiday"));
		assertEquals(View.GONE, list.findViewById(R.id.delete_message_btn).getVisibility());
	}

	@Test
	public void aFolderAddedLaterCanBeChosen() {
		MainMessageActivity list = Mail.open();
		PortalServer server = PortalServer.start();
		JsonObject archive = new JsonObject();
		archive.addProperty("Id", "604");
		archive.addProperty("PersonId", "301");
		archive.addProperty("Name", "Archive");
		archive.addProperty("FolderTypeId", "097000111222333444555666777888999000111222333444");
		synchronized (server) {
			// The folder is added after the list opened, so the test goes back to Home and reopens
			// Messages before choosing it.
			server.list("folders").add(archive);
		}
		try {
			// Side menu item 0 leads to the screen named home. The test waits for its message
			// count, as Mail.open does.
			final Activity home = Screens.sideMenu(list, 0);
			Device.waitFor("the folders", () -> Portal.text(home, R.id.message_count).length() > 0);
			Portal.click(home, "Messages");
			MainMessageActivity again = Mail.loaded(Device.next(home));
			Mail.folder(again, "Archive");
			assertEquals("Archive", ((TextView) again.findViewById(R.id.folder_title)).getText().toString());
		} finally {
			synchronized (server) {
				server.list("folders").remove(archive);
			}
		}
	}

	@Test
	public void rightMenuShowsOnePersonsMessagesOrAll() {
		MainMessageActivity list = Mail.open();
		ListView rows = Mail.list(list);
		Portal.click(list, "User");
		ListView people = (ListView) Mail.menu(list).getSecondaryMenu().findViewById(R.id.menu_list);
		// Item 2 shows one person's messages. Item 1 shows as many rows as folder 601 holds on the
		// server, and item 0 shows everyone's.
		shadowOf(people).performItemClick(2);
		assertTrue(Mail.subjects(rows).contains("Vaccination schedule"));
		assertFalse(Mail.subjects(rows).contains("Flu shots available"));

		shadowOf(people).performItemClick(1);
		assertEquals(Mail.count("601"), Mail.adapter(rows).getCount());
		assertTrue(Mail.subjects(rows).contains("Flu shots available"));

		shadowOf(people).performItemClick(0);
		assertTrue(Mail.subjects(rows).containsAll(Arrays.asList("Vaccination schedule", "Your lab results are ready")));
	}

	@Test
	public void searchFindsStoredMessagesAndDeletesThemThere() {
		MainMessageActivity list = Mail.open();
		((EditText) list.findViewById(R.id.search_box)).setText("results");
		list.findViewById(R.id.search_btn).performClick();
		Activity search = Device.next(list);
		ListView found = (ListView) search.findViewById(R.id.listView1);
		// Search returns stored messages whose text matches, in this order.
		assertEquals(Arrays.asList("Your lab results are ready", "Allergy test results", "Vision screening results"), Mail.subjects(found));

		// Deleting from search removes the message from the local store, so folder 611's stored
		// count drops by one.
		int stored = Mail.stored(search, "611");
		Mail.row(found, "Vision screening results").findViewById(R.id.checkBox1).performClick();
		Portal.click(search, "Delete");
		Portal.press(Portal.dialog("Delete Message"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Your lab results are ready", "Allergy test results"), Mail.subjects(found));
		assertEquals(stored - 1, Mail.stored(search, "611"));

		Mail.row(found, "Allergy test results").findViewById(R.id.checkBox1).performClick();
		Portal.click(search, "Delete");
		Portal.press(Portal.dialog("Delete Message"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Your lab results are ready"), Mail.subjects(found));
	}

	@Test
	public void searchTextWithAnApostropheIsMatchedAsTyped() {
		MainMessageActivity list = Mail.open();
		((EditText) list.findViewById(R.id.search_box)).setText("Sam's");
		list.findViewById(R.id.search_btn).performClick();
		Activity search = Device.next(list);
		ListView found = (ListView) search.findViewById(R.id.listView1);
		assertTrue(Mail.subjects(found).containsAll(Arrays.asList("Well-child visit summary", "Asthma action plan")));
		((EditText) search.findViewById(R.id.search_box)).setText("Sam's asthma");
		search.findViewById(R.id.search_btn).performClick();
		assertEquals(Arrays.asList("Asthma action plan"), Mail.subjects(found));
	}

	@Test
	public void checkedMessagesMoveToTheDeletedFolder() {
		MainMessageActivity list = Mail.open();
		final ListView rows = Mail.list(list);
		Portal.click(list, "Delete");
		// With nothing checked, Delete must not show the deletion dialog. The latest dialog may be
		// null or one shown earlier.
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(none == null || !"Message(s) Deletion".equals(String.valueOf(shadowOf(none).getTitle())));

		Mail.row(rows, "School sports form").findViewById(R.id.checkBox1).performClick();
		Portal.click(list, "Delete");
		Portal.press(Portal.dialog("Message(s) Deletion"), AlertDialog.BUTTON_POSITIVE);
		// The row leaves the list only after a delay, so the test polls. The server then has the
		// message in folder 613, and the Deleted folder lists it.
		Device.waitFor("the message to go", () -> !Mail.subjects(rows).contains("School sports form"));
		assertEquals("613", PortalServer.str(Mail.message("713"), "FolderId"));

		Mail.folder(list, "Deleted");
		assertTrue(Mail.subjects(rows).contains("School sports form"));
	}
}
