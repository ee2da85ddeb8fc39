/*
 * Collects the patient's street address before an appointment request or a medication refill
 * continues. onCreate reads the CONTEXT extra, the appointment and any MEDICATION extra, fills the
 * state spinner and words the heading from the patient's name. ContinueButton validates the
 * required fields; with a context it opens the refill screen with the MEDICATIONLIST extra,
 * otherwise it shows the practice disclaimer and, once continued, copies the address onto the
 * appointment's patient and opens insurance selection. Back sends refill contexts to the
 * medication detail screen.
 */
package com.CaldeTra.Appointments.Request;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.Appointments.Request.Insurance.AppointmentRequestSelectInsuranceActivity;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.Medications;
import com.CaldeTra.Medications.Medication;
import com.CaldeTra.Medications.MedicationsDetailActivity;
import com.CaldeTra.Medications.MedicationsRefillActivity;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.Utils;

import java.io.Serializable;

public class AppointmentRequestUserAdress extends AppointmentSection {

	private EditText address1,
					 address2,
					 city,
					 zip;
	
	private TextView label;
	private String OriginContext;
	Medication medication;
	private ScrollView scroll;
	private LinearLayout auxilliar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_request_patient_information);
		
		
		// ContinueButton treats any non-null context as a refill, while onBackPressed checks for
		// the refill contexts, "REFILL" and "REFILL_P".
		OriginContext=getIntent().getStringExtra("CONTEXT");
		

		
		
		getAppointment();
		
		address1=(EditText)findViewById(R.id.address1_txt);
		address2=(EditText)findViewById(R.id.address2_txt);
		city=(EditText)findViewById(R.id.city_txt);
		zip=(EditText)findViewById(R.id.zip_txt);
		label= (TextView)findViewById(R.id.lbl_txt);
		scroll=(ScrollView)findViewById(R.id.scroll);
		
		auxilliar=(LinearLayout)findViewById(R.id.aux);
		
		medication=getMedication();
		
		new ErrorFocusFixer(scroll,auxilliar);
		
		FillStatesSpinner();
		// The label uses the appointment patient's first name and keeps its layout text when no
		// appointment was loaded.
		if(appointment!=null){
			String labelmessage="Before we can process your appointment request we'll need "+
		appointment.getPatient().getFirstName()+"'s address. Please enter it below to continue.";
		
			label.setText(labelmessage);
		}
		
		if(OriginContext!=null){
			
			// Without braces this if guards only the log call; any non-null context retitles the
			// screen as Refill.
			if(!OriginContext.equals("REFILL"))
				
				Log.v("","No refill");
			
			((TextView)findViewById(R.id.provider_name)).setText("Refill");
			
		}else{
			
			Log.v("","No context");
		}
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
		
	}
	
	
	/**
	 * Returns null when the MEDICATION extra is absent; otherwise its byte array is deserialized
	 * into a Medication.
	 */
	public Medication getMedication(){
		Serializable object=getIntent().getSerializableExtra("MEDICATION");
	
		byte[] serial=(byte[])object;
	
		Medication medication=null;
		
		if(serial!=null){
			medication=(Medication)AppTools.deserializeObject(serial);
		}
	
		
		return medication;
		
	}
	
	
	/**
	 * Same decoding for the MEDICATIONLIST extra, which ContinueButton serializes again and
	 * forwards to the refill screen.
	 */
	public Medications getMedicationFromList(){
		Serializable object=getIntent().getSerializableExtra("MEDICATIONLIST");
	
		byte[] serial=(byte[])object;
	
		Medications medication=null;
		
		if(serial!=null){
			medication=(Medications)AppTools.deserializeObject(serial);
			Log.v("","MEDICATION IS NOT NULL ");
			Log.v("", "MEDICATION FROM LIST TEST"+medication.getBrandName());
		}else{
			Log.v("","MEDICATION IS  NULL ");
		}
	
		
		return medication;
		
	}
	
	
	@Override
	public void onBackPressed() {
		
		// With a non-null context other than the refill ones, Back is consumed and nothing happens.
		if(OriginContext!=null){

			//a refill goes back to the medication detail page
			if(OriginContext.startsWith("REFILL")){
				
						Intent goToMainActivity=new Intent(context,MedicationsDetailActivity.class);
				        // CLEAR_TOP finishes the activities above an existing detail screen in the
				        // task rather than stacking another one above this form.
				        goToMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(goToMainActivity);
				
			}
		}else{
			super.onBackPressed();
			
		}
		
		
	}//End onBAckPressed
	
	
	
	public void FillStatesSpinner(){
		
		Spinner spinner=(Spinner)findViewById(R.id.states_spinner);
		// The entries come from the states_list array resource; ContinueDisclaimer reads the
		// selected entry as the patient's state.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.states_list,android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
		spinner.setAdapter(adapter);
		
		
	}
	
	public void ContinueButton(View view){
		
		// Address, city and zip are registered as required while address2 stays optional; nothing
		// further happens here unless the check passes.
		EditTextValidator edt=new EditTextValidator(this);
		
		edt.addTextFields(address1, "Address", "TEXT");
		edt.addTextFields(city, "City", "TEXT");
		edt.addTextFields(zip, "Zip", "TEXT");
		
		if(edt.CheckTextFieldsFill()){
			// In the refill path the entered address is not stored anywhere; only the medication
			// list is passed on.
			if(OriginContext!=null){
				
				//means it belongs to the refill
				
				Intent intent =new Intent(this,MedicationsRefillActivity.class);
				intent.putExtra("MEDICATIONLIST",AppTools.serializeObject(getMedicationFromList()));
				startActivity(intent);
				
			}else{
				
				
				
			PracticeDisclaimer pd=new PracticeDisclaimer(this, new PracticeDisclaimer.OnPressButton() {
				
				@Override
				public void ContinueDisclaimer() {
					
					// The entered address travels with the appointment's patient.
					appointment.getPatient().setAddressLine1(address1.getText().toString());
					appointment.getPatient().setAddressLine2(address2.getText().toString());
					appointment.getPatient().setCity(city.getText().toString());
					appointment.getPatient().setPostalCode(zip.getText().toString());
					appointment.getPatient().setState(((Spinner)findViewById(R.id.states_spinner)).getSelectedItem().toString());
					// The appointment is serialized after the patient fields are set, so the
					// insurance step receives the address.
					Intent intent=new Intent(context,AppointmentRequestSelectInsuranceActivity.class);
					intent.putExtra("APPOINTMENT",AppTools.serializeObject(appointment));
					
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					startActivity(intent);
					
				
					
				}
				
				@Override
				public void BackButton() {
					
					
				}
			});
			
			
		// The disclaimer is requested for the appointment kind and the practice id; the insurance
		// step starts only from its ContinueDisclaimer callback.
		pd.ShowPraticeDisclaimer(PracticeDisclaimer.APPOINTMENT, appointment.getPractice().getId());
		
		
		
			}//end else
		
		}//end if fields required
		
	
	}//end continue button
	
	
	
	private String TAG="AppointmentRequestUserAdress";
	
	
}
