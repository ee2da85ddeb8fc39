/*
 * Checks a practice-issued PIN and last name against the server, then routes the registration by
 * the answer. Submit validates the fields, and RequestService runs the check-pin call, handing the
 * JSON reply to LastStep. A valid minor PIN fills child; from the "HOME" context a terms dialog
 * follows, whose Accept sends AssociateMinorAccountWithPinToParent, and LastStep2 shows completion
 * or the server error. From other contexts it opens account verification instead. A valid adult
 * PIN is rejected as incorrect from "HOME", and otherwise fills user and opens the email step with
 * CONTEXT "PIN_SELF". An invalid PIN shows an error dialog.
 */
package com.CaldeTra.Registration.PIN;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.CaldeTra.API.Responses.CheckPinResponse;
import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.AccountId;
import com.CaldeTra.Registration.ApiObjects.PinInfo;
import com.CaldeTra.Registration.ApiObjects.RequestForms.AssociateMinorAccountWithPinToParent;
import com.CaldeTra.Registration.ApiObjects.RequestForms.CheckPinRequest;
import com.CaldeTra.Registration.RegisterStepEmail;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.Utils;

public class RegisterPINFromDoctorActivity extends RegisterProcess{
	
	static final int ACCOUNT_VERIFICATION_CODE = 8709;
	static final int CHECK_EMAIL_CODE = 5246;
	/**
	 * Only PIN_PART_1 changes the result of GeneratePin; it sets where a 10-character entry is
	 * split.
	 */
	public static int PIN_PART_1 = 3;
	public static int PIN_PART_2 = 7;

	private EditText LAST_NAME;
	private EditText PIN1;
	private EditText PIN2;
	private Context context;
	private String TAG = "RegisterPINFromDoctorActivity";
	private AppTools at = new AppTools();
	/**
	 * Set from the "CONTEXT" extra; it becomes empty when absent, so the equals("HOME") checks in
	 * LastStep never run on null.
	 */
	private String OriginContext = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		OriginContext = getIntent().getStringExtra("CONTEXT");
		Log.v(TAG, "origin :" + OriginContext);
		
		if( OriginContext == null)OriginContext = "";
		
		setContentView(R.layout.activity_register_pin);

		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		
		context = this;
		PIN1 = (EditText) findViewById(R.id.pin1);
		PIN2 = (EditText) findViewById(R.id.pin2);

		LAST_NAME = (EditText) findViewById(R.id.last_name_txt);
		
		
	}
	
	public void LastStep2(RegistrationResponse sr){
		
		// A null error message is treated as success; any message is shown in a dialog instead.
		if(sr.getErrorMessage() == null){
			DialogMessages.showRegistrationComplete(context);
		}else{
			showErrorMessage(sr.getErrorMessage());
		}
		
	}
	/**
	 * The single "Yes" button only dismisses; the dialog cannot be cancelled any other way.
	 */
	public void showErrorMessage(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
			   .setCancelable(false)
			   .setIcon(com.example.support.R.drawable.ic_launcher)
			   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	@Override
    public ApplicationController getApp() {
        return (ApplicationController)this.getApplication();
    }
    
	@Override
    public void onUserInteraction(){
        super.onUserInteraction();
        // Every user interaction is reported to the application controller through touch().
        getApp().touch();
        Log.d(TAG, "User interaction to " + toString() );
    }
	
	/**
	 * Reads the minor's last name and PIN stored in child by LastStep's minor branch, and the
	 * parent's encrypted account id from user, so it is only meaningful after that branch has run.
	 */
	public AssociateMinorAccountWithPinToParent FillChildForm(){
		
		AssociateMinorAccountWithPinToParent form = new AssociateMinorAccountWithPinToParent();
		form.setMinorLastName(child.getLastName());
		form.setMinorPin(child.getPinInfo().getPin());
		
		AccountId id = new AccountId();
		id.setEncryptedValue(user.get_AccountId());
		form.setParentAccountId(id);
		
		
		return form;
	}
	
	public void SendInformation(){
		RequestService rs = new RequestService(new RequestService.TokenState() {
			
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				// The form is built inside Request, so it reflects child and user at the moment
				// the token is available.
				String json = gson.toJson(FillChildForm());
				String url = getResources().getString(R.string.associate_minor_pin_to_parent);
				ServiceRequest.GetWebService(json, url, token, tokenType, handler);
			}
			
			@Override
			public void NextStep(String response) {
				RegistrationResponse sr = gson.fromJson(response, RegistrationResponse.class);
				
				LastStep2(sr);
				
			}
		} ,RequestService.ACCOUNT,this);
		
		rs.startRequest();
	}
	
	public void showTermsConditionsDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Terms and Conditions")
    		   .setMessage(R.string.lorem_ipsum)
    		   .setCancelable(false)
    		   .setIcon(com.example.support.R.drawable.ic_launcher)
    		   .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						
						// Accepting the terms is what starts the association request; "Back" just
						// closes the dialog.
						SendInformation();
						
					}
				})
				.setNegativeButton("Back", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						
					}
				});
		
		builder.show();
	}

	
	@Override
    public void onBackPressed() {
		
		// Back does not call super: the activity finishes only if the user chooses to continue in
		// the loss-of-information alert, and BackButton leaves the screen as is.
		PracticeDisclaimer pd = new PracticeDisclaimer(context,new PracticeDisclaimer.OnPressButton() {
			
			@Override
			public void ContinueDisclaimer() {
				finish();
			}

			@Override
			public void BackButton() {}
		});
		
		pd.LosseOfInformationAlert();
	}
	
	
	
	
	
	// Joins both PIN parts with a dash; a full 10-digit entry is split after the first PIN1_LENGTH digits
	public String GeneratePin(int PIN1_LENGTH, int PIN2_LENGTH){
		String pin = "";
		String CompletePin = PIN1.getText().toString() + PIN2.getText().toString();
		// Example with PIN1_LENGTH 3: "12345" and "67890" join to 10 characters and give
		// "123-4567890"; "12" and "345" are not 10 long and give "12-345".
		if( CompletePin.length() == 10){
			String p1 = CompletePin.substring(0, PIN1_LENGTH);
			String p2 = CompletePin.substring(PIN1_LENGTH, CompletePin.length());
			
			pin = p1 + "-" + p2;
			
		}else{
			pin = PIN1.getText().toString() + "-" + PIN2.getText().toString();
		}
		return pin;
	}
	
	public void OnlyDependentRegiter(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Only Dependents")
    		   .setMessage(R.string.lorem_ipsum)
    		   .setCancelable(false)
    		   .setIcon(com.example.support.R.drawable.ic_launcher)
    		   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
						Log.v(TAG,"origin :" + OriginContext);
						
					}
				});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void LastStep(CheckPinResponse cr){
		
		// The three branches cover every answer: valid minor, valid adult, and any invalid PIN
		// whatever the minor flag.
		if( cr.isIsMinor() && cr.isIsValid() ){
			
			// FillPinForm is rebuilt for each call, but both read the same field text, so last
			// name and PIN match.
			child.setLastName(FillPinForm().getLastName());
			child.setPinInfo(FillPinForm().getPinInfo());
			// Both the encrypted id string and the whole account id object are stored on child.
			child.set_AccountId(cr.getAccountid().getEncryptedValue());
			child.setPracticeName(cr.getPracticeName());
			child.setAccountId(cr.getAccountid());
			
			
			if ( OriginContext.equals("HOME") ){
				
				Log.v(TAG,"From Home");
				showTermsConditionsDialog();
			}else{
			
				Log.v(TAG,"From Register");
				Intent intent = new Intent(this,RegisterPINAccountVerificationActivity.class);
				intent.putExtra("CHILD", AppTools.serializeObject(child));
				intent.putExtra("USER", AppTools.serializeObject(user));
				startActivityForResult(intent,ACCOUNT_VERIFICATION_CODE);
				
			}
			
			
		}else if( !cr.isIsMinor() && cr.isIsValid() ){
			
			if( OriginContext.equals("HOME")){
				DialogMessages.ApiMessagesWithTitle(this, "You have entered an incorrect PIN, please try again.", "Invalid PIN");
			}else{
				
				// The adult's own PIN, name, practice and account id go on user, while child is
				// still passed along unchanged.
				user.setPinInfo(FillPinForm().getPinInfo());
				user.setLastName(LAST_NAME.getText().toString());
				user.setPracticeName(cr.getPracticeName());
				user.set_AccountId(cr.getAccountid().getEncryptedValue());
				user.setAccountId(cr.getAccountid());
				
				
				
				Intent intent = new Intent(this,RegisterStepEmail.class);
				Log.v(TAG,"IS NULL USER OR NOT " + user);
				
				intent.putExtra("CONTEXT", "PIN_SELF");
				intent.putExtra("CHILD", AppTools.serializeObject(child));
				intent.putExtra("USER", AppTools.serializeObject(user));
				startActivityForResult(intent,CHECK_EMAIL_CODE);
			
			}
			
			
			
		}else if( cr.isIsValid() == false ){
			DialogMessages.ApiMessagesWithTitle(this, "You have entered an incorrect PIN, please try again.", "Invalid PIN");
		}
	}
	
	public CheckPinRequest FillPinForm(){
		
		CheckPinRequest form = new CheckPinRequest();
		

		// The last name is placed both on the form and on its PinInfo.
		form.setLastName(LAST_NAME.getText().toString());
		
		PinInfo info = new PinInfo();
		info.setLastName(LAST_NAME.getText().toString());
		// The PIN string is built from the two fields through GeneratePin with PIN_PART_1 as the
		// split point.
		info.setPin(GeneratePin(PIN_PART_1, PIN_PART_2));
		
		form.setPinInfo(info);
		
		return form;
	}
	
	public boolean ValidateFieldsPIN(EditText pin1, EditText pin2){
		boolean result = true;
		
		// The length check runs only when both PIN fields have text; otherwise each empty field
		// gets its own required-field error.
		if( pin1.getText().length() != 0 && pin2.getText().length() != 0 ){
			
			// GeneratePin returns 11 characters only when the two fields together hold exactly 10,
			// the dash making the eleventh; any other total fails here.
			if( GeneratePin(PIN_PART_1,PIN_PART_2).length() != 11 ){
				final EditText errorTxt = (EditText)findViewById(R.id.show_error);
				int ecolor = Color.parseColor("#6e7173");
				String estring = getResources().getString(R.string.invalid_pin);
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
				ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
				errorTxt.setError(ssbuilder);
				errorTxt.requestFocus();
				// The invalid-PIN error sits on the show_error view and is cleared as soon as that
				// view's focus changes.
				errorTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						errorTxt.setError(null);
						
					}
				});
				result = false;
			}
			
		}else{
			if(pin1.getText().length() == 0 ){
				EditText text = (EditText)findViewById(R.id.show_error);
				int ecolor = Color.parseColor("#6e7173");
				String estring = "This field \n is required.";
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
				ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
				pin1.setError(ssbuilder);
				pin1.setFocusableInTouchMode(true);
				 // The required-field error on the first PIN field is cleared once it holds any
				 // text.
				 pin1.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						if (s != null && s.length() > 0) {
		                    if ( pin1.getError() != null) {
		                    	pin1.setError(null);
		                    }
		                }
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				result = false;
			}
			
			
			
			if(pin2.getText().length() == 0 ){
				EditText text = (EditText)findViewById(R.id.show_error);
				int ecolor = Color.parseColor("#6e7173");
				String estring = "This field is required.";
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
				ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
				pin2.setError(ssbuilder);
				pin2.setFocusableInTouchMode(true);
				 // Same clearing rule for the second PIN field.
				 pin2.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						if (s != null && s.length() > 0) {
		                    if ( pin2.getError() != null) {
		                    	pin2.setError(null);
		                    }
		                }
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				
				result = false;
			}
			
			
		}
		
		
		// The last name is checked on every call, whatever the PIN results, so all errors can show
		// at once.
		if(LAST_NAME.getText().toString().length() == 0){
			EditText text = (EditText)findViewById(R.id.show_error);
			int ecolor = Color.parseColor("#6e7173");
			String estring = "This field is required.";
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			LAST_NAME.setError(ssbuilder);
			LAST_NAME.setFocusableInTouchMode(true);
			 LAST_NAME.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s != null && s.length() > 0) {
	                    if ( LAST_NAME.getError() != null) {
	                    	LAST_NAME.setError(null);
	                    }
	                }
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			
			result = false;
			
		}
		
		// False if any of the checks above failed.
		return result;
	}
	
	public void Submit(View view){
		// The request is sent only after validation passes; the form JSON is built when
		// RequestService supplies the token.
		if(ValidateFieldsPIN(PIN1, PIN2)){
			
			RequestService rs = new RequestService(new RequestService.TokenState() {
				
				@Override
				public void Request(String token, String tokenType, Handler handler) {
					String json = gson.toJson(FillPinForm());
					String url = getResources().getString(R.string.check_pin);
					ServiceRequest.GetWebService(json, url, token, tokenType, handler);
				}
				
				@Override
				public void NextStep(String response) {
					// The reply is parsed into CheckPinResponse and routed by LastStep.
					CheckPinResponse cr = gson.fromJson(response, CheckPinResponse.class);
					LastStep(cr);
				}
			},RequestService.ACCOUNT,this);
			
			rs.startRequest();
		}
	}
	
}
