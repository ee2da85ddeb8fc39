/*
 * Helpers for the message tests. open logs in and reaches the Inbox, and loaded waits for a list's
 * pull-to-refresh fetch to end. The rest read what a list shows (subjects, rows, bold senders),
 * what the local message database holds, and what the PortalServer store holds, or they drive the
 * folder dialog. Callers pair actions with loaded or Device.next, so assertions run on a settled
 * screen.
 */
package com.CaldeTra.Messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.ORMLiteDataBase.MessageDataSourceClassORM;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Portal;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import portal.PortalServer;

/** Test helper: the steps a patient takes in the message screens. */
class Mail {
	/** Logs in, waits for Home's folders and family, opens Messages and waits for the Inbox. */
	static MainMessageActivity open() {
		final HomeActivity home = Portal.logIn();
		final TextView count = (TextView) home.findViewById(R.id.message_count);
		// Home is left only once its message count is shown and the dependents can be recovered.
		// The message screen then opens with both available.
		Device.waitFor("the folders and the family", () -> count.getText().length() > 0 && Dependents.RecoverDependents(home) != null);
		Portal.click(home, "Messages");
		return loaded((MainMessageActivity) Device.next(home));
	}

	/** Waits until the list's fetch from the server has ended. */
	static MainMessageActivity loaded(final Activity list) {
		final PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshList);
		// If the fetch has not begun yet, isRefreshing is already false and this returns at once.
		Device.waitFor("the messages", () -> !pull.isRefreshing());
		return (MainMessageActivity) list;
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshList)).getRefreshableView();
	}

	static MessagesAdapter adapter(ListView l) {
		// The pull-to-refresh list may wrap the MessagesAdapter for its header, so the wrapped
		// adapter is unwrapped first.
		if (l.getAdapter() instanceof HeaderViewListAdapter) {
			return (MessagesAdapter) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
		}
		return (MessagesAdapter) l.getAdapter();
	}

	/** The subjects shown, in order. */
	static List<String> subjects(ListView l) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter(l).getCount(); i++) {
			out.add(adapter(l).getItem(i).getSubject());
		}
		return out;
	}

	/** The shown row of a message, laid out as on a tall screen. */
	static View row(ListView l, String subject) {
		// The list is laid out 480 by 8000, so rows far down get child views too. getChildAt only
		// reaches rows that are laid out.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 480, 8000);
		for (int i = 0; i < l.getChildCount(); i++) {
			TextView s = (TextView) l.getChildAt(i).findViewById(R.id.message_subject);
			if (s != null && subject.equals(s.getText().toString())) {
				return l.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + subject + " in " + subjects(l));
	}

	static boolean bold(View row) {
		TextView sender = (TextView) row.findViewById(R.id.provider_name);
		// A sender counts as bold through either a bold typeface style or fake-bold paint.
		return sender.getTypeface() != null && (sender.getTypeface().getStyle() & Typeface.BOLD) != 0 || sender.getPaint().isFakeBoldText();
	}

	/** Opens a message from the list: answers the read screen. */
	static Activity read(Activity list, String subject) {
		// The click goes to the row's msg_container view, not through the ListView's item click.
		row(list(list), subject).findViewById(R.id.msg_container).performClick();
		return Device.next(list);
	}

	/** How many messages of these server folders the local database holds (it outlives a test). */
	static int stored(Activity a, String... folderIds) {
		int n = 0;
		// Reads every stored message and parses its API JSON. It counts those whose folder id's
		// encrypted value is one of the given ids.
		for (DBMessages m : new MessageDataSourceClassORM(a).getAllMessages()) {
			if (Arrays.asList(folderIds).contains(new Gson().fromJson(m.getAPIdata(), Message.class).getFolderId().getEncryptedValue())) {
				n++;
			}
		}
		return n;
	}

	static SlidingMenu menu(Activity a) {
		// The SlidingMenu is taken to be the first child of the content view.
		return (SlidingMenu) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Picks a folder in the folder dialog and waits for its list. */
	static void folder(Activity list, String name) {
		list.findViewById(R.id.folders_btn).performClick();
		AlertDialog d = Portal.dialog("Folders");
		// The folder names in the dialog are matched exactly. The click is followed by idling and
		// by waiting for the list's fetch to end.
		for (int i = 0; i < d.getListView().getCount(); i++) {
			if (name.equals(d.getListView().getItemAtPosition(i))) {
				shadowOf(d).clickOnItem(i);
				Device.idle();
				loaded(list);
				return;
			}
		}
		throw new AssertionError("no folder " + name);
	}

	static JsonObject message(String id) {
		// Reads the server store without taking its lock.
		return PortalServer.start().find("messages", "Id", id);
	}

	/** How many messages a server folder holds. */
	static int count(String folderId) {
		return PortalServer.start().all("messages", "FolderId", folderId).size();
	}
}
