/*
 * Shows one appointment's date, time, practice, provider, patient and comments, and offers actions
 * on it: add it to the device calendar, confirm it, reschedule it, cancel it, or get map
 * directions. The appointment, patient, context and gson come from the AppointmentSection base
 * class. Confirming first shows a dialog; only its continue button sends the authenticated confirm
 * request, and on success this screen returns the appointment with ACTION "CONFIRM" and closes.
 * Rescheduling passes through a practice disclaimer before opening the reschedule screen. When a
 * result comes back for CANCELCODE, this screen closes.
 */
package com.CaldeTra.Appointments.Detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Address;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.ConfirmAppointmentRequest;
import com.CaldeTra.Appointments.AppointmentCancellationFlow;
import com.CaldeTra.Appointments.AppointmentConfirmationFlow;
import com.CaldeTra.Appointments.Cancel.AppointmentCancelationActivity;
import com.CaldeTra.Appointments.Reschedule.AppointmentRescheduleActivity;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.RequestService.TokenState;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppointmentsDetailActivity extends AppointmentSection {
	//GENERICS
	private static String TAG = AppointmentsDetailActivity.class
			.getSimpleName();
	/**
	 * Request code compared in onActivityResult; any result arriving with this code closes the
	 * detail screen, whatever its result code.
	 */
	public static int CANCELCODE = 4444;

	// ITEMS
	private TextView time, date, practice, with, Patient, details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_appointments_detail);
		super.onCreate(savedInstanceState);
		getIntent().getStringExtra("CONTEXT");
		// An appointment that is already confirmed cannot be confirmed again, so its button is
		// removed from the layout.
		if (appointment.isIsConfirmed()) {
			findViewById(R.id.confirm_button)
					.setVisibility(View.GONE);
		}
		// Linking TextViews.
		time = (TextView) findViewById(R.id.detail_time);
		date = (TextView) findViewById(R.id.detail_date);
		practice = (TextView) findViewById(R.id.detail_practice_name);
		with = (TextView) findViewById(R.id.detail_width);
		Patient = (TextView) findViewById(R.id.detail_patient);
		details = (TextView) findViewById(R.id.detail_reason);
		// Dates are read from the inherited appointment and the other fields from the argument;
		// here both are the same object.
		FillData(appointment);

		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}

	public void FillData(Appointment item) {

		// HH is the 0-23 hour field and Z expects a numeric offset such as "-0500", e.g.
		// "...T12:30:00-0500". If parsing fails, date and time stay blank but the other fields are
		// still filled.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		DateFormat formatterTime = new SimpleDateFormat("hh:mm");
		try {
			Date datef = formatter.parse(appointment.getStartDate());
			String date1 = CalendarTools.setDateFormat(datef, "row");
			date.setText(date1);
			formatterTime.format(datef);
			// The shown time comes from CalendarTools.getTime, not from the local hh:mm formatter.
			time.setText(CalendarTools.getTime(datef));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		practice.setText(item.getPractice().getName());
		with.setText(item.getProvider().getName());
		// Looks up the patient by the encrypted person id and stores it in the inherited patient
		// field; if none is found, the name view keeps its layout text.
		patient = getPatient(item.getPersonId().getEncryptedValue());
		if (patient != null) {
			Patient.setText(patient.getFirstName() + " "
					+ patient.getLastName());
		}
		details.setText(item.getComments());

	}

	/*
	 * Finishes this screen when returning from the cancellation flow.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the activity that was set up by the base class, then lets the base class handle
		// the result as well.
		if (requestCode == CANCELCODE) {
			activity.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses the same pattern as FillData, so an offset such as "-0500" is required; a date that
	 * cannot be parsed throws ParseException out of this click handler and no calendar screen
	 * opens.
	 */
	public void Calendar(View view)
			throws java.text.ParseException {
		java.text.DateFormat format = new java.text.SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ");
		java.util.Date startDate = format.parse(appointment.getStartDate());
		java.util.Date endDate = format.parse(appointment.getEndDate());
		java.util.Calendar calStart = java.util.Calendar.getInstance();
		calStart.setTime(startDate);
		java.util.Calendar calEnd = java.util.Calendar.getInstance();
		calEnd.setTime(endDate);

		// ACTION_EDIT with the event item type asks a calendar app to open a prefilled new event
		// rather than save one directly.
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		// beginTime and endTime are milliseconds since the epoch, taken from the parsed instants,
		// so the offset in the string is already applied.
		intent.putExtra("beginTime", calStart.getTimeInMillis());
		intent.putExtra("endTime", calEnd.getTimeInMillis());
		intent.putExtra("title", appointment.getPractice().getName());
		startActivity(intent);
	}

	public void Confirm(View view) {
		ConfirmationProcess(appointment);
	}

	private ConfirmAppointmentRequest FillConfirmation(
			Appointment confirmedAppointment) {
		ConfirmAppointmentRequest Form = new ConfirmAppointmentRequest();
		Form.setAppointmentID(confirmedAppointment.getId());
		return Form;
	}

	/**
	 * The request captures confirmedAppointment for its id, so the id sent is the one passed in
	 * here.
	 */
	private void ConfirmationProcess(final Appointment confirmedAppointment) {
		AppointmentConfirmationFlow acf = new AppointmentConfirmationFlow(
				new AppointmentConfirmationFlow.OnPressButton() {

					@Override
					public void ContinueButton(Appointment appointment) {
						RequestService rs = new RequestService(
								new TokenState() {

									@Override
									public void Request(String token,
											String tokenType, Handler handler) {
										String JSON = gson
												.toJson(FillConfirmation(confirmedAppointment));
										String URI = getResources()
												.getString(
														R.string.confirm_appointment);
										ServiceRequest.GetWebService(JSON,
												URI, token, tokenType, handler);

									}

									@Override
									public void NextStep(String response) {
										BasicResponse confirmResponse = gson
												.fromJson(response,
														BasicResponse.class);
										if (confirmResponse.isSuccess()) {
											// Context is cast to an Activity so the result goes
											// back to whichever screen started this one; a failed
											// reply leaves the screen open with no message.
											Activity activity = (Activity) context;
											Intent resultIntent = new Intent();
											resultIntent.putExtra(
													"APPOINTMENT", AppTools
															.serializeObject(appointment));
											resultIntent.putExtra("ACTION",
													"CONFIRM");
											activity.setResult(
													Activity.RESULT_OK,
													resultIntent);
											activity.finish();
										}
									}

								}, RequestService.AUTHENTICATE, context);
						rs.startRequest();

					}
				});

		// This only shows the dialog; the request above runs only if its continue button is
		// pressed.
		acf.AppointmentConfirmation(this, confirmedAppointment);

	}

	/**
	 * Shows the practice's reschedule disclaimer; pressing back in it does nothing further.
	 */
	public void Reschedule(View view) {

		PracticeDisclaimer pd = new PracticeDisclaimer(this,
				new PracticeDisclaimer.OnPressButton() {

					@Override
					public void BackButton() {

					}

					@Override
					public void ContinueDisclaimer() {
						Intent intent = new Intent(context,
								AppointmentRescheduleActivity.class);
						intent.putExtra("CONTEXT", "RESCHEDULE");
						intent.putExtra("APPOINTMENT",
								AppTools.serializeObject(appointment));
						// CLEAR_TOP makes an existing reschedule screen in the task come to the
						// front, with the activities above it removed, instead of a second copy
						// being stacked.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				});
		pd.ShowPraticeDisclaimer(PracticeDisclaimer.APPOINTMENT_RESCHEDULE,
				appointment.getPractice().getId());
	}

	public void Cancel(View view) {
		AppointmentCancellationFlow acf = new AppointmentCancellationFlow();
		// Cancellation starts with the practice and emergency disclaimers owned by the flow class.
		acf.PracticeAndEmergencyDisclaimer(context, appointment);
	}

	public void CancelationPopUp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so back and outside taps do not close it; only its two buttons do.
		builder.setTitle("Appointment Cancellation")
				.setMessage(R.string.lorem_ipsum).setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Continue",

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(context,
								AppointmentCancelationActivity.class);
						Activity a = (Activity) context;
						a.startActivity(intent);
						dialog.cancel();
					}
				}).setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}

						});
		builder.create().show();
	}

	/**
	 * Opens a maps URL from the current position to "line1, city, state postal". Uri.encode
	 * escapes the commas and spaces, for example a space becomes %20, so the destination stays a
	 * single query value.
	 */
	public void Directions(View view) {
		Address address = appointment.getLocation().getAddress();
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?saddr=current&daddr=" + Uri.encode(address.getAddressLine1()
						+ ", " + address.getCity() + ", " + address.getStateProvince() + " " + address.getPostalCode())));
		startActivity(intent);
	}

}
