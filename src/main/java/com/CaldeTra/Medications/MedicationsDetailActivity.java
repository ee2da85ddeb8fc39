/*
 * Shows one medication's fields and runs a refill request that checks for a saved pharmacy and a
 * user address before opening MedicationsRefillActivity. onCreate fills the text views from the
 * medication that getMedication returns. Refill calls the inherited RequestPharmacies. The
 * overridden AfterGetPharmacies stores the pharmacy list, prompts to add a pharmacy when that list
 * is empty, and then calls HasAddress. The overridden AfterGetAddress either asks for an address
 * or opens the refill screen. A pharmacy added through the prompt comes back in onActivityResult,
 * which opens the refill screen directly with the new pharmacies.
 */
package com.CaldeTra.Medications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.CaldeTra.Appointments.Request.AppointmentRequestUserAdress;
import com.CaldeTra.BaseActivities.PharmaciesMedications;
import com.CaldeTra.Main.R;
import com.CaldeTra.Pharmacies.ActivityPharmaciesAdd;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.io.Serializable;
import java.util.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MedicationsDetailActivity extends PharmaciesMedications {
	
	
	private TextView medicationName;
	private TextView medicationDozis;
	private TextView medicationPrescriber;
	private TextView medicationPatient;
	private TextView medicationStartDate;
	private TextView medicationEndDate;
	private TextView medicationInstructions;
	private TextView medicationQuantity;
	private TextView medicationRefills;
	private TextView medicationSource;
	String TAG = "MedicationsDetailActivity";
	List<PharmacyList> PharmacyList;
	int RequestCode = 1450;

	/**
	 * Replaced by the list deserialized in onActivityResult whenever an added-pharmacies result
	 * comes back.
	 */
	ArrayList <Pharmacy> pharmacies_list = new ArrayList<Pharmacy>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medications_detail);
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		
		
		medicationName = (TextView)findViewById(R.id.medication_name);
		medicationDozis = (TextView) findViewById(R.id.medication_dozis);
		medicationPrescriber = (TextView) findViewById(R.id.medication_prescriber);
		medicationPatient = (TextView) findViewById(R.id.medication_patient);
		medicationStartDate = (TextView) findViewById(R.id.medication_startdate);
		medicationEndDate = (TextView) findViewById(R.id.medication_enddate);
		medicationInstructions = (TextView) findViewById(R.id.medication_instruction);
		medicationQuantity = (TextView) findViewById(R.id.medication_quantity);
		medicationRefills = (TextView) findViewById(R.id.medication_refill);
		medicationSource = (TextView) findViewById(R.id.medication_source);
	
	
		
		// medication is an inherited field; when getMedication yields null, every view keeps its
		// layout text.
		medication = getMedication();
		if(medication != null){
			
			// The title needs both parts, e.g. name Ibuprofen and dose 200 mg show as "Ibuprofen ,
			// 200 mg"; if either is null the title is left untouched.
			if(medication.getName()!= null && medication.getDozis() != null)
				 medicationName.setText(medication.getName() + " , " + medication.getDozis());
			if(medication.getDozis() != null)
				 medicationDozis.setText(medication.getDozis());
			if(medication.getPrescribedBy() != null)
				medicationPrescriber.setText(medication.getPrescribedBy());
			if(medication.getPrescriedTo() != null)
				medicationPatient.setText(medication.getPrescriedTo());
		
			// Parsing only validates the text; the views show the original string, not the parsed
			// Date.
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			// Both dates share one try block, so a start date that fails to parse also skips the
			// end date; the exception is printed and onCreate carries on.
			try
			{
				
				if(medication.getStartDate()!= null){
					Date d = formatter.parse(medication.getStartDate());
					medicationStartDate.setText(medication.getStartDate());
				}
				if(medication.getEndDate()!= null){
					Date de = formatter.parse(medication.getEndDate());
					medicationEndDate.setText(medication.getEndDate());
				}
				
			}
			catch(ParseException e)
			{
			  e.printStackTrace();
			}
			catch(Exception e)
			{
				
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd'T'hh:mm:ss.Z"); 
			medicationInstructions.setText(medication.getInstrucctions());
			medicationQuantity.setText(medication.getQuantity());
			medicationRefills.setText(medication.getRefills());
			medicationSource.setText(medication.getSource());
			
		}
		
		
	}

	
	
	/**
	 * The single View parameter matches the signature Android needs for a click handler named in a
	 * layout's onClick attribute.
	 */
	public void Refill(View V){
		this.RequestPharmacies();

	}
	
	/**
	 * Non-cancelable dialog: OK opens the add-pharmacy screen for a result, and Back only closes
	 * it, so no refill starts.
	 */
	public void PharmacieNeeded(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add a Pharmacy").setMessage("Before you can request a medication refill you must first add a preferred pharmacy").setCancelable(false).setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id){
				dialog.cancel();
				Intent register = new Intent(context,ActivityPharmaciesAdd.class);
				// The extras tell the add-pharmacy screen it was opened from medications and carry
				// the current medication and the medication list as serialized bytes.
				register.putExtra("CONTEXT", "MEDICATIONS");
				register.putExtra("MEDICATION",AppTools.serializeObject(getMedication()));
				register.putExtra("MEDICATIONLIST",AppTools.serializeObject(getMedicationFromList()));
				register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Started with RequestCode, so the added pharmacies come back through
				// onActivityResult.
				activity.startActivityForResult(register, RequestCode);
			}
			}).setNegativeButton("Back", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
			});
		AlertDialog help = builder.create();
		help.show();
		}
	
	/**
	 * The dialog has only a Continue button and cannot be cancelled. The address form is started
	 * without waiting for a result, tagged REFILL_P and given the medication list.
	 */
	public void CompleteUserInfo(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Need Address").setMessage(R.string.lorem_ipsum).setCancelable(false).setIcon(com.example.support.R.drawable.ic_launcher).setPositiveButton("Continue", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id){

					Intent intent = new Intent(context,AppointmentRequestUserAdress.class);
					intent.putExtra("CONTEXT", "REFILL_P");
					intent.putExtra("MEDICATIONLIST",AppTools.serializeObject(getMedicationFromList()));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					dialog.cancel();

			}
			});
		AlertDialog help = builder.create();
		help.show();
		}	
	
	/**
	 * Any returned intent is handled, whatever the requestCode or resultCode; only an
	 * ADDED_PHARMACIES extra holding serialized bytes leads anywhere, and an empty list opens
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null){
			//SEE IF THE PHARMACY WAS ADDED
			Serializable serializedObj  = data.getSerializableExtra("ADDED_PHARMACIES");
			// The extra must be a byte array; any other Serializable type makes this cast throw
			// ClassCastException.
			byte[] serial = (byte[]) serializedObj;
			//IF THERE IS A PHARMACY, ASK FOR A REFILL
			if (serial!=null){
				ArrayList <Pharmacy> pharmacies = (ArrayList<Pharmacy>) AppTools.deserializeObject(serial);
				pharmacies_list = pharmacies;
				if(pharmacies_list.size() != 0){
					Intent intent = new Intent(this,MedicationsRefillActivity.class);
					// Unlike the path from AfterGetAddress, this intent also carries the
					// pharmacies themselves, serialized.
					intent.putExtra("PHARMACIES_LIST", AppTools.serializeObject(pharmacies));	
					intent.putExtra("MEDICATIONLIST",AppTools.serializeObject(getMedicationFromList()));
			        this.activity.startActivity(intent);
				}
			}
		}	
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Needs PharmacyList set first by AfterGetPharmacies. If the flag is true and no pharmacies
	 * exist, nothing opens.
	 */
	@Override
	public void AfterGetAddress(boolean HasAddress) {
		if(HasAddress == false)
			CompleteUserInfo();
		else{
			if(PharmacyList.size()!= 0){
				Intent intent = new Intent(this,MedicationsRefillActivity.class);
				intent.putExtra("MEDICATIONLIST",AppTools.serializeObject(getMedicationFromList()));
		        startActivity(intent);
			}
		}
		super.AfterGetAddress(HasAddress);
	}


	@Override
	public void AfterGetPharmacies(List<PharmacyList> pharmacyList) {
		List<Pharmacy> pharmacyByUser = pharmasource.getPharmacyByUser(logged.getID());
		PharmacyList = pharmacyList;
		// HasAddress is called whether or not the add-pharmacy dialog was shown, so the address
		// check runs alongside that prompt.
		if(PharmacyList.size() == 0)
			PharmacieNeeded();
		HasAddress();
	}
}
