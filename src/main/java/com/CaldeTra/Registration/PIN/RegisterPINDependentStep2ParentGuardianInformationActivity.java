/*
 * Collects a parent or guardian's name, date of birth, gender and phone number during a dependent
 * registration, then hands the child and user records to the account information screen. onCreate
 * binds the inherited view fields and reads user and child from the launching intent. It then
 * refills the form from user, so values the user entered earlier come back when they return to
 * this screen. Both leaving paths copy the field values into user through FillUserInfo: a back
 * press before finishing, and the next button once validation passes, before the records are
 * serialized into the "CHILD" and "USER" extras.
 */
package com.CaldeTra.Registration.PIN;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.PersonalInformation;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.PhoneFilters;
import com.CaldeTra.Tools.Utils;

public class RegisterPINDependentStep2ParentGuardianInformationActivity
		extends PersonalInformation {

	
	static String TAG = "Register_NoPin_Dependent_Step2_Activity";
	static final int ACCOUNT_INFORMATION_CODE = 7504;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_pin_dependent_step1);
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

		next_btn = (ImageView) findViewById(R.id.next_btn_Step2);
		datePickerBtn = (Button)findViewById(R.id.datePickBtn);
		dateEditText = (EditText)findViewById(R.id.date_txt);
		group = (RadioGroup)findViewById(R.id.radioGroup1);
		// Gender starts on radio0; RefillData runs later in onCreate and replaces this only when
		// user holds a stored selection.
		group.check(R.id.radio0);
		
		FIRST_NAME = (EditText)findViewById(R.id.first_name_txt);
		LAST_NAME = (EditText)findViewById(R.id.last_name_txt);
		DATE_OF_BIRTH = (EditText)findViewById(R.id.date_txt);
		PHONE_EXT = (EditText)findViewById(R.id.editText1);
		
		practice = (TextView)findViewById(R.id.practice_name);
		
		PHONE_NUMBER = (EditText)findViewById(R.id.phone_number);
		// The PhoneFilters instance is not kept; it is constructed only for what it does to
		// PHONE_NUMBER.
		new PhoneFilters(PHONE_NUMBER);
	
		// The date field opens the picker both when clicked and when it gains focus, so it is
		// filled through the dialog.
		DATE_OF_BIRTH.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				DatePickerListener(null);
			}
			
		});
		
		DATE_OF_BIRTH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					DatePickerListener(null);
				}
				
			}
		});
		
		// context must be set here because NextButtonListener builds its intent with it.
		context = this;
		next_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				NextButtonListener(null);
			}
			
		});
		
		user = getUser(getIntent());
		child = getChild(getIntent());
 
		// child is used without a null check, so the launching intent must carry a child.
		practice.setText(child.getPracticeName());

		//Refill Data if User clicks the back button
		RefillData();
		
	}

	@Override
    public void onBackPressed() {
		// Field values are copied into user before the activity finishes, so the typed entries are
		// written back to user.
		FillUserInfo();
		super.onBackPressed();
		
	    finish();
	}
	


	@Override
	public void RefillData() {
		// Each field is overwritten only when the stored value is non-null; a gender selection of
		// -1 means nothing stored, so radio0 stays checked.
		if(user.getFirstName() != null)FIRST_NAME.setText(user.getFirstName());
		if(user.getLastName() != null)LAST_NAME.setText(user.getLastName());
		if(user.getDateOfBirth() != null)DATE_OF_BIRTH.setText(user.getDateOfBirth());
		if(user.getTelephone() != null )PHONE_NUMBER.setText(user.getTelephone());
		if(user.getTelephoneExtension() != null) PHONE_EXT.setText(user.getTelephoneExtension());
		if(user.getGenderSelection() != -1){
			group.check(user.getGenderSelection());
		}
		
	}

	

	public void NextButtonListener(View view) {
		
		final EditTextValidator validator = new EditTextValidator(this);
		
		validator.addTextFields(FIRST_NAME, "First Name", "TEXT");
		validator.addTextFields(LAST_NAME, "Last Name", "TEXT");
		validator.addTextFields(DATE_OF_BIRTH, "Date of Birth", "DATE");
		validator.addTextFields(group, "gender","gender");
		validator.addTextFields(PHONE_NUMBER, "Phone Number","TEXT");
		
		// User is filled and the next screen started only when every registered field passes; the
		// result comes back under ACCOUNT_INFORMATION_CODE.
		if(validator.CheckTextFieldsFill()){
			FillUserInfo();
			Intent intent = new Intent(context, RegisterPINDependentStep2AccountInformationActivity.class);
			intent.putExtra("CHILD", AppTools.serializeObject(child));
			intent.putExtra("USER", AppTools.serializeObject(user));
			startActivityForResult(intent,ACCOUNT_INFORMATION_CODE);
		}
		
	}

	@Override
	public void DatePickerListener(View view) {	
		// The picker writes into dateEditText, which is the same R.id.date_txt view bound as
		// DATE_OF_BIRTH.
		DialogFragment newFragment = new DatePickerFragment(dateEditText);
	    newFragment.show(getFragmentManager(), "Time Picker");	
	}
}
