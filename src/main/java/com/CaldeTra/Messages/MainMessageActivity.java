/*
 * Shows the stored messages of one folder, chosen by name, for every selected user in a list you
 * can pull to refresh, and syncs that folder with the server page by page. A background task posts
 * one page request per matching folder, stores any message not yet in the local database, and then
 * rebuilds the list from the database. A folder dialog, a search box and a delete flow all work on
 * the same shared state: actualFolder, currentFolder, folderIndex and the per-folder CURRENT_PAGE
 * array. The app-wide openFolders flags record which folders have already been fetched.
 * createFolderArray must run before anything that indexes CURRENT_PAGE, basic_folder or
 * openFolders.
 */
package com.CaldeTra.Messages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.BaseActivities.MainScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.APIFolder;
import com.CaldeTra.Messages.ApiObjects.DeleteMessageRequest;
import com.CaldeTra.Messages.ApiObjects.GetFolderResponsesAPI;
import com.CaldeTra.Messages.ApiObjects.GetFoldersMessages;
import com.CaldeTra.Messages.ApiObjects.GetMessagesFromFolder;
import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.ApiObjects.MessageIds;
import com.CaldeTra.Messages.ApiObjects.Messages;
import com.CaldeTra.Messages.NewMessage.NewMessagesActivity;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Networking.Comunicator;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Fields and methods such as selectedUsers, datasource, messagesource, gson, context, logged, lrc
 * and getApp() are not declared here, so they come from MainScreens.
 */
public class MainMessageActivity extends MainScreens{

	private static final String TAG = "MAIN_MESSAGES_ACTIVITY";
	/**
	 * The ticks are in units where TICKS_PER_MILLISECOND of them make one millisecond, so one tick
	 * is 100 nanoseconds. Subtracting TICKS_AT_EPOCH gives the count that Date expects.
	 */
	private static final long TICKS_AT_EPOCH = 621355968000000000L;
	private static final long TICKS_PER_MILLISECOND = 10000;
	/**
	 * This is the folder type identifier passed to findFolderByUserAndType. Its folder is the one
	 * for which FolderDialog hides the delete button.
	 */
	private static final String DELETED_FOLDER_TYPE = "095147162209214181198137167199220007221129170125";
	private PullToRefreshListView list;
	private MessagesAdapter ma;
	private LinearLayout folders_btn;
	private EditText searchField;
	private Button delete_button;
	private SearchView search;

	/**
	 * Index into basic_folder, CURRENT_PAGE and openFolders at the same time. It starts at 0, the
	 * first filtered folder name.
	 */
	private int folderIndex;
	private static final int PAGE_SIZE = 10;
	/**
	 * Holds one page number per entry of basic_folder, and each starts at 1. It stays null until
	 * createFolderArray runs, so the pull handlers and list reloads need that call to happen
	 * first.
	 */
	private int[] CURRENT_PAGE=null;
	/**
	 * Holds, for each selected user, that user's folder whose name equals actualFolder. Users
	 * without such a folder add nothing, so the list can be empty.
	 */
	private ArrayList<Folder> currentFolder;
	private ArrayList<DBMessages> messageFromCurrrentFolder;
	private String selectedFolderName;
	private ImageView new_message;
	private static final int REQUEST_CODE=123;
	private static final int SEARCH_REQUEST_CODE = 789;
	private ImageView searchBtn;
	private TextView folder_title;

	APIFolder folder;
	Folder folder_;
	boolean[] openFolders;

	/**
	 * The latest fetch. ExecuteRequest replaces it only when it is null, finished or cancelled, so
	 * at most one fetch started here runs at a time.
	 */
	GetDataTask task;
	private final String origin = "EXTERNAL";
	private String[] basic_folder = null;
	private ArrayList<DBMessages> Messages = new ArrayList<DBMessages>();
	private ArrayList<DBMessages> selectedMessages = new ArrayList<DBMessages>();
	private String actualFolder = "Inbox";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// override primary layout
		setContentView(R.layout.activity_messages_main);
		// set primary layout active screen tag
		this.current = 1;
		super.onCreate(savedInstanceState);

    	Utils.initializeFonts(this);
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		list =(PullToRefreshListView) findViewById(R.id.pullToRefreshList);
		// The image "Folder Button" that displays the pop up window to change folder
		folders_btn = (LinearLayout) findViewById(R.id.folders_btn);
		// Text view that displays title of the current folder
		folder_title = (TextView) findViewById(R.id.folder_title);	
		// Serach Button
		searchBtn = (ImageView) findViewById(R.id.search_btn);
		// Serach Field
		searchField = (EditText) findViewById(R.id.search_box);
		// Delete Button
		delete_button = (Button) findViewById(R.id.delete_message_btn);
		// Folders of the selected users matching the active folder name

		currentFolder = FindFolder(actualFolder);
		// seacrch Button do not use
		search=(SearchView) findViewById(R.id.searchView1);
			
			  // Builds basic_folder and CURRENT_PAGE, which the next three calls index by
			  // folderIndex, so it must come first.
			  createFolderArray();
			  
			  // Shows what is already stored before the network answers. The ExecuteRequest call
			  // below then fetches the current page for the current folder.
			  UpdateListFormDataBase(); 
			  
			  ExecuteRequest();
			  
			  // Any fetch FolderdControl tries here is skipped while the task started just above
			  // is still running.
			  FolderdControl();
			  
			  // BOTH enables both callbacks below: pulling down moves back a page and pulling up
			  // moves forward.
			  list.setMode(PullToRefreshBase.Mode.BOTH);
			  list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					
					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						// The page never drops below 1. For example, page 3 becomes 2 and is
						// fetched again, while at page 1 the same page is simply fetched again.
						if(CURRENT_PAGE[folderIndex]>1){
							CURRENT_PAGE[folderIndex] = CURRENT_PAGE[folderIndex]-1;
							ExecuteRequest();
						}
						else
						ExecuteRequest();
						
					}
					
					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// The page has no upper limit. After the fetch, UpdateListFormDataBase
						// passes page × PAGE_SIZE to the local query, so page 2 asks for 20
						// messages.
						CURRENT_PAGE[folderIndex] = CURRENT_PAGE[folderIndex]+1;
						ExecuteRequest();						
					}
				});
			 
			 folders_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					FolderDialog();
				}
			});		
			
			 // The search button and the keyboard's search action both run Query on the text
			 // currently in the field.
			 searchBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
	 				Query(searchField.getText().toString());
					}
			});

			  searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
		            		public boolean onEditorAction(TextView arg0, int arg1,
		            				KeyEvent arg2) {
		            			
		                		boolean handled = false;
		                		// Only the search action is consumed. Other actions return false,
		                		// so the EditText keeps its default handling.
		                		if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
		                			Query(searchField.getText().toString());
		                			handled = true;
		                			}
		                		return handled;
		            			}
		            });	 
				

	}

	/**
	 * Starts a fetch with the database ids of every folder in currentFolder, one server request
	 * per id. If the previous task is still running, the call does nothing.
	 */
	public void ExecuteRequest(){
		if ((this.task == null)
				|| (this.task.getStatus() == AsyncTask.Status.FINISHED)
				|| (this.task.isCancelled() == true))
		{
			
			list.setRefreshing();
			
			Integer[] MESSAGES = SelectedFolderDBID();
			
				// With no matching folders the array is empty and no task is created.
				if (MESSAGES.length!=0){
					this.task = new GetDataTask();
					this.task.execute(MESSAGES);
				}
		}		
	}
	
	/**
	 * Keeps the app-wide fetched-flags in step with basic_folder. If the array is null or empty,
	 * all flags are created as false and nothing is fetched. Otherwise, if the first folder has
	 * not been fetched yet, it is fetched and flagged. For example, 3 old flags with 5 names are
	 * padded to 5, and the 2 new ones are false.
	 */
	public void FolderdControl(){
		// Folders stored since the flags were made get flags of their own; the old ones are kept.
		if(getApp().openFolders != null && getApp().openFolders.length < basic_folder.length)
			getApp().openFolders = Arrays.copyOf(getApp().openFolders, basic_folder.length);
		if(getApp().openFolders == null)
			CreateFlags();
		else if(getApp().openFolders.length ==0){
			CreateFlags();}
		else if(!getApp().openFolders[0]){			
			ExecuteRequest();
			getApp().openFolders[0]=true;				
		}
	}
	@Override
    protected void onResume() {
        
        // Recreates the flags if the app-wide array was cleared while this screen was away. This
        // happens before super.onResume runs.
        if(getApp().openFolders == null)
			CreateFlags();
        super.onResume();
    }
	public void CreateFlags(){
		
		// Creates one flag per filtered folder name, all false, meaning no folder has been fetched
		// yet in this run.
		getApp().openFolders = new boolean[basic_folder.length];
		
		
		Arrays.fill(getApp().openFolders, false);
	}
	// Method that searches a query submitted by user in the Messages
	// The search is filtered to contain only the content/Data inside de active folder selected by user
	public void Query(String query){
		// Searches only the actualFolder folder of each selected user. It passes the results and
		// that folder list, serialized to bytes, to SearchViewActivity. onActivityResult has no
		// case for SEARCH_REQUEST_CODE, so that return goes to default.
		ArrayList<DBMessages> Mlist = (ArrayList<DBMessages>) messagesource.SeacrchMessages(query,SelectedFoldersFromSelectedUsers());
	        	
	        	Log.v(TAG, "Onquery text submit "+ Mlist.size());
	        	
	        	Intent intent = new Intent(context,SearchViewActivity.class);
	    		intent.putExtra("MESSAGE_OBJECT", AppTools.serializeObject(Mlist));
	    		intent.putExtra("FOLDER_ID", AppTools.serializeObject(SelectedFoldersFromSelectedUsers()));
	    		intent.putExtra("CURRENT_QUERY", query);
	    		((Activity) context).startActivityForResult(intent, SEARCH_REQUEST_CODE);
	    		}

	
	public ArrayList<Folder> FindFolder(String name){
		// Builds one entry per selected user who has a folder with this name, skipping users
		// without one. If no user has it, the result is empty.
		ArrayList<Folder> folder = new ArrayList<Folder>();
		for(int i = 0; i< selectedUsers.size(); i++){
			Folder newfolder = datasource.getFolderByNameAndUser(selectedUsers.get(i).getID(), name);
			Log.v("",selectedUsers.get(i).getFirstName());
			if (newfolder!=null)
				folder.add(newfolder);
		}
		return folder;
            }
	
	
	public ArrayList<Folder> SelectedFoldersFromSelectedUsers(){
		// Unlike FindFolder, this adds whatever the lookup returns, so the list always has one
		// entry per selected user, null entries included.
		ArrayList<Folder> AllFolders = new ArrayList<Folder>();
		for(int i = 0; i< selectedUsers.size(); i++){
				AllFolders.add(datasource.getFolderByNameAndUser(selectedUsers.get(i).getID(), actualFolder));
				Log.v(""," user "+selectedUsers.get(i).getID()+" " +selectedUsers.get(i).getFirstName());
		}
		return AllFolders;
	}
	
	public ArrayList<Folder> AllFoldersFromSelectedUsers(){
		// Gathers every folder of every selected user, in user order. createFolderArray then
		// reduces this list to distinct folder types.
		ArrayList<Folder> AllFolders = new ArrayList<Folder>();
		for(int i = 0; i< selectedUsers.size(); i++){
			Log.v("INFO", "RETRIVE FOLDERS FROM"+ selectedUsers.get(i).getFirstName()+" "+selectedUsers.get(i).getID());
			AllFolders.addAll(datasource.getAllFolderFromUser(selectedUsers.get(i).getID()));
		}
		return AllFolders;
	}

	public void createFolderArray(){
	ArrayList<Folder> AllFolders = AllFoldersFromSelectedUsers();
		
  ArrayList<String> names = folderFilter(AllFolders);
		
		// Both arrays are sized from the filtered names, so indices from the folder dialog line up
		// with page numbers and flags.
		basic_folder = new String[names.size()];
		CURRENT_PAGE = new int[names.size()];

		for(int i=0; i<names.size(); i++){
			basic_folder[i] = names.get(i); 
			CURRENT_PAGE[i] = 1;
		}
	}


	/**
	 * Keeps the name of the first folder seen for each folder type id, in the order of AllFolders.
	 * If two users each have an Inbox of the same type, one "Inbox" entry remains. A second name
	 * with an already-seen type is dropped.
	 */
	public ArrayList<String> folderFilter(ArrayList<Folder> AllFolders){
		
		ArrayList<String> folderNames = new ArrayList<String>();
		ArrayList<String> folderType = new ArrayList<String>();
		
		for (int i=0; i<AllFolders.size(); i++){
			Folder folder = AllFolders.get(i);

			Log.v("INFO", "FOLDER FILTER INFO1"+folder.getFolderName()+" "+folder.getUserId());

			if (folderType.indexOf(folder.getFolderTypeId())==-1){
			folderNames.add(folder.getFolderName());			
			Log.v("INFO", "FOLDER FILTER INFO2"+folder.getFolderName()+" "+folder.getUserId());
			folderType.add(folder.getFolderTypeId());							
			}
			
			}		
		
		return folderNames;
	}

	

	public void UpdateReadStatus(DBMessages message, boolean read){
		messagesource.UpdateReadStatus(message.getMessageId(), read);
	}
	// this method picks the boolean information and the position of the message read
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v(TAG, "BACK FROM MESSAGES READ");
		// Only REQUEST_CODE, used by NewMessage, is handled. A DELETE_ID of -1 marks the returned
		// message unread. Any other id deletes that message from the local database by its API id.
		// Without data, the adapter is just notified.
		switch(requestCode) {
	     case (REQUEST_CODE) : { 
	    		
	         int msgID = 0; 
	         
	         int mPOSITION = 0; 
	         
	         boolean mREAD = true; 
	           	 
	    	if (data!= null){
           	 
	    		 msgID = data.getIntExtra("DELETE_ID", 0);
	    		 mPOSITION = data.getIntExtra("POSITION", 0);
	        	 mREAD = data.getBooleanExtra("READ", true);
	        	 byte[] serial = (byte[]) data.getSerializableExtra("MESSAGE_OBJECT");
	     		DBMessages message = (DBMessages) AppTools.deserializeObject(serial);
	        	 
	    		if(msgID==-1){
	    			// UPDATE THE READ STATUS OF THE MESSAGE TO FALSE
	    			// DELETE ID = -1 SO WE KNOW IS A NO ACTION MESSAGE
	    			Log.v(TAG, "NO ACTION");
	    			
	    			UpdateReadStatus(message, false);
	    		}
	    		// DELETE THE MESSAGE FROM DATABASE
	    		else 
	    			{
	    			byte[] serial2 = (byte[]) data.getSerializableExtra("MESSAGE_OBJECT");
	    	     	DBMessages message2 = (DBMessages) AppTools.deserializeObject(serial2);
	    	     	
	    			FindDelete(selectedUsers.get(0).getID());
					// The local row is removed by the message's API id, not by its database id.
					messagesource.DeleteMessage(message2.getAPIID());
			
					UpdateListFormDataBase();
					Log.v(TAG, "DELETING READED "+ " MESSAGE");
	    			}
	    			
	    	}
	    	else
	    		ma.notifyDataSetChanged();
	    	// REFRESH CURRENT FOLDER
			UpdateListFormDataBase(); 
			CheckAgain();
			Log.v("","SELECTED "+selectedMessages.size());
	    	break;
	     	}
	     default:
	     	break;
		}

	}

	/**
	 * Reloads the current page range of currentFolder from the database into a new adapter, shows
	 * or hides the empty-folder text, and ends the refresh animation. It never contacts the
	 * server.
	 */
	public void UpdateListFormDataBase(){
		
		// When no selected user has the folder, an empty list is shown along with the no-messages
		// text.
		if (currentFolder.size()!=0){
			
			messageFromCurrrentFolder = (ArrayList<DBMessages>) messagesource.getAllMessagesFromUserAndDependentsFolder(
					currentFolder, CURRENT_PAGE[folderIndex]*PAGE_SIZE);
			
			Log.v(TAG, "New List Size"+ messageFromCurrrentFolder.size());
		}
		else 
			messageFromCurrrentFolder = new ArrayList<DBMessages>();
			
			
			
			ma = new MessagesAdapter(this, messageFromCurrrentFolder);
	    	list.setAdapter(ma);
	    	if (messageFromCurrrentFolder.size()==0){
	    	TextView noMessages = (TextView) findViewById(R.id.no_messages);
	    	noMessages.setVisibility(View.VISIBLE);
	    	}
	    	else{
	    		TextView noMessages = (TextView) findViewById(R.id.no_messages);
		    	noMessages.setVisibility(View.GONE);	    		
	    	}
	    		
	    	list.onRefreshComplete();
	    
	}
	
	/**
	 * Each parameter is a local folder id. For each one, the task reads the folder's stored API
	 * JSON, posts one page request and stores the new messages. After all folders are done,
	 * onPostExecute reloads the list on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Integer, Void, String> {
		
	    @Override
	    protected String doInBackground(Integer... params) {
	    	int count = params.length;
	    	Log.v("PARA", "NUMER OF FORLDERS REQUESTED"+count);
	    	for (int i=0;i<count;){
	    		Folder used = datasource.getFolderById(params[i]);
	    		// Stores the folder in the activity field that the Request callback below reads,
	    		// so each request uses the folder from the current loop pass.
	    		folder = gson.fromJson(used.getApiData(), APIFolder.class);
	    		RequestService rs = new RequestService(new RequestService.Simple() {
	    			
	    			String response;

	    				
	    			@Override
	    			public String Request(String token, String type) {
	    				    				String url = getResources().getString(R.string.get_folder_messages);
	    				    				// Every folder is requested with the same page number,
	    				    				// CURRENT_PAGE[folderIndex], together with PAGE_SIZE.
	    				    				String json = gson.toJson(GetFolderMessagesRequest(folder.getId(), 	CURRENT_PAGE[folderIndex]));
	    				    				
	    				    				Log.v("MAIN_MESSAGES_ACTIVITY", "SENDING " + json);
	    				    				
	    				    				try {
	    									// If the post throws, response keeps its initial null,
	    									// because a new callback object, with its own field,
	    									// is made for each folder.
	    									response = new Comunicator().executeHttpPost(url, null, json, token, type);
	    								} catch (Exception e) {
	    									e.printStackTrace();
	    								}
	    				    				return response;
	    			}
	    		}, RequestService.AUTHENTICATE, context, null);
	    		
	    		// onProgressUpdate is called directly rather than through publishProgress, so the
	    		// parsing and database inserts run on the background thread.
	    		onProgressUpdate(rs.SimpleRequest());
	    		i++;
	    	}
	    	
	    	// onPostExecute does not use the returned folder name.
	    	return actualFolder;
	    	}
	    	        
	    protected void onProgressUpdate(String... progress) {
	    	
	    	Log.v("MAIN_MESSAGES_ACTIVITY", "SIMPLE RESPONSE "+progress[0]);
	    			GetMessagesResponse(progress[0]);	    	
	        
	    }
	    

	    @Override
	    protected void onPostExecute(String result) {
	    	list.onRefreshComplete();
	    	
	    	// RE-ADJUST THE ADAPTER AFTER RETRIVING DATA
	    	
	    	UpdateListFormDataBase();
	    	
	    	CheckAgain();
	    }

		/**
		 * A message is inserted only when MessageExist returns an empty string for it in the
		 * matching local folder, so fetching the same page again adds no duplicates. The local
		 * folder is found by the encrypted API folder id.
		 */
		public void CreateNewMessageForDataBase(Message message) {
			boolean hasAttachment = !message.getMessageAttachments()
					.isEmpty();

				Folder searchFolder = datasource.findFolderByAPIID(message.getFolderId()
						.getEncryptedValue());
				String messageID= messagesource.MessageExist(message,searchFolder.getFolderId());

			if (messageID.equals("")){
				DBMessages newMessage = new DBMessages();
				newMessage.setAPIID(message.getId().getEncryptedValue());
				newMessage.setFolderId(searchFolder.getFolderId());
				newMessage.setIsRead(message.getIsRead());
				newMessage.setDateTime(DateTickToDate(message.getDateTicks()));
				newMessage.setFrom(message.getFrom());
				newMessage.setTo(message.getTo());
				newMessage.setSubject(message.getSubject());
				newMessage.setDescription(message.getMessage());
				newMessage.setHasAttachment(hasAttachment);
				// The full API message is also kept as JSON next to the extracted columns.
				newMessage.setAPIdata(gson.toJson(message));
					
				messagesource.CreateMessage(newMessage);
			}
		}

		// Converts .NET ticks into a Date
		public Date DateTickToDate(long ticks){
			// For example, ticks = TICKS_AT_EPOCH + 25000 gives 25000 / 10000 = 2 ms, because
			// integer division drops the half. The Calendar step returns the same instant.
			Date date = new Date(
	                (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND);
System.out.println (date);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(date);
        System.out.println(calendar);
        return calendar.getTime();
		}
		
		/**
		 * Parses a page response and passes each message to CreateNewMessageForDataBase, in server
		 * order.
		 */
		public void GetMessagesResponse(String result) {
			
			// A failed post gives null (or NO_RESPONSE from Comunicator), and a refused one has no
			// Messages; the folder then keeps what is stored.
			if (result == null || result.equals("NO_RESPONSE"))
				return;
			GetMessagesFromFolder response = gson.fromJson(result,
					GetMessagesFromFolder.class);
			Message message;
						
			Messages messageList = response.getMessages();
			if (messageList == null)
				return;
			
			for (int i = 0; i < messageList.getMessages().size(); i++) {

				message = messageList.getMessages().get(i);
			
				CreateNewMessageForDataBase(message);
			}
			
			
			Log.v("MAIN_MESSAGES_ACTIVITY", "REFRESH COMPLETE");
		}
	}
	
	/**
	 * Builds the page request body: the API folder id, the 1-based page number and PAGE_SIZE (10).
	 */
	public GetFoldersMessages GetFolderMessagesRequest(Id folderId, int page) {

		GetFoldersMessages form = new GetFoldersMessages();
		form.setFolderId(folderId);
		form.setPageNumber(page);
		form.setPageSize(PAGE_SIZE);
		return form;
	}
	
	public String RandomInformation(String[] dummyArray){
		// Math.random is in [0, 1), so the index runs from 0 to length − 1. For length 4, a draw
		// of 0.99 gives index 3.
		return dummyArray[(int) (Math.random()*dummyArray.length)];
	}
	

	/**
	 * Works like FindFolder, but the caller supplies the users and the folder whose name is
	 * matched.
	 */
	public ArrayList<Folder> UpdateMessageListAccordingtoUsersAndFolder(
		ArrayList<User> selectedUsers, Folder folder){
			ArrayList<Folder> foldersToSearch = new ArrayList<Folder>();
			
			for(int i = 0; i< selectedUsers.size(); i++){
				Folder newfolder = datasource.getFolderByNameAndUser(selectedUsers.get(i).getID(), folder.getFolderName());
				Log.v(TAG,""+newfolder);
				if (newfolder!=null)
				foldersToSearch.add(newfolder);
			}

				return foldersToSearch;

		}
		
	@Override
	public void RightClick(ArrayList<User> _selectedUser) {
		lrc.CloseMenu();
		// Changing users recomputes currentFolder for the same folder name and reloads from the
		// database only. basic_folder and CURRENT_PAGE are not rebuilt.
		selectedUsers = _selectedUser;
	
			currentFolder = FindFolder(actualFolder);
		
		Log.v(TAG,"User's clic"+selectedUsers);
		UpdateListFormDataBase();
	}
	@Override
	public void LeftClick(int item){
		lrc.menu.toggle();
		
		// Only menu item 1 starts a server fetch. Other items just toggle the menu.
		if (item == 1){
			ExecuteRequest();
		
		}
	}
	
	private Integer[] SelectedFolderDBID(){
		// Maps currentFolder to local folder ids in the same order. The result is empty when
		// currentFolder is.
		Integer[] selectedFolders = new Integer[currentFolder.size()];

		for (int i = 0; i< currentFolder.size(); i++){
			selectedFolders[i]=currentFolder.get(i).getFolderId();
		}
		return selectedFolders;
	}
	
	
	public void NewMessage(View view) {
		Intent intent = new Intent(context,NewMessagesActivity.class);
		intent.putExtra("CONTEXT", "MAIN");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Uses REQUEST_CODE, so the composer's result lands in the REQUEST_CODE case of
		// onActivityResult.
		startActivityForResult(intent, REQUEST_CODE);
	}
	
	public void FolderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Folders")
        		.setCancelable(true)
        		.setIcon(com.example.support.R.drawable.ic_launcher)
               
        		.setSingleChoiceItems(basic_folder, -1,new DialogInterface.OnClickListener() {
        		       public void onClick(DialogInterface dialog, int item) {
        		           
        		    	  	folderIndex = item;

        		    	    String name = basic_folder[item];
        		    	    // The two branches differ only in whether the delete button is shown.
        		    	    // The folder matching the logged-in user's DELETED_FOLDER_TYPE folder
        		    	    // hides it.
        		    	    if (isDeleteFolder(name)){
        		    	    	actualFolder=name;
        		    	    	currentFolder = FindFolder(actualFolder);
        		    	    	
        		    	    	folder_title.setText(name);
        		    	    	UpdateListFormDataBase(); 

        		    	    	delete_button.setVisibility(View.GONE);

        		    	    	
        		    	    	// Only the first selection of a folder in this app run whose fetch
        		    	    	// starts flags it; later ones show stored messages.
        		    	    	if(getApp().openFolders[item]){
        		    				}
        		    	    	
        		    	    	else{	    			
        		    					// ExecuteRequest assigns a new task only when it starts
        		    					// one, so comparing references tells whether a fetch
        		    					// began. If currentFolder is empty, no task is made and
        		    					// the flag stays false, so the next selection tries again.
        		    					GetDataTask running = task;
        		    					ExecuteRequest();
        		    					// ExecuteRequest is ignored while another fetch runs.
        		    					getApp().openFolders[item] = task != running;
        		    				}
        		    				
        		    	    	dialog.dismiss();
        		    	    }
        		    	    else{
        		    	    	actualFolder=name;
        		    	    	currentFolder = FindFolder(actualFolder);

        		    	    	folder_title.setText(name);
        		    	    	UpdateListFormDataBase();
        		    	    	delete_button.setVisibility(View.VISIBLE);
        		    	    	Log.v("", "Show delete");
        		    	    	if(getApp().openFolders[item]){
        		    	    		
        		    				
        		    				}
        		    	    	
        		    	    	else{	    			
        		    					GetDataTask running = task;
        		    					ExecuteRequest();
        		    					// ExecuteRequest is ignored while another fetch runs.
        		    					getApp().openFolders[item] = task != running;
        		    					Log.v("", "Refreshing ");
        		    				}
        		    				
        		    	    	dialog.dismiss();
								}
        		       }
        		});
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * Compares the chosen name with the name of the logged-in user's folder of
	 * DELETED_FOLDER_TYPE, regardless of which users are selected.
	 */
	public boolean isDeleteFolder(String _Name){
		boolean isFolder= false;
		String name = _Name;
		Folder delete = FindDelete(logged.getID());
		
		if(name.equals(delete.getFolderName()))
			isFolder =true;
		
		return isFolder;
	}
	
	/**
	 * Looks up the folder of DELETED_FOLDER_TYPE that belongs to userId.
	 */
	public Folder FindDelete(int userId){
		
		Log.v(TAG, "The folder "+DELETED_FOLDER_TYPE+" for the user"+logged.getID());
		return datasource.findFolderByUserAndType(DELETED_FOLDER_TYPE, userId);
	}
	
	/**
	 * Wraps each message's API id in a MessageIds, keeping the order of the input list.
	 */
	public List<MessageIds> ListToDelete(ArrayList<DBMessages> dbMessages){
		List<MessageIds> mList = new ArrayList<MessageIds>();
		for (int i = 0; i<dbMessages.size(); i++){
			MessageIds id = new MessageIds();
			id.setEncryptedValue(dbMessages.get(i).getAPIID());
			mList.add(id);
		}
		
		return mList;
	}
	
	
	/**
	 * The folder id in the request comes only from the first entry of currentFolder, which belongs
	 * to the first selected user who has the folder.
	 */
	public DeleteMessageRequest Delete(List<MessageIds> MessageIds){
	
			   DeleteMessageRequest form = new DeleteMessageRequest();
			    APIFolder folder = gson.fromJson(
			    	     currentFolder.get(0).getApiData(), APIFolder.class);
			     
				 form.setFolderId(folder.getId());
				 form.setMessageIds(MessageIds);
			   
			   return form;
			  }
	
public void DeleteMessagesConfirmation(){
	String message;
	if(DeleteMessages1().size() == 1)
		message=getResources().getString(R.string.delete_message_single);
	else
		message=getResources().getString(R.string.delete_message_multiple);
	
	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   builder.setTitle("Message(s) Deletion")
	          .setMessage("Are you sure you want to delete the selected message(s)? A copy will remain in your Deleted folder.")
	          .setCancelable(false)
	          .setIcon(com.example.support.R.drawable.ic_launcher)
	          
	          .setNegativeButton("No", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
            	   dialog.cancel();
	               }
	           })
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	  
	            	  // The request runs asynchronously. Request builds and posts the body, and
	            	  // NextStep handles the reply afterwards.
	            	  RequestService rs = new RequestService(new RequestService.TokenState() {
	            	  
							@Override
							public void Request(String sToken,
									String Stype, Handler handler) {
								// Server deletion sends the current folder and the API IDs of the checked messages.
								String json = gson.toJson(Delete(ListToDelete(DeleteMessages1())));
								 String url = getResources().getString(R.string.delete_messages_a);
								 
								 ServiceRequest.GetWebService(json, url, sToken, Stype, handler);
								
							}

							@Override
							public void NextStep(String response) {
								GetFolderResponsesAPI api = gson
							    			  .fromJson(
							    			    response,
							    			    GetFolderResponsesAPI.class);
							    	
							    	// The checked messages are collected again from the adapter at
							    	// reply time and removed from the local database. The list is
							    	// then rebuilt.
							    	DeleteAllMessages2(DeleteMessages1());

							}
		
						}, RequestService.AUTHENTICATE, context);
	            	  
					rs.startRequest();
	            	  // The dialog closes right after the request starts, without waiting for the
	            	  // server.
	            	  dialog.cancel();}
		          });
	   AlertDialog alert = builder.create();
	   alert.show();
}
	
	public void DeleteMessage(View view){
		// Nothing is asked when no message is checked.
		if (DeleteMessages1().size()>0)
		DeleteMessagesConfirmation();
	}
	
	/**
	 * Marks every adapter item whose message id equals that of a message in selectedMessages as
	 * checked. It then sets the adapter again so the rows redraw. The cost is selected × visible
	 * items.
	 */
	public void CheckAgain(){
		int count = ma.getCount();
		Log.v("Is Checked", "child count "+ list.getChildCount());
			for (int s = 0; s < selectedMessages.size();s++){
				for(int i =0; i<count;){
				
				DBMessages item = ma.getItem(i);
				if(selectedMessages.get(s).getMessageId() == item.getMessageId()){
					item.setChecked(true);
					Log.v("Is Checked", list.getChildCount()+" "+i +"   "+"true "+selectedMessages.get(s).getMessageId() +"ID "+item.getMessageId() );
					i++;
					}
				else
					i++;
			}
			}
		
		list.setAdapter(ma);
		
	}
/**
 * Returns the adapter items that are currently checked, in list order. The result is empty when
 * none are checked.
 */
public ArrayList<DBMessages> DeleteMessages1(){
	Log.v("Is Checked", ""+ ma.getCount() +"   "+"elements");
		int count = ma.getCount();
		ArrayList<DBMessages> killList = new ArrayList<DBMessages>();
		for(int i =0; i<count;){
			DBMessages item = ma.getItem(i);
			if (item.isChecked()){
				killList.add(item);
				i++;
			}
			else
				i++;
		}
		
		return killList;
	}
/**
 * Deletes each message locally by its API id, then reloads the list, which drops the deleted rows.
 */
public void DeleteAllMessages2(ArrayList<DBMessages> killList){
	FindDelete(selectedUsers.get(0).getID());
	for(int i =0; i<killList.size(); i++){
		messagesource.DeleteMessage(killList.get(i).getAPIID());
	}
	
	UpdateListFormDataBase(); 
}

	/**
	 * Returns a new list holding the same Folder objects. Adding or removing entries does not
	 * change currentFolder, but the folders themselves are shared.
	 */
	public ArrayList<Folder> GetUsedFolders(){
		ArrayList<Folder> usedFolder = new ArrayList<Folder>();
		for(int i = 0; i<currentFolder.size(); i++){
			usedFolder.add(currentFolder.get(i));
		}
		return usedFolder;
	}
}
