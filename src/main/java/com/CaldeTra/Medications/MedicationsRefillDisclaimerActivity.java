/*
 * Shows the practice's refill disclaimer and sends the refill request the previous screen built.
 * onCreate reads the request from the REQUEST extra before ShowPraticeDisclaimer runs, since its
 * Request reads the medication's practice id from it. ShowPraticeDisclaimer and Continue each go
 * through the token-based RequestService; the first renders the disclaimer as HTML, the second
 * sends the request as JSON and shows either a confirmation dialog or the API error.
 */
package com.CaldeTra.Medications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.MedicationSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.MedicationRefillRequest;
import com.CaldeTra.Medications.Api.Objects.MedicationRefillResponse;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Disclaimer.DisclaimerInfoRequest;
import com.CaldeTra.Tools.Disclaimer.DisclaimerInfoResponse;
import com.CaldeTra.Tools.Utils;

import java.io.Serializable;

public class MedicationsRefillDisclaimerActivity extends MedicationSection{
	TextView text;
	MedicationRefillRequest mrr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.refill_disclaimer);
		super.onCreate(savedInstanceState);
		//Content ----------------------------------
		//Disclaimer Text...
		text = (TextView) findViewById(R.id.textView2);
		//Utils
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());	
		mrr = GetRefillRequest();
		ShowPraticeDisclaimer();
	}
	public MedicationRefillRequest GetRefillRequest()
	{		
		// The extra holds the bytes written by AppTools.serializeObject in
		// MedicationsRefillActivity, so it is cast to byte[] and deserialized back into the
		// request.
		Serializable obj = getIntent().getSerializableExtra("REQUEST");
		byte[] serial = (byte[])obj;
		MedicationRefillRequest mrr = (MedicationRefillRequest)AppTools.deserializeObject(serial);
        return mrr;
	}
	public void ShowPraticeDisclaimer()
	{
		RequestService rs = new RequestService(
				new RequestService.TokenState() {					
					@Override
					public void Request(String token, String tokenType,Handler handler) {
						DisclaimerInfoRequest form = new DisclaimerInfoRequest();
						// Asks for the MedicationRefill disclaimer of the practice that owns the
						// medication.
						form.setDisclaimerType("MedicationRefill");
						form.setPracticeId(mrr.getMedication().getPractice().getId());
						String jsonForm = gson.toJson(form);
						String url = context.getResources().getString(R.string.get_disclaimer);
						ServiceRequest.GetWebService(jsonForm,url,token,tokenType,handler);		
					}					
					@Override
					public void NextStep(String response) {
						DisclaimerInfoResponse lr = gson.fromJson(response, DisclaimerInfoResponse.class);
						// Html.fromHtml turns the markup in the disclaimer into styled text for
						// the TextView.
						text.setText(Html.fromHtml(lr.getDisclaimerInfo()));	
					}					
				}, RequestService.AUTHENTICATE, this.context
		);
		rs.startRequest();
	}
	// Continue Button ---------------------------------------------------------------------------------------------
	public void Continue(View view){
		RequestService rs = new RequestService(
				new RequestService.TokenState() {					
					@Override
					public void Request(String token, String tokenType,Handler handler) {
						String jsonForm = gson.toJson(mrr);
						String url = getResources().getString(R.string.medication_refill);
						ServiceRequest.GetWebService(jsonForm,url,token,tokenType,handler);						
					}					
					@Override
					public void NextStep(String response) {
						MedicationRefillResponse mdr = gson.fromJson(response, MedicationRefillResponse.class);
						// A null success flag shows nothing; false shows the error only when one
						// is given, so a failure without a message stays silent.
						if(mdr.getSuccess()!=null){
							if(mdr.getSuccess()){
								ConfirmationConditionsDialog(mdr.getConfirmationMessage());
							}
							else{
								if(mdr.getErrorMessage()!=null){
									DialogMessages.ApiMessages(context, mdr.getErrorMessage());
								}
							}
						}						
					}					
				}, RequestService.AUTHENTICATE, this.context
		);
		rs.startRequest();		
	}
	
	
	// Confirmation dialog after a successful refill request -----------------------------------------------------------
	public void ConfirmationConditionsDialog(final String Message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Medication Refill Request").setMessage(Message)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Back to Medications", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// Opens a new list screen, which starts its page count again from
								// page 1.
								Intent intent = new Intent(context, MedicationsMainActivity.class);
								activity.startActivity(intent);
							}
						});
		builder.create().show();
	}
}
