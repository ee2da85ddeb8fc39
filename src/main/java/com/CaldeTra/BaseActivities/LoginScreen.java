/*
 * Base for the login screen. LoginBtnListener checks the email and password fields, saves the
 * entered user and sends the credentials to the login service. From the answer it rebuilds the
 * user, stores it in the local database, and routes the outcome to hook methods that subclasses
 * fill in. Register and forgot-password buttons start their own activities. All three buttons act
 * only if Google Play services were found available at the last onResume. Dialogs for an
 * inactivity timeout and for a missing account are built here too.
 */
package com.CaldeTra.BaseActivities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.CaldeTra.ForgotPassword.ForgotPasswordStep1Activity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.ApiObjects.RequestForms.LoginRequest;
import com.CaldeTra.Registration.RegisterActivity;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.TokenTools.TokenManager;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.CaldeTra.Tools.Waiter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;

public class LoginScreen extends RegisterProcess
{
	// GUI
	protected EditText user_name,password;
	protected ScrollView scroll;
	protected Button login_btn;
	protected TextView forgotPassword_btn;
	protected LinearLayout aux;
	protected Button register_btn;
	/**
	 * Request code used when the forgot-password activity is started for a result.
	 */
	static final int FORGOTPASS_CODE=8297;

	// Internal
	public String email;
	protected String buttonPressed;
	protected ErrorFocusFixer eff;
	protected ServiceRequest sr;
	protected String OriginContext;
	protected String TYPE = "0";
	protected Gson gson;
	protected Context context;
	protected UserDataSourceClassORM datasource;

	// Whether Google Play services are available
	private boolean GPWS= true;

	//PROGRESS DIALOG
	private Waiter waiter;


	/**
	 * Shows the inactivity dialog only when OriginContext equals TIME_OUT; a null OriginContext is
	 * tested first, so equals is never called on null.
	 */
	public void CheckTimeOut()
	{
		if (OriginContext != null)
		{
			if (OriginContext.equals("TIME_OUT"))		
			{
				InactivityPopUp();
			}
		}
	}


	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// datasource must have been assigned before this runs, since DestroyHelper is called on it
		// without a check.
		datasource.DestroyHelper();
	}


	public void FillUserInfo()
	{
		// Called from onBackPressed so the typed email stays on user after the screen closes.
		user.setEmail(user_name.getText().toString());
	}

	public void RegisterBtnListener(View view)
	{
		if (GPWS)
		{
			buttonPressed = "REGISTER";
			// Registration starts only while the application's ServicesSwitch is on; otherwise the
			// press only records REGISTER.
			if (getApp().ServicesSwitch)
			{
				RegisterProcess();
			}
		}
	}

	public void LoginBtnListener(View view) 
	{
		if (GPWS)
		{
			EditTextValidator edt = new EditTextValidator(this);
			edt.addTextFields(user_name,"Email", "EMAIL");
			edt.addTextFields(password, "Password", "TEXT");

			// The stored token for Mobile.All is removed, and saved dependents cleared, only after
			// both fields pass validation.
			if (edt.CheckTextFieldsFill())
			{
				TokenManager.RemoveToken("Mobile.All");
				Dependents.ClearDependentsPreferences(this);
				LoginProcess();
			}
		}
	}


	//START REGISTRATION ACTIVITY
	public void RegisterProcess()
	{
		// Both fields are emptied and OnRegister is set to true before the registration activity
		// starts with the REGISTER context.
		user_name.setText("");
		password.setText("");
		getApp().OnRegister = true;
		Intent register = new Intent(context,RegisterActivity.class);
		register.putExtra("CONTEXT", "REGISTER");
		register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(register);
	}


	public LoginRequest FillLoginInfo()
	{
		LoginRequest info = new LoginRequest();
		info.setUsername(user_name.getText().toString());
		info.setPassword(password.getText().toString());
		return info;
	}

	public String getOrigin(Intent intent)
	{
		// Returns the CONTEXT extra of the activity's own intent, or an empty string when it is
		// absent, so callers can compare the result without a null check.
		String context = getIntent().getStringExtra("CONTEXT");

		if (context == null)
		{
			context = "";
		}
		return context;		
	}

	public void RefillData()
	{
		// The email field is refilled only when user has an email; otherwise it keeps its current
		// text.
		if (user.getEmail() != null)
		{
			user_name.setText(user.getEmail());
		}
	}

	public void LoginProcess()
	{	
		// The typed credentials are saved as the logged user before any answer arrives; on a
		// valid, confirmed answer DataBaseValidation saves the database copy over them.
		buttonPressed = "LOGIN";
		//FILL USER DATA
		user.setEmail(user_name.getText().toString());
		user.setPassword(password.getText().toString());

		//SAVE LOGGED USER
		new LoggedUserStrorage().saveLoggedUser(this, user);

		// With ServicesSwitch off nothing is sent, but the user saved above stays stored.
		if (getApp().ServicesSwitch)
		{
			//EXECUTE ASYNCHRONOUS CALL
			RequestService rs = new RequestService(new RequestService.TokenState() 
			{
				//FILL DATA FOR RequestForm
				@Override
				public void Request(String token, String tokenType,Handler handler)
				{
					// The credentials are read from the fields when RequestService calls Request,
					// which is before Login empties them.
					String request = gson.toJson(FillLoginInfo());
					String url = getResources().getString(R.string.login_request);
					ServiceRequest.GetWebService(request, url, token, tokenType, handler);				
				}

				//DISPLAY LOGIN RESULTS
				@Override
				public void NextStep(String value) 
				{
					Gson gson = new Gson();
					LoginResponse lr = gson.fromJson(value, LoginResponse.class);

					// Order matters: FillUserInformation reads user_name and password, and Login
					// later empties both fields. Only a valid, confirmed answer carries the ids it
					// reads; Login handles every answer, an error message included.
					if (lr.getIsValid() && lr.getIsEmailConfirmed())
					{
						FillUserInformation(lr);
						DataBaseValidation(user);
					}
					Login(lr);
				}

			},RequestService.ACCOUNT,this);
			rs.LoginRequest();
		}
	}

	//DISPLAY THE RESULTS OF A LOGIN REQUEST
	public void Login(LoginResponse response)
	{
		//Clear Dependents
		Dependents.ClearDependentsPreferences(this);

		//SET LOGIN VIEWS EMPTY AGAIN
		user_name.setText("");
		// The fields are emptied before the outcome is handled, so no hook can read the typed
		// credentials from them.
		password.setText("");

		// Checked in order: valid and confirmed; unconfirmed with no error; error message; not
		// registered. OnRegister is set after the handler runs, so handlers see the previous
		// value.
		if (response.getIsValid() && response.getIsEmailConfirmed())
		{
			getApp().OnRegister = false;
			ValidConfirmedAndRegisteredAccount(response);
		}
		else
		{
			// Trace: isValid false, unconfirmed and with no error message lands here. So does
			// isValid true but unconfirmed with no error message.
			if (!response.getIsEmailConfirmed() && response.getErrorMessage() == null)
			{
				AccountNotConfirmed(response);
				getApp().OnRegister = true;
			}
			else
			{
				if (response.getErrorMessage() != null)
				{
					GotErrorMessage(response);
					getApp().OnRegister = true;
				}
				else
				{
					// Reached only with a confirmed email, no error message and isValid false. A
					// registered account in that state gets no dialog and no hook.
					if (!response.getIsRegistered())
					{
						DialogMessages.ApiMessages(this, "The Account has not been registered by the portal");
					}
				}
			}
		}
	}

	/**
	 * Empty hook. Login calls at most one of the three hooks per answer, and none when it falls to
	 * the not-registered branch.
	 */
	public void ValidConfirmedAndRegisteredAccount(LoginResponse response)
	{

	}

	public void AccountNotConfirmed(LoginResponse response)
	{

	}

	public void GotErrorMessage(LoginResponse response)
	{
	}


	//BUILD THE USER FROM THE LOGIN RESPONSE
	public void FillUserInformation(LoginResponse response)
	{	   		
		// A new User replaces the current one, so only the values copied below survive. Both the
		// id objects and their encrypted string forms are kept.
		user  = new User();    	

		//RESTART USER OBJECT
		user.setAccountId(response.getAccountId());
		user.set_AccountId(response.getAccountId().getEncryptedValue());
		user.set_PreferredPracticeId(response.getPreferredPracticeId().getEncryptedValue());
		user.setPassword(password.getText().toString());
		user.setEmail(user_name.getText().toString());

		//FILL USER DATA		
		user.setAccountId(response.getAccountId());
		user.set_AccountId(response.getAccountId().getEncryptedValue());
		user.set_PreferredPracticeId(response.getPreferredPracticeId().getEncryptedValue());
		user.setPreferredPracticeId(response.getPreferredPracticeId());
		user.setAddressLine1(response.getAddressLine1());
		user.setAddressLine2(response.getAddressLine2());
		user.setFirstName(response.getFirstName());
		user.setLastName(response.getLastName());
		user.setCity(response.getCity());
		user.setCountry(response.getCountry());
		user.setCounty(response.getCounty());
		user.setIsEmailConfirmed(response.getIsEmailConfirmed());
		user.setIsMinor(response.getIsMinor());
		user.setIsRegistered(response.getIsRegistered());
		user.setIsSelfRegistered(response.getIsSelfRegistered());
		user.setPostalCode(response.getPostalCode());
		user.setState(response.getState());
		user.set_PersonId(response.getPersonId().getEncryptedValue());
	}

	//CHECK IF THE USER EXIST IN THE DATA BASE
	public void DataBaseValidation(User user)
	{
		// The logged user saved is the object returned by the data source, with this login's email
		// and password.
		String UserExist = datasource.UserExist(user);
		Log.v("", "Account id" + UserExist);
		// When UserExist gives an empty string, the row returned by CreateUser is saved as is;
		// otherwise the stored row is loaded and updated.
		if (UserExist.equals(""))
		{
			User _user = datasource.CreateUser(user);

			//SAVE LOGGED USER
			new LoggedUserStrorage().saveLoggedUser(this, _user);
		}
		else
		{
			User _user = datasource.getUser(user);
			_user.setEmail(user.getEmail());
			_user.setPassword(user.getPassword());
			//SAVE LOGGED USER
			new LoggedUserStrorage().saveLoggedUser(this, _user);
		}
	}
	public void InactivityPopUp()
	{
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled by back or outside taps, so only OK closes it; OK just
		// dismisses it and stays on this screen.
		builder.setTitle("Inactivity Timeout")
		.setMessage("For security reasons you have been logged out due to a period of inactivity.")
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int id) 
			{

				dialog.cancel();
			}
		});
		builder.create().show();
	}

	public void NotExistingAccountPopUp(String error)
	{
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Shows the given error text with no title; it is closed the same way as the inactivity
		// dialog.
		builder.setMessage(error)
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	@Override
	public ApplicationController getApp()
	{
		return (ApplicationController) getApplication();
	}


	@Override
	public void onUserInteraction() 
	{
		super.onUserInteraction();	
		// Every interaction on this screen is reported to the application through touch().
		getApp().touch();
	}


	//****** FORGOT PASSWORD PROCESS *********

	public void AddForgotPasswordListener(final String CURRENT_CONTEXT)
	{
		// The listener captures CURRENT_CONTEXT, so each caller's value is passed on as the
		// CONTEXT extra.
		forgotPassword_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(GPWS)
				{
					//SAVE ALL INFORMATION AND USER NAME
					FillLoginInfo();
					user.setEmail(user_name.getText().toString());

					// user and child are serialized into the USER and CHILD extras, and the
					// activity is started for a result under FORGOTPASS_CODE.
					Intent register = new Intent(context,ForgotPasswordStep1Activity.class);
					register.putExtra("CONTEXT", CURRENT_CONTEXT);
					register.putExtra("USER",AppTools.serializeObject(user));	
					register.putExtra("CHILD",AppTools.serializeObject(child));
					register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(register,FORGOTPASS_CODE);
				}
			}
		});
	}


	@Override
	public void onBackPressed() 
	{
		// The typed email is copied into user before the activity closes.
		FillUserInfo();

		super.onBackPressed();
		finish();
	}

	@Override
	protected void onResume() 
	{
		// Availability is checked again on every resume, before super.onResume. While it is
		// unavailable the buttons do nothing, and the check shows a request dialog.
		GPWS = GooglePlayServicesEvaluation();
		super.onResume();
	}

	public boolean GooglePlayServicesEvaluation()
	{
		boolean hasGPE= false;
		// Only ConnectionResult.SUCCESS counts as available. Any other code returns false and
		// shows the Google Play request dialog.
		int query = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (query == ConnectionResult.SUCCESS)
		{
			hasGPE =true;
		}
		else
		{
			DialogMessages.GooglePlayRequest(this);
		}

		return hasGPE;
	}
}
