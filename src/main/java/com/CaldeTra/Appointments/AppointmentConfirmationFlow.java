/*
 * Builds and shows a modal summary of an appointment: its type, start time, provider and practice.
 * Continue passes the appointment to the OnPressButton given to the constructor. Back only closes
 * the dialog. Because the dialog is not cancelable, the back key and outside taps do nothing, so
 * the user must press one of the two buttons.
 */
package com.CaldeTra.Appointments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.example.support.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Asks the user to confirm an existing appointment. Nothing is sent here; Continue hands the
 * appointment to the caller.
 */
public class AppointmentConfirmationFlow {

	private OnPressButton press;

	public AppointmentConfirmationFlow(OnPressButton press)
	{
		this.press = press;
	}

	public void AppointmentConfirmation(Context context, final Appointment appointment)
	{
		// The reason's name is used when there is one. Otherwise the type's description is shown,
		// so an appointment with no reason must carry a type.
		String type = null;
		if (appointment.getAppointmentReason() != null) {
			type = appointment.getAppointmentReason().getName();
		}else
		{
			type = appointment.getAppointmentType().getDescription();
		}

		// Stays null if the start date cannot be parsed.
		String On = null;
		// The start date must match this pattern exactly, including a numeric zone offset. Any
		// other shape throws ParseException and leaves On null.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		// Formats in the device's default locale and time zone: weekday, month, day, and a 12-hour
		// hour padded to two digits with AM or PM, such as 09:30 AM.
		DateFormat formatter2 = new SimpleDateFormat("EEE, MMM d hh:mm a");
		try {
			On = formatter2.format(sdf2.parse(appointment.getStartDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Java string concatenation prints a null value as the word null, so an unparsed date
		// shows as "On: null". Provider and practice must be present.
		String message = 	"Please confirm your appointment: \n\n"+
							"Type: "+ type+"\n"+
							"On: "+ On+"\n"+
							"With: "+ appointment.getProvider().getName()+"\n"+
							"At: "+ appointment.getPractice().getName()+"\n";

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Confirm Appointment")
				.setMessage(message)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Forwards the same appointment object that was shown, then closes the
						// dialog. The callback runs on the UI thread, as dialog click listeners
						// do.
						press.ContinueButton(appointment);
						dialog.cancel();
					}
				});

		// Only dismisses the dialog.
		builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The only outlet of the flow. It is called once for each press of Continue.
	 */
	public interface OnPressButton
	{
		public void ContinueButton(Appointment appointment);
	}
}
