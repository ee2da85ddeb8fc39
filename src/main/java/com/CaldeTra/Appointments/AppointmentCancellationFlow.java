/*
 * Static helpers for the two ends of an appointment cancellation. PracticeAndEmergencyDisclaimer
 * shows the practice's cancellation disclaimer and, on continue, opens
 * AppointmentCancelationActivity for a result. CancellationConfirmationMessage finishes the
 * activity it is shown in with RESULT_OK. Both carry the appointment as a serialized string extra
 * under the key APPOINTMENT, and both cast the context to Activity, so they must be given one.
 */
package com.CaldeTra.Appointments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.Cancel.AppointmentCancelationActivity;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.example.support.R;

public class AppointmentCancellationFlow {
	
	/**
	 * Request code for the cancellation screen; the launching activity's onActivityResult must
	 * match on it to receive the returned appointment.
	 */
	public static int CANCELCODE = 4444;
	
	/*
	 * Starting the cancellation flow with the Practice disclaimer
	 */
	public static void PracticeAndEmergencyDisclaimer(final Context context, final Appointment appointment)
	{
		PracticeDisclaimer pd = new PracticeDisclaimer(context, new PracticeDisclaimer.OnPressButton() {
			
			@Override
			public void ContinueDisclaimer() {
				
				Intent intent = new Intent(context, AppointmentCancelationActivity.class);
				intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
				Activity activity = (Activity) context;
				
				activity.startActivityForResult(intent, CANCELCODE);						
			}
			
			// Leaving the disclaimer does nothing here, so no cancellation screen opens.
			@Override
			public void BackButton() {
				
			}
		});
		
		//Calling the method to show the official disclaimer
		pd.ShowPraticeDisclaimer(PracticeDisclaimer.APPOINTMENT_CANCEL, appointment.getPractice().getId());
	}
	
	
	/*
	 * Showing a final confirmation alert
	 */
	public static void CancellationConfirmationMessage(final Context context, final Appointment appointment)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Appointment Cancellation Request")
				.setMessage("Your appointment cancellation request was submitted successfully.")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Back to Appointments", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   
		        	   Activity activity = (Activity) context;
		        	   Intent resultIntent = new Intent();
		        	   resultIntent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
		        	   // The result is set before finish so it is delivered to whichever activity
		        	   // started this one for a result.
		        	   activity.setResult(Activity.RESULT_OK,resultIntent);
		        	   activity.finish();
		        	   dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}

}
