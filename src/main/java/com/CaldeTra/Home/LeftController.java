/*
 * Attaches a left SlidingMenu drawer to the hosting activity and fills it with a fixed list of ten
 * screen titles. A tapped row position is turned into either a screen launch or a logout
 * confirmation dialog. The constructor casts its Context to Activity, so it must be given one.
 * `current` is the row index of the host screen, and tapping that same row only closes the drawer.
 * After starting most screens, the host activity is finished unless the top activity seen at
 * construction is HomeActivity.
 */
package com.CaldeTra.Home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.Feedback.ActivityFeedbackMain;
import com.CaldeTra.Insurance.InsuranceMainActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.MedicationsMainActivity;
import com.CaldeTra.Messages.MainMessageActivity;
import com.CaldeTra.Pharmacies.ActivityPharmaciesOverview;
import com.CaldeTra.Registration.RegisterActivity;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class LeftController {
	/**
	 * Tag for every Log call here except the class-name log in the constructor.
	 */
	String TAG = "LeftRightController";
	public SlidingMenu menu;
	
	Context context;
	
	Activity activity;
	ListView menu_list;
	/**
	 * Captured once in the constructor and never refreshed. MenuChoice reads element 0's
	 * topActivity from it to decide whether to finish the host.
	 */
	List<ActivityManager.RunningTaskInfo> taskList;
	
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> users = new ArrayList<String>();
	/**
	 * Row index of the screen that owns this controller. For example, a screen built with current
	 * = 3 that taps Medications (row 3) only closes the drawer and starts nothing.
	 */
	int current = 0;
	
	public LeftController(Context context, int current) {
		
		this.context = context;
		this.current = current;
		
		//SLIDING MENU
	    this.menu = new SlidingMenu(context);
	    menu.setMode(SlidingMenu.LEFT);
	    menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	    menu.setShadowWidthRes(R.dimen.shadow_width);
	    menu.setShadowDrawable(R.drawable.shadow);
	    menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
	    menu.setFadeDegree(0.35f);
	    // Throws ClassCastException if the context is not an Activity; the activity is needed for
	    // attachToActivity and for every later startActivity and finish.
	    activity = ((Activity) context);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		// The menu layout must be set here, because getMenu below returns the view this call
		// inflates.
		menu.setMenu(R.layout.activity_home_left);
		
		ActivityManager activitymanager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns at most ten entries. Index 0 is read right after this line and again in
		// MenuChoice, so an empty list would throw there.
		taskList = activitymanager.getRunningTasks(10);	
		
		Log.v("CLASS","CLASS NAME"+taskList.get(0).topActivity.getClassName());
		
	    //SLIDING MENU RIGHT
		  menu.setSecondaryShadowDrawable(R.drawable.shadowright);
		  
		View view_left = menu.getMenu();
		menu.getSecondaryMenu();
		
	   //FILL MENU LEFT
		FillMenuLEFT();
		
		// FillMenuLEFT must run before the adapter is built below, because MenuAdapter copies the
		// titles at construction and ignores later additions.
		menu_list = (ListView) view_left.findViewById(R.id.menu_list);
		menu_list.setAdapter(new MenuAdapter(context, titles));
		
		menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
		     public void onItemClick(AdapterView<?> parent, final View view,
		         int position, long id) {
				 // The row position equals the index in titles, which MenuChoice's switch cases
				 // follow.
				 MenuChoice(position);
			 }

			
		});
		
	}
	
	//LOGOUT CANCELATION POP UP
	public void CancelationPopUp(){
		// Yes and No are the only ways to close this dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With setCancelable(false), the back key cannot dismiss the dialog.
		builder.setTitle("Logout").setMessage("Are you sure you want to logout?").setCancelable(false).setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Log.v(TAG, "LOG OUT");
						Intent i = new Intent(context, LoginScreenActivity.class);
						// CLEAR_TOP removes any activities stacked above an existing login screen
						// in the task, so back does not return into the app.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(i);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// No only dismisses the dialog; the user stays on the current screen.
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	//FILL MENU RIGHT
	public void FillMenuRIGHT(){
		  users.add("Show all");
		  users.add("Sam");
		  users.add("Kid 1");
		  users.add("Kid 2");
		  users.add("Add User");
	}
	
	
	//FILL MENU LEFT
	public void FillMenuLEFT(){
		  // Insertion order fixes the row positions: Home is 0 and Logout is 9, matching the cases
		  // in MenuChoice.
		  titles.add("Home");
		  titles.add("Messages");
		  titles.add("Appointments");
		  titles.add("Medications");
		  titles.add("Pharmacies");
		  titles.add("Insurance");
		  titles.add("Feedback");
		  titles.add("Settings");
		  titles.add("Add User");
		  titles.add("Logout");
	}
	
	//MESSAGES
	public void Messages(View v){
		// v is not read, so MenuChoice calls this with null.
		Intent messages = new Intent(context, MainMessageActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing MainMessageActivity instead of
		// creating a second one on top.
		messages.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		messages.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    messages.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    
		activity.startActivity(messages);
	}
	
	//APPPOINTMENTS
	public void Appointments(View v){
		Intent appointments = new Intent(context, AppointmentsHomeActivity.class);
		appointments.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		appointments.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    appointments.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    
		activity.startActivity(appointments);
		Log.v(TAG, "APPOINTMENTS");
	}
	
	//MEDICATIONS
	public void Medications(View v){
		// Same flag set as Messages, targeting the medications screen.
		Log.v(TAG, "MEDICATION");
				Intent medications = new Intent(context, MedicationsMainActivity.class);
				medications.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				medications.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    medications.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    
				activity.startActivity(medications);
				Log.v(TAG, "APPOINTMENTS");
	}
	
	public void UserButton(View v){
		// Opens the right-hand menu, whose shadow the constructor sets.
		menu.showSecondaryMenu();
	}
	
	public void CloseMenu(){
		// The check keeps this from opening a closed drawer, since toggle flips the state either
		// way.
		if(menu.isMenuShowing()){
			menu.toggle();
		}	
	}
	
	public void MenuButton(View v){
		// Flips the drawer between open and closed.
		menu.toggle();
	}
	
	public ApplicationController getApp() {
		// Throws ClassCastException unless the application class is ApplicationController.
		return ((ApplicationController)activity.getApplication());
	}
	
	//MENU ITEM CHOICE LEFT
	public void MenuChoice(int position){
			// Cases 0 to 8 close the drawer first. Nothing is launched when position equals
			// current.
			switch (position) {
		     case 0:
		    	 //HOME
		    	 CloseMenu();
		    	 if(current != 0){
		    		 Intent home = new Intent(context, HomeActivity.class);
		    		 home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		 home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	     home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				     activity.startActivity(home);
				     
				     // If the top activity seen at construction is HomeActivity, the host stays in
				     // the back stack; otherwise it is finished, so back from the new screen skips
				     // it.
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				          activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 
		    	 
		    	 
		    	 break;
		     case 1:
		    	 //MESSAGES
		    	 CloseMenu();
		    	 if(current != 1){
		    		 // Passes null because Messages ignores its View argument.
		    		 Messages(null);
			    	 
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 break;
		    	 
		     case 2:
		    	//APPOINTMENTS
		    	 
		    	 	CloseMenu();
		    	 	if(current != 2){
		    	 		// Same pattern as Messages: launch first, then apply the HomeActivity
		    	 		// check.
		    	 		Appointments(null);
		    	 		if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
		    	 			activity.finish();
		    	 			Log.i(TAG, "This is last activity in the stack");
		    	 		}
		    	 	}
		    break;
		    	 
		     case 3:
		    	 //MEDICATIONS
		    	 CloseMenu();
		    	 if(current != 3){
		    		 Medications(null);
			    	 
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 
		    	 break;
		    	 
		     case 4:
		    	 //PHARMACIES
		    	 CloseMenu();
		    	 if(current != 4){
		    		 Log.v(TAG, "PHARMACIES");
		    		 // Unlike cases 0 to 3 and 5 to 8, this case starts the screen without ever
		    		 // finishing the host.
		    		 Intent pharmaciesIntent = new Intent(context, ActivityPharmaciesOverview.class);
		    		 pharmaciesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		 pharmaciesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		 pharmaciesIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    		 activity.startActivity(pharmaciesIntent);
		    	 }

		    	 break;
		     case 5:
		    	 //INSURANCE
		    	 CloseMenu();
		    	 // Only the launch depends on current; the INSURANCE log below runs on every tap.
		    	 if(current != 5){
		    		 Intent insuranceIntent = new Intent(context, InsuranceMainActivity.class);
		    		 insuranceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		 insuranceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		 insuranceIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    		 activity.startActivity(insuranceIntent);
		    		 
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 
		    	    Log.v(TAG, "INSURANCE");
		    	    
		    	 break;
		     case 6:
		    	 //Feedback
		    	 CloseMenu();
		    	 if(current != 6){
		    		 Intent feedback = new Intent(context, ActivityFeedbackMain.class);
		    		 feedback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		 feedback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		 feedback.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    		 activity.startActivity(feedback);
		    		 
		    		 Log.v(TAG, "FEEDBACK");
		    		 
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 
		    	 break;
		     case 7:
		    	 //SETTINGS
		    	 CloseMenu();
		    	 if(current != 7){
			    	 // The flags match the other cases; only the order of the addFlags calls
			    	 // differs.
			    	 Intent settings = new Intent(context, ActivitySettingsMain.class);
			    	 settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				     settings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				     settings.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				     activity.startActivity(settings);
			 		
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
	
				     Log.v(TAG, "SETTINGS");
				     Log.v(TAG, "SETTINGS");
		    	 }
		    	 
			     break;
		     case 8:
		    	 //ADD USER
		    	 CloseMenu();
		    	 if(current != 8){
			    	 Log.v(TAG, "ADD USER");
	
			    	 // Unlike the other cases, this launch adds no intent flags.
			    	 Intent addUser = new Intent(context, RegisterActivity.class);
			    	 // Tells RegisterActivity that it was opened from the menu with the value
			    	 // "HOME".
			    	 addUser.putExtra("CONTEXT", "HOME");
			    	 activity.startActivity(addUser);
			    	 
				     if(!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity")){
				    	 activity.finish();
				          Log.i(TAG, "This is last activity in the stack");
				      }
		    	 }
		    	 
		    	 break;
		    	 
		     // Does not close the drawer, so the confirmation dialog shows over the open menu.
		     // Logging out happens only after the user taps Yes.
		     case 9:
		    	 //LOGOUT
		    	 if(current != 9){
			    	 Log.v(TAG, "LOG OUT");
			    	 CancelationPopUp();
			    	 
		    	 }
		    	 break;
		     // Any position outside 0 to 9 does nothing.
		     default:
		         break;
		    }
		
	}

}
