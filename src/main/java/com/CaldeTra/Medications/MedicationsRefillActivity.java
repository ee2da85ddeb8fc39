/*
 * Lets the user choose a pharmacy for refilling one medication, then hands a serialized
 * MedicationRefillRequest to MedicationsRefillDisclaimerActivity. Pharmacies come from local
 * storage for the logged user through FillPharmacies, which runs in onCreate and again in each
 * onResume; when none are stored it asks the server, and AfterGetPharmacies fills the spinner once
 * the reply holds any. The spinner and the pharmacies list must stay index-aligned, since the
 * selected position is read as a list index. findNewPharmacy opens the add-pharmacy screen,
 * passing the medication along.
 */
package com.CaldeTra.Medications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.CaldeTra.Appointments.Request.AppointmentRequestUserAdress;
import com.CaldeTra.BaseActivities.PharmaciesMedications;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.MedicationRefillRequest;
import com.CaldeTra.Medications.Api.Objects.Medications;
import com.CaldeTra.Medications.Api.Objects.PharmacyID;
import com.CaldeTra.Pharmacies.ActivityPharmaciesAdd;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MedicationsRefillActivity extends PharmaciesMedications{
	Spinner PHARMACIES;
	String medicationGroupID;
	String TAG = "MedicationsRefillActivity";
	/**
	 * A single Medications value; it supplies both the id and the payload of the refill request.
	 */
	Medications medicationList;
	ArrayList<Pharmacy> pharmacies;
	/**
	 * Request code sent with the add-pharmacy screen start.
	 */
	int RequestCode =1450;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medications_refill);		
		PHARMACIES = (Spinner)findViewById(R.id.pharmacies_spinner);
		FillPharmacies();
		medicationList = getMedicationFromList();
		//configuring layout
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
	}
	// Cancel button -----------------------------------------------------------------------------------------------
	public void Cancel(View view){
		this.finish();
	}	
	// Find new pharmacy button ---------------------------------------------------------------------------------
	public void findNewPharmacy(View view){
		Intent register = new Intent(context,ActivityPharmaciesAdd.class);
		register.putExtra("CONTEXT","MEDICATIONS");
		register.putExtra("MEDICATIONLIST", AppTools.serializeObject(medicationList));
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing add-pharmacy screen in
		// the task, so that screen comes to the top.
		register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(register,RequestCode);
	}
	// Submit button------------------------------------------------------------------------------------------------
	public void Submit(View view)
	{
		// With no pharmacy to offer there is nothing to send.
		if (PHARMACIES.getSelectedItemPosition() == Spinner.INVALID_POSITION)
			return;
		Intent intent; 		
		intent = new Intent(this, MedicationsRefillDisclaimerActivity.class);
		intent.putExtra("REQUEST", AppTools.serializeObject(CreateMedicationRefillRequest()));
		activity.startActivity(intent);
	}	
	//--------------------------------------------------------------------------------------------------------------
	public MedicationRefillRequest CreateMedicationRefillRequest(){
		MedicationRefillRequest mrr = new MedicationRefillRequest();
		// The spinner position is used directly as an index into pharmacies. FillPharmacies drops
		// entries whose API data parses to null from both, so positions line up. A pharmacy must
		// be selected.
		Pharmacy pharmacy = pharmacies.get(PHARMACIES.getSelectedItemPosition());
		// The stored API JSON is parsed again to read the pharmacy's encrypted id; only that value
		// is copied into a fresh PharmacyID.
		PharmacyList pl = gson.fromJson(pharmacy.getAPIData(), PharmacyList.class);
		PharmacyID PI = new PharmacyID();
		PI.setEncryptedValue(pl.getPharmacyId().getEncryptedValue());
		mrr.setPharmacyID(PI);
		mrr.setMedicationID(medicationList.getId());
		mrr.setMedication(medicationList);
		return mrr;
	}
	//--------------------------------------------------------------------------------------------------------------
	// Populate pharmacies Spinner
	public void FillPharmacies(){		
		pharmacies = (ArrayList<Pharmacy>) pharmasource.getPharmacyByUser(logged.getID());
		if(pharmacies.size()>0)
		{
			List<String> SpinnerArray =  new ArrayList<String>();
			for(int i=0;i<pharmacies.size();i++)
			{
				String Pdata = pharmacies.get(i).getAPIData();
				PharmacyList pl = gson.fromJson(Pdata, PharmacyList.class);
				// Pharmacies whose stored JSON parses to null are dropped, and i-- keeps the loop
				// from skipping the next one: with three entries and index 1 null, index 1 is
				// removed, i drops to 0, and the next pass reads the former index 2 at index 1.
				if(pl!=null){
					SpinnerArray.add(pl.getName());
				}
				else
					pharmacies.remove(i--);
			}
			ArrayAdapter<String> adapter = 
					new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SpinnerArray);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			PHARMACIES.setAdapter(adapter);			
		}
		else
		{
			// When nothing is stored locally, pharmacies are fetched. AfterGetPharmacies then runs
			// FillPharmacies again when the reply holds any.
			RequestPharmacies(); // In case the user has no pharmacies
		}
	}
	@Override
	protected void onResume() {
		// Runs on each return to this screen, so pharmacies stored while away, such as from the
		// add-pharmacy screen, are picked up; at start it follows the call already made in
		// onCreate.
		FillPharmacies();		
		super.onResume();
	}
	//--------------------------------------------------------------------------------------------------------------
	//Show dialog for complete address
	public void CompleteUserInfo(){
		// The dialog cannot be dismissed by back or outside taps; its only button opens the
		// address screen with CONTEXT set to REFILL.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Need Address")
			.setMessage(R.string.lorem_ipsum)
			.setCancelable(false)
			.setIcon(com.example.support.R.drawable.ic_launcher)
			.setPositiveButton("Continue", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{							
					Intent intent = new Intent(context,AppointmentRequestUserAdress.class);
					intent.putExtra("CONTEXT", "REFILL");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					dialog.cancel();
				}
		});		
		builder.create().show();   
	}
	@Override
	public void AfterGetPharmacies(List<PharmacyList> PharmacyList) {
		// Re-reads the stored pharmacies; an empty reply leaves the screen with none to offer.
		if (!PharmacyList.isEmpty()) {
			FillPharmacies();
		}
	}
}
