/*
 * Process-wide Application object that sets up shared services when the app starts. onCreate
 * passes two URL strings from resources to TokenManager, then starts a Waiter bound to the
 * application context. touch() forwards user activity to that Waiter. The remaining lifecycle and
 * callback-registration overrides only delegate to Application. ServicesSwitch, OnRegister and
 * openFolders are public, mutable app-wide fields that other code can read and change.
 */
package com.CaldeTra.Main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

import com.CaldeTra.TokenTools.TokenManager;
import com.CaldeTra.Tools.Waiter;

public class ApplicationController extends Application {
    public boolean ServicesSwitch = true;
    public boolean OnRegister=false;
    public String FOLDER_TYPE_INBOX = "048114058233091195065092183127160152030014254207";
    public boolean[] openFolders;
    private static final String TAG = ApplicationController.class.getName();
    private Waiter waiter;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Starting application" + this.toString());
        // The URLs are set before the Waiter starts, so they are already in place when it runs.
        TokenManager.setUrls(getString(R.string.token_url), getString(R.string.authenticate_url));
        StartWaiter();

    }

    public void StartWaiter() {

        // The first argument evaluates to 300000 (5 × 1000 × 60). Each call builds and starts a
        // new Waiter and overwrites the field.
        waiter = new Waiter(5 * 1000 * 60, getApplicationContext(), this);
        waiter.start();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    static Activity activity;

    //reset the timer if the user touches the screen
    public void touch() {

        // Relies on waiter having been created in onCreate through StartWaiter; before that the
        // field is null.
        waiter.touch();
        Log.v("Application Controller", "TOUCH");
    }


    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);

    }
}
