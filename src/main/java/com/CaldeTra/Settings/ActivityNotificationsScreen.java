/*
 * Shows the logged user's notification switches and appointment reminders and keeps them in step
 * with the server. On create it starts two authenticated loads: one for the seven switch states
 * and one for the reminder list. Switch listeners are attached only after the states are applied,
 * so filling the switches from server data sends no toggle requests. Each reminder row in added
 * sits at the same index as its entries in alarms and alarmId, and deleting a reminder removes all
 * three at that shared index. Any activity result reloads the reminder list.
 */
package com.CaldeTra.Settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.BaseActivities.NotificationScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Settings.ApiObjects.DeleteNotificationRequest;
import com.CaldeTra.Settings.ApiObjects.GetNotificationAppointmentRemindersResponse;
import com.CaldeTra.Settings.ApiObjects.GetNotificationSettingsResponse;
import com.CaldeTra.Settings.ApiObjects.NotificationList;
import com.CaldeTra.Settings.ApiObjects.NotificationSettingsList;
import com.CaldeTra.Settings.ApiObjects.ToggleNotificationsRequest;
import com.CaldeTra.Settings.ApiObjects.ToggleNotificationsResponse;
import com.CaldeTra.Settings.Objects.Alarms;
import com.CaldeTra.Settings.Objects.Settings;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.CaldeTra.Tools.SettingsStrorage;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivityNotificationsScreen extends NotificationScreens 
{

	Settings settings;

	/**
	 * s1 to s7 map to event types 2, 6, 8, 9, 7, 4 and 5 in that order; SetSwitchListeners and
	 * GetStoredSettings both repeat this mapping, so the two must change together.
	 */
	Switch s1, s2, s3, s4, s5, s6, s7;

	private LayoutInflater inflater;
	/**
	 * Holds one inflated row per reminder; a row's child index is also its index in alarms and
	 * alarmId.
	 */
	private LinearLayout added;
	/**
	 * Passed when the add screen is started; onActivityResult reloads without checking it.
	 */
	private int REQUEST_CODE = 147;
	SettingsStrorage ss;
	private LeftRightController lrc;
	/**
	 * adapter and adapterInt are parallel to totalMinutes, so one index from fIndex picks the unit
	 * label, the displayed number and the minute total together.
	 */
	String[] adapter;
	int[] adapterInt;
	private String TAG = "ActivityNotificationsScreen";
	private LinearLayout appointments;
	/**
	 * Stays null until the settings response succeeds; GetToggleStatus reads it, so it must be
	 * loaded first.
	 */
	private List<NotificationSettingsList> NotificationSettingsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications_screen);
		added = (LinearLayout)findViewById(R.id.new_notifications_screen);
		inflater = getLayoutInflater();
		ss = new SettingsStrorage();
		// The logged user must be loaded here, because the next line looks up settings by its ID.
		logged = new LoggedUserStrorage().getLoggedUser(this);
		settings = ss.getUserSettings(this, logged.getID());
		s1 = (Switch) findViewById(R.id.switch1);
		s2 = (Switch) findViewById(R.id.switch2);
		s3 = (Switch) findViewById(R.id.switch3);
		s4 = (Switch) findViewById(R.id.switch4);
		s5 = (Switch) findViewById(R.id.switch5);
		s6 = (Switch) findViewById(R.id.switch6);
		s7 = (Switch) findViewById(R.id.switch7);
		// Both menu callbacks are empty; lrc is used only by UserButton and MenuButton.
		lrc = new LeftRightController(this, 7, dependentsList, new LeftRightController.OnItemClicked(){
			@Override
			public void LeftMenuClicked(int item) {}
			@Override
			public void RightMenuClicked(ArrayList<User> selectedUser) {}
		});
		adapter = getResources().getStringArray(R.array.timeUnits);
		adapterInt = getResources().getIntArray(R.array.Time);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		// The two loads run independently and may finish in either order; the first sets the
		// switches and the second rebuilds the reminder rows.
		GetNotificationSettingsList();
		GetReminderNotificationSettingsList();



	}
	
	/**
	 * Attaches a new listener to every switch. It runs after the initial states are applied and
	 * again after each toggle reply, because NextStep clears the flipped switch's listener before
	 * correcting its state.
	 */
	public void SetSwitchListeners()
	{
		s1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 2);
				
			}
		});
		s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 6);
				
			}
		});
		s3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 8);
				
			}
		});
		s4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 9);
				
			}
		});
		s5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 7);
				
			}
		});
		s6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 4);
				
			}
		});
		s7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				ToogleSwitchRequest(isChecked, (Switch)buttonView, 5);
				
			}
		});
	}
	/**
	 * The switch has already moved when this runs; the reply then sets its final state. A reply of
	 * true keeps the requested status. False or a missing flag sets it to the opposite: for
	 * example, turning a switch off with a false reply sets it back on.
	 */
	public void ToogleSwitchRequest(final boolean status, final Switch _switch, final int type)
	{
		RequestService rs = new RequestService(new RequestService.TokenState() 
		{
			@Override
			public void Request(String token, String tokenType, Handler handler) 
			{
				ToggleNotificationsRequest tnr = new ToggleNotificationsRequest();
				tnr.setToggle(status);
				tnr.setNotificationEventType(type);
				String json = gson.toJson(tnr);
				String url = getResources().getString(R.string.toggle_notification);
				ServiceRequest.GetWebService(json, url, token, tokenType, handler);	
			}
			
			@Override
			public void NextStep(String response) 
			{
				// Without this, the setChecked below would fire the listener and send another
				// toggle request for the corrected state.
				_switch.setOnCheckedChangeListener(null);
				
				boolean success = false;
				ToggleNotificationsResponse tnr = gson.fromJson(response, ToggleNotificationsResponse.class);
				if(tnr.getSuccess() != null)
				{
					if(tnr.getSuccess())
					{
						success = status;
					}
					else 
					{
						if(!status)
						{
							success = true;							
						}
					}
				}
				else
				{
					if(!status)
					{
						success = true;							
					}
				}
				
				_switch.setChecked(success);
				SetSwitchListeners();
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();	
	}
	
	public void GetStoredSettings()
	{
		s1.setChecked(GetToggleStatus(2));
		s2.setChecked(GetToggleStatus(6));
		s3.setChecked(GetToggleStatus(8));
		s4.setChecked(GetToggleStatus(9));
		s5.setChecked(GetToggleStatus(7));
		s6.setChecked(GetToggleStatus(4));
		s7.setChecked(GetToggleStatus(5));
	}
	
	/**
	 * Scans the whole list, so if a type appears twice the last entry wins. A type not in the list
	 * reads as off, and only the exact text "On" counts as on.
	 */
	public boolean GetToggleStatus(int type)
	{
		boolean status = false ;
		for(int i = 0; i < NotificationSettingsList.size();i++)
		{
			if(NotificationSettingsList.get(i).getNotificationEventTypeId() == type)
			{
				String toggle = NotificationSettingsList.get(i).getToggle();
				Log.v("TEST", "TOOGLE"  + NotificationSettingsList.get(i).getToggle() );
				if(toggle.equals("On"))
					status = true;
				else
					status = false;
				
			}
		}
		return status;
	}
	
	
	/**
	 * On a true reply the row and its alarms and alarmId entries are removed; on false the
	 * server's error message is shown; when the flag is absent nothing happens.
	 */
	public void DeleteAppointmentReminder(final Id type, final View view)
	{
		RequestService rs = new RequestService(new RequestService.TokenState() 
		{
			
			@Override
			public void Request(String token, String tokenType, Handler handler) 
			{
				
				DeleteNotificationRequest den = new DeleteNotificationRequest();
				den.setNotificationEventPreferenceId(type);
				String url = getResources().getString(R.string.delete_notification);
				String json = gson.toJson(den);
				
				ServiceRequest.GetWebService(json, url, token, tokenType, handler);	
			}
			
			@Override
			public void NextStep(String response) 
			{
				ToggleNotificationsResponse tnr = gson.fromJson(response, ToggleNotificationsResponse.class);
				if(tnr.getSuccess() != null)
				{
					if(tnr.getSuccess())
					{
					    // The index must be read before removeView, since the view stops being a
					    // child afterwards.
					    int index0 = added.indexOfChild(view);
						added.removeView(view);
						alarms.remove(index0);
						alarmId.remove(index0);
					
	
					}
					else
					{
						DialogMessages.ApiMessages(context,tnr.getErrorMessage());
					}
				}
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();	
	}
	
	
	/**
	 * Both lists run parallel to the rows in added; alarmId holds each alarm's position-based id.
	 */
	ArrayList<Alarms> alarms = new ArrayList<Alarms>();
	ArrayList<Integer> alarmId = new ArrayList<Integer>();
	
	/**
	 * Adds rows and alarmId entries in alarm order, so index i in the layout, alarms and alarmId
	 * refers to the same reminder.
	 */
	public void AddNotificationViews()
	{
		
	
		for(int i = 0; i < alarms.size(); i++)
		{
			AddStoredAlarms(alarms.get(i), i);
			alarmId.add(alarms.get(i).getId());
		}
	
	}
	
	/**
	 * The minute values a reminder may have, in the same order as the Time and timeUnits resource
	 * arrays; for example, 1440 is at index 6.
	 */
	int[] totalMinutes = new int[]{15,30,60,120,180,240,1440,2880,4320};
	
	/**
	 * Rebuilds alarms from the server list. Each minutes value must be one of totalMinutes. For
	 * example, 120 gives fIndex 3, so time, unit and total minutes come from index 3 of each
	 * array, and the label reads "<time> <unit> before".
	 */
	public void FillAlarms(List<NotificationList> list)
	{
		alarms.clear();
		for(int i = 0 ; i < list.size(); i++)
		{
			int minutes = list.get(i).getMinutes();
			
			Alarms alarm = new Alarms();
			alarm.setTime(adapterInt[fIndex(minutes)]);
			alarm.setUnitTime(adapter[fIndex(minutes)]);
			alarm.setDescription(new StringBuilder().append(alarm.getTime()).append(" ").append(alarm.getUnitTime()).append(" before").toString());
			// The id is the reminder's position in this list; the server identifies the reminder
			// by NotificationEventPreferenceId.
			alarm.setId(i);
			alarm.setNotificationEventPreferenceId(list.get(i).getNotificationEventPreferenceId());
			alarm.setTotalMinutes(totalMinutes[fIndex(minutes)]);
			alarms.add(alarm);
			
		}
	}
	
	/**
	 * Returns the first position whose value equals minutes, or -1 when there is none.
	 */
	public int fIndex(int minutes)
	{
		int index = -1;
		for(int i = 0; i < totalMinutes.length; i++)
		{
			if(totalMinutes[i] == minutes)
			{
				index = i;
				break;
			}
		}
		return index;
	}
	

	public void GetNotificationSettingsList()
	{
		RequestService rs = new RequestService(new RequestService.TokenState() {
			
			@Override
			public void Request(String token, String tokenType, Handler handler) 
			{
				String url = getResources().getString(R.string.notification_settings);
				ServiceRequest.GetWebService("{}", url, token, tokenType, handler);
				
			}
			
			@Override
			public void NextStep(String response) 
			{
				Log.v("", "GOT NOTIFICATIONS");
				GetNotificationSettingsResponse _response = gson.fromJson(response, GetNotificationSettingsResponse.class);
				Log.v("", "AFTER GSON");
				if(_response.isSuccess())
				{
					Log.v("", "IS SUCCESS");
					NotificationSettingsList = _response.getNotificationList();
					// States are set before listeners are attached, so this initial fill triggers
					// no toggle requests.
					GetStoredSettings();
					SetSwitchListeners();
				}
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}
	
	
	

	/**
	 * Sends the current reminder list, serialized, so the add screen can see which reminders
	 * exist.
	 */
	public void AddNotifications(View view)
	{
		Intent intent = new Intent(this, ActivityAddNotifications.class);
		intent.putExtra("APPOINTMENT_REMINDERS", AppTools.serializeObject(NotificationList));
		startActivityForResult(intent, REQUEST_CODE);
	}

	

	/**
	 * Inflates one row, appends it to added and shows the same label format as FillAlarms. The
	 * delete button passes the alarm's server id and its row to the confirmation dialog.
	 */
	public void AddStoredAlarms(final Alarms alarm, int id)
	{

		final View viewParent = inflater.inflate(R.layout.item_new_notification, null);
		added.addView(viewParent);
		
		TextView notification_name = (TextView) viewParent.findViewById(R.id.notification_name);
		
		notification_name.setText(new StringBuilder().append(alarm.getTime()).append(" ").append(alarm.getUnitTime()).append(" before").toString());
		ImageView delete = (ImageView) viewParent.findViewById(R.id.delete_btn);
		delete.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
			 DeleteNotificatioMessage(view, alarm.getId(),alarm.getNotificationEventPreferenceId(), viewParent);
			}
		});
	

	
	}


	// used for rightController Click button
	public void UserButton(View view)
	{
		lrc.UserButton(view);
	}

	public void MenuButton(View view)
	{
		lrc.MenuButton(view);
	}


	/**
	 * Only the Yes button sends the delete request, with the server id and the row to remove; No
	 * just closes the dialog, and the dialog cannot be dismissed any other way.
	 */
	public void DeleteNotificatioMessage(View view, final int index, final Id id_, final View viewParent)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Reminder")
		.setMessage("Are you sure you want to delete this Appointment Reminder?")
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setNegativeButton("No", null)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				alarmId.indexOf(index);
				DeleteAppointmentReminder(id_, viewParent);
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void finish()
	{
		super.finish();
	}


	protected void onStop() 
	{
		super.onStop();

	}

	/**
	 * Compares position-based ids, so it checks whether an alarm at that list position exists, not
	 * whether the same server reminder exists.
	 */
	public boolean AlarmExist(Alarms alarm)
	{
		boolean exist = false;
		for(int i = 0; i < alarms.size(); i++)
		{
			if(alarms.get(i).getId() == alarm.getId())
			{
				exist = true;
			}
		}

		return exist;

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		GetReminderNotificationSettingsList();
	}
	
	/**
	 * Rows are cleared before parsing, so an unsuccessful response leaves the list empty rather
	 * than showing stale rows.
	 */
	@Override
	public void AfterGetNotifications(String response) 
	{
		added.removeAllViews();
		GetNotificationAppointmentRemindersResponse gap = gson.fromJson(response, GetNotificationAppointmentRemindersResponse.class);
		if(gap.isSuccess())
		{
			NotificationList = gap.getNotificationList();
			FillAlarms(NotificationList);
			AddNotificationViews();
		}
	}
}
