/*
 * Collects the password, one security question with its answer and the terms agreement for self
 * registration without a PIN, then submits the whole registration. CompleteRegistration validates
 * the fields and calls CheckToken, whose RequestService callback copies the screen into the
 * inherited user object, builds a SelfRegistrationNoPin form from user and posts it as JSON.
 * NextStep parses the reply and either opens the completion screen or shows the server error.
 * Going back saves the entries into user, and onCreate restores them through RefillData.
 */
package com.CaldeTra.Registration.NoPin.Self;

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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.RequestForms.SelfRegistrationNoPin;
import com.CaldeTra.Registration.RegisterCompleteAcivity;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.PasswordsMatcher;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

/**
 * RegisterNoPinSelfStep3Activity
 * 
 *  <p>
 *     This Class is part of the self registration with no active pin to login Process,
 *     Its the third step and is focus on obtaining the account information
 *  </p>
 */ 
public class RegisterNoPinSelfStep3Activity extends RegisterProcess {

    /****************************** VARIABLES **********************************/
	
	private Context context;
	protected TextView practice;
	private PasswordsMatcher pm;
	private EditText Password;
	private EditText PasswordConfirmation;
    private EditText SecretQuestion;
    private ScrollView scroll;
    private LinearLayout auxiliar;
    private TextView terms_conditions;
	private LinearLayout terms_conditions_container;
	private Spinner spinner;
    private CheckBox checkbox;
    //Log TAG
  	private String TAG = "RegisterNoPinSelfStep3Activity";
	private ServiceRequest sr = new ServiceRequest();
	
	/****************************** VARIABLES **********************************/
	
	
	
	
	/**
	 * [MULTI-THREAD] [NETWORKING] - Check the token access
	 */
	public void CheckToken() {
	
		RequestService rs = new RequestService(new RequestService.TokenState(){
			
			@Override
			public void Request(String Token, String Tokentype,Handler h) {

				// Must run before getRegistrationForm, which reads the password and security data
				// only from user, not from the views.
				RegisterNoPinSelfStep3Activity.this.FillUserInfo();
				String json = gson.toJson(getRegistrationForm());
				String URL = getResources().getString(R.string.register_nopin_self);
				ServiceRequest.GetWebService(json,URL,Token,Tokentype,h);
				
			}

			@Override
			public void NextStep(String HandlerMessage) {
				Gson gson = new Gson();
				RegistrationResponse snp = gson.fromJson(HandlerMessage,RegistrationResponse.class);
                // A null HandlerMessage makes fromJson return null, and this call then throws
                // NullPointerException.
                if(snp.isSuccess()){
                	
                	Intent i = new Intent(context,RegisterCompleteAcivity.class);
    				i.putExtra("CONTEXT", "NEW_NO_PIN_SELF");
    				// If RegisterCompleteAcivity is already in the task, CLEAR_TOP finishes the
    				// activities above it before it is shown.
    				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				startActivity(i);
    				
    		    	Log.v(TAG, "SAME PASSWORDS");
                }else{
              	
  				  // On failure the user stays on this step, so the entries can be corrected and
  				  // sent again.
  				  DialogMessages.ApiMessages(context, snp.getErrorMessage());
                }//Success if
				
			}//END NextStep()
        	
        },RequestService.REGISTER,this);
		rs.startRequest();
}
	/**
	 * [USER INTERFACE] - Complete the registration and check the fields
	 * @param View - View where the function was called
	 */
	   public void CompleteRegistration(View v){
		   
		   	EditTextValidator etv = new EditTextValidator(this);
			etv.addTextFields(Password, "Password", "PASSWORD");
			etv.addTextFields(PasswordConfirmation, "Password Confirmation", "PASSWORD");
			etv.addTextFields(SecretQuestion , "Secret Question", "TEXT");
			etv.addTextFields(checkbox, "CHECKBOX", "CHECKBOX");
			
		   // The && short-circuits: ManualMatcher runs only once all fields pass the fill check,
		   // and no request is sent unless both return true.
		   if (etv.CheckTextFieldsFill() && PasswordsMatcher.ManualMatcher(Password, PasswordConfirmation)) {
      	       // Exact string comparison; with "abc" and "abC" the method returns before
      	       // CheckToken.
      	       if ( !Password.getText().toString().equals( PasswordConfirmation.getText().toString() ) ) return;
      	       
		      this.CheckToken();
		      
		   }
    	   
       }//END CompleteRegistration()	
    /****************************** Activity Lifecycle **********************************/
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_registration_nopin_myself_step3);
	        //Set up the font tool
			Utils.initializeFonts(this); 
			Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
			this.context = this;
	    
		   Password = (EditText) findViewById(R.id.desired_password);
	       PasswordConfirmation = (EditText) findViewById(R.id.desired_password_confirmation);
	       SecretQuestion = (EditText) findViewById(R.id.secret_question_answer);
	       terms_conditions = (TextView) findViewById(R.id.terms_conditions_btn);
	       checkbox = (CheckBox) findViewById(R.id.checkBox1);
	       scroll = (ScrollView) findViewById(R.id.scrollView1);
		   auxiliar =  (LinearLayout) findViewById(R.id.fields_container);
		   new ErrorFocusFixer(scroll,auxiliar);
		   
	       
		   practice = (TextView) findViewById(R.id.practice_name);
	       terms_conditions_container = (LinearLayout) findViewById(R.id.terms_conditions_container);
	       
	       // Load the Spinner information
	       spinner = (Spinner) findViewById(R.id.reasons_for_cancellation);
	       // Holds the question strings; FillUserInfo casts the selected item to String, so the
	       // adapter must keep String items.
	       ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
	               android.R.layout.simple_spinner_item,
	               SecurityQuestions.GetQuestions(this));
	                adapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
	           spinner.setAdapter(adapter);
	       
		    PasswordConfirmation.setLongClickable(false);//Disable the copy function of password field copy
			this.pm = new PasswordsMatcher(Password,PasswordConfirmation,this);
			Gson gson = new Gson();
			// user is inherited from RegisterProcess; the practice name shown here is read from
			// it, not entered on this screen.
			this.practice.setText(user.getPracticeName());
			
			// Runs after the spinner adapter is set, since setSelection needs its items.
			this.RefillData();
	    }
    /****************************** Activity Lifecycle **********************************/
	
	   public SelfRegistrationNoPin getRegistrationForm() {
		
			// Built only from user and the checkbox, so FillUserInfo must run first for the
			// password and security fields to be current.
			SelfRegistrationNoPin rs = new SelfRegistrationNoPin();
			rs.setFirstName(user.getFirstName());
			rs.setLastName(user.getLastName());
			rs.setDateOfBirth(user.getDateOfBirth());
			rs.setGender(user.getGender());
			rs.setAgreeToTerms(this.checkbox.isChecked());
			
			//Placeholder values for the address fields
			rs.setAddressLine1("sample");
			rs.setAddressLine2("sample");
			rs.setCity("sample");
			rs.setPostalCode("sample");
			rs.setState("sample");
			///----------
			
			
			rs.setSecurityQuestion1(user.getSecurityQuestion1());
			rs.setSecurityQuestion2(user.getSecurityQuestion2());
			rs.setSecurityAnswer1(user.getSecurityAnswer1());
			rs.setSecurityAnswer2(user.getSecurityAnswer2());
			rs.setPreferredPracticeId(user.getPreferredPracticeId());
			rs.setEmail(user.getEmail());
			rs.setPassword(user.getPassword());
			
			return rs;
		}//END getRegistrationForm()
	   
	   
	     /**
	      * [USER INTERFACE] [DATA MODEL] - Save the information temporally in the user object
	      * 
	      */
	     public void FillUserInfo(){
	    
	    	 // If nothing is selected the position is -1 and getItemAtPosition returns null, so
	    	 // null is stored as the question.
	    	 String question = (String) this.spinner.getItemAtPosition( this.spinner.getSelectedItemPosition() );
	 		user.setPassword( Password.getText().toString() );
	       	user.setSecurityQuestion1( question );
	       	user.setSecurityAnswer1( SecretQuestion.getText().toString() );
	       	// Overwrites the earlier setPassword, so the confirmation text is what user keeps;
	       	// going back with "abc" and "abd" entered saves "abd".
	       	user.setPassword(PasswordConfirmation.getText().toString());
	       	// RefillData treats -1 as no saved choice and otherwise restores this position.
	       	user.setSecurityQuestionIndex(spinner.getSelectedItemPosition());
	       	// Both question slots get the same question and answer, since the screen offers one of
	       	// each.
	       	user.setSecurityQuestion2(question);
	       	user.setSecurityAnswer2(SecretQuestion.getText().toString() );
	       	
        	//Placeholder values for the address fields
        	user.setCity("AAA");
        	user.setState("AAA");
        	user.setAddressLine1("line1");
        	user.setPostalCode("12345");
        	//
		}//END FillUserInfo()
	     /**
	      *[USER INTERFACE] - Refill data if is coming from the next step
	      */
	     public void RefillData(){
	    
	    	 // Only the question choice and answer are restored; the password fields are not
	    	 // refilled.
	    	 if( user.getSecurityQuestionIndex() != -1) this.spinner.setSelection(user.getSecurityQuestionIndex());
	    	 if( user.getSecurityAnswer1() != null ) this.SecretQuestion.setText(user.getSecurityAnswer1()	);
			
		}//END RefilData()
	     /**
	      * [USER INTERFACE] [DIALOG] - Display the Terms and conditions message call function
	      * @param View - called view
	      */
	   public void TermsClick(View v){
		   String mystring = getResources().getString(R.string.lorem_ipsum);
		   DialogMessages.TermsAndConditionsMessages(context,mystring,checkbox);
	    }//END TermsClick()
	   /**
	    * [LOGIC]- Finish the activity when the user back to the previous step
	    */
	   @Override
	   public void onBackPressed(){
		   
		   // Saves the current entries into user before leaving, so RefillData can restore them if
		   // this step is opened again.
		   FillUserInfo();
		   
		   super.onBackPressed();
		   this.finish();
	   }

}//END Class
