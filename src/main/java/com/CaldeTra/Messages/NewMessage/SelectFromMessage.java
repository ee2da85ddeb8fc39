/*
 * Builds a two-sided sliding menu around the hosting Activity and handles navigation from it. The
 * constructor attaches a left menu for app sections and a right menu for users. The Fill methods
 * supply the labels, and MenuChoice maps a left-menu position to the screen to start. Positions
 * follow the order of the labels in FillMenuLEFT. The `current` field stops the hosting screen
 * from starting itself again, and the logout entry goes through a confirmation dialog before
 * returning to the login screen.
 */
package com.CaldeTra.Messages.NewMessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.Feedback.ActivityFeedbackMain;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Insurance.InsuranceMainActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.MedicationsMainActivity;
import com.CaldeTra.Pharmacies.ActivityPharmaciesOverview;
import com.CaldeTra.Registration.RegisterActivity;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class SelectFromMessage {
	public SlidingMenu menu;

	String TAG = "LeftRightController";
	Context context;
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> users = new ArrayList<String>();
	ListView menu_list;

	public View view_left, view_right;
	Activity activity;
	
	/**
	 * Position of the hosting screen in MenuChoice's numbering (0 Home through 9 Logout); choosing
	 * that same position does nothing.
	 */
	int current = 0;

	/**
	 * `c` must be an Activity, because it is cast for attachToActivity and for every later
	 * startActivity call; any other Context throws ClassCastException at the cast.
	 */
	public SelectFromMessage(Context c, int cur) {
		current = cur;
		context = c;
		menu = new SlidingMenu(context);
		menu.setMode(SlidingMenu.LEFT_RIGHT);

		// touch mode
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		// shadow width
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);

		// offset
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		// fade
		menu.setFadeDegree(0.35f);
		activity = (Activity) context;
		// SLIDING_CONTENT attaches the menu so it slides only the content area, leaving the
		// Activity's title or action bar in place.
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.activity_home_left);

		menu.setSecondaryMenu(R.layout.activity_select_from_right);
		menu.setSecondaryShadowDrawable(R.drawable.shadowright);

		// The inflated menu views are exposed so the hosting screen can find its list views and
		// buttons inside them.
		view_left = menu.getMenu();
		view_right = menu.getSecondaryMenu();
	}

	public void CancelationPopUp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// setCancelable(false) means Back or a touch outside does not dismiss the dialog; only Yes
		// or No closes it.
		builder.setTitle("Logout")
				.setMessage("Are you sure you want to logout?")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								Log.v(TAG, "LOG OUT");
								Intent newactivity = new Intent(context,
										LoginScreenActivity.class);
								// With CLEAR_TOP, an existing login screen in the back stack is
								// brought forward and the activities above it are finished,
								// instead of a new one being pushed.
								newactivity
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(newactivity);

							}

						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Appends to the list without clearing it, so calling this twice lists every user twice.
	 */
	public void FillMenuRIGHT() {
		users.add("Show all");
		users.add("Alex");
		users.add("Kid 1");
		users.add("Kid 2");
		users.add("Add User");
	}

	/**
	 * The order here sets the positions MenuChoice switches on; for example, index 4 is
	 * "Pharmacies" and index 9 is "Logout".
	 */
	public void FillMenuLEFT() {
		titles.add("Home");
		titles.add("Messages");
		titles.add("Appointments");
		titles.add("Medications");

		titles.add("Pharmacies");

		titles.add("Insurance");
		titles.add("Settings");
		titles.add("Feedback");
		titles.add("Add User");
		titles.add("Logout");

	}

	/**
	 * Toggles only while a menu is open, so calling this on a closed menu does not open one.
	 */
	public void CloseMenu() {
		if (menu.isMenuShowing())
			menu.toggle();
	}

	/**
	 * `view` is never read, so MenuChoice can pass null; unlike Home, this intent has no CLEAR_TOP
	 * and always pushes a new instance.
	 */
	public void Messages(View view) {
		Intent newActivity = new Intent(context, NewMessagesActivity.class);
		activity.startActivity(newActivity);
	}

	public void Appointments(View view) {
		Intent newactivity = new Intent(context, AppointmentsHomeActivity.class);
		activity.startActivity(newactivity);
		Log.v(TAG, "APPOINTMENTS");
	}

	public void Medications(View view) {
		Log.v(TAG, "MEDICATION");
		Intent newactivity = new Intent(context, MedicationsMainActivity.class);
		activity.startActivity(newactivity);
		Log.v(TAG, "APPOINTMENTS");
	}
	
	/**
	 * Opens the right-hand users menu directly rather than toggling it.
	 */
	public void UserButton(View view) {
		menu.showSecondaryMenu();
	}

	public void MenuButton(View view) {
		menu.toggle();
	}

	/**
	 * Positions outside 0–9 match no case and are ignored. Example: with current = 2, pos 2 does
	 * nothing, while pos 4 starts the pharmacies overview with CLEAR_TOP.
	 */
	public void MenuChoice(int pos) {
		switch (pos) {
		case 0:
			// "Home"
			if(current!= 0){
				Intent newactivity = new Intent(context, HomeActivity.class);
				newactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(newactivity);
			}
			break;
		case 1:
			// "Messages"
			if(current != 1)
			Messages(null);
			break;
		case 2:
			// "Appointments"
			if(current!=2)
			Appointments(null);
			break;
		case 3:
			// "Medications"
			if(current!= 3)
			Medications(null);
			break;
		case 4:
			if(current != 4){
			Log.v(TAG, "PHARMACIES");
			Intent newactivity = new Intent(context,
					ActivityPharmaciesOverview.class);
			newactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(newactivity);}
			break;
		case 5:
			// "Insurance"
			if(current!=5){
			Intent newactivity = new Intent(context,
					InsuranceMainActivity.class);
			newactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(newactivity);
			}
			// Logged whenever position 5 is chosen, even when the insurance screen is already
			// current.
			Log.v(TAG, "INSURANCE");
			

			break;
		case 6:
			// "Settings"
			if(current!=6){
				Intent newactivity = new Intent(context,
						ActivitySettingsMain.class);
				newactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(newactivity);
				Log.v(TAG, "SETTINGS");
				Log.v(TAG, "SETTINGS");	
			}
			

			break;
		case 7:
			// "Feedback"
			if(current!= 7){
				Intent newactivity = new Intent(context, ActivityFeedbackMain.class);
				activity.startActivity(newactivity);
				Log.v(TAG, "FEEDBACK");}
			break;
		case 8:
			if(current != 8){
			Log.v(TAG, "ADD USER");
			Intent addUser = new Intent(context, RegisterActivity.class);
			addUser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Tells the registration screen it was opened from this menu, under the key "CONTEXT".
			addUser.putExtra("CONTEXT", "HOME");
			activity.startActivity(addUser);
			}

			break;
		case 9:
			if(current!= 9){
			Log.v(TAG, "LOG OUT");
			// Logout does not navigate directly; it asks for confirmation first.
			CancelationPopUp();}
			break;
		}

	}

}
