/*
 * Search screen for messages. It starts from a message list, a folder list and a query passed as
 * intent extras, and shows the messages through MessagesAdapter. It reruns the database search
 * when the user taps the search icon or presses the keyboard's search action. Checked rows can be
 * deleted after a yes/no dialog, and then the last query is rerun against the same folders to
 * refresh the list. Every user interaction calls touch() on the ApplicationController.
 */
package com.CaldeTra.Messages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.FolderDataSourceClassORM;
import com.CaldeTra.Messages.ORMLiteDataBase.MessageDataSourceClassORM;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchViewActivity  extends Activity {
	
	ListView list;
	SearchView search;
	MessagesAdapter ma;
	Context context;
	 private static final String DELETED_FOLDER_NAME = "Deleted";
	 MessageDataSourceClassORM messagedata;
	 ArrayList<DBMessages> results;
	 ArrayList<Folder>folders_id;
	 /**
	  * Holds the last query run, which UpdateListFormDataBase repeats after a deletion.
	  */
	 String currentQuery;
	 FolderDataSourceClassORM datasource;
     ImageView searchBtn;
     EditText searchField;
     String TAG = "SearchViewActivity";
	 
	 protected void onCreate(Bundle savedInstanceState) 
	 {
		 setContentView(R.layout.activity_messages_search_main);
		 Utils.initializeFonts(this);
		 Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
		 super.onCreate(savedInstanceState);
		    
		  // MESSAGE_OBJECT and FOLDER_ID arrive as byte arrays that AppTools.deserializeObject
		  // turns back into lists. Both extras are needed, because the adapter and every later
		  // search use them.
		  Serializable serializedObj = getIntent().getSerializableExtra("MESSAGE_OBJECT"); 
		  byte[] array = (byte[]) serializedObj;
		  results=(ArrayList<DBMessages>) AppTools.deserializeObject(array);	
		  
		  Serializable serializedObjFolder = getIntent().getSerializableExtra("FOLDER_ID"); 
		  byte[] folderArray = (byte[]) serializedObjFolder;
		  folders_id=(ArrayList<Folder>) AppTools.deserializeObject(folderArray);	
		  currentQuery =  getIntent().getStringExtra("CURRENT_QUERY");
		  datasource = new FolderDataSourceClassORM(this);
		 
		  searchBtn = (ImageView)findViewById(R.id.search_btn);
			searchField = (EditText) findViewById(R.id.search_box);
		 
		   list = (ListView)findViewById(R.id.listView1);
		   ma = new MessagesAdapter(this, results);
			list.setAdapter(ma);
		   search  = (SearchView)findViewById(R.id.searchView1);
		   // The SearchView only displays the incoming query; new searches are read from
		   // searchField.
		   search.setQuery(currentQuery, false);
		   messagedata = new MessageDataSourceClassORM(this);
		   // context is set before any listener can run. Query and UpdateListFormDataBase build
		   // their adapters with it.
		   context = this;
		   
		   searchBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	
	            	Query(searchField.getText().toString());
	            	
	            	
	            }
	           
	        });
	        
	         searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	  	          
	  	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	  	          boolean handled = false;
	  	          // Only IME_ACTION_SEARCH is handled. Other actions return false, so their
	  	          // default handling still applies.
	  	          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	  	        	  Query(searchField.getText().toString());            
	  	        	  handled = true;
	  	          }
	  	          return handled;
	  	       }
	  	    });

		  
		 
	 }
	 /**
	  * Searches the folders passed in at start, remembers the query for later refreshes, and swaps
	  * in a new adapter built on the results.
	  */
	 public void Query(String query)
	 {
		 
		
		
		 results = (ArrayList<DBMessages>) messagedata.SeacrchMessages(query, folders_id);	 
		 currentQuery = query;
			ma = new MessagesAdapter(context, results);
			list.setAdapter(ma);
		 
	 }
	 
	 public ApplicationController getApp() 
		{
			return (ApplicationController) getApplication(); 
		}
	
	  @Override
		public void onUserInteraction() 
		{
			super.onUserInteraction();
			// Each touch or key event is reported to the application controller through touch().
			getApp().touch();
			Log.d(TAG, "User interaction to "+ toString());
		}
	  
	  public void DeleteMessage(View v)
      {
               // When no row is checked, nothing happens.
               if(DeleteMessages1().size() > 0)
              {
                       DeleteMessagesConfirmation();
              }       
      }
      
      /**
       * Scans every adapter row and returns the rows whose checked flag is set, in list order.
       * With three rows where rows 0 and 2 are checked, it returns two messages. It is called
       * again at each step, so the list reflects the checks at the moment of the call.
       */
      public ArrayList<DBMessages> DeleteMessages1() 
      {
              Log.v("Is Checked",ma.getCount() +"   "+ "elements");
              int count = ma.getCount();
              ArrayList<DBMessages> killList = new ArrayList<DBMessages>();
     
              for (int i = 0; i < count; i++) 
              {
                      DBMessages  dbm = ma.getItem(i);
                 
                      if (dbm.isChecked()) 
                      {
                            
                              killList.add(dbm);
                              Log.v("Is Checked",i +"   "+ "true");
                      }
                      else
                      {
                              Log.v("Is Checked",i +"   "+ "false");
                      }
              } 
     
					return killList;
              
              
      } 
     
      public void DeleteMessagesConfirmation() 
      {
  
              String message;
              String title;
              // Exactly one checked message selects the singular text and title; two or more
              // select the plural ones.
              if(DeleteMessages1().size()==1)
              {
                       message = super.getResources().getString(R.string.delete_message_single);
                       title = "Delete Message";
              }
              else
              {
                       message = super.getResources().getString(R.string.delete_message_multiple);
                       title = "Delete Messages";
              }
              // The dialog is not cancelable, so only the Yes or No button closes it.
              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder
              .setTitle(title)
              .setMessage(message)
              .setCancelable(false)
              .setIcon(com.example.support.R.drawable.ic_launcher)
              .setNegativeButton("No",new DialogInterface.OnClickListener() 
              {
                      public void onClick(DialogInterface dialog, int id) 
                      {
                              
                                     dialog.cancel();  

                              
                      }
              })
              .setPositiveButton("Yes",new DialogInterface.OnClickListener() 
              {
                      public void onClick(DialogInterface dialog, int id) 
                      {
                               
                              // The checked rows are collected again when Yes is pressed, and then
                              // deleted.
                              DeleteAllMessages2(DeleteMessages1());  
                              dialog.cancel();
                      } 

              });
     

              AlertDialog alertDialog = builder.create();
              alertDialog.show();
      }
      
      public Folder FindDelete(int id)
      {
      
    	  // Looks up the folder named Deleted that belongs to the given user id.
    	  return datasource.getFolderByNameAndUser( id,DELETED_FOLDER_NAME);
      }
      public void DeleteAllMessages2(ArrayList<DBMessages> killList)
      {               
              
              // For each message, its folder is loaded to get the user id and that user's Deleted
              // folder is looked up. The message is then removed from the database by its API id.
              for(int i=0; i < killList.size() ; i++) 
              {
                      DBMessages removed =  killList.get(i);
                      Folder f =  datasource.getFolderById(removed.getFolderId());
                      
                      FindDelete(f.getUserId());
                      messagedata.DeleteMessage(removed.getAPIID());
              }
              
              // The list is refreshed once, after all the deletions.
              UpdateListFormDataBase();
              
              
      }
      public void UpdateListFormDataBase()
      {
    	  // Reruns the last query against the same folders, so deleted messages drop out of the
    	  // list.
    	  results = (ArrayList<DBMessages>) messagedata.SeacrchMessages(currentQuery, folders_id);
    	  ma = new MessagesAdapter(context, results);
    	  list.setAdapter(ma);
      }
	 
}
