/*
 * Checks a form's required inputs in one pass and marks each failing view in place. Callers
 * register views with addTextFields; CheckTextFieldsFill then visits them in registration order,
 * sets an error on each EditText, CheckBox or RadioGroup that fails, attaches a listener that
 * clears the error once the user changes the input, and moves focus to the first failing view kept
 * in fixedViews. AlertDialog shows the collected text in response, and NumberOfMissingFields
 * reports how many views are in fixedViews.
 */
package com.CaldeTra.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.CaldeTra.Main.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Fields are registered with addTextFields and then checked in one pass. Each check starts
 * fixedViews and response afresh.
 */
public class EditTextValidator {

	/**
	 * Registered inputs in the order added; that order decides which failing view gets focus.
	 */
	ArrayList<FieldsToValidate> fields = new ArrayList<FieldsToValidate>();
	/**
	 * Only EditTexts are added here, so CheckBox and RadioGroup failures make the check return
	 * false but count neither toward NumberOfMissingFields nor toward focus.
	 */
	ArrayList<View> fixedViews = new ArrayList<View>();
	ArrayList<String> FilledFieldsMsg = new ArrayList<String>();	
	/**
	 * Only empty EditTexts append their name here; invalid email, password or phone entries add
	 * nothing to this text.
	 */
	String response = "Missing Fields : \n";
	

	
	/**
	 * Grey used for the error message spans.
	 */
	int ecolor =Color.parseColor("#6e7173");
	
	String TAG="EditTextValidator";
	
	Context context;
	public EditTextValidator(Context context){
		
		this.context = context;
		
	}
	
	/**
	 * Returns true only when no registered view fails. The EditText branches are tested in order,
	 * empty, then email format, then password rules, then phone length, and only the first whose
	 * condition holds runs, so a blank email field is reported as missing, not as invalid. type is
	 * matched with contains, so one type string can carry several tags.
	 */
	public boolean CheckTextFieldsFill(){
		 
		 boolean allFill = true;
		 fixedViews.clear();
		 response = "Missing Fields : \n";
	
		
		 for(int i= 0;i<fields.size();i++){
		
			 if(fields.get(i).textField instanceof EditText){
			  Log.v("TYPE", "Its edittext"+i);
				 final EditText edit = ((EditText)fields.get(i).textField);
				 // Text of only whitespace counts as empty and is cleared, so the field shows no
				 // leftover spaces.
				 if(edit.getText().length() ==0 || "".equals(edit.getText().toString().trim())){
					 
					 edit.setText("");
					 fixedViews.add(fields.get(i).textField);
					 allFill = false;
					 response += "-"+fields.get(i).name+"\n";
					 
					 String estring="This field is required.";
					 ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
					 SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
					 ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
					 
					 
				
					 
					 edit.setError(ssbuilder);
					 edit.setFocusableInTouchMode(true);

					 
					 
					 // Each failed check attaches another watcher; each clears the error as soon
					 // as the field holds any text.
					 edit.addTextChangedListener(new TextWatcher() {
						 
			    		   @Override
			    		   public void onTextChanged(CharSequence s, int start, int before, int count) {
			    			   
			    			   
			    			   if (s != null && s.length() > 0 && edit.getError() !=null) {
			    				   
			    				  edit.setError(null);
			    			   }
			    			   
			    		   }
			     
			    		   @Override
			    		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			     
			    		   }
			     
			    		   @Override
			    		   public void afterTextChanged(Editable s) {
			     
			     
			    		   }
			     
			    		  });
					 
					 
				 }
				 
				 
				 else if(!Patterns.EMAIL_ADDRESS.matcher(edit.getText()).matches()  && fields.get(i).type.contains("EMAIL")){
					 // Reached only for non-empty text; Patterns.EMAIL_ADDRESS must match the
					 // whole text, not a part of it.
					 edit.setError(buildMessage("Please enter a valid email address."));
					 edit.setFocusableInTouchMode(true);
					 edit.addTextChangedListener(new TextWatcher() {
						 
			    		   @Override
			    		   public void onTextChanged(CharSequence s, int start, int before, int count) {
			    			   if (s != null && s.length() > 0 && edit.getError() !=null) {
			    				   edit.setError(null);
			    			   }
			    		   }
			     
			    		   @Override
			    		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			     
			    		   }
			     
			    		   @Override
			    		   public void afterTextChanged(Editable s) {
			     
			     
			    		   }
			     
			    		  });
					 
					 
						 fixedViews.add(fields.get(i).textField);
						 allFill = false;
				 }
				
				 else if(fields.get(i).type.contains("PASSWORD")){
					 
					 
					
					 

					 
					 // An empty result means the password passed every rule.
					 String pass  =PassWordsValidator(edit.getText().toString());
					 
					 if(pass.length()!=0){
						 edit.setError(buildMessage("Please enter a valid password."));
						 edit.setFocusableInTouchMode(true);
						 edit.addTextChangedListener(new TextWatcher() {
							 
				    		   @Override
				    		   public void onTextChanged(CharSequence s, int start, int before, int count) {
				    			   if (s != null && s.length() > 0 && edit.getError() !=null) {
				    				   edit.setError(null);
				    			   }
				    		   }
				     
				    		   @Override
				    		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				     
				    		   }
				     
				    		   @Override
				    		   public void afterTextChanged(Editable s) {
				     
				     
				    		   }
				     
				    		  });
							 fixedViews.add(fields.get(i).textField);
							 allFill = false;
					 }
					 
					 
				 }
				 
				 else if(fields.get(i).type.contains("PHONE")){
					 
					 Log.v(TAG, "Is phone number"+i);
					 String message =edit.getText().toString() ;
					 Log.v(TAG, "Is phone number"+message.length());
					 // Only the length is checked, not which characters are typed: fewer than 14
					 // fails, so ten digits with no punctuation fail.
					 if(message.length() < 14){
						 edit.setError(buildMessage("Please enter a valid phone number."));
						 edit.setFocusableInTouchMode(true);
						 edit.addTextChangedListener(new TextWatcher() {
							 
				    		   @Override
				    		   public void onTextChanged(CharSequence s, int start, int before, int count) {
				    			   if (s != null && s.length() > 0 && edit.getError() !=null) {
				    				   edit.setError(null);
				    			   }
				    		   }
				     
				    		   @Override
				    		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				     
				    		   }
				     
				    		   @Override
				    		   public void afterTextChanged(Editable s) {
				     
				     
				    		   }
				     
				    		  });
						 fixedViews.add(fields.get(i).textField);
						 allFill = false;
					 }
					 
					 
				 }
				 
			 }
			 
			 else if(fields.get(i).textField instanceof CheckBox){
				 Log.v("TYPE", "Its Checkbox"+i);
				 final CheckBox  cb = ((CheckBox)fields.get(i).textField);
				
				 if(!cb.isChecked()){
					 // The error is set with no message text; the new listener replaces any
					 // earlier checked-change listener on the box.
					 cb.setError("");
					 cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // clear the checkbox error
	                        @Override
	                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	                        	
	                        	
	                        	// Clears the error on any change, checked or unchecked, as long as
	                        	// the box is clickable.
	                        	if( cb.isClickable())
	                        	cb.setError(null);
	                        }
	                        });
					 allFill = false;
				 }
				 
			 }
			 
			 
			 else if(fields.get(i).textField instanceof RadioGroup){	
				 RadioGroup radioGroup = (RadioGroup) fields.get(i).textField;
				  Log.v("Radio", "Its radio group"+i);
				 
				  // -1 is the value RadioGroup returns when no button is selected.
				  if(radioGroup.getCheckedRadioButtonId() == -1)
				  {
				  Log.v("Radio", "radio group not selected");
				  
				  allFill = false;
				  
					    int count = radioGroup.getChildCount();
					    Log.d(TAG,"you have "+count+" radio buttons");
					    for(int ii=0;ii<count;ii++){
					    	
					    	// Every child is cast to RadioButton, so the group must hold only
					    	// RadioButtons.
					    	RadioButton radioButton = (RadioButton) radioGroup.getChildAt(ii);
					    	radioButton.setError(" ");
					    	
					    	
		
					    }
					    
					    
						 // clear the error when an option is selected
						radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							          @Override
							          public void onCheckedChanged(RadioGroup group,int checkedId) {
							            // Any selection clears the marks on every child; this
							            // listener replaces any earlier one on the group.
							            int count = group.getChildCount();
									    Log.d(TAG,"you have "+count+" radio buttons");
					  		
							          for(int i=0;i<count;i++){
							        	 RadioButton radioButton = (RadioButton) group.getChildAt(i);
							  	    	radioButton.setError(null);
							  	    	
							  	    	
							          }
								  
							          }
							         });
				  }
				 
				  
				   
				  
			 }
			 
		
			 
			 else{
				 Log.v("TYPE", "Type not found");
			 }
			 
			
		 }
		
		 // Focus goes to the first failed EditText in registration order.
		 fieldRequestFocus();
		 return allFill;
	 }
	 
	 
	 
	 
	 
//-----------------------------------------------------------------------------------------
	 
	 public  String PassWordsValidator(String Password){
		
		 
		 // Every failed rule returns the same resource message, and an empty string means a pass.
		 // Rules: length 8 to 30, not letters only, not digits only, first character an ASCII
		 // letter. Example: abcdefgh fails as letters only, 1abcdefg fails for its leading digit,
		 // abcd1234 passes.
		 String message="";
		 
		 	Pattern OnlyLetters = Pattern.compile("^[a-zA-Z]+$");
			// With matches() the whole password must be digits for this to hit.
			Pattern OnlyNumber = Pattern.compile("\\d+");
			Pattern FirstCharacter = Pattern.compile("[a-zA-Z0-9]+");
		    
		    

			
			boolean isNumber;
			
			// The first character is read before the length check, so the text must not be empty.
			char c=Password.charAt(0);
			

			isNumber =(c >= '0' && c <= '9');
		    
		    if(Password.length() < 8 || Password.length() > 30 ){
		    	//ERROR PASSWORD <8 || PASSWORRD >30
		    	message = context.getResources().getString(R.string.password_validation);
		    	Log.v(TAG, " PASSWORD <8 || PASSWORRD >30");
		    } 
		    else if(OnlyLetters.matcher(Password).matches()){
		    	//ERROR ONLY LETTERS
		    	message = context.getResources().getString(R.string.password_validation);
		    	Log.v(TAG, "only letters");
		    }
		    else if(OnlyNumber.matcher(Password).matches()){
		    	//ERROR ONLY NUMBERS
		    	message = context.getResources().getString(R.string.password_validation);
		    	Log.v(TAG, "only numbers");
		    }
		    else if(!FirstCharacter.matcher(Password.substring(0, 1)).matches()){
		    	//ERROR FIRST CHARACTER NOT NUMBER OR LETTER
		    	message = context.getResources().getString(R.string.password_validation);
		    	Log.v(TAG, "first character not number or letter");
		    }
		    else if(isNumber){
		    	//ERROR FIRST CHARACTER IS A NUMBER
		    	message = context.getResources().getString(R.string.password_validation);
		    }
		 
		 return message;
		 
		 
	 }
	 
 
	 
	 
//-----------------------------------------------------------------------------------------

	 
	 public void removeFocus(){
		 // Clears errors on EditTexts only; CheckBox and RadioButton marks stay.
		 for(int i= 0;i<fields.size();i++){
			 if(fields.get(i).textField instanceof EditText){
				 ((TextView)fields.get(i).textField).setError(null);
			 }
		 }
	 }
	 
	 public void addTextFields(View textField,String name,String type){
		 
		 // type holds tags such as EMAIL, PASSWORD or PHONE, found with contains; an EditText with
		 // none of them gets only the empty check.
		 fields.add(new FieldsToValidate(textField,name,type));
		 Log.v(TAG, "added "+type);
	 }
	 
	 public void AlertDialog(){
	
		 // Shows response from the last CheckTextFieldsFill, or only the heading if no empty field
		 // was found; it cannot be cancelled, so only Ok closes it.
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Alert")
					.setMessage(response)
			
					.setCancelable(false)
					.setIcon(com.example.support.R.drawable.ic_launcher)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();

								}
							});

			builder.create().show();
	 }
	 
	 public int NumberOfMissingFields(){
		 // Counts only EditText failures from the last check.
		 return fixedViews.size();
	 }
	 
	 public void fieldRequestFocus(){
		 if( fixedViews.size() !=0 ){
			 fixedViews.get(0).requestFocus();
		 }
	 }
	 
	 public SpannableStringBuilder buildMessage(String message) {
		
		 
		 String estring=message;
		 // The span covers the whole message, so the error popup text shows in ecolor.
		 ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
		 SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
		 ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
		 
		 
		return ssbuilder; 
		
		 
		 
		 
	 }
	 
	 
}
