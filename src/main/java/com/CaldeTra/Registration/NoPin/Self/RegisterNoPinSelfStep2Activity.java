/*
 * Second step of adult self-registration: a personal-information form for name, date of birth,
 * gender and phone. onCreate binds the inherited form fields, shows the practice chosen in step
 * one and restores earlier input. The next button validates the form, copies it into the user and
 * opens step three. The back button saves what was typed before leaving.
 */
package com.CaldeTra.Registration.NoPin.Self;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.PersonalInformation;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.PhoneFilters;
import com.CaldeTra.Tools.Utils;

public class RegisterNoPinSelfStep2Activity extends PersonalInformation {
	/**
	 * Request code for the step-three screen.
	 */
	private static int CODE = 2;
	private String TAG = "Register_NoPin_Dependent_Step2_Activity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_myself_step2);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		next_btn = (ImageView) findViewById(R.id.next_btn_Step2);
		datePickerBtn = (Button) findViewById(R.id.datePickBtn);
		dateEditText = (EditText) findViewById(R.id.date_txt);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		// filling main variables in personal Information
		FIRST_NAME = (EditText) findViewById(R.id.first_name_txt);
		LAST_NAME = (EditText) findViewById(R.id.last_name_txt);
		DATE_OF_BIRTH = (EditText) findViewById(R.id.date_txt);
		PHONE_EXT = (EditText) findViewById(R.id.phone_ext);
		scroll = (ScrollView) findViewById(R.id.scrollView1);
		auxiliar = (LinearLayout) findViewById(R.id.fields_container);
		new ErrorFocusFixer(scroll, auxiliar);
		practice = (TextView) findViewById(R.id.practice_name);
		PHONE_NUMBER = (EditText) findViewById(R.id.phone_number);
		// Putting the phone filters to the text View
		new PhoneFilters(PHONE_NUMBER);

		// Clicking the date field and giving it focus both open the date picker, so it is not
		// edited by typing.
		DATE_OF_BIRTH.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerListener(null);
			}
		});
		DATE_OF_BIRTH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					DatePickerListener(null);
				}
			}
		});

		// Must be set before the next button is used, because NextButtonListener builds its intent
		// from it.
		context = this;
		next_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NextButtonListener(null);
			}
		});
		// The user object here must already carry the practice name set in step one.
		practice.setText(user.getPracticeName());
		// Runs last, after every field it may fill has been bound.
		RefillData();
	}

	@Override
	public void onBackPressed() {

		// Copies the form into the user even when it is incomplete, since no validation runs on
		// this path.
		FillUserInfo();
		super.onBackPressed();
		finish();
	}

	public void NextButtonListener(View v) {
		// Checks five inputs, each with a kind tag: text for the names, date, gender from the
		// radio group, and phone. Only when every check passes is the user filled and step three
		// opened with the serialized user and child. Otherwise the screen stays.
		EditTextValidator validator = new EditTextValidator(this);
		// Adding the TextFields to validate
		validator.addTextFields(FIRST_NAME,
				"First Name",
				"TEXT");
		validator.addTextFields(LAST_NAME,
				"Last Name",
				"TEXT");
		validator.addTextFields(DATE_OF_BIRTH,
				"Date of Birth", "DATE");
		validator.addTextFields(group, "gender", "gender");
		validator.addTextFields(PHONE_NUMBER,
				"Phone Number", "PHONE");
		if (validator.CheckTextFieldsFill()) {
			FillUserInfo();
			Log.v(TAG, "ALL FIELDS ARE FILL");
			Intent intent = new Intent(context,RegisterNoPinSelfStep3Activity.class);
			intent.putExtra("USER", AppTools.serializeObject(user));
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, CODE);
		} else {
			Log.v(TAG, "ALL FIELDS ARE NOT FILL");
		}
	}
}
