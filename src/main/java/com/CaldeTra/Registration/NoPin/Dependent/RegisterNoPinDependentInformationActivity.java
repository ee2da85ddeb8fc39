/*
 * Collects a dependent's name, birth date and gender, then asks the server to attach that minor to
 * the signed-in parent. The next button validates the fields; only after that does RequestService
 * run its token callback, which builds the form from the screen, sends it as JSON and hands the
 * reply to NextFunction. child and user are inherited objects that this screen both reads and
 * updates, so values typed here are written back into child on back press and whenever the form is
 * built.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.PersonalInformation;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.AccountId;
import com.CaldeTra.Registration.ApiObjects.RequestForms.AssociateMinorAccountNoPin;
import com.CaldeTra.Registration.RegisterCompleteAcivity;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.PhoneFilters;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class RegisterNoPinDependentInformationActivity extends PersonalInformation {

	static String TAG = "Register_NoPin_Dependent_Step3_Activity";
	private LinearLayout terms_conditions_container;
	private String OriginContext = "";
	private CheckBox checkbox;
	protected TextView practice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_dependent_information);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		gson = new Gson();
		OriginContext = getIntent().getStringExtra("CONTEXT");
		practice = (TextView) findViewById(R.id.practice_name);
		// Normalized so NextFunction can call equals on it; an intent without CONTEXT ends up with
		// an empty string and takes the non-HOME path.
		if (OriginContext == null)
			OriginContext = "";

		next_btn = (ImageView) findViewById(R.id.next_btn_Step2);
		datePickerBtn = (Button) findViewById(R.id.datePickBtn);
		dateEditText = (EditText) findViewById(R.id.date_txt);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		// Default gender choice; FillScreenInfo below replaces it when child already holds a
		// selection.
		group.check(R.id.radio0);
		FIRST_NAME = (EditText) findViewById(R.id.first_name_txt);
		LAST_NAME = (EditText) findViewById(R.id.last_name_txt);
		// Same view id as dateEditText, so DATE_OF_BIRTH and dateEditText are two references to
		// one field; FillChildInfo reads one and FillScreenInfo writes the other.
		DATE_OF_BIRTH = (EditText) findViewById(R.id.date_txt);
		PHONE_NUMBER = (EditText) findViewById(R.id.phone_number);
		PhoneFilters pf = new PhoneFilters(PHONE_NUMBER);
		checkbox = (CheckBox) this.findViewById(R.id.checkBox1);
		terms_conditions_container = (LinearLayout) this.findViewById(R.id.terms_conditions_container);
		terms_conditions_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mystring = getResources().getString(R.string.lorem_ipsum);
				DialogMessages.TermsAndConditionsMessages(context, mystring, checkbox);

			}
		});
		// The picker opens on a tap and also whenever the field gains focus by other means.
		DATE_OF_BIRTH.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerListener(null);
			}
		});

		DATE_OF_BIRTH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					DatePickerListener(null);
			}
		});

		// Set after the listeners above are created; they read context only when clicked, which
		// cannot happen before onCreate returns.
		context = this;
		next_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NextButtonListener(null);
			}
		});
		
		FillScreenInfo();
		practice.setText(child.getPracticeName());

	}

	public void FillScreenInfo() {
		if (child.getFirstName() != null)
			FIRST_NAME.setText(child.getFirstName());

		if (child.getLastName() != null)
			LAST_NAME.setText(child.getLastName());

		if (child.getDateOfBirth() != null)
			DATE_OF_BIRTH.setText(child.getDateOfBirth());

		// A stored -1 means no choice was saved, so the default radio0 stays checked.
		if (child.getGenderSelection() != -1)
			group.check(child.getGenderSelection());
	}

	@Override
	public void onBackPressed() {
		// Copies the fields into child before leaving, so partly entered values are kept in child.
		FillChildInfo();
		super.onBackPressed();
		this.finish();
	}

	public void Cancel(View v) {
		CancelDialog();

	}

	public void TermsClick(View view) {
		String mystring = getResources().getString(R.string.lorem_ipsum);
		DialogMessages.TermsAndConditionsMessages(context, mystring, checkbox);
	}

	public void CancelDialog() {

		AlertDialog.Builder dialog;
		dialog = new AlertDialog.Builder(this);
		// Not cancelable, so back or an outside tap cannot dismiss it; Yes opens the login screen
		// without finishing this one, and No only closes the dialog.
		dialog.setTitle("Cancel").setMessage("Are you sure you want to cancel the registration process?").setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent intent = new Intent(context, LoginScreenActivity.class);
						startActivity(intent);
						dialog.cancel();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = dialog.create();
		alert.show();

	}

	public void NextButtonListener(View v) {

		// Registers each input with a display label and a type tag (TEXT, DATE, Check, gender);
		// the checkbox and radio group go through the same addTextFields call as the text fields.
		EditTextValidator validator = new EditTextValidator(this);
		validator.addTextFields(FIRST_NAME, "First Name", "TEXT");
		validator.addTextFields(LAST_NAME, "Last Name", "TEXT");
		validator.addTextFields(DATE_OF_BIRTH, "Date of Birth", "DATE");
		validator.addTextFields(checkbox, "Check", "Check");
		validator.addTextFields(group, "gender", "gender");

		if (validator.CheckTextFieldsFill()) {
			Log.v(TAG, "ALL FIELDS ARE FILL");
			RequestService rs = new RequestService(new RequestService.TokenState() {

				// Callback given the token, token type and handler; the form is built here, at
				// send time, so it reflects the fields as they are when the request goes out and
				// also refreshes child through FillChildInfo.
				public void Request(String token, String tokenType, Handler handler) {
					String json = gson.toJson(RegistrationForm());
					String url = getResources().getString(R.string.associate_minor_nopin_to_parent);
					ServiceRequest.GetWebService(json, url, token, tokenType, handler);

				}

				public void NextStep(String response) {
					RegistrationResponse mrr = gson.fromJson(response, RegistrationResponse.class);
					NextFunction(mrr);

				}
			}, RequestService.ACCOUNT, this);
			rs.startRequest();
		}

	}

	public AssociateMinorAccountNoPin RegistrationForm() {
		FillChildInfo();
		AssociateMinorAccountNoPin form = new AssociateMinorAccountNoPin();
		form.setMinorFirstName(child.getFirstName());
		form.setMinorLastName(child.getLastName());
		form.setBirthDate(child.getDateOfBirth());
		form.setAddressLine1(child.getAddressLine1());
		form.setAddressLine2(child.getAddressLine2());
		form.setParentAccountId(user.getAccountId());
		form.setCity("sample");
		form.setState("sample");
		form.setZip("sample");
			// When this block completes, the AccountId built from get_AccountId replaces the one
			// set from getAccountId above; a NullPointerException inside it is only logged and
			// leaves the earlier value.
			try {
				AccountId accountId  = new AccountId();
				accountId.setEncryptedValue(user.get_AccountId());
				form.setParentAccountId(accountId);
			} catch (NullPointerException e) {
				Log.v("NULL", "NULL TRING TO ADD PARENT");
			}

		form.setPreferredPracticeId(user.getPreferredPracticeId());

		return form;

	}

	public void FillChildInfo() {
		child.setParent(user);
		child.setFirstName(FIRST_NAME.getText().toString());
		child.setLastName(LAST_NAME.getText().toString());
		child.setDateOfBirth(dateEditText.getText().toString());
		child.setAddressLine1("sample 1");
		child.setAddressLine2("sample 2");
		child.setCity("sample 3");
		child.setState("sample 4");
		child.setPostalCode("sample 5");
		// Stores the checked radio button id, or -1 if none is checked, which FillScreenInfo uses
		// to restore the choice.
		child.setGenderSelection(group.getCheckedRadioButtonId());

	}

	public void NextFunction(RegistrationResponse mrr) {

		// A null error message is the success signal; any message is shown through ApiMessages and
		// the user stays on this screen.
		if (mrr.getErrorMessage() == null) {

			// Example: opened with CONTEXT HOME, success shows the completion dialog here; opened
			// with any other value or none, it starts RegisterCompleteAcivity instead.
			if (OriginContext.equals("HOME"))
				DialogMessages.showRegistrationComplete(context);
			else {
				Intent intent = new Intent(context, RegisterCompleteAcivity.class);
				this.startActivity(intent);
			}
		} else {
			DialogMessages.ApiMessages(this, mrr.getErrorMessage());
		}

	}

	@Override
	public void DatePickerListener(View v) {
		DialogFragment newFragment = new ChildDatePickerFragment(dateEditText, context);
		newFragment.show(getFragmentManager(), "Time Picker");
	}
}
