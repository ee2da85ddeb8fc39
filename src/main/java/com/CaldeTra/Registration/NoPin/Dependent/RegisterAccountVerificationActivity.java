/*
 * Lets the user choose between linking a dependent to an account that already exists and creating
 * a new one. Each button handler packs the inherited user and child objects as serialized extras
 * and starts the next screen for a result. The existing-account path forwards the CONTEXT value
 * this screen was opened with, while the create path always sends DEPENDENT.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Login.RegisterNopinDependentHasAccountActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.RegisterStepEmail;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

public class RegisterAccountVerificationActivity extends RegisterProcess {

	private String TAG = "RegisterAccountVerificationActivity";
	private Context context;
	private String OriginContext = "";
	/**
	 * Request codes handed to startActivityForResult for the two follow-up screens.
	 */
	static final int HAS_ACCOUNT = 171047564;
	static final int NEEDS_TO_CREATE = 176461771;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_registration_nopin_dependent_account_verification);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());

		context = this;
		OriginContext = getOrigin(this.getIntent());

	}

	/**
	 * Reads the CONTEXT extra from the intent that started this activity and turns a missing extra
	 * into an empty string, so OriginContext is never null.
	 */
	public String getOrigin(Intent data) {
		String origin = "";
		origin = this.getIntent().getStringExtra("CONTEXT");
		if (origin == null)
			origin = "";
		return origin;

	}

	@Override
	public ApplicationController getApp() {

		return ((ApplicationController) this.getApplication());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onUserInteraction() {

		super.onUserInteraction();
		// Reports every interaction to the application object through touch().
		getApp().touch();
	}

	public void HasAccount(View v) {
		Intent intent = new Intent(context, RegisterNopinDependentHasAccountActivity.class);
		intent.putExtra("CONTEXT", OriginContext);
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		this.startActivityForResult(intent, HAS_ACCOUNT);

	}

	public void NeedsToCreate(View v) {
		Intent intent = new Intent(context, RegisterStepEmail.class);
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		intent.putExtra("CONTEXT", "DEPENDENT");
		this.startActivityForResult(intent, NEEDS_TO_CREATE);
	}

}
