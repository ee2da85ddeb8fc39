/*
 * Keeps the logged-in User as one JSON string in private shared preferences under the key USER;
 * saveLoggedUser writes it with Gson and getLoggedUser reads it back.
 */
package com.CaldeTra.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.CaldeTra.Registration.UsersInformation.User;
import com.google.gson.Gson;

public class LoggedUserStrorage {
	
	Gson gson = new Gson(); 
	public static final String PREFS_NAME = "LOGGED_USER";
	
	public void saveLoggedUser(Activity activity,User user){
	
		
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = settings.edit();
		 		String json = gson.toJson(user);
		 		editor.putString("USER", json);

		 // Commit the edits!
		 editor.commit();
		
		
	}
	
	public User getLoggedUser(Activity activity){
		
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// With nothing saved, the empty default makes Gson return null, so callers get null before
		// any save.
		String json =	settings.getString("USER", "");
		User user = gson.fromJson(json, User.class);
		
		return user;
	}

}
