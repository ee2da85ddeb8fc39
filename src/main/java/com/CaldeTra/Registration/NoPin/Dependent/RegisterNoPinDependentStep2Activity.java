/*
 * Second screen of the no-PIN dependent registration, collecting name, date of birth, gender and
 * phone number through view fields inherited from PersonalInformation. It reads user and child
 * from the launching intent, and RefillData restores earlier entries. The next button validates
 * the views and calls FillUserInfo. It then serializes user and child into "USER" and "CHILD"
 * extras and starts step 3 for a result. Back also calls FillUserInfo and returns both objects
 * under "RESULT" and "RESULT_CHILD" with RESULT_OK.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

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

public class RegisterNoPinDependentStep2Activity extends PersonalInformation {

	/**
	 * THIS ACTIVITY CONTAIN THE SECOND STEP OF THE REGISTRATION OF A NOPIN
	 * DEPENDENT
	 * 
	 */

	static final int NO_PIN_DEPENTDENT_STEP_3 = 163392430;

	private ImageView next_btn;
	private String TAG = "Register_NoPin_Dependent_Step2_Activity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fonts are applied after setContentView, because overrideFonts walks the inflated root
		// view.
		setContentView(R.layout.activity_registration_nopin_dependent_step2);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

		/* SETTING THE VIEW AND THE CONTEXT */
		next_btn = (ImageView) findViewById(R.id.next_btn_Step2);
		datePickerBtn = (Button) findViewById(R.id.datePickBtn);
		// dateEditText and DATE_OF_BIRTH both point to the same date_txt view, so text set through
		// one is what the other reads during validation and FillUserInfo.
		dateEditText = (EditText) findViewById(R.id.date_txt);

		FIRST_NAME = (EditText) findViewById(R.id.first_name_txt);
		LAST_NAME = (EditText) findViewById(R.id.last_name_txt);
		DATE_OF_BIRTH = (EditText) findViewById(R.id.date_txt);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		// radio0 is only a default; RefillData runs later, so any selection it restores replaces
		// this one.
		group.check(R.id.radio0);
		PHONE_NUMBER = (EditText) findViewById(R.id.phone_number);
		PHONE_EXT = (EditText) findViewById(R.id.editText1);
		// PhoneFilters and ErrorFocusFixer are created for the work their constructors do on the
		// passed views; the instances are not kept.
		new PhoneFilters(PHONE_NUMBER);
		scroll = (ScrollView) findViewById(R.id.scrollView1);
		auxiliar = (LinearLayout) findViewById(R.id.fields_container);
		practice = (TextView) findViewById(R.id.practice_name);
		new ErrorFocusFixer(scroll, auxiliar);

		DATE_OF_BIRTH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// show the date picker
				DatePickerListener(null);
			}
		});
		// The picker opens on focus as well as on click, so it also appears when focus reaches the
		// field without a click.
		DATE_OF_BIRTH.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					DatePickerListener(null);
				}
			}
		});
		context = this;
		/* SETTING THE LISTENERS */
		next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NextButtonListener(null);
			}
		});

		user = getUser(getIntent());
		child = getChild(getIntent());
		practice.setText(user.getPracticeName());
		
		// RefillData comes last, once the views are bound and user and child are loaded.
		RefillData();

	}

	/**
	 * Listener for the next button press
	 */

	public void NextButtonListener(View view) {
		// LAUNCH STEP 3 REGISTER NOPIN DEPENDENT
		EditTextValidator validator = new EditTextValidator(this);
		validator.addTextFields(FIRST_NAME, "First Name", "TEXT");
		validator.addTextFields(LAST_NAME, "Last Name", "TEXT");
		validator.addTextFields(DATE_OF_BIRTH, "Date of Birth", "DATE");
		validator.addTextFields(group, "gender", "gender");
		validator.addTextFields(PHONE_NUMBER, "Phone Number", "PHONE");

		// Only when every registered field passes does the step copy data and move on; otherwise
		// it just logs.
		if (validator.CheckTextFieldsFill()) {
			// FillUserInfo runs before serialization so the extras carry what is on screen now.
			FillUserInfo();
			Log.v(TAG, "ALL FIELDS ARE FILL");
			Intent intent = new Intent(context, RegisterNoPinDependentStep3Activity.class);
			intent.putExtra("USER", com.CaldeTra.Tools.AppTools.serializeObject(user));
			intent.putExtra("CHILD", com.CaldeTra.Tools.AppTools.serializeObject(child));
			startActivityForResult(intent, NO_PIN_DEPENTDENT_STEP_3);

		} else {
			Log.v(TAG, "ALL FIELDS ARE NOT FILL");
		}
	}

	public void onBackPressed() {
		FillUserInfo();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("RESULT", AppTools.serializeObject(user));
		returnIntent.putExtra("RESULT_CHILD", AppTools.serializeObject(child));
		// The result is set before finish so the caller receives it with RESULT_OK.
		setResult(RESULT_OK, returnIntent);
		finish();
		super.onBackPressed();
	}

}
