/*
 * Main login screen built on the LoginScreen base class. onCreate fills the base's shared fields
 * (request service, ORM data source, Gson, the form views and the context), marks the app as in
 * register mode and tags forgot-password as the main login. The overridden outcome callbacks then
 * route the result: a confirmed account goes to HomeActivity with the serialized user and child,
 * and an unconfirmed one goes to AccountNotConfirmedActivity with the response flagged as coming
 * from the main login.
 */
package com.CaldeTra.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.LoginScreen;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class LoginScreenActivity extends LoginScreen {

	private final String TAG = "LoginScreenActivity";
	private boolean GPWS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sr = new ServiceRequest();
		// Create Database
		datasource = new UserDataSourceClassORM(this);
		gson = new Gson();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Mark the app as being in register mode
		getApp().OnRegister = true;
		OriginContext = getIntent().getStringExtra("CONTEXT");
		// Check if it times out
		CheckTimeOut();
		context = this;

		getResources().getDrawable(R.drawable.icon);

		login_btn = (Button) findViewById(R.id.login_btn);
		register_btn = (Button) findViewById(R.id.fp_step1);
		forgotPassword_btn = (TextView) findViewById(R.id.forgot_pass_btn);
		user_name = (EditText) findViewById(R.id.email_txt);
		password = (EditText) findViewById(R.id.password_txt);
		// "MAIN_LOGIN" tells the shared forgot-password handler which screen started it; the
		// dependent screens pass their own tags.
		AddForgotPasswordListener("MAIN_LOGIN");
		// Refills the form when the base already holds a user. Otherwise it creates empty user and
		// child objects, which ValidConfirmedAndRegisteredAccount later serializes into the
		// HomeActivity intent.
		if (user != null)
			RefillData();
		else {
			user = new User();
			child = new User();
		}
	}

	@Override
	public void GotErrorMessage(LoginResponse response) {
		super.GotErrorMessage(response);
	}

	@Override
	public void ValidConfirmedAndRegisteredAccount(LoginResponse response) {
		super.ValidConfirmedAndRegisteredAccount(response);
		// Clears any folder state stored on the app object before the home screen opens.
		getApp().openFolders = null;
		Intent i = new Intent(context, HomeActivity.class);
		i.putExtra("USER", AppTools.serializeObject(user));
		i.putExtra("CHILD", AppTools.serializeObject(child));
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void AccountNotConfirmed(LoginResponse response) {
		// The flag must be set before serialization, because
		// AccountNotConfirmedActivity.CheckEmail reads it to choose the ChangeEmailNOPINUser
		// branch.
		response.setMainLogIn(true);
		Intent i = new Intent(context, AccountNotConfirmedActivity.class);
		i.putExtra("TYPE", TYPE);
		i.putExtra("RESPONSE", AppTools.serializeObject(response));
		i.putExtra("SELF_REGISTERED", response.getIsSelfRegistered());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// The base handling runs only after the confirmation screen has been started.
		super.AccountNotConfirmed(response);
	}

}
