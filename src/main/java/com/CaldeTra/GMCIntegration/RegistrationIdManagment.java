/*
 * Gets a Google Cloud Messaging registration id for the device and keeps it in private
 * SharedPreferences, together with the app's version code. getRegid first reads the saved id. If
 * none is saved, or the version code has changed, it starts a background task. That task registers
 * with GCM, posts the id and the device name to the server over an authenticated request, and
 * saves the id only when that request yields a result. The Context must be an Activity, because
 * the preference helpers cast it.
 */
package com.CaldeTra.GMCIntegration;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.Comunicator;
import com.CaldeTra.Networking.RequestService;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import java.io.IOException;

public class RegistrationIdManagment {

	static final String TAG = "RIDManagement";
	Gson gson = new Gson();
	static final String NAME = "IntellichartRIDManagement";
	private Context context;
	private String regid;
	private GoogleCloudMessaging gcm;
	
	public RegistrationIdManagment(Context c){
		context =c;
	}
	
	/**
	 * Returns the saved id, or an empty string when a new registration had to be started. The new
	 * id is saved later from the background thread, so a later call that rereads the preferences
	 * finds it.
	 */
	public String getRegid() {
		 regid = getRegistrationId(context);
         if (regid.isEmpty()) {
             registerInBackground(context);
             Log.v("", "NEEDS NEW REG ID");
         } else{
        	 Log.v("", "HAS REG ID");
         }
         return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}
	
	private String getRegistrationId(Context context) {
		Activity a = (Activity)context;
	    final SharedPreferences prefs = getGCMPreferences(a,context);
	    String registrationId = prefs.getString(GlobalVariables.getPROPERTY_REG_ID(), "");
	    if (registrationId.isEmpty()) {
	        Log.i(TAG, "Registration not found.");
	        return "";
	    }
	    // Check if app was updated; if so, it must clear the registration ID
	    // since the existing regID is not guaranteed to work with the new
	    // app version.
	    int registeredVersion = prefs.getInt(GlobalVariables.getPROPERTY_APP_VERSION(), Integer.MIN_VALUE);
	    int currentVersion = getAppVersion(context);
	    // Any mismatch returns empty and forces registration again; for example, a saved version 3
	    // against an installed version 4. A missing saved version reads as Integer.MIN_VALUE, so
	    // an id saved without a version counts as stale.
	    if (registeredVersion != currentVersion) {
	        Log.i(TAG, "App version changed.");
	        return "";
	    }
	    return registrationId;
	}
	
	private SharedPreferences getGCMPreferences(Activity a,Context context) {

	    return a.getSharedPreferences(NAME,Context.MODE_PRIVATE);
	    }
	
	/**
	 * Returns the installed versionCode. NameNotFoundException is rethrown as an unchecked
	 * RuntimeException.
	 */
	private static int getAppVersion(Context context) {
	    try {
	        PackageInfo packageInfo = context.getPackageManager()
	                .getPackageInfo(context.getPackageName(), 0);
	        return packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        throw new RuntimeException("Could not get package name: " + e);
	    }
	}
	
	/**
	 * Runs in an AsyncTask because gcm.register does blocking network I/O, which Android does not
	 * allow on the main thread.
	 */
	private void registerInBackground(final Context appContext) {
		final Context context = appContext;
		
	    new AsyncTask<Object, Object, String>() {
	        @Override
	        protected String doInBackground(Object... params) {
	            String msg = "";
	            try {
	                // gcm is assigned before register is called. So once this instance has tried
	                // to register, even without success, later calls skip the whole block.
	                if (gcm == null) {
	                    gcm = GoogleCloudMessaging.getInstance(context);
	                    regid = gcm.register(GlobalVariables.getSENDER_ID());
	                    msg = "Device Registered , registration ID = " + regid;
	                    Log.v(TAG, msg);

	                    // Send the registration ID to the server over an authenticated request.
	                    RequestService rs = new RequestService(new RequestService.Simple() {
							String response;
							@Override
							public String Request(String token, String tokenType) {
								AddNotificationDevice add= new AddNotificationDevice();
								add.setMobileDeviceType(1);
								add.setMobileDeviceId(regid);
								add.setDescription(getDeviceName());
								
								String json = gson.toJson(add);
								
								String url = context.getResources().getString(R.string.send_registration);
								
								   try {
									   // If the post throws, the exception is printed and response
									   // keeps its previous value, which is null on the first
									   // call.
									   response = new Comunicator().executeHttpPost(url, null, json,token,tokenType);
								} catch (Exception e) {
									e.printStackTrace();
								}
								 return response;
							}
						},RequestService.AUTHENTICATE,context,null);
	                    // The id is saved only when the request yields a non-null result. A failed
	                    // upload leaves the preferences unchanged, so a new instance tries again.
	                    if (rs.SimpleRequest() != null) {
	                    	storeRegistrationId(context, regid);
	                    }
	                }
	            	} catch (IOException ex) {
	            		msg = "Error :" + ex.getMessage();
	            }
	            return null;
	        }
	    }.execute(null, null, null);
	}

	/**
	 * With MANUFACTURER "maker" and MODEL "M1" it returns "Maker M1". When the model already
	 * starts with the manufacturer (a case-sensitive check), only the model is used, so MODEL
	 * "maker M1" gives "Maker M1".
	 */
	public String getDeviceName() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + " " + model;
	    }
	}

	/**
	 * Upper-cases only the first character. Null or empty input gives an empty string, and a
	 * string that already starts with a capital is returned as is.
	 */
	private String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}
	private void sendRegistrationIdToBackend(String regId) {
	}
	
	/**
	 * Saves the id with the current version code, which getRegistrationId compares on the next
	 * read. commit writes synchronously, here on the background thread.
	 */
	private void storeRegistrationId(Context context, String regId) {
		Log.v("", "STORED SUCCESFULLY");
		Activity a = (Activity)context;
	    final SharedPreferences prefs = getGCMPreferences(a,context);
	    int appVersion = getAppVersion(context);
	    Log.i(TAG, "Saving regId on app version " + appVersion);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(GlobalVariables.getPROPERTY_REG_ID(), regId);
	    editor.putInt(GlobalVariables.getPROPERTY_APP_VERSION(), appVersion);
	    editor.commit();
	}
	
}
