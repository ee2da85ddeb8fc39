/*
 * Final screen of the no-PIN dependent registration, collecting a password and its confirmation,
 * one security question from a spinner with its answer, and a terms checkbox. CompleteRegistration
 * validates these and checks that the passwords match before CheckToken starts a RequestService
 * REGISTER request. Inside the token callback, FillRegistrationInfo merges this input with the
 * user and child data into one form. The form is posted as JSON, and NextStep opens the completion
 * screen or shows the returned error. Back stores the entries in user.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.RequestForms.SelfRegisterdParentSelfRegisteredChild;
import com.CaldeTra.Registration.RegisterCompleteAcivity;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.PasswordsMatcher;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

/**
 * user, child and gson are not declared here and come from RegisterProcess; user is read right
 * after super.onCreate, so it must be set by then.
 */
public class RegisterNoPinDependentStep4Activity extends RegisterProcess {
	/** CLASS ATTRIBUTES */
	private EditText Password, PasswordConfirmation, SecretQuestion;
	private TextView terms_conditions;
	private CheckBox checkbox;
	private LinearLayout terms_conditions_container;
	/**
	 * pm keeps a matcher attached to both password fields, while the submit check uses the static
	 * ManualMatcher.
	 */
	private PasswordsMatcher pm;
	private Spinner spinner;
	private Context context;
	private String TAG = "RegisterNoPinDependentStep4Activity";

	protected TextView practice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_dependent_step4);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

		context = this;
		Password = (EditText) findViewById(R.id.desired_password);
		PasswordConfirmation = (EditText) findViewById(R.id.desired_password_confirmation);
		SecretQuestion = (EditText) findViewById(R.id.secret_question_answer);
		terms_conditions = (TextView) findViewById(R.id.terms_conditions_btn);
		checkbox = (CheckBox) findViewById(R.id.checkBox1);
		terms_conditions_container = (LinearLayout) findViewById(R.id.terms_conditions_container);
		practice = (TextView) findViewById(R.id.practice_name);

		spinner = (Spinner) findViewById(R.id.questions_spinner);
		// The spinner position is what is saved as the question index and later restored by
		// RefillData.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				SecurityQuestions.GetQuestions(this));
		adapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		PasswordConfirmation.setLongClickable(false);
		pm = new PasswordsMatcher(Password, PasswordConfirmation, this);

		practice.setText(user.getPracticeName());

		RefillData();
	}

	/***
	 * FILL THE USER INFORMATION WITH THE DATA FEEDED BY THE USER
	 */
	public void FillUserInfo() {
		// GET THE INFORMATION FROM THE USING
		String question = (String) spinner.getItemAtPosition(spinner.getSelectedItemPosition());
		// One chosen question and one answer fill both security slots: picking the third item
		// stores its text as question 1 and 2, the same answer in both, and 2 as the index.
		user.setPassword(Password.getText().toString());
		user.setSecurityQuestion1(question);
		user.setSecurityAnswer1(SecretQuestion.getText().toString());
		user.setSecurityQuestion2(question);
		user.setSecurityAnswer2(SecretQuestion.getText().toString());
		user.setSecurityQuestionIndex(spinner.getSelectedItemPosition());
	}

	/***
	 * CHECK THE TOKEN FOR THE PROCESS
	 */
	public void CheckToken() {
		// GO WITH THE REQUEST
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				// The form is built inside the callback, so it reflects the views when the request
				// is made; FillRegistrationInfo also refreshes user first.
				String json = gson.toJson(FillRegistrationInfo());
				String url = getResources().getString(R.string.register_nopin_self_child);
				ServiceRequest.GetWebService(json, url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				Gson gson = new Gson();
				// The reply is parsed as a RegistrationResponse, and isSuccess chooses between the
				// completion screen and a dialog with the server's error message.
				RegistrationResponse lr = gson.fromJson(response, RegistrationResponse.class);
				if (lr.isSuccess()) {
					Intent intent = new Intent(context, RegisterCompleteAcivity.class);
					intent.putExtra("CONTEXT", "NO_PIN_DEPENDENT_STEP4");
					startActivity(intent);
				} else {
					DialogMessages hm = new DialogMessages();
					hm.ApiMessages(context, lr.getErrorMessage());
				}
			}

		}, RequestService.REGISTER, this);
		// Nothing is sent until startRequest; RequestService supplies the token, token type and
		// handler the callback uses.
		rs.startRequest();
	}

	/***
	 * CHECK IF THE LOAD ACTIVITY CAME FROM A BACK PRESSING TO REFILL A INFO
	 * DATA
	 */
	public void RefillData() {
		// -1 marks no saved index; the stored answer goes back into SecretQuestion, the answer
		// field.
		if (user.getSecurityQuestionIndex() != -1)
			spinner.setSelection(user.getSecurityQuestionIndex());
		if (user.getSecurityAnswer1() != null)
			SecretQuestion.setText(user.getSecurityAnswer1());
	}

	public void TermsClick(View view) {
		String mystring = getResources().getString(R.string.lorem_ipsum);
		DialogMessages.TermsAndConditionsMessages(context, mystring, checkbox);
	}

	/***
	 * ON BACK BUTTON PRESS
	 */
	@Override
	public void onBackPressed() {
		// Entries are copied into user before leaving; unlike step 2, no result Intent is set
		// here.
		FillUserInfo();
		super.onBackPressed();
		finish();
	}

	/**
	 * THIS METHOD FILL THE REQUEST OBJECT WITH THE RIGHT OBETS TO SEND TO THE
	 * REGISTRATION SERVICE
	 */

	public SelfRegisterdParentSelfRegisteredChild FillRegistrationInfo() {

		// FillUserInfo runs first so the password and security fields in user match the screen.
		FillUserInfo();
		SelfRegisterdParentSelfRegisteredChild form = new SelfRegisterdParentSelfRegisteredChild();
		form.setDateOfBirth(user.getDateOfBirth());
		form.setLastName(user.getLastName());
		form.setFirstName(user.getFirstName());
		form.setEmail(user.getEmail());
		form.setGender(user.getGender());
		// Address fields for both parent and minor are filled with fixed literal strings, not user
		// input.
		form.setAddressLine1("sample");
		form.setAddressLine2("sample");
		form.setCity("sample");
		form.setState("sample");
		form.setPostalCode("sample");
		form.setSecurityQuestion1(user.getSecurityQuestion1());
		form.setSecurityAnswer1(user.getSecurityAnswer1());
		form.setSecurityQuestion2(user.getSecurityQuestion2());
		form.setSecurityAnswer2(user.getSecurityAnswer2());
		form.setPreferredPracticeId(user.getPreferredPracticeId());
		// Minor name, birth date and gender come from child, whose fields step 3 sets in its
		// FillUserInfo.
		form.setMinorFirstName(child.getFirstName());
		form.setMinorLastName(child.getLastName());
		form.setMinorDateOfBirth(child.getDateOfBirth());
		form.setMinorAddressLine1("sample");
		form.setMinorAddressLine2("sample");
		form.setMinorCity("sample");
		form.setMinorState("smaple");
		form.setMinorPostalCode("sample");
		form.setPassword(user.getPassword());
		form.setMinorGender(child.getGender());
		form.setPreferredPracticeId(user.getPreferredPracticeId());
		form.setAgreeToTerms(checkbox.isChecked());

		return form;
	}

	/***
	 * IS THE BUTTON LISTENER METHOD FOR COMPLETING THE REGISTRATION
	 */
	public void CompleteRegistration(View view) {
		EditTextValidator validator = new EditTextValidator(this);
		validator.addTextFields(Password, "Password", "PASSWORD");
		validator.addTextFields(PasswordConfirmation, "Password Confirmation", "PASSWORD");
		validator.addTextFields(SecretQuestion, "Secret Question", "TEXT");
		validator.addTextFields(checkbox, "checkbox", "check");
		// The && short-circuits, so the passwords are compared only after all fields pass, and
		// CheckToken runs only when both checks hold.
		if (validator.CheckTextFieldsFill() && PasswordsMatcher.ManualMatcher(Password, PasswordConfirmation)) {
			CheckToken();
		}
	}

}
