/*
 * Lets the user choose between registering themselves and registering a dependent, then forwards
 * the user and child objects inherited from RegisterProcess to the matching next screen. Back
 * presses go through a loss-of-information alert instead of closing the screen directly.
 */
package com.CaldeTra.Registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterAccountVerificationActivity;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.Utils;

public class RegisterSelfDependentActivity extends RegisterProcess{

	/**
	 * Request codes that tell the self route apart from the dependent route.
	 */
	static final int NOPIN_SELF_CODE = 10285;
	static final int NOPIN_DEPENDENT_CODE = 11601;
	Context context;
	
	String TAG = "RegisterSelfDependentActivity";
	/**
	 * Origin taken from CONTEXT, empty when the extra is absent. Only the dependent route passes
	 * it on.
	 */
	String OriginContext = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_registration_selection);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		context = this;
		Intent intent = getIntent();
		OriginContext = getOrigin(intent);

	}	
	@Override
	public void onBackPressed() {
		// Continue on the alert finishes this screen. BackButton does nothing, which leaves the
		// user on this screen.
		PracticeDisclaimer pd = new PracticeDisclaimer(context, new PracticeDisclaimer.OnPressButton() {
			@Override
			public void ContinueDisclaimer() {
			finish();
			}
			
			@Override
			public void BackButton() {
				
			}
		});
		pd.LosseOfInformationAlert();
	}

	public String getOrigin(Intent intent)
    {
    	String context = getIntent().getStringExtra("CONTEXT");
    	if(context == null)
    	{
    		context = "";
    	}
    	return context;
    }
	public void RegisterSelf(View v)
	{		
		Intent intent;
		intent = new Intent(context, RegisterStepEmail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// user and child come from RegisterProcess and are sent serialized, the same way
		// RegisterActivity sends them.
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		// The self route always sends CONTEXT "SELF", whatever origin this screen was started
		// with.
		intent.putExtra("CONTEXT", "SELF");
		startActivityForResult(intent, NOPIN_SELF_CODE);
	}
	
	public void RegisterDependant(View v)
	{
		Intent intent = new Intent(context, RegisterAccountVerificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Forwards the origin unchanged, for example "REGISTER" when this screen was reached from
		// RegisterActivity.No().
		intent.putExtra("CONTEXT", OriginContext); 
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		startActivityForResult(intent, NOPIN_DEPENDENT_CODE);
	}
}
