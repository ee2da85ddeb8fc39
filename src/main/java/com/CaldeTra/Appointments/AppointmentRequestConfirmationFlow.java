/*
 * Builds the dialogs around requesting or scheduling an appointment and the calendar export that
 * may follow. AppointmentConfirmation summarises the appointment and, on confirm, calls the
 * OnConfirmed listener; the static notices then return to AppointmentsHomeActivity or, for a
 * scheduled one, offer Export and report back through AfterAddToCalendar. The listener lives in a
 * static field set by the constructor, so the static methods use whichever listener was registered
 * last. Every dialog is non-cancelable, and the notice and export methods need an Activity as
 * context.
 */
package com.CaldeTra.Appointments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Registration.UsersInformation.User;
import com.example.support.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppointmentRequestConfirmationFlow {
	
	/**
	 * Created afresh on each confirmation call from its context and used only when the appointment
	 * carries no patient.
	 */
	protected UserDataSourceClassORM usersource;
	private static int requestCode=447;
	
	/**
	 * Static, so each construction replaces it for all callers, including the static
	 * AppointmentScheduleConfirmationNotification; a flow must be constructed before that notice's
	 * Yes button is pressed.
	 */
	private static OnConfirmed confirmation;
	public AppointmentRequestConfirmationFlow(OnConfirmed confirmation)
	{
		AppointmentRequestConfirmationFlow.confirmation = confirmation;
	}
	
	/**
	 * appointmentStatus true words the dialog as scheduling, false as requesting; a non-null
	 * newDate replaces the appointment's own start date in the On line.
	 */
	public void AppointmentConfirmation(final Appointment  appointment, Context context, boolean appointmentStatus, String newDate)
	{
		usersource = new UserDataSourceClassORM(context);
		
		String On = null;
		String type = null;
		if (appointment.getAppointmentReason() != null) {
			type= appointment.getAppointmentReason().getName();
		}else
		{
			type = appointment.getAppointmentType().getDescription();
		}
		
		String _For = null;
		
		if (appointment.getPatient() != null) {
			_For = appointment.getPatient().getFirstName() +" "+appointment.getPatient().getLastName();
		}else
		{
			// Without an embedded patient, the name comes from the locally stored user whose
			// person id matches the appointment's encrypted value.
			User patient = usersource.getUserByPersonId(appointment.getPersonId().getEncryptedValue());
			_For = patient.getFirstName() +" "+patient.getLastName();
		}
		
		// Z parses a numeric offset such as -0500, and formatter2 prints that instant in the
		// device's default zone as weekday, month, day and 12-hour time with AM/PM.
		final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		DateFormat formatter2  = new SimpleDateFormat("EEE, MMM d hh:mm a"); //Desired format
		
		Date date = null;
		
		try {
			if (newDate == null) {
				date = sdf2.parse(appointment.getStartDate());
				On = formatter2.format(date);
			}else
			{
				date = sdf2.parse(newDate);
				On = formatter2.format(date);
			}
			
		} catch (ParseException e) {
			// On a parse failure On stays null, and concatenation shows the text null after On:.
			e.printStackTrace();
		}
		
		String with = appointment.getProvider().getName();
		String at = appointment.getPractice().getName();
		
		
		String from_Schedule = "Yes, Schedule the Appointment";
		String appointment_status = "request";
		if (appointmentStatus) {
			appointment_status = "schedule";
			
		}
		
		String message = 	"You are about to "+ appointment_status + " an appointment for: \n\n"+
							"Type: "+ type+"\n"+
							"For: "+ _For+"\n"+
							"On: "+ On+"\n"+
							"With: "+ with+"\n"+
							"At: "+ at+"\n";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Confirm Appointment")
				.setMessage(message)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(from_Schedule, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // Confirm hands the original appointment to the listener; the
				        	   // newDate shown in the message is not written into it.
				        	   confirmation.AfterConfirmation(appointment);
				        	   dialog.cancel();
				           }
				       });
		
		// Going back only closes the dialog; the listener is not called.
		builder.setNegativeButton("No, Back to \nSearch", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	/**
	 * Shows a one-button notice whose button opens AppointmentsHomeActivity as a new screen
	 * without finishing the current one.
	 */
	public static void AppointmentRequestConfirmationNotification(final Context context, String title, String text)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(title)
				.setMessage(text)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Back to Appointments", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   
		        	    Activity activity = (Activity) context;
		        	    Intent intent = new Intent(context, AppointmentsHomeActivity.class);
		        	    activity.startActivity(intent);
		        	   
		        	   dialog.cancel();
		        	   dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * No opens AppointmentsHomeActivity; Yes exports to the calendar, then calls
	 * AfterAddToCalendar at once, before the calendar editor returns.
	 */
	public static void AppointmentScheduleConfirmationNotification(final Context context, String title, String text, final Appointment appointment)
	{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title)
				.setMessage(text + " Would you like to add it to your calendar?")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Activity activity = (Activity) context;
						
						Intent intent = new Intent(context, AppointmentsHomeActivity.class);
		        	    activity.startActivity(intent);
		        	   
						dialog.cancel();
					}
				});
		
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               

				Export(context, appointment);
				confirmation.AfterAddToCalendar(appointment);
				
            }
        });
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Hands the start time, end time and practice name to the calendar app's event editor. Dates
	 * that do not parse open nothing.
	 */
	public static void Export(Context context, Appointment appointment)
	{
		final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Date date = null;
		Date end = null;
		try {
			date = sdf2.parse(appointment.getStartDate());
			Log.v("APPOINTMENT", "PARSING SD "+date);
			end = sdf2.parse(appointment.getEndDate());
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		
		Calendar calStart = Calendar.getInstance();
		calStart.setTime(date);   
		
		
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(end);
		
		// ACTION_EDIT with the event item type asks an app that handles calendar events to open an
		// editor prefilled with these extras; only times and a title are sent.
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra("beginTime", calStart.getTimeInMillis());
		intent.putExtra("endTime", calEnd.getTimeInMillis());
		intent.putExtra("title", appointment.getPractice().getName());
		
		
		Log.v("APPOINTMENT", "STARTING ACTIVITY");
		
		Activity activity = (Activity) context;
		
		
		activity.startActivityForResult(intent, requestCode);
        
	}
	
	
	/**
	 * Callbacks from the confirmation dialog's confirm button and from the schedule notice's Yes
	 * button, each given the appointment shown.
	 */
	public interface OnConfirmed
	{
		public void AfterConfirmation(Appointment appointment);
		public void AfterAddToCalendar(Appointment appointment); 
		
	}
}
