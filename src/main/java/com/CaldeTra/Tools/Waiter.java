/*
 * A daemon thread checks once a second how long ago touch was last called. Once more than period
 * milliseconds have passed, it posts a call to the main thread that sends the user to the login
 * screen. The UI side calls touch on each interaction while this thread reads the same timestamp,
 * so both go through synchronized methods.
 */
package com.CaldeTra.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.ApplicationController;

/**
 * Inactivity watchdog. Every touch restarts the clock; once period milliseconds pass without one,
 * a logged user is sent back to the login screen, which then shows the time-out message.
 */
public class Waiter extends Thread {

	private static final String TAG = "Waiter";
	private long lastUsed;
	private long period;
	private Context context;
	private ApplicationController app;

	public Waiter(long period, Context context, ApplicationController app) {
		this.period = period;
		this.context = context;
		this.app = app;
		// Uptime clock, so time the device spends in deep sleep does not count toward period.
		lastUsed = SystemClock.uptimeMillis();
		// Daemon, so this thread never keeps the process alive by itself.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			try {
				// One-second polls: a time-out fires up to about a second after period has passed.
				// An interrupt ends the thread for good.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if (SystemClock.uptimeMillis() - getLastUsed() > period) {
				// Restarting the clock first stops the next polls from posting the time-out again.
				// For example, period 300000 with the last touch at uptime 1000000 fires once near
				// 1300500, then not again until another 300000 ms pass without a touch.
				touch();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						TimeOut();
					}
				});
			}
		}
	}

	public synchronized void touch() {
		lastUsed = SystemClock.uptimeMillis();
	}

	private synchronized long getLastUsed() {
		return lastUsed;
	}

	/**
	 * Runs on the UI thread; nothing happens on the login and registration screens.
	 */
	private void TimeOut() {
		if (!app.OnRegister) {
			Log.v(TAG, "Inactivity time out");
			Intent intent = new Intent(context, LoginScreenActivity.class);
			intent.putExtra("CONTEXT", "TIME_OUT");
			// NEW_TASK lets the start work from a context that is not an activity; CLEAR_TOP drops
			// any screens above an existing login screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}
}
