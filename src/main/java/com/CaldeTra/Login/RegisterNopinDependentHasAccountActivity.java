/*
 * Login screen for an existing account holder who is registering a dependent without a PIN. The
 * email field is prefilled from the EMAIL extra, and the register button is disabled by an empty
 * override. A confirmed login continues to dependent practice selection, carrying the serialized
 * user and child plus the original CONTEXT extra. An unconfirmed account opens
 * AccountNotConfirmedActivity, and a failed login shows a not-existing-account dialog before the
 * base handling.
 */
package com.CaldeTra.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.LoginScreen;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependetSelectPractice;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class RegisterNopinDependentHasAccountActivity extends LoginScreen {
	private String TAG = "LoginScreenActivity";
	static final int FORGOT_PASSWORD_CODE = 83243845;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sr = new ServiceRequest();
		// Create Database
		datasource = new UserDataSourceClassORM(this);
		gson = new Gson();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registration_nopin_dependent_has_account_activity);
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
		// RefillData is called unconditionally here, unlike LoginScreenActivity, which calls it
		// only when a user already exists.
		RefillData();
		AddForgotPasswordListener("NO_PIN_DEPENDENT");

	}

	@Override
	public void RegisterBtnListener(View view) {
	}

	@Override
	public void ValidConfirmedAndRegisteredAccount(LoginResponse response) {
		super.ValidConfirmedAndRegisteredAccount(response);
		// Go to Enter Practice Page
		Intent i = new Intent(this, RegisterNoPinDependetSelectPractice.class);
		i.putExtra("USER", AppTools.serializeObject(user));
		i.putExtra("CHILD", AppTools.serializeObject(child));
		// Forwards the CONTEXT value received in onCreate so the next registration step knows the
		// flow that started it.
		i.putExtra("CONTEXT", OriginContext);
		startActivity(i);
	}

	@Override
	public void AccountNotConfirmed(LoginResponse response) {
		Intent i = new Intent(context, AccountNotConfirmedActivity.class);
		i.putExtra("TYPE", TYPE);
		i.putExtra("USER", AppTools.serializeObject(user));
		i.putExtra("CHILD", AppTools.serializeObject(child));
		i.putExtra("RESPONSE", AppTools.serializeObject(response));
		// The main-login flag is not set here, so a self-registered user reaches
		// ChangeEmailNOPINUser2, unless the server response already carried the flag as true.
		i.putExtra("SELF_REGISTERED", response.getIsSelfRegistered());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		super.AccountNotConfirmed(response);
	}

	@Override
	public void GotErrorMessage(LoginResponse response) {
		// The not-existing-account dialog is shown before the base class handles the same error.
		DialogMessages.LoginNotExistingAccount(context);
		super.GotErrorMessage(response);
	}

}
