/*
 * Drives the message compose screen end to end, then reads what PortalServer recorded to check the
 * request the app built. Each test opens the message list with Mail.open, follows each started
 * screen with Device.next, and presses views by their shown text through Portal. The sent helper
 * finds the stored message by folder and subject, so the assertions check the server's copy and
 * not only the screen.
 */
package com.CaldeTra.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.NewMessage.NewMessagesActivity;
import com.CaldeTra.Portal;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {
	@Test
	public void newMessageForADependentIsSentWithItsAttachment() throws Exception {
		MainMessageActivity list = Mail.open();
		Portal.click(list, "New");
		// Device.next answers the screen the list asked for; the cast fails the test if New opened
		// anything but the compose screen.
		final NewMessagesActivity compose = (NewMessagesActivity) Device.next(list);
		Portal.click(compose, "Select a Patient");
		// Row 1 of the patient picker is taken; the From field must then read Sam instead of the
		// account holder.
		shadowOf((ListView) compose.findViewById(R.id.listView1)).performItemClick(1);
		assertEquals("Sam", Portal.text(compose, R.id.from_txt));

		Portal.click(compose, "Select a Practice");
		final Spinner groups = (Spinner) compose.findViewById(R.id.spinner_to);
		// The groups load after the practice is chosen, so selecting before the adapter holds both
		// entries would pick nothing or the wrong index.
		Device.waitFor("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
		groups.setSelection(1);
		// Device.idle lets the selection be delivered before Save is pressed and the recipient
		// text is built.
		Device.idle();
		Portal.click(compose, "Save");
		// The recipient shows the practice, office and group joined with commas.
		assertEquals("Springfield Family Practice, Main Street Office, Front Office", Portal.text(compose, R.id.to_txt));

		((EditText) compose.findViewById(R.id.txt_subject_msg)).setText("Inhaler for school");
		((EditText) compose.findViewById(R.id.txt_msg)).setText("Sam needs a second inhaler to keep at school.");
		// Robolectric's MimeTypeMap starts with no extensions, so txt is mapped here for the app
		// to resolve the type it later sends as MimeType.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
		// The attachment is a real file in the app's files directory, and the bytes written here
		// are what the Data field must decode back to.
		File note = new File(compose.getFilesDir(), "note.txt");
		FileOutputStream out = new FileOutputStream(note);
		out.write("Peak flow readings: 310, 320, 305".getBytes("UTF-8"));
		out.close();
		Portal.click(compose, "Attach");
		// Attach starts a picker; its intent is taken off the queue and answered with RESULT_OK
		// and the file's URI, as a chosen file would be.
		Intent chooser = shadowOf(compose).getNextStartedActivity();
		shadowOf(compose).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
		ListView files = (ListView) compose.findViewById(R.id.attachment_list);
		// Row 0 of the attachment list is rendered through its adapter to read the shown file
		// name.
		assertEquals("note.txt", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.file_name)).getText().toString());

		Portal.click(compose, "Send");
		// Send first shows the disclaimer, and only its positive button lets the message go.
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		// The compose screen starts another activity once sending is done, so this wait marks the
		// end of the server work.
		Device.waitFor("the message list", () -> shadowOf(compose).peekNextStartedActivity() != null);
		// Folder 612 and the subject pick out the new message; GroupId 162 shows the chosen group
		// reached the request.
		JsonObject sent = sent("612", "Inhaler for school");
		assertEquals("Sam needs a second inhaler to keep at school.", PortalServer.str(sent, "Body"));
		assertEquals("162", PortalServer.str(sent, "GroupId"));
		// The attachment is stored as its own record, found by the message's Id.
		JsonObject file = PortalServer.start().find("messageAttachments", "MessageId", PortalServer.str(sent, "Id"));
		assertEquals("note.txt", PortalServer.str(file, "Name"));
		assertEquals("text/plain", PortalServer.str(file, "MimeType"));
		// The MIME decoder skips line breaks that wrapped Base64 may contain; the decoded bytes
		// must equal the file written above.
		assertEquals("Peak flow readings: 310, 320, 305", new String(Base64.getMimeDecoder().decode(PortalServer.str(file, "Data")), "UTF-8"));

		// The screen opened after sending is the message list, whose Sent Items folder must show
		// the new subject first.
		MainMessageActivity after = Mail.loaded(Device.next(compose));
		Mail.folder(after, "Sent Items");
		assertEquals("Inhaler for school", Mail.subjects(Mail.list(after)).get(0));
	}

	@Test
	public void replyKeepsThePracticeGroupAndSubject() {
		MainMessageActivity list = Mail.open();
		Portal.click(list, "User");
		// Item 1 of the user menu's list is chosen before opening the message, and the reply must
		// then come from Pat.
		shadowOf((ListView) Mail.menu(list).getSecondaryMenu().findViewById(R.id.menu_list)).performItemClick(1);
		Activity read = Mail.read(list, "Flu shots available");
		Portal.click(read, "Reply");
		final NewMessagesActivity reply = (NewMessagesActivity) Device.next(read);
		// The reply is prefilled: Re: is joined to the subject with no space, and the body quotes
		// the original text.
		assertEquals("Re:Flu shots available", Portal.text(reply, R.id.txt_subject_msg));
		assertEquals("Pat", Portal.text(reply, R.id.from_txt));
		assertEquals("Springfield Family Practice", Portal.text(reply, R.id.to_txt));
		assertTrue(Portal.text(reply, R.id.txt_msg).contains("Flu shots are now available at our office."));

		Portal.click(reply, "Send");
		Portal.press(Portal.dialog("Disclaimer"), AlertDialog.BUTTON_POSITIVE);
		Device.waitFor("the message list", () -> shadowOf(reply).peekNextStartedActivity() != null);
		// Folder 602 holds the reply; ReplyMessageId 702 links it to the original, and group 162
		// and practice 101 carry over without the user picking them.
		JsonObject sent = sent("602", "Re:Flu shots available");
		assertEquals("702", PortalServer.str(sent, "ReplyMessageId"));
		assertEquals("162", PortalServer.str(sent, "GroupId"));
		assertEquals("101", PortalServer.str(sent, "PracticeId"));
	}

	@Test
	public void sendRefusesAMessageWithoutPatientAndPractice() {
		MainMessageActivity list = Mail.open();
		Portal.click(list, "New");
		NewMessagesActivity compose = (NewMessagesActivity) Device.next(list);
		((EditText) compose.findViewById(R.id.txt_subject_msg)).setText("Question");
		((EditText) compose.findViewById(R.id.txt_msg)).setText("Is the office open on Saturday?");
		// Subject and body are filled so only patient and practice are missing; Send must set an
		// error on both fields.
		Portal.click(compose, "Send");
		assertNotNull(((TextView) compose.findViewById(R.id.from_txt)).getError());
		assertNotNull(((TextView) compose.findViewById(R.id.to_txt)).getError());
	}

	@Test
	public void backOnAnUntouchedNewMessageLeavesIt() {
		MainMessageActivity list = Mail.open();
		Portal.click(list, "New");
		NewMessagesActivity compose = (NewMessagesActivity) Device.next(list);
		// Nothing was typed, so back must start the message list and finish the compose screen.
		compose.onBackPressed();
		assertEquals(MainMessageActivity.class.getName(), shadowOf(compose).getNextStartedActivity().getComponent().getClassName());
		assertTrue(compose.isFinishing());
	}

	/** The newest message with this subject in a server folder. */
	static JsonObject sent(String folderId, String subject) {
		// Every message is scanned and a later match overwrites an earlier one, so the last in the
		// server's list order is returned.
		JsonObject found = null;
		for (JsonElement e : PortalServer.start().list("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (folderId.equals(PortalServer.str(m, "FolderId")) && subject.equals(PortalServer.str(m, "Subject"))) {
				found = m;
			}
		}
		// Fails naming the folder and subject when nothing matches, instead of handing null to the
		// caller.
		assertTrue("no " + subject + " in " + folderId, found != null);
		return found;
	}
}
