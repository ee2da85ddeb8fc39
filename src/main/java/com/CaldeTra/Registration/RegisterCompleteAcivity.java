/*
 * Final registration screen: it reads the CONTEXT extra to label the confirm button. When the
 * button is pressed, it routes to the home screen, to login, or to an email-verification dialog
 * that then leads to login. The four new-account origins (PIN_CHILD_NEW_ACCOUNT,
 * PIN_SELF_NEW_ACCOUNT, NO_PIN_DEPENDENT_STEP4 and NEW_NO_PIN_SELF) are listed in both onCreate
 * and CompleteRegistration. A new origin must be added to both lists so the label and the
 * destination stay in step.
 */
package com.CaldeTra.Registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.CaldeTra.BaseActivities.RegisterConclucion;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.Utils;

public class RegisterCompleteAcivity extends RegisterConclucion {

	private String OriginContext;
	private String TAG = "RegisterCompleteAcivity";
	private Context context;
	private Button confirmation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_complete);	
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		context = this;
		Intent intent = getIntent();
		// CONTEXT must be present. It is used with equals immediately and again in
		// CompleteRegistration, and there is no empty-string default.
		OriginContext = intent.getStringExtra("CONTEXT");
		confirmation = (Button)findViewById(R.id.confirm_button);
		if(OriginContext.equals("PIN_CHILD_NEW_ACCOUNT") || OriginContext.equals("PIN_SELF_NEW_ACCOUNT") ||OriginContext.equals("NO_PIN_DEPENDENT_STEP4") || OriginContext.equals("NEW_NO_PIN_SELF"))
		{
			confirmation.setText("Return to Login");
		}
		else
		{
			confirmation.setText("Return to Home");
		}
	}
	
	/**
	 * Back is swallowed, so the confirm button is the only way off this screen.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing
	}
	
	public void CheckeMailMessage()
	{

		// The dialog is not cancelable, so only the Ok button dismisses it. Ok clears OnRegister
		// and opens the login screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Please check your email").
		setMessage("To activate you will need to verify your email address. You will be receiving an email shortly with instructions.").
		setCancelable(false).
		setIcon(com.example.support.R.drawable.ic_launcher).
		setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id)
			{				
					getApp().OnRegister = false;
					Intent intent = new Intent(context, LoginScreenActivity.class);
			    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivity(intent);	
			    	dialog.cancel();
			}
		});

				AlertDialog alertDialog = builder.create();
				alertDialog.show();

			
	}
	
	public void CompleteRegistration(View v)
	{
		
		Intent intent;
		// HOME clears OnRegister on the application controller and returns to HomeActivity.
		if(OriginContext.equals("HOME"))
		{
			Log.v(TAG, "From Home");
			getApp().OnRegister = false;
			intent = new Intent(context, HomeActivity.class);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(intent);	
		}
		else if(OriginContext.equals("PIN_CHILD_NEW_ACCOUNT") || OriginContext.equals("PIN_SELF_NEW_ACCOUNT") || OriginContext.equals("NO_PIN_DEPENDENT_STEP4") || OriginContext.equals("NEW_NO_PIN_SELF")) // if Register new Acc
		{ 
			intent = new Intent(context, LoginScreenActivity.class);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(intent);	
		}
		else
		{
			// Any origin not matched above gets the email notice, and the login screen opens only
			// after the user presses Ok.
			Log.v(TAG, "From register");	
			
			CheckeMailMessage();
		}
		
	}
	
	public ApplicationController getApp()
	{
		return (ApplicationController) getApplication();
	}
	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
		// Each touch is reported to the application controller, the same way the other
		// registration screens do it.
		getApp().touch();
		Log.d(TAG,"User interaction to " + this.toString());
	}
}
