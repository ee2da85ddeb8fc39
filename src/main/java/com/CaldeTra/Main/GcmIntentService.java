/*
 * Handles Google Cloud Messaging intents on the IntentService worker thread, one intent at a time.
 * onHandleIntent reads the GCM message type and posts a notification for send errors, server-side
 * deletions and normal messages. For a normal message it first pauses, then shows the "alert"
 * extra. sendNotification builds the notification, and createIntent points its tap action at the
 * app's own task from the recent-tasks list. Every intent ends by handing the intent back to
 * GCMBroadcastReceiver.
 */
package com.CaldeTra.Main;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.List;

public class GcmIntentService extends IntentService {
    /**
     * Every notification uses this one ID, so a new notification replaces the previous one instead
     * of adding another.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    final String TAG = "";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(TAG, "PROCESSING USING A SERVICE");

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An intent with empty extras skips all branches and goes straight to completion; unknown
        // message types do the same.
        if (!extras.isEmpty()) {
            Log.v(TAG, "IS NOT EMPTY");
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Five sleeps of 5000 ms hold this worker for about 25 seconds before the
                // notification is posted. An interrupt only shortens the current pause.
                for (int i = 0; i < 5; i++) {
                    Log.i(TAG, "Working... " + (i + 1) + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // If the message carries no "alert" extra, getString returns null and the text
                // reads "Received: null".
                sendNotification("Received: " + extras.getString("alert"));
                Log.i(TAG, "Received: " + extras.getString("alert"));
            }
        }
        // Runs after every branch, including empty extras, so the wakeful hold taken by the
        // receiver for this intent is released.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg) {
        Log.v(TAG, "SENDING NOTIFICATION " + msg);
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = createIntent();

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle("CaldeTra")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setContentText(msg);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private PendingIntent createIntent() {
        Intent nIntent = new Intent();
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 1024 recent tasks. Each task from this package overwrites nIntent, so the
        // last match in list order wins. With no match, the empty Intent built above is used.
        List<ActivityManager.RecentTaskInfo> tasks = am.getRecentTasks(1024, 0);

        String myPkgNm = getPackageName();

        if (tasks.isEmpty() != true) {
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RecentTaskInfo task = tasks.get(i);

                String taskPkg = task.baseIntent.getComponent().getPackageName();
                if (taskPkg.equals(myPkgNm)) {
                    nIntent = task.baseIntent;
                    // setFlags replaces the task's original flags with NEW_TASK alone, which the
                    // launch from the notification needs.
                    nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        }
        // Request code 0 and flags 0.
        PendingIntent pi = PendingIntent.getActivity(this, 0, nIntent, 0);
        return pi;
    }


}
