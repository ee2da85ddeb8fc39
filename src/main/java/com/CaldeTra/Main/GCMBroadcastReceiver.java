/*
 * Starts GcmIntentService in this app's package with the received intent.
 */
package com.CaldeTra.Main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the push messages and hands them to GcmIntentService, keeping the device awake until
 * the service is done.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Retargets the received intent explicitly at GcmIntentService, so its extras reach the
		// service unchanged.
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		// startWakefulService takes a wake lock that the service must release with
		// completeWakefulIntent when done; otherwise the device stays awake.
		startWakefulService(context, intent.setComponent(comp));
		// Reports the broadcast as handled to the sender of an ordered broadcast.
		setResultCode(Activity.RESULT_OK);
	}
}
