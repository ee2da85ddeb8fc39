package com.CaldeTra.Registration.PIN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Login.RegisterPINDependentSelfRegistrationActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.RegisterStepEmail;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

/**
 * RegisterPINAccountVerificationActivity
 * 
 *  <p>
 *     This Class is part of the dependent access  login Process,
 *     this step is designated to request a user to create an account
 *     or if he already has and account you redirect to account link
 *  </p>
 */ 
public class RegisterPINAccountVerificationActivity extends RegisterProcess {

	
	//Codes
	static final int HAS_ACCOUNT_CODE = 0x1c01;
	/**
	 * Request codes for the activities this screen starts for a result.
	 */
	static final int NEEDS_ACCOUNT_CODE = 0x1c01;
	/**
	 * Used by NeedsToCreate when starting RegisterStepEmail.
	 */
	static final int PARENT_INFO_CODE = 0x1fe6;
	
	
	private Context context;
	private String TAG = "RegisterPINAccountVerificationActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.activity_registration_nopin_dependent_account_verification);
	    
	    Utils.initializeFonts(this); 
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		context = this;
	}
	
	/**
	 * [USER INTERFACE] [LOGIC] - Used to call new activity and pass all data
	 * when is called the user presumes that have an account in the system
	 * @param v
	 */
	public void HasAccount(View v){
		
		// Leads a user who already has an account into the dependent flow. The PIN extras are
		// passed on unchanged, and child and user go as serialized objects.
		Intent intent = new Intent (context,RegisterPINDependentSelfRegistrationActivity.class);
		intent.putExtra("PIN_INFO",this.getIntent().getSerializableExtra("PIN_INFO"));
		intent.putExtra("PIN_RESPONSE",this.getIntent().getSerializableExtra("PIN_RESPONSE"));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		intent.putExtra("USER",AppTools.serializeObject(user));
		this.startActivityForResult(intent,HAS_ACCOUNT_CODE);
		
	}
	
	/**
	 * Get the Application State for this instance
	 * @return Application State
	 */
	@Override
	public ApplicationController getApp() {
	      // The Application is cast to ApplicationController, so the app must be declared with
	      // that class.
	      return (ApplicationController)this.getApplication();
	  }
	
	@Override
	public void onUserInteraction(){

	    super.onUserInteraction();
	    // Android calls this for every key, touch and trackball event sent to the activity, so
	    // each one reaches the application through touch().
	    this.getApp().touch();
	    Log.d(TAG, "User interaction to " + this.toString());
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	/**
	 * [LOGIC] [USER INTERFACE] - Call the parent information for registration
	 * @param v
	 */
	public void NeedsToCreate(View v){
		
		// Starts the parent account creation, passing the same PIN data, child and user as
		// HasAccount.
		Intent intent = new Intent (context, RegisterStepEmail.class);
		intent.putExtra("PIN_INFO",this.getIntent().getSerializableExtra("PIN_INFO"));
		intent.putExtra("PIN_RESPONSE",this.getIntent().getSerializableExtra("PIN_RESPONSE"));
    	intent.putExtra("CHILD", AppTools.serializeObject(child));
		intent.putExtra("USER",AppTools.serializeObject(user));
		// Tells RegisterStepEmail which registration path it is part of.
		intent.putExtra("CONTEXT", "PIN_DEPENDENT");
		this.startActivityForResult(intent,PARENT_INFO_CODE);
	}
	
	
	
}
