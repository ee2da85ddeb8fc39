/*
 * Saves a Settings object for each user as JSON under the key USER_SETTINGS, in a private
 * SharedPreferences file named after the user id, and reads it back. Saving uses a Gson with
 * AlarmAdapter registered for User, while loading uses the plain Gson field.
 */
package com.CaldeTra.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Settings.Objects.AlarmAdapter;
import com.CaldeTra.Settings.Objects.Settings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SettingsStrorage {
	Gson gson = new Gson();
	/**
	 * Overwritten on each call with the user id, so user 42 uses the file "42".
	 */
	public String  PREFS_NAME;

	public void saveUserSettings(Activity context,Settings userSettings,int UserId)
	{
		
		PREFS_NAME = String.valueOf(UserId);
	
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		Gson gsonb = new GsonBuilder()
	    .registerTypeAdapter(User.class, new AlarmAdapter())
	    .create();
		
		Log.v("", "settings " + gsonb.toJson(userSettings));
		
		// Replaces any settings saved earlier for this user; the edit is written by commit, which
		// blocks until it is stored.
		editor.putString("USER_SETTINGS", gsonb.toJson(userSettings));
		
		// Commit the edits!
		editor.commit();
		
		
	}
	
	public Settings getUserSettings(Activity context,int UserId)
	{
		
		PREFS_NAME = String.valueOf(UserId);
	
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		// With nothing saved, the value is "", and Gson returns null for empty input, so callers
		// get null for a user with no saved settings.
		String value = settings.getString("USER_SETTINGS", "");
		Settings set;
		
		set =gson.fromJson(value, Settings.class);
		
		return set;
		
	}
}
