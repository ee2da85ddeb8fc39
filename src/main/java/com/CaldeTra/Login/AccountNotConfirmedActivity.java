/*
 * Shows the screen for a login whose email is not yet confirmed, using the login response that the
 * launching screen serialized into the intent. The resend action calls the resend-verification
 * service through RequestService with an AUTHENTICATE token and, on success, shows a dialog that
 * leads back to LoginScreenActivity. The change-email action picks one of three dialogs from the
 * SELF_REGISTERED extra and the response's main-login flag. Both re-registration dialogs either
 * launch RegisterStepEmail straight away with a User built from the response, or first fetch and
 * cache the security questions when none are stored. The response field is set in onCreate and
 * later read by CheckEmail and CreateUser.
 */
package com.CaldeTra.Login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.RegisterStepEmail;
import com.CaldeTra.Registration.SecurityQuestions.Questions;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class AccountNotConfirmedActivity extends RegisterProcess {

	/**
	 * Holds "1" only until onCreate, which replaces it with the TYPE extra; that is null when the
	 * caller sent no TYPE.
	 */
	String DEMO_KEY = "1";
	String TAG = "AccountNotConfirmedActivity";
	Context context;
	ServiceRequest sr= new ServiceRequest();
	LoginResponse response;
	/**
	 * Request code for every launch of RegisterStepEmail from this screen, both after fetching
	 * questions and from the two dialogs.
	 */
	static final int NOPIN_SELF_CODE = 10285;

	@Override
	public void onBackPressed() {
		// Back just closes this screen and returns to whatever activity sits below it in the task.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_registration_account_not_confirmed);
		context=this;
		DEMO_KEY=getIntent().getStringExtra("TYPE");
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView()
				.getRootView());

		// Stays null when no RESPONSE extra was sent. CreateUser tolerates that, but CheckEmail
		// reads response.isMainLogIn() when SELF_REGISTERED is true, so such callers must also
		// send RESPONSE.
		response=this.getUserLogResponse();
		

	}


	/**
	 * Reverses the AppTools.serializeObject call made by the launching login screens, which put
	 * the LoginResponse into the intent as a byte array.
	 */
	public LoginResponse getUserLogResponse() {
		LoginResponse r = null;
		// getSerializableExtra returns null when the extra is absent, so the method then returns
		// null instead of failing.
		byte[] serial = (byte[]) getIntent().getSerializableExtra("RESPONSE");
		if (serial != null) {
			r = (LoginResponse) AppTools.deserializeObject(serial);
		}
		return r;
	}

	// //////////////Resend Email/////////////////
	
	public void ResendEmail(View view) {
		// Takes a View so it can be bound as a click handler; the view itself is never used.
		CheckTokenAccount();
	}

	/**
	 * Fetches the security questions with a REGISTER token and caches them through
	 * SecurityQuestions.SetQuestions, so later re-registration attempts skip this call. It then
	 * opens RegisterStepEmail exactly as the dialogs do when questions are already cached.
	 */
	public void CheckTokenRegister() {
		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String Token, String TokenType, Handler handler) {
				// Sends an empty body, whereas the resend request below sends "{}".
				String json = "";
				String uri = getResources()
						.getString(R.string.get_all_security_questions);
				ServiceRequest.GetWebService(json, uri, Token, TokenType, handler);

			}

			@Override
			public void NextStep(String response) {
				Gson gson = new Gson();
				Questions q = gson.fromJson(response, Questions.class);
				// A null error message is the only test of success; any message is shown as an API
				// dialog and no navigation happens.
				if (q.getErrorMessage() == null) {
					// Save the information
					Activity a = (Activity) context;
					SecurityQuestions.SetQuestions(a, q);
					Log.v(TAG,
							"question 1"
									+ SecurityQuestions.GetQuestions(a).get(0));
					User u = CreateUser();
					User c = new User();
					Intent i = new Intent(context, RegisterStepEmail.class);
					// CLEAR_TOP removes any activities above an existing RegisterStepEmail in the
					// task, so re-registration restarts from that step.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("USER", AppTools.serializeObject(u));
					i.putExtra("CONTEXT", "SELF");
					/* Standard Registration Process */
					AccountNotConfirmedActivity.this.startActivityForResult(i, NOPIN_SELF_CODE);
					
				} else {
					DialogMessages.ApiMessages(context, q.getErrorMessage());
				}

			}
		}, RequestService.REGISTER, this);
		rs.startRequest();

	}


	/**
	 * Asks the service to resend the verification email, using an AUTHENTICATE token rather than
	 * the REGISTER token used for the questions.
	 */
	public void CheckTokenAccount() {
		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String Token, String TokenType, Handler handler) {
				String json = "{}";
				String uri = getResources().getString(
						R.string.resend_email_verification);
				ServiceRequest.GetWebService(json, uri, Token, TokenType, handler);

			}

			@Override
			public void NextStep(String response) {
				Gson gson = new Gson();
				BasicResponse rq = gson.fromJson(response, BasicResponse.class);
				// When the call fails and carries no error message, nothing is shown and the user
				// stays on this screen.
				if (rq.isSuccess())
					EmailVerificationMessage();
				else if (rq.getErrorMessage() != null)
					DialogMessages.ApiMessages(context, rq.getErrorMessage());
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();

	}



	/**
	 * A missing SELF_REGISTERED extra defaults to false and gives the PIN-user dialog. With true,
	 * LoginScreenActivity sets the main-login flag before launching and so gets
	 * ChangeEmailNOPINUser. The dependent screens leave the flag as received and usually get
	 * ChangeEmailNOPINUser2.
	 */
	public void CheckEmail(View view) {
		if (!getIntent().getBooleanExtra("SELF_REGISTERED", false))
			ChangeEmailPINUser();
		else if(response.isMainLogIn())
			ChangeEmailNOPINUser();
		else
			ChangeEmailNOPINUser2();
	}

	/**
	 * The dialog can't be cancelled, so the user must press OK, which sends them back to the login
	 * screen with CLEAR_TOP.
	 */
	public void EmailVerificationMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Email Sent ")
				.setMessage("A confirmation mail has been sent to your  email account.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(context, LoginScreenActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						dialog.cancel();
					}
				});

		builder.create().show();
	}

	/**
	 * PIN users get no in-app path to change their email; the only button returns to login.
	 */
	public void ChangeEmailPINUser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Change Email")
				.setMessage(
							"If you forgot the email address you registered with, you will need to "
							+ "contact your practice to verify your identity and change your email.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(context, LoginScreenActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						dialog.cancel();
					}
				});

		builder.create().show();
	}

	// Create user from response
	public User CreateUser() {
		User user = new User();
		if (response != null) {
			user.setFirstName(response.getFirstName());
			user.setLastName(response.getLastName());
			user.setIsEmailConfirmed(response.getIsEmailConfirmed());
			user.setIsMinor(response.getIsMinor());
			user.setIsSelfRegistered(response.getIsSelfRegistered());
		}
		return user;
	}
	
	/** Used by the main login for self-registered users **/
	public void ChangeEmailNOPINUser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Change Email")
				.setMessage(
							"If you forgot the email address you registered with, "
							+ "you will need to re-register with another email address.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Begin Re-registration",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Activity a = (Activity) context;
								// Null means no questions are cached yet, so they are fetched
								// first and CheckTokenRegister does the navigation. Otherwise
								// registration starts immediately with the cached set.
								if (SecurityQuestions.GetQuestions(a) == null)
									CheckTokenRegister();
								else {
									User u = CreateUser();
									User c = new User();
									Intent i = new Intent(context, RegisterStepEmail.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									i.putExtra("USER", AppTools.serializeObject(u));
									i.putExtra("CONTEXT", "SELF");
									/* Standard Registration Process */
									AccountNotConfirmedActivity.this.startActivityForResult(i, NOPIN_SELF_CODE);
								}
								dialog.cancel();
							}
						});

		builder.create().show();
	}

	/** Used by the other logins for self-registered users **/
	public void ChangeEmailNOPINUser2() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		String Message = " We cannot proceed with the current registration process. " +
				"If you forgot the email address you registered with, " +
				"you will need to re-register with another email address." ;
		
		builder.setTitle("Change Email")
		.setMessage(Message)
		.setCancelable(false)
		.setIcon(com.example.support.R.drawable.ic_launcher)
		.setPositiveButton("Begin Re-registration",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Activity a = (Activity) context;
						if (SecurityQuestions.GetQuestions(a) == null)
							CheckTokenRegister();
						else {
							User u = CreateUser();
							User c = new User();
							Intent i = new Intent(context, RegisterStepEmail.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.putExtra("USER", AppTools.serializeObject(u));
							i.putExtra("CONTEXT", "SELF");
							/* Standard Registration Process */
							AccountNotConfirmedActivity.this.startActivityForResult(i, NOPIN_SELF_CODE);
						}
						dialog.cancel();
					}
				});
		
		builder.create().show();
	}


}
