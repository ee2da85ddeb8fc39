/*
 * Home screen shown after login. onCreate starts push registration and an authenticated request
 * for the user's message folders. When the response arrives, each folder is mapped to a local
 * Folder linked to a local User. It is stored in the database if that folder type does not exist
 * yet for that user, and the Inbox's total message count is shown. On resume, and when a child
 * activity returns, the count is read again from the cached folder list without a new request.
 */
package com.CaldeTra.Home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.GMCIntegration.RegistrationIdManagment;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.MedicationsMainActivity;
import com.CaldeTra.Messages.ApiObjects.APIFolder;
import com.CaldeTra.Messages.ApiObjects.GetFolderResponsesAPI;
import com.CaldeTra.Messages.ApiObjects.GetFoldersRequest;
import com.CaldeTra.Messages.ApiObjects.PersonId;
import com.CaldeTra.Messages.MainMessageActivity;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends PostLoginScreens {

	
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        overridePendingTransition(R.anim.animation_appear, R.anim.animation_pushleft_out);
		setContentView(R.layout.activity_home_center);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		Log.v(TAG, "Messages");
		lrc = new LeftController(this,0);
		// Looked up before GetMainUserFolder so that the response callback can write into it.
		message_count = (TextView)findViewById(R.id.message_count);
		
		GSMIntegrartion();
		GetMainUserFolder();
	}
	
	/**
	 * Back opens the logout confirmation instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		CancelationPopUp();
	}

	/**
	 * Filled by GetFolderInfo on each response and never cleared, so a repeated response adds the
	 * same folders again.
	 */
	private ArrayList<Folder> folders_list = new ArrayList<Folder>();
	private List<APIFolder> Folders;
	private LeftController lrc;
	private String TAG = "HOME";
	/**
	 * Stays false until the first folder response, so SetInboxMessageCount does nothing before
	 * that.
	 */
	private boolean hasFolders = false;
	private TextView message_count;
	
	/**
	 * The logged id is empty when a new registration was just started in the background.
	 */
	public void GSMIntegrartion(){
		RegistrationIdManagment rid = new RegistrationIdManagment(this);
		String id = rid.getRegid();
		Log.v(TAG,"THE REGISTRATION ID" + id);
	}

	private void AllFolders(){
		for (int i = 0 ; i < folders_list.size();i++){
			Log.v(TAG, "UserFolders" + folders_list.get(i).getFolderName() + " " + folders_list.get(i).getUserId());
		}
	}
	
	/**
	 * Settings opens with FLAG_ACTIVITY_CLEAR_TOP, so a settings screen already in the task is
	 * reused and the screens above it are closed. Other items go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = false;
	    switch (item.getItemId()) {

	    case R.id.settings_btn:
	        
	        Intent settingsIntent = new Intent(context, ActivitySettingsMain.class);
	        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        activity.startActivity(settingsIntent);
	        Log.v(TAG, "SETTINGS");
	        
	        Log.v(TAG, "SETTINGS");
	        handled = true;
	        break;
	    default:
	        handled = super.onOptionsItemSelected(item);
	        break;
	    }

	    return handled;
	}
	
	
	// NETWORKING REGIONS 
	
	public GetFoldersRequest FillGetFoldersRequest(){
		// The folder request names the user by the logged-in person's encrypted id.
		GetFoldersRequest request = new GetFoldersRequest();
		PersonId personId = new PersonId();
		personId.setEncryptedValue(logged.get_PersonId());
		request.setPersonId(personId);
		return request;
	}
	
	/**
	 * hasFolders is set before SetInboxMessageCount runs, because that method checks it. The count
	 * is read from this.Folders, which NextStep assigns before calling here.
	 */
	public void GeFoldersCallback(List<APIFolder> Folders){
		
		hasFolders = true;
		CreateFolder(Folders);
		SetInboxMessageCount();
		
	}
	
	public void GetMainUserFolder(){
		// Authenticated request: Request sends the body with the token and its type, and NextStep
		// receives the raw JSON response string.
		RequestService rs = new RequestService(new RequestService.TokenState() {
			
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				 String json = gson.toJson(FillGetFoldersRequest());
				  
				 String url =  getResources().getString(R.string.get_user_folders_b);

				 ServiceRequest.GetWebService(json,url, token,tokenType,handler);
			}

			@Override
			public void NextStep(String response) {
				GetFolderResponsesAPI folderResponse = gson.fromJson(response, GetFolderResponsesAPI.class);
			    Folders = folderResponse.getFolders();
			    GeFoldersCallback(Folders);
			    
			    // The folder this returns is not kept; the count was already set by
			    // GeFoldersCallback.
			    GetInboxFolders(Folders);
			}
		},RequestService.AUTHENTICATE,this);	
		rs.startRequest();
	}
	
	/**
	 * Besides returning the mapped Folder, this adds it to folders_list. The whole API object is
	 * kept as JSON in ApiData.
	 */
	public Folder GetFolderInfo(APIFolder newFolder){
		
		User user = usersource.getUserByPersonId(newFolder.getPersonId().getEncryptedValue());
		
		Folder folder = new Folder();
		folder.setFolderName(newFolder.getName());
		folder.setFolderTypeId(newFolder.getFolderTypeId().getEncryptedValue());
		folder.setFolderApiId(newFolder.getId().getEncryptedValue());
		folder.setTotalMessageCount(newFolder.getTotalMessageCount());
        folder.setUserId(user.getID());
        folder.setUnreadMessageCount(newFolder.getUnreadMessageCount());
        folder.setApiData(gson.toJson(newFolder));
		folders_list.add(folder);
		
		return folder;
	}
	
	private void CreateFolder(List<APIFolder> folders){
		
		if (folders.size() > 0 ){
			
			for (int i = 0 ; i < folders.size() ; i++){
				
				User folderUser = usersource.getUserByPersonId(folders.get(i).getPersonId().getEncryptedValue());
				
							// A result of -1 means no folder of this type exists for the user, so
							// the mapped folder is inserted; otherwise it is only mapped. An empty
							// list changes nothing.
							if ( datasource.FolderExist(folders.get(i).getFolderTypeId().getEncryptedValue(), folderUser.getID()) != -1 ){
							GetFolderInfo(folders.get(i));
						}
						
						else {
								datasource.CreateFolder(GetFolderInfo(folders.get(i)));
							
						}	
			}
		}			
	}
	 
	 /**
	  * Matches on the folder type id, not the name. If several folders are of the Inbox type, the
	  * last one wins; a null list or no match returns null.
	  */
	 private APIFolder GetInboxFolders(List<APIFolder> folders){
		 
		 APIFolder inboxFolder = null;
		 
		 if (folders != null){
			 
			 for (int i = 0 ; i < folders.size() ; i++){			
			  		 
			  if (folders.get(i).getFolderTypeId().getEncryptedValue().equals(getApp().FOLDER_TYPE_INBOX)){
				  inboxFolder = folders.get(i);
				  Log.v("", "INBOX FOUND !!" + folders.get(i).getTotalMessageCount());
			  }
		  }
		 
		return inboxFolder;
		 
		 }
		return inboxFolder;
	 }
	 
	 /**
	  * Shows the total message count of the cached Inbox folder, not its unread count.
	  */
	 public void SetInboxMessageCount(){
		 
		 if (hasFolders == true){
			 APIFolder folder = GetInboxFolders(this.Folders);
			 // A response with no Inbox folder leaves the count as it is.
			 if (folder != null)
				 message_count.setText(folder.getTotalMessageCount() + "");
		 }	 
	 }
	  
	  /**
	   * The dialog cannot be cancelled, so only Yes or No closes it. Yes starts the login screen
	   * with FLAG_ACTIVITY_CLEAR_TOP.
	   */
	  private void CancelationPopUp(){
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setTitle("Logout").setMessage("Are you sure you want to logout?").setCancelable(false)
			.setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(context,LoginScreenActivity.class);
		    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		Activity a = (Activity)context;
					a.startActivity(intent);
					dialog.cancel();
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();						
				}
			});
			
			AlertDialog alert = builder.create(); 
			alert.show();
	  }
	  
	  /**
	   * These take a View so they can be bound as click handlers. Each opens its section with
	   * FLAG_ACTIVITY_CLEAR_TOP.
	   */
	  public void Messages(View v){
			
			Intent intent = new Intent(this,MainMessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		public void Appointments(View v){
			
			Intent intent = new Intent(this,AppointmentsHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);			
		}
	
		public void Medications(View v){
			Log.v(TAG,"MEDICATION");
			Intent intent = new Intent(this,MedicationsMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);	
		}

		
	/**
	 * Closes the left menu so it is not still open when the user comes back.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		lrc.CloseMenu();
	}
		
	/**
	 * Unlike GetInboxFolders, this matches on the folder name "Inbox" in folders_list. It returns
	 * the last match, or null if there is none.
	 */
	private Folder FindInbox(){
	 
		Folder folder = null;
		 for (int i = 0 ; i < folders_list.size();i++){
			 
			 if (folders_list.get(i).getFolderName().equals("Inbox")){
				 Log.v(TAG,"INBOX FOLDER" + folders_list.get(i).getFolderName() + " " + folders_list.get(i).getFolderId());
				 folder = folders_list.get(i);
			 }			 
		 }		 
		return folder;		
	} 
	/**
	 * Left User Panel and Menu Managment
	 * 
	 */
	
	public void UserButton(View v){
      	
      	// Both panel buttons pass the click to the LeftController made in onCreate.
      	lrc.UserButton(v);
      }
    
      public void MenuButton(View v){
      	
      	lrc.MenuButton(v);
      }
      
      /**
       * Reads the count again from the cached folder list. No request is sent, so it reflects the
       * last response.
       */
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	  SetInboxMessageCount();  
    	  super.onActivityResult(requestCode, resultCode, data);  
    	} 
      
      @Override
      protected void onResume() {
    	 // Same refresh as in onActivityResult; until the first response, hasFolders keeps it from
    	 // doing anything.
    	 SetInboxMessageCount();
    	super.onResume();
      }
}
