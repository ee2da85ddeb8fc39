/*
 * Shows modal disclaimer and data-loss dialogs and reports the user's choice through the
 * OnPressButton callback given to the constructor. ShowPraticeDisclaimer maps an integer type to a
 * disclaimer type name and sends it, with the practice id, through an authenticated
 * RequestService. On a successful reply it shows the returned HTML in a dialog. BasicDisclaimer
 * shows caller-supplied HTML the same way. Both keep their dialog in alertDialog so that
 * CloseDisclaimer can dismiss it. The remote lookup needs the context to be an Activity, because
 * it is cast to one to read the endpoint URL.
 */
package com.CaldeTra.Tools.Disclaimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.example.support.R;
import com.google.gson.Gson;

public class PracticeDisclaimer {
	Gson gson = new Gson();
	private AlertDialog.Builder builder;
	private String message;
	private OnPressButton press;
	private Context context;
	/**
	 * Indexed by the public type constants below, so the two must stay in the same order. For
	 * example, MEDICATION_REFILL = 1 selects "MedicationRefill". An index outside 0..7 throws
	 * ArrayIndexOutOfBoundsException inside Request.
	 */
	private String[] Dtype =  {
			"AppointmentRequest",
			"MedicationRefill",
			"AppointmentCancel",
			"AppointmentReschedule",
			"AvailablePharmacies",
			"Medication",
			"ReferralRequest",
			"NewMessage"
	};
	
	/**
	 * Each constant is an index into Dtype and is passed as the type argument of
	 * ShowPraticeDisclaimer.
	 */
	public  static  int APPOINTMENT  =0 ;                      
	public  static int MEDICATION_REFILL = 1;                      
	public  static int APPOINTMENT_CANCEL = 2;                     
	public  static int APPOINTMENT_RESCHEDULE = 3;                 
	public  static int AVAILABLE_PHAMRACIES = 4;                   
	public  static int MEDICATION = 5;                             
	public  static int REFERRAL_REQUEST = 6;                       
	public  static int NEW_MESSAGE = 7;		
	/**
	 * Holds the last dialog built by BasicDisclaimer or ShowPraticeDisclaimer, and is null until
	 * one of them runs.
	 */
	private DialogInterface dialog;
	private AlertDialog alertDialog;
	/**
	 * The context is kept for building every dialog and for the network request, and the callback
	 * receives every button press.
	 */
	public PracticeDisclaimer(Context context,OnPressButton press) {
		this.press = press;
		this.context = context;
		this.message = message;
		builder = new AlertDialog.Builder(context);
		this.press  = press;
	}
	
	
	/**
	 * ContinueDisclaimer fires on the positive button and BackButton fires on the negative button
	 * of every dialog here.
	 */
	public interface OnPressButton
	{
		void ContinueDisclaimer();
		void BackButton();
	}
	
	/**
	 * "Yes" cancels the dialog, then calls ContinueDisclaimer; "No" calls BackButton. The dialog
	 * is kept only in a local variable, so CloseDisclaimer cannot dismiss it.
	 */
	public void LosseOfInformationAlert()
	{
		
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Possible Loss of Data")
			.setMessage("If you go back, all the information entered for the registration process will be lost. Are you sure you want to continue?")
					.setCancelable(false)
					.setIcon(R.drawable.ic_launcher).setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {

									dialog.cancel();

									press.ContinueDisclaimer();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									 press.BackButton();
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
	  
		
	}
	/**
	 * Dismisses the last disclaimer dialog shown; does nothing if none has been shown yet.
	 */
	public void CloseDisclaimer()
	{
	   if(alertDialog != null)
	   {
		   alertDialog.dismiss();
	   }
	}
	/**
	 * The message is parsed as HTML. setCancelable(false) means the user must press Continue or
	 * Back, so one of the two callbacks always fires.
	 */
	public void BasicDisclaimer(String message)
	{
	
		builder = new AlertDialog.Builder(context);
		builder.setTitle("Disclaimer")
		.setMessage(Html.fromHtml(message))
		.setCancelable(false)
		.setIcon(R.drawable.ic_launcher).setPositiveButton("Continue",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int id) {

						press.ContinueDisclaimer();
						dialog.cancel();
					}
				})
		.setNegativeButton("Back",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {

						 press.BackButton();
						dialog.cancel();
					}
				});
		alertDialog = builder.create();
	   alertDialog.show();
	}
	
	
	/**
	 * type must be one of the constants above, and id is the practice whose disclaimer is fetched.
	 */
	public void ShowPraticeDisclaimer(final int type,final Id id)
	{
		
		RequestService rs  = new RequestService(new RequestService.TokenState() {
			
			
				@Override
				public void Request(String token,String tokenType,Handler handler) {
					
					// RequestService calls Request with the auth token, so the body is built only
					// once a token is available.
					DisclaimerInfoRequest form = new DisclaimerInfoRequest();
					form.setDisclaimerType(Dtype[type]);
					form.setPracticeId(id);
					
					String json = gson.toJson(form);
					// The endpoint comes from a string resource, read through the context cast to
					// Activity; any other Context type throws ClassCastException here.
					String url = ((Activity)context).getResources().getString(com.CaldeTra.Main.R.string.get_disclaimer);
					ServiceRequest.GetWebService(json, url, token,tokenType,handler);
					
				}
				
				// Receives the raw reply. When isSuccess is false, no dialog is shown and neither
				// callback fires, so the caller gets no signal.
				public void NextStep(String response) {
					Gson gson = new Gson();
					DisclaimerInfoResponse lr = gson.fromJson(response,DisclaimerInfoResponse.class);
					if (lr.isSuccess())
					{   
						builder = new AlertDialog.Builder(context);
						builder.setTitle("Disclaimer")
						.setMessage(Html.fromHtml(lr.DisclaimerInfo))
						.setCancelable(false)
						.setIcon(R.drawable.ic_launcher).setPositiveButton("Continue",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int id) {

										press.ContinueDisclaimer();
										dialog.cancel();
									}
								})
						.setNegativeButton("Back",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										 press.BackButton();
										dialog.cancel();
									}
								});
						// Stored so that CloseDisclaimer can dismiss this dialog later.
						alertDialog = builder.create();
					   alertDialog.show();
						
				    }

				};
				
				
			}
		, RequestService.AUTHENTICATE, context);
		// Starts the request and returns at once; the dialog appears later, from NextStep.
		rs.startRequest();

		
	}

}
