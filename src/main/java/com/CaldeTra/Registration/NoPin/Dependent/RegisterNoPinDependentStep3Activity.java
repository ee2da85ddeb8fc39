package com.CaldeTra.Registration.NoPin.Dependent;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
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
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.PhoneFilters;
import com.CaldeTra.Tools.Utils;

/**
 * THIS ACTIVITY CONTAIN THE THIRD STEP OF THE REGISTRATION OF A NOPIN DEPENDENT
 * 
 */

public class RegisterNoPinDependentStep3Activity extends PersonalInformation {

	/** CONSTANTS */
	static final int NO_PIN_DEPENDENT_NEW_CODE = 187090275;
	/** END CONSTANTS */
	private String TAG = "Register_NoPin_Dependent_Step3_Activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_dependent_step3);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		next_btn = (ImageView) findViewById(R.id.next_btn_Step2);
		datePickerBtn = (Button) findViewById(R.id.datePickBtn);
		dateEditText = (EditText) findViewById(R.id.date_txt);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		// radio0 is the default. RefillData replaces it when the child holds a stored selection.
		group.check(R.id.radio0);
		
		FIRST_NAME = (EditText) findViewById(R.id.first_name_txt);
		LAST_NAME = (EditText) findViewById(R.id.last_name_txt);
		DATE_OF_BIRTH = (EditText) findViewById(R.id.date_txt);
		practice = (TextView) findViewById(R.id.practice_name);
		PHONE_NUMBER = (EditText) findViewById(R.id.phone_number);
		new PhoneFilters(PHONE_NUMBER);
		scroll = (ScrollView) findViewById(R.id.scrollView1);
		auxiliar = (LinearLayout) findViewById(R.id.fields_container);

		new ErrorFocusFixer(scroll, auxiliar);

		/* SETING LISTENERS */
		DATE_OF_BIRTH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// show the date picker
				DatePickerListener(null);
			}
		});
		// A first tap on an unfocused EditText only gives it focus, so focus also opens the
		// picker.
		DATE_OF_BIRTH.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					DatePickerListener(null);
				}
			}
		});
		context = this;
		next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NextButtonListener(null);
			}
		});

		// The practice name is read from user at once, so the intent must carry a user.
		user = getUser(getIntent());
		child = getChild(getIntent());
		practice.setText(user.getPracticeName());
		
		// This must run after child is loaded, because it reads every value from child.
		RefillData();
	}

	/***
	 * FILL THE FIELDS WITH THE DATA, IN CASE WE COMING BACK FROM AN INTERNAL
	 * ACTIVITY
	 * 
	 */
	public void RefillData(){
		
		// Any exception stops the refill silently. Fields set before the failure keep their values
		// and the rest stay as laid out.
		try{
		if (child.getFirstName() != null)
			FIRST_NAME.setText(child.getFirstName());
		if (child.getLastName() != null)
			LAST_NAME.setText(child.getLastName());
		if (child.getDateOfBirth() != null)
			DATE_OF_BIRTH.setText(child.getDateOfBirth());
		// The stored value is a radio button id saved by FillUserInfo. -1 means nothing was
		// checked.
		if (child.getGenderSelection() != -1)
			group.check(child.getGenderSelection());
		
		
		}catch(Exception e){
			
		}
		
	}
	/***
	 * WHEN THE BACK BUTTON IS PRESSED, WE MUST TO GET THE DATA AND RECOVER IT
	 * FOR FUTURE REFILL
	 */
	public void onBackPressed() {
		// Copies the typed values into child before leaving.
		FillUserInfo();

		super.onBackPressed();
		finish();
	}

	/****
	 * STORE THE DATA OF THE VIEW ON THE CHILD
	 * 
	 */
	@Override
	public void FillUserInfo() {
		// GET THE DATA FROM THE VIEW AND STORE IT ON HERE
		child.setFirstName(FIRST_NAME.getText().toString());
		child.setLastName(LAST_NAME.getText().toString());
		child.setDateOfBirth(DATE_OF_BIRTH.getText().toString());
		// Stores the checked radio id, or -1 when none is checked, for RefillData to restore.
		child.setGenderSelection(group.getCheckedRadioButtonId());
		// The gender value is kept separately from the radio id, because step 4 sends
		// child.getGender() as the minor's gender.
		child.setGender(GetGenderSelection());
	}

	public void NextButtonListener(View view) {
		/* ON COMPLETE PASS TO THE NEXT STEP AND SEND THE INFORMATION */
		EditTextValidator validator = new EditTextValidator(this);
		validator.addTextFields(FIRST_NAME, "First Name", "TEXT");
		validator.addTextFields(LAST_NAME, "Last Name", "TEXT");
		validator.addTextFields(DATE_OF_BIRTH, "Date of Birth", "DATE");
		validator.addTextFields(group, "gender", "gender");
		// The phone is not validated on this step, and FillUserInfo does not store it.
		if (validator.CheckTextFieldsFill()) {
			FillUserInfo();
			Intent intent = new Intent(context, RegisterNoPinDependentStep4Activity.class);
			intent.putExtra("USER", com.CaldeTra.Tools.AppTools.serializeObject(user));
			intent.putExtra("CHILD", com.CaldeTra.Tools.AppTools.serializeObject(child));
			startActivityForResult(intent, NO_PIN_DEPENDENT_NEW_CODE);
		}
	}

	/***
	 * THIS SUBCLASS OVERRIDES THE DATEPICKERLISTENER EVENT OF THE
	 * PERSONALINFORMATION CLASS TO SHOW THE DATE PICKER DIALOG FOR A CHILD
	 */
	public void DatePickerListener(View view) {
		// dateEditText and DATE_OF_BIRTH are both bound to R.id.date_txt, so the picked date lands
		// in the validated field.
		DialogFragment newFragment = new ChildDatePickerFragment(dateEditText, context);
		newFragment.show(getFragmentManager(), "Time Picker");
	}

}
