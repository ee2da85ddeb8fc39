/*
 * Builds a two-sided sliding menu for an activity: the left side lists ten navigation entries and
 * the right side lists the users passed in, headed by a synthetic "View All" entry. A left click
 * first notifies the OnItemClicked callback, then MenuChoice starts the matching activity and
 * usually finishes the host. A right click hands the callback a fresh list of chosen users. The
 * constructor must run first, since it fills titles, attaches the menu and takes the running-task
 * snapshot that MenuChoice later reads.
 */
package com.CaldeTra.Messages;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.Feedback.ActivityFeedbackMain;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Home.MenuAdapter;
import com.CaldeTra.Home.UserMenuAdapter;
import com.CaldeTra.Insurance.InsuranceMainActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.MedicationsMainActivity;
import com.CaldeTra.Pharmacies.ActivityPharmaciesOverview;
import com.CaldeTra.Registration.RegisterActivity;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class LeftRightController
{

	/**
	 * Callback the host implements; LeftMenuClicked gets the raw list position, and
	 * RightMenuClicked gets the users chosen on the right side.
	 */
	public interface OnItemClicked
	{
		public void LeftMenuClicked(int pos);

		public void RightMenuClicked(ArrayList<User> users);
	}

	String TAG = "LeftRightController";
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<User> users = new ArrayList<User>();
	/**
	 * Index of the host's own left-menu entry; MenuChoice skips navigation when the choice equals
	 * it.
	 */
	int current = 0;
	ListView menu_list;
	ListView users_list;
	Context context;
	Activity activity;
	public SlidingMenu menu;
	OnItemClicked select;
	/**
	 * Replaced with a new list on every right-side click, never appended to.
	 */
	ArrayList<User> selectedUser;
	/**
	 * Snapshot taken once in the constructor; it is not refreshed when MenuChoice later reads it.
	 */
	List<RunningTaskInfo> taskList;

	/**
	 * The context must be an Activity, since it is cast to one; any other Context throws
	 * ClassCastException. The users list is the caller's own object and gains the View All entry
	 * at index 0.
	 */
	public LeftRightController(Context context, int current, ArrayList<User> users, OnItemClicked select)
	{
		this.current = current;
		this.context = context;
		this.users = users;
		this.select = select;
		// configure the SlidingMenu
		menu = new SlidingMenu(context);
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		activity = (Activity) context;
		menu.attachToActivity((Activity) context, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.activity_home_left);
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to ten running tasks; only the first entry is used, in MenuChoice.
		taskList = am.getRunningTasks(10);
		menu.setSecondaryMenu(R.layout.activity_home_right);
		menu.setSecondaryShadowDrawable(R.drawable.shadowright);
		final View view_left = menu.getMenu();
		final View view_right = menu.getSecondaryMenu();
		// Titles must be filled before the adapter below is built from them, and their order must
		// match the case numbers in MenuChoice.
		FillMenuLEFT();

		menu_list = (ListView) view_left.findViewById(R.id.menu_list);
		menu_list.setAdapter(new MenuAdapter(context, titles));
		menu_list.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The callback runs before MenuChoice, so the host sees the click even when
				// MenuChoice then starts another activity or finishes this one.
				select.LeftMenuClicked(position);
				MenuChoice(position);
			}
		});

		// first entry of the user list selects all dependents
		User ALL = new User();
		ALL.setFirstName("View All");
		// Inserting at index 0 shifts every real user up by one, so right-side positions map
		// straight onto this list.
		users.add(0, ALL);
		users_list = (ListView) view_right.findViewById(R.id.menu_list);
		users_list.setAdapter(new UserMenuAdapter(context, users));
		users_list.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 collects every user from index 1 on, leaving out the View All
				// placeholder; with [View All, A, B], position 0 yields [A, B] and position 2
				// yields [B].
				if (position == 0)
				{
					selectedUser = new ArrayList<User>();
					for (int i = 1; i < LeftRightController.this.users.size(); i++)
					{
						selectedUser.add(LeftRightController.this.users.get(i));
					}
				}
				else
				{
					selectedUser = new ArrayList<User>();
					selectedUser.add(LeftRightController.this.users.get(position));
				}
				// An empty list reaches the callback when View All is picked and no real users
				// were passed in.
				select.RightMenuClicked(selectedUser);
			}
		});
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps; Yes opens the login screen with
	 * CLEAR_TOP, and No just closes the dialog.
	 */
	public void CancelationPopUp()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("Logout").setMessage("Are you sure you want to logout?").setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("Yes", new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						Log.v(TAG, "LOG OUT");
						Intent intent0 = new Intent(context, LoginScreenActivity.class);
						intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent0);
					}
				}).setNegativeButton("No", new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Appends, so a second call would duplicate all ten entries; positions 0 to 9 are what
	 * MenuChoice switches on.
	 */
	public void FillMenuLEFT()
	{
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

	public void CloseMenu()
	{
		// Guarded because toggle would open a closed menu instead of leaving it shut.
		if (menu.isMenuShowing())
		{
			menu.toggle();
		}

	}

	/**
	 * The view argument is not read, which is why MenuChoice can pass null; the same holds for
	 * Appointments and Medications.
	 */
	public void Messages(View view)
	{
		final Intent intent0 = new Intent(context, MainMessageActivity.class);
		intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Combined with CLEAR_TOP, SINGLE_TOP reuses an instance already in the task and delivers
		// the intent to it instead of recreating it.
		intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent0);

	}

	public void Appointments(View view)
	{
		Intent intent0 = new Intent(context, AppointmentsHomeActivity.class);
		intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Start new activities
		activity.startActivity(intent0);
		Log.v(TAG, "APPOINTMENTS");
	}

	public void Medications(View view)
	{
		Log.v(TAG, "MEDICATION");
		Intent intent0 = new Intent(context, MedicationsMainActivity.class);
		intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent0);
		Log.v(TAG, "APPOINTMENTS");
	}

	public void UserButton(View view)
	{
		// Opens the right-hand user list directly rather than toggling.
		menu.showSecondaryMenu();
	}

	public void MenuButton(View view)
	{
		// Opens the menu if it is closed and closes it if it is open.
		menu.toggle();
	}

	/**
	 * Every case first closes the menu and does nothing more if the choice is the host's own
	 * entry. A choice outside 0 to 9 matches no case and leaves the menu as it is.
	 */
	public void MenuChoice(int choice)
	{
		switch (choice)
		{
		case 0:
		{
			CloseMenu();
			if (current != 0)
			{
				Intent intent0 = new Intent(context, HomeActivity.class);
				intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// Start new activities
				activity.startActivity(intent0);
				// After starting the target, the host is finished unless the first task's top
				// activity, as captured at construction, was HomeActivity; this relies on the
				// snapshot holding at least one entry.
				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			break;
		}
		case 1:
		{
			CloseMenu();
			if (current != 1)
			{
				Messages(null);
				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			break;
		}
		case 2:
		{
			CloseMenu();
			if (current != 2)
			{
				Appointments(null);

				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}

			}
			break;
		}
		case 3:
		{
			CloseMenu();
			if (current != 3)
			{
				Medications(null);

				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			break;
		}
		// Pharmacies starts its activity but never finishes the host.
		case 4:
		{
			CloseMenu();
			if (current != 4)
			{
				Log.v(TAG, "PHARMACIES");
				Intent intent4 = new Intent(context, ActivityPharmaciesOverview.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent4);

			}
			break;
		}
		case 5:
		{
			CloseMenu();
			if (current != 5)
			{
				Intent intent1 = new Intent(context, InsuranceMainActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent1);
				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			Log.v(TAG, "INSURANCE");
			break;
		}
		case 6:
		{
			CloseMenu();
			if (current != 6)
			{
				Intent intent5 = new Intent(context, ActivityFeedbackMain.class);
				intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent5);
				Log.v(TAG, "FEEDBACK");
				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			break;
		}
		case 7:
		{
			CloseMenu();
			if (current != 7)
			{

				Intent intent2 = new Intent(context, ActivitySettingsMain.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent2);

				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
				Log.v(TAG, "SETTINGS");
				Log.v(TAG, "SETTINGS");
			}

			break;
		}
		case 8:
		{
			CloseMenu();
			if (current != 8)
			{
				Log.v(TAG, "ADD USER");
				Intent intent3 = new Intent(context, RegisterActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Only this entry adds an extra, CONTEXT set to HOME.
				intent3.putExtra("CONTEXT", "HOME");
				activity.startActivity(intent3);
				if (!taskList.get(0).topActivity.getClassName().equals("com.CaldeTra.Home.HomeActivity"))
				{
					activity.finish();
					Log.i(TAG, "This is last activity in the stack");
				}
			}
			break;
		}
		case 9:
		{
			// Logout only shows the confirmation dialog; navigation happens in its Yes handler,
			// which does not finish the host.
			CloseMenu();
			if (current != 9)
			{
				Log.v(TAG, "LOG OUT");
				CancelationPopUp();
			}
			break;
		}
		}
	}

	/**
	 * The cast assumes the application object is an ApplicationController; otherwise a
	 * ClassCastException is thrown.
	 */
	public ApplicationController getApp()
	{
		return ((ApplicationController) activity.getApplication());
	}

}
