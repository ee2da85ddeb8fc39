/*
 * Shows one pharmacy's details and lets the user save it to their account on the server. onCreate
 * rebuilds a Pharmacy from the serialized PHARMACY extra and parses its stored API JSON twice,
 * once as a saved-pharmacy record and once as a nearby-search record. The fill methods read the
 * screen fields from those two parses, or from the Pharmacy's own columns when the saved-record
 * parse is null. SaveBtn builds its request from the saved-record parse. When the reply comes
 * back, it either hands a result to the caller or, when a medication is present, asks the user to
 * continue to the address screen.
 */
package com.CaldeTra.Pharmacies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.CaldeTra.Appointments.Request.AppointmentRequestUserAdress;
import com.CaldeTra.BaseActivities.MedicationSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.BusinessAddress;
import com.CaldeTra.Medications.Api.Objects.Medications;
import com.CaldeTra.Messages.ORMLiteDataBase.PharmacieDataSourceClassORM;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Api.Object.SavePharmacyRequest;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityPharmaciesDetail extends MedicationSection {

	TextView name, street, city, region, phone, fax, url;
	Pharmacy Spharmacy;
	Button SaveButton;
	PharmacieDataSourceClassORM sourcedata;
ArrayList<String> addedPharmacies = new ArrayList<String>();
	boolean fromOverview;
	String apiData;
	PharmacyList pharmacy;
	com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.PharmacyList pl2 ;
	Medications medication;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pharmacies_detail);
		// The extra is a byte array made by AppTools.serializeObject, so it is cast back and
		// deserialized into a Pharmacy.
		Serializable object = getIntent().getSerializableExtra("PHARMACY");
		byte[] serial = (byte[])object;
		Spharmacy = (Pharmacy) AppTools.deserializeObject(serial);
		fromOverview = getIntent().getBooleanExtra("OVERVIEW", false);
		sourcedata = new PharmacieDataSourceClassORM(this);
		SaveButton = (Button) findViewById(R.id.save_btn);
		// The same JSON is read as two shapes: PharmacyList supplies phone, fax, website and every
		// field sent on save, while the nearby-search PharmacyList supplies name, vicinity and the
		// nested address used for display; Gson returns null for null JSON, which leads onCreate
		// to FillDemoDetails.
		apiData = Spharmacy.getAPIData();
		pharmacy = gson.fromJson(apiData, PharmacyList.class );
		pl2 = gson.fromJson(apiData, com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.PharmacyList.class);
		
		super.onCreate(savedInstanceState );
		name = (TextView) findViewById(R.id.pharmacy_name);
		street = (TextView) findViewById(R.id.pharmacy_street);
		city = (TextView) findViewById(R.id.pharmacy_city);
		region = (TextView) findViewById(R.id.pharmacy_region);
		phone = (TextView) findViewById(R.id.pharmacy_phone);
		fax = (TextView) findViewById(R.id.pharmacy_fax);
		url = (TextView) findViewById(R.id.pharmacy_url);
		if(pharmacy!= null)
			FillPharmacyRealDetails();
		else
		FillDemoDetails();
		// Kept for SaveBtn: when it is null a save returns straight to the caller, otherwise
		// CompleteUserInfo follows.
		medication = getMedicationFromList();
		Button saveBtn = (Button) findViewById(R.id.save_btn);
		// The overview screen opens this with OVERVIEW set to true, so the screen is read-only
		// there; so is a pharmacy with no API data, which the save request is built from.
		if(fromOverview || pharmacy == null){
			saveBtn.setVisibility(View.GONE);
		}
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}
	
	/**
	 * Fallback for records without a nested address: only name and vicinity are set, and an
	 * exception here is swallowed so the fields keep whatever they already showed.
	 */
	public void FillSearchPharmacyRealDetails(){
		try{
			name.setText(pl2.getName());
			street.setText(pl2.getVicinity());
		}catch(Exception e)
		{
			
		}
	}
	public void FillPharmacyRealDetails(){
		try{
		    name.setText(pl2.getName());
			// getAddress() is not null-checked, so a record without an address throws here and the
			// catch hands over to FillSearchPharmacyRealDetails.
			pl2.getAddress().getAddressLine1();
			if (pl2.getAddress().getAddressLine1() != null )
			street.setText(pl2.getAddress().getAddressLine1());
			if (pl2.getAddress().getAddressLine1() != null && pl2.getAddress().getAddressLine2() != null )
			street.setText(pl2.getAddress().getAddressLine1() +" "+ pl2.getAddress().getAddressLine2());
			if(pl2.getVicinity() !=null)
				street.setText(pl2.getVicinity());
			if (pl2.getAddress().getCity() != null)
			city.setText(pl2.getAddress().getCity());
			if (pl2.getAddress().getCity() != null && pl2.getAddress().getStateProvince() != null)
				city.setText(pl2.getAddress().getCity() + " , " + pl2.getAddress().getStateProvince());
			if (pl2.getAddress().getCountryRegion() != null)
			region.setText(pl2.getAddress().getCountryRegion());
			// These three come from the saved-record parse, not the search parse.
			phone.setText(pharmacy.getPhone());
			fax.setText(pharmacy.getFax());
			url.setText(pharmacy.getWebsite());
		}
		catch(Exception e){
			FillSearchPharmacyRealDetails();
		}
	}
	
	/**
	 * Used when there is no saved-record parse; an exception stops the filling and leaves the
	 * later fields unchanged.
	 */
	public void FillDemoDetails(){
		try{
			name.setText(Spharmacy.getName());
			street.setText(Spharmacy.getStreetAdress());
			city.setText(Spharmacy.getCity());
			region.setText(Spharmacy.getRegion());
			phone.setText(Spharmacy.getPhone());
			fax.setText(Spharmacy.getFax());
			url.setText(Spharmacy.getURL());
			
		}catch(Exception e)
		{
			
		}
	}
	/**
	 * Runs after a successful save when a medication is present; the dialog cannot be cancelled,
	 * and Continue opens the address screen in REFILL mode with the serialized medication, closing
	 * any activities above it if it is already in the task.
	 */
	public void CompleteUserInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Need Address").setMessage(R.string.lorem_ipsum)
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher )
				.setPositiveButton("Continue",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(
										context,
										AppointmentRequestUserAdress.class);
								intent.putExtra("CONTEXT", "REFILL");
								intent.putExtra("MEDICATIONLIST",
										AppTools.serializeObject(medication));
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								dialog.cancel();

							}
						});
				
				
		AlertDialog alert11 = builder.create();
		alert11.show();
	}

	/**
	 * After the server call returns the local store is emptied, so the next screen reloads the
	 * pharmacies with the ids the server gave them.
	 */
	public void SaveBtn(View v){
		// Request receives the token and token type to send the save call with, and NextStep
		// receives the server's reply string.
		RequestService rs = new RequestService(
				new RequestService.TokenState() {
					@Override
					public void Request(String token, String tokenType,
							Handler h) {
						String url = getResources().getString(
								R.string.save_pharmacie);
						String json = gson.toJson(SavePharmacy());
						ServiceRequest.GetWebService(json, url, token,
								tokenType, h);
					}

					@Override
					public void NextStep(String response) {
					
						sourcedata.cleanTable();
						CharSequence text = "Pharmacy saved successfully.";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
						// Without a medication the caller gets RESULT_OK with a serialized list
						// holding the marker "new" plus a display name, and this screen closes.
						if (medication ==null){
						addedPharmacies.add("new");	
						Intent result = new Intent();
							result.putExtra("PHARMACIE_NAME", "New Pharmacies");
							result.putExtra("ADDED_PHARMACIES", AppTools.serializeObject(addedPharmacies));
						setResult(Activity.RESULT_OK, result);
						finish();
						
						}
						else
							CompleteUserInfo();

					}
				}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	
	}

	/**
	 * Needs pharmacy to be non-null, which holds because the save button is hidden otherwise; only
	 * name, address lines, city, country, email, coordinates and website are copied, and the
	 * pharmacy is always sent as preferred.
	 */
	public SavePharmacyRequest SavePharmacy() {
		SavePharmacyRequest spr = new SavePharmacyRequest();
		spr.setName(pharmacy.getName());
		BusinessAddress busssines = new BusinessAddress();
		busssines.setAddressLine1(pharmacy.getAddressLine1());
		busssines.setAddressLine2(pharmacy.getAddressLine2());
		busssines.setCity(pharmacy.getCity());
		busssines.setCountry(pharmacy.getCountry());
		busssines.setEmail(pharmacy.getEmail());
		busssines.setLatitude(pharmacy.getLatitude());
		busssines.setLongitude(pharmacy.getLongitude());
		spr.setBusinessAddress(busssines);
		spr.setIsPreferred(true);
		spr.setWebsite(pharmacy.getWebsite());
		return spr;

	}
}
