/*
 * Base activity for registration steps that carries the user and a child user between screens as
 * serialized byte arrays in intent extras. They are read from "USER" and "CHILD" on creation and
 * returned under "RESULT" and "RESULT_CHILD" when going back. It also plays the slide-in and
 * slide-out transitions and reports each user interaction to the application controller.
 */
package com.CaldeTra.BaseActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.google.gson.Gson;

import java.io.Serializable;

public class RegisterProcess extends Activity{
	
	protected User user;	
	protected User child;
	public ServiceRequest sr = new ServiceRequest();
	public Gson gson = new Gson();
	
	public User getUser(Intent intent){
		User rUser = null;		
		
		 // Reads the activity's own launching intent; a missing extra leaves the result null.
		 byte array[] = (byte[]) getIntent().getSerializableExtra("USER");
		 if(array != null){		
		 rUser = (User)AppTools.deserializeObject(array);		 
		 }
		return rUser;		
	}
	public User getChild(Intent intent){
		User rUser = null;				
		
		 byte array[] = (byte[]) getIntent().getSerializableExtra("CHILD");
		 if(array != null){
		 rUser = (User)AppTools.deserializeObject(array);
		 }
		return rUser;		
	}
	
	  @Override 
	  public void overridePendingTransition(int enterAnim, int exitAnim) {
	    super.overridePendingTransition(enterAnim, exitAnim);
	  }
	  
	  protected void onCreate(android.os.Bundle savedInstanceState) {
		  // Runs before super.onCreate, so user and child are loaded before the rest of creation
		  // continues.
		  overridePendingTransition(R.anim.animation_pushleftin,R.anim.animation_pushleft_out); // When the Intent is Called to execute this activity.
		  user = getUser(getIntent());
		  child = getChild(getIntent());
		  super.onCreate(savedInstanceState);
	  };
	  
	
	public void onBackPressed() {
		// Only sets the result and does not close the activity; subclasses call finish themselves.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("RESULT",AppTools.serializeObject(user));
		returnIntent.putExtra("RESULT_CHILD",AppTools.serializeObject(child));
		setResult(RESULT_OK,returnIntent);
	};
	public ApplicationController getApp(){
		return ((ApplicationController)getApplication());
	}
	
	@Override
	public void onUserInteraction(){
	    super.onUserInteraction();
	    // Reports every interaction to the application controller.
	    getApp().touch();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, for example after going back without one, keeps the current user and
		// child.
		if(data !=null){
			Serializable s = data.getSerializableExtra("RESULT");
			byte array[]= (byte[])s;
			user = (User) AppTools.deserializeObject(array);
			s = data.getSerializableExtra("RESULT_CHILD");
			array = (byte[])s;
			child = (User)AppTools.deserializeObject(array);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
    public void finish() {
		Log.v("","FINISHING REGISTRATION ACTIVITY");
        super.finish();
        // Applied after super.finish so that the closing uses the reverse slide.
        overridePendingTransition(R.anim.animation_pushrighin, R.anim.animation_pushright_out);
    }
	  
}
