package com.CaldeTra.Registration.PIN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.RequestForms.SelfRegisteredParentWithMinorAccountPin;
import com.CaldeTra.Registration.RegisterCompleteAcivity;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.PasswordsMatcher;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

/**
 * RegisterPINDependentStep2AccountInformationActivity
 * 
 *  <p>
 *     This Class is part of the dependent access  login Process,
 *     Its the second step and is focus on obtaining the account
 *     information of the parent
 *  </p>
 */ 
public class RegisterPINDependentStep2AccountInformationActivity extends RegisterProcess {

	 /****************************** VARIABLES **********************************/
	
	private Context context;
	protected TextView practice;
	private PasswordsMatcher pm;
	private EditText Password;
	private EditText PasswordConfirmation;
	private EditText SecretQuestion;
	private TextView terms_conditions;
	private LinearLayout terms_conditions_container;
	private Spinner spinner;
	private CheckBox checkbox;
	/**
	 * Log tag used by onUserInteraction.
	 */
	private String TAG = "RegisterPINDependentStep2AccountInformationActivity";
	
	
	 /****************************** VARIABLES **********************************/
	
	 /****************************** Lifecycle **********************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.activity_registration_pin_dependent_step2);
	    Utils.initializeFonts(this); 
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		context = this;
		
		
		Password = (EditText) findViewById(R.id.desired_password);
		PasswordConfirmation = (EditText) findViewById(R.id.desired_password_confirmation);
		SecretQuestion = (EditText) findViewById(R.id.secret_question_answer);
		terms_conditions = (TextView) findViewById(R.id.terms_conditions_btn);
		checkbox = (CheckBox) findViewById(R.id.checkBox1);
	
		terms_conditions_container = (LinearLayout) findViewById(R.id.terms_conditions_container);
		  // Tapping anywhere in the terms container opens the same dialog as TermsClick.
		  terms_conditions_container.setOnClickListener(new View.OnClickListener(){
			   
			   @Override
			   public void onClick(View v){
			   		String mystring = getResources().getString(R.string.lorem_ipsum);
			   		DialogMessages.TermsAndConditionsMessages(context,mystring,checkbox);
			   }

		   });

		  TextView practicelabel = (TextView) findViewById(R.id.practice_label);
		  // The practice name shown comes from user, filled in by earlier steps.
		  practicelabel.setText(user.getPracticeName());
		   spinner = (Spinner) findViewById(R.id.reasons_for_cancellation);
		   ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				   android.R.layout.simple_spinner_item,
				   SecurityQuestions.GetQuestions(this));
		   adapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
		   // One question picker and one answer field serve both security question slots of the
		   // request.
		   spinner.setAdapter(adapter);
		   
		   //This fix can be used to avoid the user to select or copy the textfield
		   PasswordConfirmation.setLongClickable(false);
		   
		   // Kept as a field; ManualMatcher is what CompleteRegistration uses.
		   pm = new PasswordsMatcher(Password,PasswordConfirmation,this);
		   
		   // Runs after the spinner adapter is set, so a saved index can be selected again.
		   this.RefillData();

	}
	/****************************** Lifecycle **********************************/
	
	/**
	 * [USER INTERFACE] - Show Terms on form
	 * @param view
	 */
	public void TermsClick(View v){
	   String mystring = getResources().getString(R.string.lorem_ipsum);
	   DialogMessages.TermsAndConditionsMessages(context,mystring,checkbox);
    }//END TermsClick()
	
	@Override
	public ApplicationController getApp() {
	    return (ApplicationController)this.getApplication();
	}
  
	@Override
	public void onUserInteraction(){

	    super.onUserInteraction();
	    this.getApp().touch();
	    Log.d(TAG, "User interaction to " + this.toString());
	}
	
	/**
	   * [USER INTERFACE] - Used for refill the data when the user back to this Step
	   */
	  public void RefillData(){
 	 
 	 	 // -1 means no question has been chosen yet.
 	 	 if( user.getSecurityQuestionIndex() != -1) this.spinner.setSelection(user.getSecurityQuestionIndex());
		 if( user.getSecurityAnswer1() != null ) this.SecretQuestion.setText(user.getSecurityAnswer1());
		
 	
	}//END RefilData()
	  
	  /**
	   * [DATA MODEL] [USER INTERFACE] - Creates a copy of the data temporally
	   */
	  public void FillUserInfo(){
		    
			    // Needs a non-empty question list, and its items must be String instances for the
			    // cast to work.
			    String question = (String) this.spinner.getItemAtPosition( this.spinner.getSelectedItemPosition() );
		 		// Only the first password field is stored here. CompleteRegistration compares it
		 		// with the confirmation before sending.
		 		user.setPassword( Password.getText().toString() );
		       	user.setSecurityQuestion1( question );
		       	user.setSecurityAnswer1( SecretQuestion.getText().toString() );
		       	// The stored position must match the question order from GetQuestions when
		       	// RefillData runs.
		       	user.setSecurityQuestionIndex(spinner.getSelectedItemPosition());
		       	// Slot 2 repeats the question and answer of slot 1.
		       	user.setSecurityQuestion2(question);
		       	user.setSecurityAnswer2(SecretQuestion.getText().toString() );
			  
		}//END FillUserInfo()
	  
	  /**
	   * [DATA MODEL] - Creates a SelfRegisteredParentWithMinorAccountPin object
	   * @return SelfRegisteredParentWithMinorAccountPin - The object with the registration information
	   */
	  public SelfRegisteredParentWithMinorAccountPin FillRegistrationInfo(){
		  
		  // Refreshes user first, because every field below is read from it.
		  FillUserInfo();
		  
		  SelfRegisteredParentWithMinorAccountPin form = new SelfRegisteredParentWithMinorAccountPin();
		  form.setDateOfBirth(user.getDateOfBirth());
		  form.setLastName(user.getLastName());
		  form.setFirstName(user.getFirstName());
		  form.setEmail(user.getEmail());
		  form.setGender(user.getGender());
		  
		  //Placeholder values for the address fields
		  form.setAddressLine1("sample");
		  form.setAddressLine2("sample");
		  form.setCity("sample");
		  form.setState("sample");
		  form.setPostalCode("sample");
		  /////
		  
		  form.setSecurityQuestion1(user.getSecurityQuestion1());
		  form.setSecurityQuestion2(user.getSecurityQuestion2());
		  form.setSecurityAnswer1(user.getSecurityAnswer1());
		  form.setSecurityAnswer2(user.getSecurityAnswer2());
		  form.setPassword(user.getPassword());
		  form.setPreferredPracticeId(user.getPreferredPracticeId());
		  // Links the request to the minor's PIN data, which is held in child.
		  form.setMinorPinInfo(child.getPinInfo());
		  // Taken from the checkbox at the moment the form is built.
		  form.setAgreeToTerms(checkbox.isChecked());
		  
		  return form;
	  }
	  
	  @Override
	  public void onBackPressed(){
	 	 
		  // Saves the current input before leaving, so RefillData can restore it later.
		  FillUserInfo();
		  super.onBackPressed();
		   this.finish();
	   }
	  
	  /**
		 * [MULTI-THREAD] [NETWORKING] - Check the token access
		 */
		public void CheckToken() {

				RequestService rs = new RequestService(new RequestService.TokenState(){

					@Override
					public void Request(String Token, String Tokentype,Handler h) {
					    // FillRegistrationInfo runs FillUserInfo itself, so the body reflects the
					    // fields at the moment the token is ready.
					    String json = gson.toJson(RegisterPINDependentStep2AccountInformationActivity.this.FillRegistrationInfo());
					    String URL = getResources().getString(R.string.register_self_child_pin);
					    ServiceRequest.GetWebService(json,URL,Token,Tokentype,h);
					
					}

					@Override
					public void NextStep(String HandlerMessage) {
						
						Gson gson = new Gson();
						RegistrationResponse lr = gson.fromJson(HandlerMessage,RegistrationResponse.class);
						// On failure, the server message is shown and the form stays open for
						// another attempt.
						if(lr.isSuccess()){
							Intent i = new Intent(context, RegisterCompleteAcivity.class);
							i.putExtra("CONTEXT","PIN_CHILD_NEW_ACCOUNT");
							// Started without flags, so this step stays on the back stack.
							startActivity(i);
						}else{
							DialogMessages.ApiMessages(context, lr.getErrorMessage());
						}
						
						
					}//END NextStep()
        	
				},RequestService.REGISTER,this);
				rs.startRequest();
		}
			/**
			 * [LOGIC] [USER INTERFACE] - Complete the registration form
			 * @param v
			 */
		   public void CompleteRegistration(View v){
			   //After checking that all the password are filled and they are matching we execute the registration
			  //We must confirm that both password fields are typed the same so we miss type one by accident
			  EditTextValidator etv = new EditTextValidator(this);
			  etv.addTextFields(Password, "Password", "PASSWORD");
			  etv.addTextFields(PasswordConfirmation, "Password Confirmation", "PASSWORD");
			  etv.addTextFields(SecretQuestion , "Secret Question", "TEXT");
			  etv.addTextFields(checkbox, "Check", "Check");
			  
			  // Requires all four fields to be filled, the terms checkbox checked, and both
			  // password fields to match before calling the server.
			  if (etv.CheckTextFieldsFill() && PasswordsMatcher.ManualMatcher(Password, PasswordConfirmation) ) {
		         //NEW REGISTRATION FOR WEB SERVICE
				  CheckToken();
			   }
			    	   
		   }//END CompleteRegistration()	
}
