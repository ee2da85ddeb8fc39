/*
 * Starting screen of registration: the user presses one of two buttons, the app makes sure the
 * security question list is cached, and then it forwards to the next registration screen. That
 * screen depends on the button pressed and on the CONTEXT extra this activity was started with.
 * CONTEXT is read once in onCreate and decides whether the logged-in user is reused as the parent
 * ("HOME") or fresh users are created ("REGISTER"). Each forward carries USER and CHILD as
 * serialized byte arrays and, on most routes, a CONTEXT for the next screen.
 */
package com.CaldeTra.Registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependetSelectPractice;
import com.CaldeTra.Registration.PIN.RegisterPINFromDoctorActivity;
import com.CaldeTra.Registration.SecurityQuestions.Questions;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class RegisterActivity extends Activity {
		
	/**
	 * Origin read from the CONTEXT extra. Only "HOME" and "REGISTER" lead anywhere in Yes() and
	 * No(); any other value, including the empty default, makes them do nothing.
	 */
	private String OriginContext = "";
	private String TAG = "RegisterActivity";

	private ServiceRequest sr = new ServiceRequest();
    /**
     * Users handed to the next screen. Both are replaced on every Yes() or No() call, so nothing
     * carries over between button presses.
     */
    private User child, user;
    /**
     * Logged-in user, loaded once in onCreate. It may be null, which the HOME branches only log
     * before forwarding it as is.
     */
    public User logged;
    private Context context;
    public RegisterActivity(){}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register); 
		context = this;
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		Intent intent = getIntent();
		OriginContext = getOrigin(intent);
		logged = new LoggedUserStrorage().getLoggedUser(this);
	}
	
	    public String getOrigin(Intent intent)
	    {
	    	// Reads CONTEXT from the intent that launched this activity and turns a missing extra
	    	// into an empty string, so the later equals calls never see null.
	    	String context = getIntent().getStringExtra("CONTEXT");
	    	if(context == null)
	    	{
	    		context = "";
	    	}
	    	return context;
	    }
	    
	    public User getUser(Intent intent)
	    {

	    	// USER is expected to be the byte array that AppTools.serializeObject produces, as
	    	// written by Yes() and No(). The cast throws if the extra holds another type.
	    	byte[] obu  = (byte[]) getIntent().getSerializableExtra("USER");
	    	User u = (User)AppTools.deserializeObject(obu);
			return u;
	    }

		public ApplicationController getApp() {
			return (ApplicationController) getApplication();
		}

		@Override
		public void onUserInteraction() {
			super.onUserInteraction();
			// Every touch is reported to the application controller before it is logged.
			getApp().touch();
			Log.d(TAG, "User interaction to " + this.toString());
		}
		
		
	
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	    {
	    	 super.onActivityResult(requestCode, resultCode, data);
	    }
	    /**
	     * Request codes for the four forward routes: S_PIN_CODE and S_NOPIN_CODE for the REGISTER
	     * origin, D_PIN_CODE and D_NOPIN_CODE for HOME.
	     */
	    static final int S_NOPIN_CODE=12988;
	    static final int S_PIN_CODE=16500;
	    static final int D_NOPIN_CODE=16591;
	    static final int D_PIN_CODE =16853;


	public void RegisterYES(View v) 
	{
		// Records which button started the flow: true here, false in RegisterNO.
		type = true;
		// Security questions are fetched only when none are cached. With a cached list the flow
		// goes straight to Yes() with no network call.
		if(SecurityQuestions.GetQuestions(this) == null)
    	{
    		// Request builds the GET for the question list from the token it is given, and
    		// NextStep receives the response text.
    		RequestService rs = new RequestService(new RequestService.TokenState() {
				@Override
				public void Request(String token, String tokenType, Handler handler)
				{
					
					String url =getResources().getString(R.string.get_all_security_questions);
					com.CaldeTra.Networking.ServiceRequest.GetWebService("",url , token, tokenType, handler);
				}
				@Override
				public void NextStep(String response)
				{
					Gson gson = new Gson();
					Questions q = gson.fromJson( response, Questions.class);
					// A non-null error message means the call failed. The message is shown and the
					// flow stops here, so the user must press the button again.
					if(q.getErrorMessage() == null)
					{
						Activity activity = (Activity)context;
						// The questions are stored before Yes() runs, so any later press of either
						// button finds them cached and skips this request.
						SecurityQuestions.SetQuestions(activity, q); Yes();
					}
					else
					{
						DialogMessages.ApiMessages(context, q.getErrorMessage());
					}
				}
			}, RequestService.REGISTER,this);
    		rs.startRequest();
    		
    	}
    	else
    	{
    		Yes();
    	}
	}
	public void RegisterNO(View v)
	{
		type = false;
		if(SecurityQuestions.GetQuestions(this) == null)
    	{
    		// Same fetch-then-continue sequence as RegisterYES, ending in No() instead of Yes().
    		RequestService rs = new RequestService(new RequestService.TokenState() {
				@Override
				public void Request(String token, String tokenType, Handler handler)
				{
					
					String url =getResources().getString(R.string.get_all_security_questions);
					com.CaldeTra.Networking.ServiceRequest.GetWebService("",url , token, tokenType, handler);
				}
				@Override
				public void NextStep(String response)
				{
					Gson gson = new Gson();
					Questions q = gson.fromJson( response, Questions.class);
					if(q.getErrorMessage() == null)
					{
						Activity activity = (Activity)context;
						SecurityQuestions.SetQuestions(activity, q); No();
					}
					else
					{
						DialogMessages.ApiMessages(context, q.getErrorMessage());
					}
				}
			}, RequestService.REGISTER,this);
    		rs.startRequest();
    	}
    	else
    	{
    		No();
    	}
		
	}
	boolean type;
	public void Yes()
	{
		// HOME origin: the logged-in user becomes the parent and a blank child is created under
		// them.
		if(OriginContext.equals("HOME"))
		{
			Log.v(TAG, "From Home");
			user = logged ;
			if (user  != null)
			{
				Log.v("", "HAS PARENT");
			}
			else
			{
				Log.v("", "DONT HAVE PARENT");
			}
			child = new User();
			Intent intent = new Intent(context, RegisterPINFromDoctorActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities
			// above it are closed rather than another copy being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			intent.putExtra("USER", AppTools.serializeObject(user));
			intent.putExtra("CONTEXT", "HOME");
			startActivityForResult(intent, D_PIN_CODE);	
		}
		else if(OriginContext.equals("REGISTER")) // if Register new Acc
		{
			// REGISTER origin: both user and child start empty, and no CONTEXT extra is sent to
			// the PIN screen.
			Log.v(TAG, "From Register");	
			user = new User();	
			child = new User();  
			Intent intent = new Intent(context, RegisterPINFromDoctorActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("USER", AppTools.serializeObject(user));
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			startActivityForResult(intent, S_PIN_CODE);
		}
	}
	
	public void No()
	{
		if(OriginContext.equals("HOME")) // dependent from homescreen
		{	
			//if from child copy data from logged user
			user = logged;
			if (user  != null)
			{
				Log.v("", "HAS PARENT");
			}
			else
			{
				Log.v("", "DONT HAVE PARENT");
			}
			child = new User();
			// The no-PIN HOME route sends the same USER, CHILD and CONTEXT "HOME" extras as the
			// PIN route, but to RegisterNoPinDependetSelectPractice.
			Intent intent = new Intent(context, RegisterNoPinDependetSelectPractice.class);

			intent.putExtra("CONTEXT", "HOME");
			
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("USER", AppTools.serializeObject(user));
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			startActivityForResult(intent, D_NOPIN_CODE);
		}
		else if(OriginContext.equals("REGISTER")) // if Register new Acc
		{
			user = new User();	
			child = new User();
			// New accounts without a PIN go to RegisterSelfDependentActivity with CONTEXT
			// "REGISTER", which that screen passes on along its dependent path.
			Intent intent = new Intent(context, RegisterSelfDependentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("CONTEXT", "REGISTER");
			intent.putExtra("USER", AppTools.serializeObject(user));
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			startActivityForResult(intent, S_NOPIN_CODE);
		}
	}
}
