/*
 * Collects a reason for rescheduling an appointment, then passes the appointment on to the first
 * request step. onCreate loads the layout and reads the appointment from the launching intent.
 * Once the reason field is filled, ContinueListener stores the reason on the appointment and marks
 * it as a reschedule. It then serializes the appointment into the intent and starts the request
 * step with a RESCHEDULE context.
 */
package com.CaldeTra.Appointments.Reschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.CaldeTra.Appointments.Request.AppointmentRequestStep1;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;

public class AppointmentRescheduleActivity extends AppointmentSection
{
	String TAG = "AppointmentRescheduleActivity";
	EditText reasons;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointments_reschedule);
		reasons = (EditText)findViewById(R.id.reschedule_reason);
		getAppointment();

		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}

	public void ContinueListener(View view)
	{
		EditTextValidator edt = new EditTextValidator(this);
		edt.addTextFields(reasons, "TEXT", "TEXT");

		if (edt.CheckTextFieldsFill())
		{
			appointment.setReasonForReschedule(reasons.getText().toString());

			Intent intent = new Intent(context, AppointmentRequestStep1.class);
			intent.putExtra("CONTEXT","RESCHEDULE");
			// The flag is set before the serialization on the next line, so the copy sent to the
			// next screen carries it.
			appointment.setReschedule(true);
			intent.putExtra("APPOINTMENT",AppTools.serializeObject(appointment));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
