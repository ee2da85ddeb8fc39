/*
 * Fetches the user's reminder notification settings for subclasses through an authenticated
 * RequestService call. The request sends an empty JSON object to the URL from the
 * notification_appointment_reminders string resource. The raw result text is then passed,
 * unparsed, to AfterGetNotifications, which each subclass must implement.
 */
package com.CaldeTra.BaseActivities;

import android.os.Handler;

import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Settings.ApiObjects.NotificationList;

import java.util.List;

public abstract class NotificationScreens extends PostLoginScreens {

    /**
     * Not assigned in this class; subclasses may fill it.
     */
    protected List<NotificationList> NotificationList;

    public void GetReminderNotificationSettingsList() {
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler handler) {


                String json = "{}";

                String webPageURL = getResources().getString(R.string.notification_appointment_reminders);

                ServiceRequest.GetWebService(json, webPageURL, token, tokenType, handler);


            }

            @Override
            public void NextStep(String result) {
                AfterGetNotifications(result);
            }
        }, RequestService.AUTHENTICATE, this);

        rs.startRequest();

    }

    abstract public void AfterGetNotifications(String result);
}
