/*
 * Shows one stored message. It deserializes the list passed in and picks the entry at POSITION. It
 * parses that entry's JSON into message and its folder's stored JSON into folder, then shows the
 * stored copy at once and asks the server for the detail, redrawing when it arrives. The actions
 * reuse these objects. Opening an attachment downloads it, saves it and hands it to a viewer.
 * Marking unread and deleting each send one request and on success return a result and finish.
 * Replying opens the compose screen. Every server call goes through RequestService: Request builds
 * and sends the body, and NextStep parses the reply.
 */
package com.CaldeTra.Messages.Read;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.FragmentPostLoginScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.APIFolder;
import com.CaldeTra.Messages.ApiObjects.DeleteMessageRequest;
import com.CaldeTra.Messages.ApiObjects.DeleteMessageResponse;
import com.CaldeTra.Messages.ApiObjects.GetAttachment;
import com.CaldeTra.Messages.ApiObjects.GetAttachmentResponse;
import com.CaldeTra.Messages.ApiObjects.GetMessage;
import com.CaldeTra.Messages.ApiObjects.GetMessagesDetail;
import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.ApiObjects.MessageAttachments;
import com.CaldeTra.Messages.ApiObjects.MessageIds;
import com.CaldeTra.Messages.ApiObjects.PersonId;
import com.CaldeTra.Messages.ApiObjects.SetMessageAsUnread;
import com.CaldeTra.Messages.ApiObjects.SetMessageAsUnreadResponse;
import com.CaldeTra.Messages.NewMessage.NewMessagesActivity;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Reads the message at POSITION of the list in MESSAGE_OBJECT. When nothing changed the caller
 * gets no data back; otherwise the message comes back in MESSAGE_OBJECT with DELETE_ID -1 when
 * it was marked unread, 0 when it was deleted.
 */
public class MessagesReadActivityContainer extends FragmentPostLoginScreens {

	private static final String TAG = "MessagesReadActivityContainer";
	/**
	 * Values put in DELETE_ID. READ in the result is false only for UNREAD.
	 */
	private static final int UNREAD = -1, DELETED = 0;
	/**
	 * Index into the passed list, sent back unchanged so the caller can find its row.
	 */
	int position;
	/**
	 * The stored row; it is what ReturnResult and Reply send on.
	 */
	DBMessages dbMessage;
	/**
	 * Starts as the parsed stored JSON and is replaced by the server detail when it arrives.
	 */
	Message message;
	/**
	 * The server folder of the message's local folder. It supplies the folder id and owner person
	 * id for the unread and delete requests.
	 */
	APIFolder folder;
	TextView from, to, subject, date, body;
	ListView attachmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_read);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

		// The extra must hold the bytes AppTools.serializeObject made from an ArrayList of
		// DBMessages.
		byte[] data = (byte[]) getIntent().getSerializableExtra("MESSAGE_OBJECT");
		ArrayList<DBMessages> messages = (ArrayList<DBMessages>) AppTools.deserializeObject(data);
		// A missing POSITION defaults to 0, so a one-item list works without it; an index outside
		// the list throws IndexOutOfBoundsException.
		position = getIntent().getIntExtra("POSITION", 0);
		dbMessage = messages.get(position);
		message = gson.fromJson(dbMessage.getAPIdata(), Message.class);
		// the server ids of the folder and of its owner
		folder = gson.fromJson(datasource.getFolderById(dbMessage.getFolderId()).getApiData(), APIFolder.class);

		from = (TextView) findViewById(R.id.message_from);
		to = (TextView) findViewById(R.id.message_to);
		subject = (TextView) findViewById(R.id.message_subject);
		date = (TextView) findViewById(R.id.message_date);
		body = (TextView) findViewById(R.id.message_body);
		attachmentList = (ListView) findViewById(R.id.attachment_list);
		attachmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes the current message's attachment list, the same list ShowMessage
				// built the names from and in the same order. Because ShowMessage rebuilds the
				// adapter whenever message changes, the rows and this list stay aligned.
				OpenAttachment(message.getMessageAttachments().get(pos));
			}
		});

		// The stored copy is drawn before the request starts, so the screen has content while the
		// network call runs.
		ShowMessage();
		GetMessageDetail();
	}

	/**
	 * Every call rewrites all views and builds a fresh adapter, so it can run again when the
	 * detail arrives.
	 */
	public void ShowMessage() {
		from.setText(message.getFrom());
		to.setText(message.getTo());
		subject.setText(message.getSubject());
		// The date comes from the stored row, not from message, so it does not change after the
		// detail loads.
		date.setText(CalendarTools.DateForMessages(dbMessage.getDateTime()));
		// The body is HTML; Html.fromHtml turns its basic tags into styled text.
		body.setText(Html.fromHtml(message.getMessage()));
		ArrayList<String> names = new ArrayList<String>();
		// A null attachment list gives an empty adapter, not an error.
		if (message.getMessageAttachments() != null)
			for (int i = 0; i < message.getMessageAttachments().size(); i++)
				names.add(message.getMessageAttachments().get(i).getName());
		attachmentList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	// The stored copy is shown at once and replaced by the server's detail when it arrives
	public void GetMessageDetail() {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				GetMessage form = new GetMessage();
				// Folder and message ids come from the current message, which on this first call
				// is the stored JSON.
				form.setFolderId(message.getFolderId());
				form.setMessageId(message.getId());
				String url = getResources().getString(R.string.get_message_detail);
				ServiceRequest.GetWebService(gson.toJson(form), url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				GetMessagesDetail detail = gson.fromJson(response, GetMessagesDetail.class);
				// A reply without a message leaves the stored copy on screen.
				if (detail.getMessage() != null) {
					message = detail.getMessage();
					ShowMessage();
				}
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	// The content comes base64 encoded; it is written to a file and handed to a viewer
	public void OpenAttachment(final MessageAttachments attachment) {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				GetAttachment form = new GetAttachment();
				form.setAttachmentId(attachment.getId());
				String url = getResources().getString(R.string.get_message_attachment);
				ServiceRequest.GetWebService(gson.toJson(form), url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				GetAttachmentResponse content = gson.fromJson(response, GetAttachmentResponse.class);
				try {
					// new File(name).getName() keeps only the last path segment, so a name such as
					// a/b/report.pdf is saved as report.pdf in the app's external files directory.
					// A repeated name overwrites the earlier file.
					File file = new File(getExternalFilesDir(null), new File(attachment.getName()).getName());
					FileOutputStream out = new FileOutputStream(file);
					// Invalid base64 makes Base64.decode throw IllegalArgumentException, which the
					// catch below handles like an I/O failure.
					out.write(Base64.decode(content.getData(), Base64.DEFAULT));
					out.close();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The MIME type from the listing decides which app is offered to open the
					// file.
					intent.setDataAndType(Uri.fromFile(file), attachment.getMimeType());
					startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "Attachment not opened", e);
					DialogMessages.ApiMessages(context, "The attachment could not be opened.");
				}
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	public void MarkUnread(View view) {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				SetMessageAsUnread form = new SetMessageAsUnread();
				PersonId person = new PersonId();
				// A new PersonId is built carrying only the folder owner's encrypted value.
				person.setEncryptedValue(folder.getPersonId().getEncryptedValue());
				form.setPersonId(person);
				form.setFolderId(folder.getId());
				// Unlike the delete request, the message id here comes from message, not from the
				// stored row.
				form.setMessageId(message.getId());
				String url = getResources().getString(R.string.set_message_unread);
				ServiceRequest.GetWebService(gson.toJson(form), url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				SetMessageAsUnreadResponse unread = gson.fromJson(response, SetMessageAsUnreadResponse.class);
				// On failure nothing happens and the message stays shown.
				if (unread.getSuccess())
					ReturnResult(UNREAD);
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	public void Delete(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Asks first, and only Yes sends the request. Because the dialog is not cancelable, the
		// user must choose.
		builder.setTitle("Message Deletion")
				.setMessage(getResources().getString(R.string.delete_message_single))
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The request starts before the dialog closes; its outcome arrives later
						// in NextStep.
						DeleteRequest();
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	public void DeleteRequest() {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				DeleteMessageRequest form = new DeleteMessageRequest();
				form.setFolderId(folder.getId());
				ArrayList<MessageIds> ids = new ArrayList<MessageIds>();
				MessageIds id = new MessageIds();
				// Sends exactly one id, the stored row's APIID, wrapped as an encrypted value in
				// the list the request expects.
				id.setEncryptedValue(dbMessage.getAPIID());
				ids.add(id);
				form.setMessageIds(ids);
				String url = getResources().getString(R.string.delete_messages_a);
				ServiceRequest.GetWebService(gson.toJson(form), url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				DeleteMessageResponse deleted = gson.fromJson(response, DeleteMessageResponse.class);
				// Success returns DELETED and closes; failure leaves the message shown.
				if (deleted.getSuccess())
					ReturnResult(DELETED);
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	// A reply takes the stored message and its server copy
	public void Reply(View view) {
		Intent intent = new Intent(context, NewMessagesActivity.class);
		// Both objects are serialized with AppTools.serializeObject, so the compose screen must
		// deserialize a DBMessages and a Message respectively.
		intent.putExtra("MESSAGE_OBJECT", AppTools.serializeObject(dbMessage));
		intent.putExtra("MESSAGE_API_OBJECT", AppTools.serializeObject(message));
		// Opened without asking for a result, so this screen stays underneath and learns nothing
		// about the reply.
		startActivity(intent);
	}

	private void ReturnResult(int deleteId) {
		Intent intent = new Intent();
		// Sends back the stored row, not the refreshed message. Example: MarkUnread passes -1, so
		// READ is false; DeleteRequest passes 0, so READ is true.
		intent.putExtra("MESSAGE_OBJECT", AppTools.serializeObject(dbMessage));
		intent.putExtra("DELETE_ID", deleteId);
		intent.putExtra("POSITION", position);
		intent.putExtra("READ", deleteId != UNREAD);
		// The result is set before finish so the caller receives it along with RESULT_OK.
		setResult(RESULT_OK, intent);
		finish();
	}
}
