/*
 * Drives the screen where a patient message to a practice is composed and sent, either as a new
 * message or as a reply when the launching intent carries serialized message objects. The sender
 * is the logged-in user when there is exactly one dependent. Otherwise it comes from a picker
 * fragment or an activity result. The recipient practice, location and group come from a second
 * fragment shown in a side menu. Attachments, capped at three through the counter Acount, are held
 * in two index-aligned lists, attachmentList and attachmentLocalURL, that must always change
 * together. Sending runs empty-field dialogs, then a practice disclaimer, then an authenticated
 * request whose JSON body messageForm builds; on success it opens MainMessageActivity.
 */
package com.CaldeTra.Messages.NewMessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Location;
import com.CaldeTra.BaseActivities.FragmentPostLoginScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.Attachments;
import com.CaldeTra.Messages.ApiObjects.GetMessage;
import com.CaldeTra.Messages.ApiObjects.GetMessagesDetail;
import com.CaldeTra.Messages.ApiObjects.GroupId;
import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.ApiObjects.MessageGroupList;
import com.CaldeTra.Messages.ApiObjects.OnBehalfOfPersonId;
import com.CaldeTra.Messages.ApiObjects.PracticeOfInterest;
import com.CaldeTra.Messages.ApiObjects.SendMessageResponse;
import com.CaldeTra.Messages.ApiObjects.SendMessageToPracticeFromPatient;
import com.CaldeTra.Messages.MainMessageActivity;
import com.CaldeTra.Messages.ORMLiteDataBase.AttachmentDataSourceClassORM;
import com.CaldeTra.Messages.Objects.Attachment;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Controllers.SwipeListViewTouchListener;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.ipaulpro.afilechooser.utils.MimeTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.jsoup.Jsoup;

public class NewMessagesActivity extends FragmentPostLoginScreens implements NewMessageToFragment.onSomeEventListener {


	/**
	 * Id given at runtime to the fragment container in onCreate, so addFragment can add or replace
	 * fragments in it by this constant.
	 */
	private static final int CONTENT_VIEW_ID = 10101010;
	EditText SUBJECT;
	EditText TEXT_BODY;
	/**
	 * Number of attached files. FileSelection raises it and DeleteAttachment lowers it. showPopup
	 * and FileSelection refuse a fourth file, and Send allows an empty body only when it is at
	 * least 1. It is also the key into hash for the image size choice.
	 */
	int Acount = 0;
	LinearLayout attachmentContainer;
	/**
	 * Account the message is sent on behalf of. messageForm reads its account id, so IsSingleUser,
	 * FillReplyInformation, someEvent or the pick-practice result must have set it before a send.
	 */
	User senderUser;
	DBMessages NewMessage;
	AttachmentDataSourceClassORM attachmentdata;
	static String TAG = "NewMessagesActivity";
	Activity activity;
	LinearLayout container;
	ArrayList<LinearLayout> attachment = new ArrayList<LinearLayout>();
	/**
	 * Attachments in selection order, each holding a content URI string and a mime type; index i
	 * matches index i of attachmentLocalURL, which messageForm and DeleteAttachment rely on.
	 */
	ArrayList<Attachment> attachmentList = new ArrayList<Attachment>();
	/**
	 * Display names shown by the attachment adapter and sent as attachment names.
	 */
	ArrayList<String> attachmentLocalURL = new ArrayList<String>();
	boolean singleUser = true;
	AttatchmentsAdapter adapter;
	ListView attachment_list;
	ProgressDialog progress;
	EditText subject;
	private static final String SENT_ITEMS_FOLDER = "094002067000104175150071235009192162041024161205";
	EditText message;
	/**
	 * Also used when MainMessageActivity is started after a send or cancel; onActivityResult
	 * treats a result with this code as a chosen patient carrying PATIENT_NAME and a serialized
	 * USER.
	 */
	private static final int PICK_PRACTICE_REQUEST = 541;
	private static final int PICK_PATIENT_REQUEST = 542;
	String OriginContext;
	Message _message;
	/**
	 * Set when the intent carries MESSAGE_API_OBJECT; Close then finishes at once without asking.
	 */
	boolean isReply = false;
	Folder sendFolder;
	Folder draftFolder;
	Folder outboxFolder;
	NewMessageFrom newFragment;
	NewMessageToFragment newFragmentTo;
	MimeTypes mime = new MimeTypes();
	/**
	 * Stored message deserialized from MESSAGE_OBJECT. The reply subject and quoted header,
	 * MessageDetail and CancelAlert all read it.
	 */
	DBMessages messageObject;
	TextView PATIENT;
	TextView PRACTICE;
	SelectFromMessage lrc;
	/**
	 * Maps the current Acount to the index of the image size chosen in the size dialog; loadImages
	 * stores 4 to mean no choice yet.
	 */
	Hashtable hash = new Hashtable();
	public OnBehalfOfPersonId OnBehalfOfPersonId;
	private static final int REQUEST_CODE = 6384;
	/**
	 * Recipient selection. Save copies these from the From fragment, while FillReplyInformation
	 * builds practice and group from the message being answered.
	 */
	public PracticeList selectedPractice;
	public MessageGroupList selectedGroup;
	public Location selectedLocation;
	/**
	 * Id of the message being replied to, sent as the reply message id; it stays null for a new
	 * message.
	 */
	public Id ReplyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_new_message);
		context = this;
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		getIntent();

		// Both extras, when present, are byte arrays made by AppTools serialization; a missing
		// extra gives null, and the matching branch below is skipped.
		Serializable serial = getIntent().getSerializableExtra("MESSAGE_OBJECT");
		byte[] data = (byte[]) serial;


		Serializable serial2 = getIntent().getSerializableExtra("MESSAGE_API_OBJECT");
		byte[] data2 = (byte[]) serial2;


		attachmentdata = new AttachmentDataSourceClassORM(context);
		activity = this;

		PATIENT = (TextView) findViewById(R.id.from_txt);

		PRACTICE = (TextView) findViewById(R.id.to_txt);
		attachment_list = (ListView) findViewById(R.id.attachment_list);

		// lrc exposes the side menu that SelectFrom, SelectTo, Save and someEvent show or toggle,
		// and onStop closes it.
		lrc = new SelectFromMessage(this, 1);


		subject = (EditText) findViewById(R.id.txt_subject_msg);
		message = (EditText) findViewById(R.id.txt_msg);


		progress = new ProgressDialog(this);

		progress.setTitle("Sending...");
		progress.setCancelable(false);
		progress.setMessage("Please wait");
		container = (LinearLayout) findViewById(R.id.container);

		FrameLayout fl = (FrameLayout) findViewById(R.id.fragment_container);
		// The fragment container takes the constant id so later transactions can target it by
		// CONTENT_VIEW_ID.
		fl.setId(CONTENT_VIEW_ID);
		
		context = this;


		// The adapter is built over attachmentLocalURL; FileSelection and DeleteAttachment call
		// notifyDataSetChanged after changing that list.
		adapter = new AttatchmentsAdapter(attachmentLocalURL, context);
		attachment_list.setAdapter(adapter);
		// Sizes the list to hold every row without its own scrolling; with no attachments yet the
		// count is 0, so the height becomes 0.
		setListViewHeightBasedOnChildren(attachment_list);

		// Must run before the reply branch, because FillReplyInformation goes on to
		// fillFromPreviousMessages, which reads the subject, date and sender of messageObject.
		if (data != null) {
			messageObject = (DBMessages) AppTools.deserializeObject(data);
		}

		if (data2 != null) {

			Log.v(TAG, "*************SERIAL 2 IS NOT NULL **********************************");

			// Reply mode: the API message supplies sender, recipient, subject, quoted body and
			// reply id.
			_message = (Message) AppTools.deserializeObject(data2);
			// replying message

			FillReplyInformation(_message);
			isReply = true;
		}



		SwipeListViewTouchListener touchListener =
				new SwipeListViewTouchListener(
						attachment_list,
						null,
						new SwipeListViewTouchListener.ViewClickListener() {
							@Override
							public void onCloseClick(int position) {

								Log.v(TAG, "Current Position " + position);

								// The callback named onCloseClick opens the attachment at the
								// tapped row by its content URI; onOpenClick does nothing.
								Uri uri = Uri.parse(attachmentList.get(position).getAttachmentContent());
								OpenFile(uri);


							}

							@Override
							public void onOpenClick(int position) {
							}
						},
						false,
						false);

		attachment_list.setOnTouchListener(touchListener);
		attachment_list.setOnScrollListener(touchListener.makeScrollListener());

		
		// Runs after the reply branch, so with a single dependent it sets PATIENT and senderUser
		// to the logged-in user even when replying.
		IsSingleUser();
	}
	
	/**
	 * Builds the message-detail request from the folder id and message id inside the API JSON of
	 * messageObject, so messageObject must be set.
	 */
	private GetMessage MessageDetail(){
		GetMessage form = new GetMessage();
		Message _message = gson.fromJson(messageObject.getAPIdata(), Message.class);
		form.setFolderId(_message.getFolderId());
		form.setMessageId(_message.getId());
		return form;
	}
	/**
	 * Authenticated request for the full detail of messageObject. RequestService hands the token
	 * to Request and the response string to NextStep, which here only parses it and reads the
	 * success flag.
	 */
	public void GetReplyInformation() {

		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				String json = gson.toJson(MessageDetail());

				Log.v("", "Looking for locations at practice :" + json);
				

				
				String url = getResources().getString(R.string.get_message_detail);

				ServiceRequest.GetWebService(json, url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				GetMessagesDetail _response = gson.fromJson(response, GetMessagesDetail.class);
				_response.isSuccess();
			}
		}, RequestService.AUTHENTICATE, this);

		

		rs.startRequest();
	}
	/**
	 * Uses the first recipient of the answered message as the sender and seeds practice and group
	 * so messageForm can build the reply. The group is the answered message's from id, so the
	 * reply is addressed to that sender group.
	 */
	private void FillReplyInformation(Message _response){

		_response.getTo();
		String from = _response.getFrom();

		// Needs at least one recipient person id; its encrypted value looks up the local sender
		// account.
		senderUser = usersource.getUserByPersonId(_response.getToPersonIds().get(0).getEncryptedValue());

		PATIENT.setText(senderUser.getFirstName());
		fillFromPreviousMessages(senderUser.getFirstName(), from, _response);


		selectedPractice = new PracticeList();
		selectedPractice.setPracticeId(_response.getPracticeOfInterestId());

		selectedGroup = new MessageGroupList();
		selectedGroup.setGroupId(_response.getFromId());

		


		// this is the id of the message i'm about to reply to
		ReplyId = _response.getReplyId();
	}
	/**
	 * "TO" shows the dependent picker, given the serialized dependentsList, and "FROM" shows the
	 * practice, location and group picker; any other value does nothing.
	 */
	public void addFragment(String component){
		if(component.equals("TO")){
			newFragmentTo = new NewMessageToFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("DEPENDENTS", AppTools.serializeObject(dependentsList));
			newFragmentTo.setArguments(bundle);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if(ft.isEmpty()){
				ft.add(CONTENT_VIEW_ID, newFragmentTo).commit();				
			}else{
				ft.replace(CONTENT_VIEW_ID, newFragmentTo).commit();
			}
		}else if(component.equals("FROM")){
			newFragment = new NewMessageFrom();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if(ft.isEmpty()){
				ft.add(CONTENT_VIEW_ID, newFragment).commit();				
			}else{
				ft.replace(CONTENT_VIEW_ID, newFragment).commit();
			}
		}

	}

	/**
	 * Example: subject "Lab results" becomes "Re:Lab results" with no space. The body starts with
	 * three blank lines for the new text. Next come the lines "On <date>, <sender>", "wrote:" and
	 * a dashed rule, and then the original HTML rendered by Html.fromHtml.
	 */
	public void fillFromPreviousMessages(String to, String from, Message _message){


		PATIENT.setText(to);
		PRACTICE.setText(from);
		subject.setText("Re:"+messageObject.getSubject());
		final String newline = "\n";


		String messageBody = newline
				+ newline
				+ newline
				+"On " + messageObject.getDateTime() +", "+ messageObject.getFrom() + newline + "wrote:"+newline +"-------------------------------------" + 
				newline+ Html.fromHtml(_message.getMessage());


		message.setText( messageBody );
	}
	
	
	public void getUsersSendFolder(int ID){
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Closes the side menu whenever the screen leaves view, so it is not left open on return.
		lrc.CloseMenu();
	}

	/**
	 * With exactly one dependent, the logged-in user is the only sender. The name is filled in,
	 * PATIENT stops responding to clicks, and PRACTICE is recoloured and made clickable to open
	 * the recipient picker. Otherwise singleUser is false and a sender must be chosen.
	 */
	public void IsSingleUser(){
		if (dependentsList.size() == 1) {
			String patient = logged.getFirstName();
			
			PATIENT.setText(patient);
			Log.v("TAG", "RESULT "+ patient);

			PRACTICE.setTextColor(Color.parseColor("#5e93ab"));
			PRACTICE.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Moves focus off the text fields before the picker opens.
					container.requestFocus();
					SelectTo();
				}
			});
			singleUser = true;


			senderUser = logged;
			getUsersSendFolder(senderUser.getID());

			PATIENT.setClickable(false);

		} else {
			singleUser = false;
		}
	}

	/**
	 * Opens a chooser over a get-content intent for files, with camera capture offered as an extra
	 * initial intent. The result comes back to onActivityResult under REQUEST_CODE. At three
	 * attachments it shows the limit dialog instead.
	 */
	public void showPopup(View v) {
		if (Acount < 3) {

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// Create the ACTION_GET_CONTENT Intent.
			Intent target = FileUtils.createGetContentIntent();
			Intent intent2 = Intent.createChooser(target, "Select a file");
			Intent[] intents = new Intent[] { intent };

			intent2.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);

			startActivityForResult(intent2, REQUEST_CODE);
		} else {

			AttachemntsAdvice();

		}
	}

	/**
	 * Opens the side menu with the dependent picker; the choice comes back through someEvent.
	 */
	public void SelectFrom(View view) {
		 addFragment("TO");
		 lrc.menu.showSecondaryMenu();

	}

	/**
	 * Checks run in order: both selectors must have left their placeholder text, then the subject,
	 * then the body. Example: empty subject, empty body and one attachment lead to EmptySubject,
	 * then on Yes to EmptyMessage, then on Yes to the disclaimer. With zero attachments the chain
	 * stops at the empty-body notice.
	 */
	public void Send(View view) {
		EditTextValidator validator = new EditTextValidator(this);

		validator.addTextFields(subject, "Subject", "TEXT");
		validator.addTextFields(message, "Text", "TEXT");

		if (!PATIENT.getText().toString().equals("Select a Patient")
				&& !PRACTICE.getText().equals("Select a Practice")) {

			// IF IT HAS NO SUBJECT
			if (subject.length() == 0) {
				// create a dialog to ask about subject empty confirmation
				EmptySubject("Empty Subject",
						"Are you sure you want to send the message without a subject?");

			}//

			// IF ITS NO MESSAGE
			else if (message.length() == 0) {

				/*
				 * If your message is empty and attachments count is less than
				 * one you cannot send the message
				 */
				if (Acount < 1) {
					// you cannot send empty message
					DialogMessages.ApiMessagesWithTitle(context, "You cannot send an empty message.", "Empty Body");

				}//

				// if you have an attachment dialog says its ok to send without a body
				else {
					EmptyMessage("Empty Body",
							"Are you sure you want to send a message with an empty body?");

				}

			}else {				
				
				SendMessageDisclaimer();  // send the message

			}//

		} else if( PATIENT.getText().toString().equals("Select a Patient") && PRACTICE.getText().equals("Select a Practice")){
			PATIENT.setError("");
			PRACTICE.setError("");
		}else if (PATIENT.getText().toString().equals("Select a Patient") ){
			 // patient empty
			PATIENT.setError("");
		}else if (PRACTICE.getText().equals("Select a Practice")){
			PRACTICE.setError("");
		}
	}


	/**
	 * True with probability one half, taken from Math.random.
	 */
	public static boolean getRandomBoolean() {
		return Math.random() < 0.5;
	}	


	/*
	 * Function using alert dialogs to ask about a subject
	 */
	public void EmptySubject(String title, String msg) {

		// Not cancelable, so the user must answer. No returns focus to the subject, and Yes
		// repeats the body and attachment checks that Send makes.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
		.setMessage(msg)
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// if the user says no, the user is
				// focused to the subject field in order to keep editing
				subject.requestFocus();

			}
		})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// if the user says yes the body is checked next
				if (message.length() == 0) {
					// if message is empty and attachments is less than 1
					if (Acount < 1) {

						// you cannot send an empty message

						DialogMessages
						.ApiMessagesWithTitle(
								context,
								"You cannot send an empty message.",
								"Empty Body");
						message.requestFocus();
					} //

					else {
						EmptyMessage("Empty Body",
								"Are you sure you want to send a message with an empty body?");
					}

				} //

				else {


					SendMessageDisclaimer();  // send the message


				}

				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/*
	 * Empty message if the subject its not empty and the user is trying to send
	 * an empty text message
	 */
	public void EmptyMessage(String title, String msg) {
		// Reached only when there is at least one attachment; Yes sends through the disclaimer
		// with an empty body.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
		.setMessage(msg)
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// if the user says no, focus to the empty text field
				message.requestFocus();
			}
		})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// if the user says yes then the message is sent with empty
				// text field
				SendMessageDisclaimer();  // send the message
				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/*
	 * Tells the user about the limit of attachments per message
	 */
	public void AttachemntsAdvice() {

		// Shown by showPopup and FileSelection once Acount has reached 3.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Attachments Limit")
		.setMessage("There is a limit of 3 attachments per message.")
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/*
	 * Asks the user to confirm cancelling the message
	 */
	public void CancelAdvice() {

		// Yes opens MainMessageActivity under PICK_PRACTICE_REQUEST without finishing this screen.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to cancel sending this message?")
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// if the user says no, the message is not cancelled
				dialog.cancel();
			}
		})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				Intent intent = new Intent(context,
						MainMessageActivity.class);
				startActivityForResult(intent,
						PICK_PRACTICE_REQUEST);

				dialog.cancel();
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The send waits on the practice disclaimer. Only ContinueDisclaimer leads to
	 * SendMessageRequest, and Back does nothing, leaving the draft in place. selectedPractice must
	 * be set, which Save or FillReplyInformation does.
	 */
	public void SendMessageDisclaimer(){
		PracticeDisclaimer pd = new PracticeDisclaimer(this, new PracticeDisclaimer.OnPressButton() {
			
			@Override
			public void ContinueDisclaimer() {
				SendMessageRequest();
			}

			@Override
			public void BackButton() {
			}
		});
		pd.ShowPraticeDisclaimer(PracticeDisclaimer.NEW_MESSAGE, selectedPractice.getPracticeId());
	}
	/**
	 * Keeps only visible text, e.g. "<b>Hi</b>  there" gives "Hi there", since Jsoup's text() also
	 * collapses runs of whitespace.
	 */
	public static String html2text(String html) {
		return Jsoup.parse(html).text();
	}
	/**
	 * Builds the send request from the senderUser account id, the practice and optional group ids,
	 * subject, body, reply id and every attachment. The body goes through html2text and then
	 * text2ascii.
	 */
	public SendMessageToPracticeFromPatient messageForm(){
		Id id = new Id();
		id.setEncryptedValue(senderUser.get_AccountId());

		PracticeOfInterest p_id = new PracticeOfInterest();
		p_id.setEncryptedValue(selectedPractice.getPracticeId().getEncryptedValue());

		GroupId g_id = new GroupId();
		// Without a selected group, a GroupId with no value set is still sent.
		if(selectedGroup != null){
			g_id.setEncryptedValue(selectedGroup.getGroupId().getEncryptedValue());
		}



		String _message;
		if(message.getText().toString() != null){
			_message = message.getText().toString();
		}else{
			_message = "";
		}

		// Because the body is parsed as HTML, markup-like text is reduced to its text, and line
		// breaks, including the quoted reply's blank lines, collapse into single spaces.
		_message = html2text(_message);
		String _subject;
		if(subject.getText().toString() != null){
			_subject = subject.getText().toString();
		}else{
			_subject = "";
		}


		SendMessageToPracticeFromPatient form = new SendMessageToPracticeFromPatient();


		form.setMessage(text2ascii(_message));
		form.setSubject(_subject);
		form.setOnBehalfOfAccountId(id);


		form.setPracticeOfInterest(p_id);
		form.setGroupId(g_id);
		form.setReplyMessageId(ReplyId);

		ArrayList<Attachments> attachments = new ArrayList<Attachments>();
		// Reads each file's full bytes on every call; index i pairs the URI and mime type in
		// attachmentList with the name in attachmentLocalURL.
		for (int i = 0; i < attachmentList.size(); i++) {
			byte[] data = FileData(Uri.parse(attachmentList.get(i).getAttachmentContent()));
			Attachments file = new Attachments();
			file.setName(attachmentLocalURL.get(i));
			file.setMimeType(attachmentList.get(i).getMymeType());
			file.setData(ImageConverter(data));
			// Size is the raw byte count read from the URI, taken before any conversion by
			// ImageConverter.
			file.setSize(data.length);
			attachments.add(file);
		}
		form.setAttachments(attachments);

		return form;
	}

	/**
	 * Copies the stream behind a content URI in 4096-byte chunks. On an IOException it logs and
	 * returns what was read so far, which may be an empty array.
	 */
	public byte[] FileData(Uri uri) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "Attachment not read", e);
		}
		return out.toByteArray();
	}
	
/**
 * Example: "naïve" becomes "na ve", each non-ASCII character turning into one space, so the length
 * stays the same.
 */
public static String text2ascii(String s) {
    // replaces every non-ASCII character with a space
    return s.replaceAll("[^\\p{ASCII}]", " ");
}
	
	/**
	 * Sends the messageForm JSON to the send-new-message URL with the auth token. Because
	 * messageForm runs inside Request, attachment bytes are read at request time. Success opens
	 * MainMessageActivity; failure shows a short toast and leaves the composer open.
	 */
	public void SendMessageRequest() {

		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				String json = gson.toJson(messageForm());

				
				String url = getResources().getString(R.string.send_new_message);

				ServiceRequest.GetWebService(json, url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				SendMessageResponse gupr = gson.fromJson(response, SendMessageResponse.class);
				if(gupr.isSuccess()){
					// works
					Intent intent = new Intent(context, MainMessageActivity.class);
					startActivityForResult(intent, PICK_PRACTICE_REQUEST);
				}else{
					Context context = getApplicationContext();
					CharSequence text = "Your message could not be sent.";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}


			}
		}, RequestService.AUTHENTICATE, this);

		rs.startRequest();
	}

	/*
	 * Stores all the attachments of the list for a single message
	 */
	public void StoreMessageAttachments(int messageId) {
		// Saves one database row per attachment, holding its content URI and mime type and linked
		// to the given message id.
		Log.v(TAG, "STORING ATTACHMENTS AT THE DATABASE" + attachmentList.size()
				+ " " + messageId);
		for (int i = 0; i < attachmentList.size(); i++) {
			Attachment created = attachmentdata.CreateAttachment(
					attachmentList.get(i).getAttachmentContent(), messageId,
					attachmentList.get(i).getMymeType());

			Log.v(TAG, "The New Attachment" + created.getAttachmentsId());
		}
	}

	/**
	 * Adds one attachment while fewer than three exist. It records the content URI and a mime
	 * type, then derives a display name, refreshes and resizes the list, and raises Acount. The
	 * inflated row view opens the file when clicked.
	 */
	public void FileSelection(File file, Uri uri) {

		if (Acount < 3) {

			View view = getLayoutInflater().inflate(
					R.layout.item_attachment, null);
			TextView txt = ((TextView) view.findViewById(R.id.file_name));
			txt.setText(file.getName());

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					OpenFile(uri);
					Log.v(TAG, "CLICKED");

				}
			});

			Log.v(TAG, ("calling file selection FILE SELECTION  "
					+ file.toString() + Uri.fromFile(file).toString()));

			String content = (uri.toString());
			String myme = IsImage.setMime(uri.toString());

			Attachment at = new Attachment();

			at.setAttachmentContent((content));
			try {

				String extension;

				// if it has extension already
				if (file.getName().contains(".")) {

					extension = MimeTypeMap.getFileExtensionFromUrl(content);

				}
				// if it doesnt have extension
				else {
					extension = MimeTypeMap.getFileExtensionFromUrl(FileUtils
							.getPath(context, uri));
				}
				Log.v(TAG, "EXTENSION " + extension);
				// When MimeTypeMap knows no type for the extension this yields null, which
				// replaces the IsImage guess made above.
				myme = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						extension);
				Log.v(TAG, "MYME" + myme);
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			at.setMymeType(myme);

			attachmentList.add(at);
			Log.v(TAG, at.getAttachmentContent() + at.getMymeType());

			String name;

				name = file.getName();

				// names without an extension get the one of their path
				if (!file.getName().contains(".")) {
					try {
						String puri = FileUtils.getPath(context, uri);
						name = file.getName() + "."
								+ (MimeTypeMap.getFileExtensionFromUrl(puri));
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			
			attachmentLocalURL.add(name);
			adapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(attachment_list);
			// Raised only after both lists have grown, so Acount matches their size.
			Acount++;

		} else {

			AttachemntsAdvice();

		}

	}

	/**
	 * Uses the system display density, not this activity's; e.g. 50 dp at density 2.0 gives 100
	 * px.
	 */
	public static int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Sets the height from the row count instead of measuring rows: 50 dp per row plus one divider
	 * between each pair. Example: 3 rows at density 2.0 with a 2 px divider give 3 × 100 + 2 × 2 =
	 * 304 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			// pre-condition
			return;

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			totalHeight = totalHeight + dpToPx(50);
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight  + listView.getDividerHeight()
				* Math.max(0, listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * Handler for a button inside a row; its parent is the row, whose list position selects the
	 * URI to open.
	 */
	public void OpenAttachments(View view) {

		View parent = (View) view.getParent();

		int position = attachment_list.getPositionForView(((View) view
				.getParent()));

		Uri uri = Uri.parse(attachmentList.get(position).getAttachmentContent());
		OpenFile(uri);
	}

	/**
	 * Plays the disappear animation on the row, and only when it ends removes that position from
	 * both lists. It then refreshes and resizes the list and lowers Acount. The position is looked
	 * up after the animation, when the row is still bound.
	 */
	public void DeleteAttachment(View view) {
		final View parent = (View) view.getParent();
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.disappear_animation);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {

				int position = attachment_list.getPositionForView(((View) view.getParent()));

				attachmentLocalURL.remove(position);

				attachmentList.remove(position);

				adapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(attachment_list);
				Acount--;
			}
		});
		parent.startAnimation(anim);

	}

	/**
	 * Goes from half to full opacity over 500 ms and keeps the end state; FadeOut is the reverse.
	 * Together they mark the selected image size.
	 */
	public Animation FadeIn(){
		Animation FadeInAnimation = new AlphaAnimation(0.5f, 1.f);
		FadeInAnimation.setFillAfter(true);
		FadeInAnimation.setDuration(500);
		return FadeInAnimation;
	}

	public Animation FadeOut(){
		Animation FadeOutAnimation = new AlphaAnimation(1.f, 0.5f);
		FadeOutAnimation.setFillAfter(true);
		FadeOutAnimation.setDuration(500);
		return FadeOutAnimation;
	}

	/**
	 * Handles the choice among the three size thumbnails. The tapped image fades in and becomes
	 * the stored choice only while its view alpha reads 1, and the previous choice fades out.
	 * Example: after loadImages stores 4, tapping index 1 stores 1; tapping 2 next fades out 1,
	 * fades in 2 and stores 2.
	 */
	public void SelectionStates(ArrayList<View> ImagesSet, int selected){

		int prev = (Integer) hash.get(Acount);

		// Assumes exactly three views, as loadImages builds them.
		for(int i = 0;i<3;i++){
			Log.v(TAG, "aplha  "+i+"  "+ImagesSet.get(i).getAlpha());
			if(i!=selected){
				if(i==prev){
					ImagesSet.get(i).startAnimation(FadeOut());
					Log.v(TAG, "fade in");
				}		
			}else{
				if(ImagesSet.get(i).getAlpha()==1){
					ImagesSet.get(i).startAnimation(FadeIn());
					Log.v(TAG, "fade out");
					hash.put(Acount, selected);
				}
			}
		}
	}

public Bitmap getImageThumb(File file, Uri uri){

	String mime;
	
	if(FileUtils.getMimeType(this, file).equals("*/*")){
		mime = IsImage.setMime(uri.toString());
		Log.v(TAG, "set"+mime);
	}else{
		mime = FileUtils.getMimeType(this, file);
		Log.v(TAG, "set"+mime);
	}
	
	
	
	
	Bitmap image = FileUtils.getThumbnail(this, uri, mime);
	
	Log.v(TAG, "set "+ image);
	if(image == null){
		image  = BitmapFactory.decodeFile(file.getAbsolutePath());
		Log.v(TAG, "set "+ image);
	}
	
	
	return image;
	
}
	/**
	 * Shows the picked image at three sizes for the user to choose from. hash[Acount] starts at 4,
	 * so Accept does nothing until SelectionStates records a choice; after that, Accept attaches
	 * the file through FileSelection. Cancel drops the pick.
	 */
	private void loadImages(final File file, final Uri uri) {

		hash.put(Acount, 4);
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(
				this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.popup_select_image_size,
				null);

		Bitmap image = getImageThumb(file,uri);
		// SCALED BIG IMAGE
		ImageView big_image = (ImageView) layout
				.findViewById(R.id.big_img);
		big_image.setImageBitmap(image);
		big_image.setAnimation(FadeOut());

		ImageView medium_image = (ImageView) layout
				.findViewById(R.id.medium_img);

		medium_image.setImageBitmap(image);
		medium_image.setAnimation(FadeOut());
		ImageView small_image = (ImageView) layout
				.findViewById(R.id.small_image);
		small_image.setImageBitmap(image);
		small_image.setAnimation(FadeOut());

		final ArrayList<View> ImagesSet = new ArrayList<View>();

		ImagesSet.add(big_image);
		ImagesSet.add(medium_image);
		ImagesSet.add(small_image);

		SetClickListener(ImagesSet);

		imageDialog.setView(layout);
		imageDialog.setPositiveButton("Accept",
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// 4 means that no size was selected yet
				if (((Integer)hash.get(Acount)) !=  4) {
					dialog.dismiss();
					Log.v(TAG, ("calling file selection IMAGES "
							+ file.toString() + Uri.fromFile(file)
							.toString()));
					FileSelection(file, uri);
				}
			}
		});
		imageDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		imageDialog.create();
		imageDialog.show();

	}

	/**
	 * Each click passes its view's index to SelectionStates; pos is a final copy so every listener
	 * keeps its own index.
	 */
	public void SetClickListener(final ArrayList<View> ImagesSet) {

		for (int i = 0; i < ImagesSet.size(); i++) {
			View view = ImagesSet.get(i);
			final int pos = i;
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Log.v(TAG, "Click Listener Image " + pos);
					SelectionStates(ImagesSet, pos);
				}
			});
		}
	}

	/**
	 * REQUEST_CODE delivers a picked file: images go through the size dialog, and other files are
	 * attached directly. Any exception while resolving the file is logged and the pick is dropped.
	 * PICK_PRACTICE_REQUEST carries a patient name and a serialized User, which become the sender
	 * and enable the recipient picker. PICK_PATIENT_REQUEST only updates the shown name.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.v("TAG", "RESULT " + requestCode + " " + resultCode);
		switch (requestCode) {
		case (REQUEST_CODE):
			if (data != null) {
				try {

					Uri uri = data.getData();

					File file = FileUtils.getFile(uri);

					Log.v("URL TO OPEN ", uri.toString());
					Log.v("URL TO OPEN ", FileUtils.getPath(this, uri));
					Log.v("URL TO OPEN ", Uri.fromFile(file) + "");

					if (IsImage.isImage(file, this)) {
						loadImages(file, uri);
					} else {


						Log.v(TAG, ("calling file selection IMAGES "
								+ file.toString() + Uri.fromFile(file)
								.toString()));
						FileSelection(file, uri);

					}
					Log.v("TAG", "ELEMENTS " + attachmentList.size());
				} catch (Exception e) {
					Log.e("FileSelectorTestActivity", "File select error", e);
				}
			}
			break;
		case (PICK_PRACTICE_REQUEST):
			if (data != null) {

				String result = data.getStringExtra("PATIENT_NAME");
				Serializable sObject = data.getSerializableExtra("USER");
				byte[] bytes = (byte[]) sObject;
				User user = (User) AppTools.deserializeObject(bytes);
				PATIENT.setText(result);

				senderUser = user;
				getUsersSendFolder(senderUser.getID());
				Log.v("TAG", "RESULT "+ result);

				PRACTICE.setTextColor(Color.parseColor("#5e93ab"));
				PRACTICE.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						container.requestFocus();
						SelectTo();
					}
				});
			}
			break;

		case (PICK_PATIENT_REQUEST):
			if (data != null) {

				String result = data.getStringExtra("PATIENT_NAME");
				PATIENT.setText(result);
				Log.v("TAG", "RESULT "+ result);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A reply just finishes. A new message with empty subject, empty body and no attachments
	 * returns to MainMessageActivity and finishes. Anything typed or attached asks through
	 * CancelAlert first.
	 */
	public void Close(View view) {

		if(isReply == false){
			if (subject.length() <= 0 && message.length() <= 0 && Acount <= 0) {

				Intent intent = new Intent(context, MainMessageActivity.class);
				startActivity(intent);
				finish();
			} else {
				CancelAlert();
			}
		}else{
			// if it is a reply, just finish
			finish();
		}
	}
	@Override
	public void onBackPressed() {

		// Close never reads its view argument, so null is passed.
		this.Close(null);
	}

	/**
	 * On Yes, a screen opened with a stored message just finishes. Otherwise MainMessageActivity
	 * is started with clear-top, new-task and single-top flags, and this activity is not finished
	 * directly.
	 */
	public void CancelAlert() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Close New Message")
		.setMessage(
				"Are you sure you want to close this message? Your message will not be sent.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						dialog.cancel();
					}
				})
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						if (messageObject != null) {
							activity.finish();
						} else {

							Intent intent = new Intent(
									context,
									MainMessageActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							dialog.cancel();

						}
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Views the URI with the type IsImage.setMime gives for it; the MimeTypes lookup is only
	 * logged. startActivity throws ActivityNotFoundException when no installed app handles the
	 * intent.
	 */
	public void OpenFile(Uri uri) {
		String name = IsImage.setMime(uri.toString());
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_VIEW);
		Log.v("TAG", "MIME " + mime.getMimeType(uri.toString()));
		i.setDataAndType(uri, name);
		startActivity(i);
	}

	/**
	 * Clears the recipient error, opens the side menu with the practice picker, and hides the
	 * keyboard from both text fields.
	 */
	public void SelectTo() {
		PRACTICE.setError(null);
		lrc.menu.showSecondaryMenu();
		addFragment("FROM");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
		Log.v("TAG", "TO");
	}
	/**
	 * Takes practice, location and group from the picker fragment and reads their names. A null
	 * name puts an error on its label. Only when all three are present does PRACTICE show them
	 * joined, e.g. "Clinic, Downtown, Nurses", and the menu close.
	 */
	public void Save(View view){
		String[] selections = new String[3];
		ArrayList<TextView> tv = new ArrayList<TextView>();
		ArrayList<Spinner> spinner = new ArrayList<Spinner>();

		selectedPractice = newFragment.selectedPractice;
		selectedLocation = newFragment.selectedLocation;
		selectedGroup = newFragment.selectedGroup;


		selections[0] = selectedPractice.getPracticeName(); // practice name
		selections[1] = selectedLocation.getName(); // location name
		selections[2] = selectedGroup.getGroupName(); // group name

		spinner.add(newFragment.PRACTICE);
		spinner.add(newFragment.LOCATION);
		spinner.add(newFragment.TO);

		TextView t;

		t = (TextView) newFragment.getView().findViewById(R.id.textView2);
		tv.add(t);
		t = (TextView) newFragment.getView().findViewById(R.id.textView3);
		tv.add(t);
		t = (TextView) newFragment.getView().findViewById(R.id.textView4);
		tv.add(t);

		boolean allFill = true;

		for(int i = 0;i<3;i++){

			if(selections[i]==null){ // if i do not selected any
				allFill = false;

				tv.get(i).setError("");
			}

		}

		if(allFill == true){

			PRACTICE.setText(selections[0] + ", " + selections[1] +
					", " + selections[2]);

			lrc.menu.toggle();
		}


	}
	@Override
	public void someEvent(User selectedUser) {
		lrc.menu.toggle();
		logged.getFirstName();
		User user = selectedUser;
		PATIENT.setText(user.getFirstName());

		senderUser = user;
		getUsersSendFolder(senderUser.getID());


		PRACTICE.setTextColor(Color.parseColor("#5e93ab"));
		PRACTICE.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				container.requestFocus();
				SelectTo();
			}
		});


	}

}
