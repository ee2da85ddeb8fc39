/*
 * Login screen for an account holder who is linking a minor that already has a PIN. After a
 * confirmed login it shows a terms dialog. Accept sends the association form (minor last name,
 * minor PIN, parent account id) with an ACCOUNT token, and a successful reply leads to LastStep's
 * completion dialog. Back opens HomeActivity instead. An unconfirmed account opens
 * AccountNotConfirmedActivity, a login error shows a popup with the server's message, and
 * onDestroy releases the ORM helper created in onCreate.
 */
package com.CaldeTra.Login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.LoginScreen;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.ApiObjects.RequestForms.AssociateMinorAccountWithPinToParent;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class RegisterPINDependentSelfRegistrationActivity extends LoginScreen {
	private String TAG = "LoginScreenActivity";
	static final int FORGOT_PASSWORD_CODE = 84881;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sr = new ServiceRequest();
		// Create Database
		datasource = new UserDataSourceClassORM(this);
		gson = new Gson();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration_pin_dependent_has_account_activity);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getApp().OnRegister = true;
		Intent i = getIntent();
		OriginContext = i.getStringExtra("CONTEXT");
		// Get the email
		email = i.getStringExtra("EMAIL");
		// Check if it times out
		CheckTimeOut();
		context = this;
		login_btn = (Button) findViewById(R.id.login_btn);
		register_btn = (Button) findViewById(R.id.fp_step1);
		forgotPassword_btn = (TextView) findViewById(R.id.forgot_pass_btn);
		user_name = (EditText) findViewById(R.id.email_txt);
		password = (EditText) findViewById(R.id.password_txt);

		if (email != null)
			user_name.setText(email);
		RefillData();
		AddForgotPasswordListener("PIN_CHILD");
	}

	/**
	 * Runs only after isSuccess() is true, yet still checks the error message. A reply that
	 * reports success with a message therefore shows an "Error" dialog rather than completion.
	 */
	public void LastStep(RegistrationResponse sr) {
		if (sr.getErrorMessage() == null)
			DialogMessages.showRegistrationComplete(context);
		else
			DialogMessages.ApiMessagesWithTitle(this, sr.getErrorMessage(),
					"Error");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the UserDataSourceClassORM helper created in onCreate, so it does not outlive
		// the activity.
		datasource.DestroyHelper();
	}

	// ////////////////TERMS AND CONDITONS ////////////////////////////////////
	public void showTermsConditionsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Terms and Conditions")
				.setMessage(R.string.lorem_ipsum)
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Accept",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The dialog is dismissed before the network request starts, so it
								// can't be pressed twice.
								dialog.cancel();
								SendInformation();
							}
						})
				.setNegativeButton("Back",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// No intent flags are added here, unlike the other launches, so
								// HomeActivity opens on top of this screen.
								Intent i = new Intent(context,
										HomeActivity.class);
								context.startActivity(i);
							}
						});

		builder.create().show();

	}

	/**
	 * Needs child.getPinInfo() to be non-null and the user's account id to be set by the login.
	 * For example, a minor with last name "Lee" and PIN info set produces a form with both values
	 * plus the parent's account id.
	 */
	public AssociateMinorAccountWithPinToParent RegistrationForm() {
		AssociateMinorAccountWithPinToParent form = new AssociateMinorAccountWithPinToParent();

		form.setMinorLastName(child.getLastName());
		form.setMinorPin(child.getPinInfo().getPin());
		form.setParentAccountId(user.getAccountId());
		return form;
	}

	public void SendInformation() {
		// Link the child to its parent
		child.setParent(user);

		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String Token, String TokenType, Handler handler) {
				// The form is built only when the token is ready, so it reflects the user and
				// child as they are at request time.
				String json = gson.toJson(RegistrationForm());
				String uri = getResources().getString(
						R.string.associate_minor_pin_to_parent);
				ServiceRequest.GetWebService(json, uri, Token, TokenType, handler);

			}

			@Override
			public void NextStep(String response) {
				RegistrationResponse sr = gson.fromJson(response,
						RegistrationResponse.class);
				// Replies that are not successful are ignored, and the user gets no feedback.
				if (sr.isSuccess())
					LastStep(sr);
			}
		}, RequestService.ACCOUNT, this);
		rs.startRequest();

	}

	// / Overrided Methods /////////////
	@Override
	public void ValidConfirmedAndRegisteredAccount(LoginResponse response) {
		super.ValidConfirmedAndRegisteredAccount(response);
		// Association is not sent yet; it waits until the user accepts the terms.
		showTermsConditionsDialog();
	}

	@Override
	public void AccountNotConfirmed(LoginResponse response) {
		Intent i = new Intent(context, AccountNotConfirmedActivity.class);
		i.putExtra("TYPE", TYPE);
		i.putExtra("RESPONSE", AppTools.serializeObject(response));
		i.putExtra("SELF_REGISTERED", response.getIsSelfRegistered());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The base AccountNotConfirmed is not called here, so only the confirmation screen is
		// launched.
		startActivity(i);
	}

	@Override
	public void GotErrorMessage(LoginResponse response) {
		// Replaces the base error handling entirely with a popup showing the server's message.
		NotExistingAccountPopUp(response.getErrorMessage());
	}

}
