/*
 * Lets the user choose a reminder offset and save it as a new appointment notification. onCreate
 * loads two parallel resource arrays and calls GetReminderNotificationSettingsList; on a
 * successful response, AfterGetNotifications stores the existing reminders in NotificationList and
 * then builds the alarm list and spinner. Save rejects an offset whose minutes already appear in
 * NotificationList; otherwise it sends the request and returns the chosen label and serialized
 * alarm to the caller through setResult.
 */
package com.CaldeTra.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.BaseActivities.NotificationScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Settings.ApiObjects.GetNotificationAppointmentRemindersResponse;
import com.CaldeTra.Settings.ApiObjects.SaveNotificationRequest;
import com.CaldeTra.Settings.Objects.Alarms;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddNotifications extends NotificationScreens{

    /**
     * Labels from the timeUnits array; index i lines up with index i of adapterInt and
     * totalMinutes.
     */
    String[] adapter;
    int[] adapterInt;
    Spinner spinner;
    ArrayList<Alarms> storedAlarms;
    private String NotificationEventTypeIdAppointmentReminder = "048114058233091195065092183127160152030014254207";
    /**
     * Parallel to the resource arrays by index, so for example alarm 0 gets 15 total minutes;
     * FillAlarms copies each entry into the matching alarm.
     */
    int [] totalMinutes = {15,30,60,120,180,240,1440,2880,4320};
    String TAG = ActivityAddNotifications.class.getSimpleName();
    /**
     * Filled in spinner order, so a spinner position is also an index into this list.
     */
    ArrayList<Alarms> alarms = new ArrayList<Alarms>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_add);

        adapter = getResources().getStringArray(R.array.timeUnits);
        adapterInt = getResources().getIntArray(R.array.Time);
        spinner = (Spinner)findViewById(R.id.spinner_notifications);

        GetReminderNotificationSettingsList();
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

    }


    public void Save(View view)
    {

        // Nothing to save while the reminders have not loaded and the spinner is empty
        if (spinner.getSelectedItemPosition() == Spinner.INVALID_POSITION)
            return;
        // Validate is alarm already exist
        if (!AlarmExist(alarms.get(spinner.getSelectedItemPosition()).getTotalMinutes()))
        {
            RequestService rs = new RequestService(new RequestService.TokenState() {
                @Override
                public void Request(String token, String tokenType, Handler handler) {

                    SaveNotificationRequest snr = new SaveNotificationRequest();
                    snr.setMinutes(alarms.get(spinner.getSelectedItemPosition()).getTotalMinutes());
                    // The event type sent is fixed at 1 for every saved reminder.
                    snr.setNotificationEventType(1);
                    String json = gson.toJson(snr);
                    String url = getResources().getString(R.string.add_notification);
                    ServiceRequest.GetWebService(json, url, token, tokenType, handler);

                }

                @Override
                public void NextStep(String response) {

                    BasicResponse response1 = gson.fromJson(response, BasicResponse.class);

                    // The visible label of the chosen item is returned to the caller under
                    // NOTIFICATION.
                    String selected = spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("NOTIFICATION",selected);
                    // The whole chosen Alarms object goes back serialized under ALARM, next to its
                    // label.
                    resultIntent.putExtra("ALARM",AppTools.serializeObject(alarms.get(spinner.getSelectedItemPosition())));

                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }, RequestService.AUTHENTICATE,this);

            rs.startRequest();
        }
        else
        {
            DialogMessages.ApiMessages(context,"The remider already exist");
        }


    }

    /**
     * Returns true when any existing notification has exactly min minutes, e.g. 60 matches a
     * stored 60-minute reminder; the loop checks every entry without stopping early.
     */
    public boolean AlarmExist(int min)
    {
        boolean exist = false;

        for (int i=0; i<NotificationList.size(); i++)
        {
            if (NotificationList.get(i).getMinutes() == min)
            {
                exist = true;
            }
        }
        return exist;
    }

    public void FillAlarms()
    {
        // Builds each description as time, unit and "before", so a Time value of 2 with unit X
        // reads "2 X before".
        for (int i = 0; i < adapter.length; i++){

            Alarms alarm = new Alarms();
            alarm.setTime(adapterInt[i]);
            alarm.setUnitTime(adapter[i]);
            alarm.setDescription(alarm.getTime() + " " + alarm.getUnitTime() + " before");
            // The id equals the array index, which is also the alarm's spinner position.
            alarm.setId(i);
            alarm.setTotalMinutes(totalMinutes[i]);
            alarms.add(alarm);
        }
    }


    public void Cancel(View view)
    {
        finish();
    }

    public void FillSpinner(){
        List<String> SpinnerArray = new ArrayList<String>();
        // The loop bound still refers to the String[] field, since the local ArrayAdapter named
        // adapter is declared only below.
        for (int i = 0; i < adapter.length; i++){
            SpinnerArray.add(alarms.get(i).getDescription());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SpinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void AfterGetNotifications(String response) {
        GetNotificationAppointmentRemindersResponse gap = gson.fromJson(response, GetNotificationAppointmentRemindersResponse.class);
        // On failure nothing is filled, so the spinner stays empty and Save returns early on its
        // invalid position.
        if (gap.isSuccess()) {
            NotificationList = gap.getNotificationList();
            FillAlarms();
            FillSpinner();
        } else {
            // Stay in the same screen
        }
    }

}
