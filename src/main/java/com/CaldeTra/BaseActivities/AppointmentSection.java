/*
 * Base for appointment screens. It holds an appointment that moves between activities as a
 * serialized byte array under the APPOINTMENT extra. onCreate reads that extra from the launching
 * intent, and a result intent carrying the extra replaces the appointment, so subclasses work on
 * whichever copy arrived last.
 */
package com.CaldeTra.BaseActivities;

import android.content.Intent;
import android.os.Bundle;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.RequestAppointment;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

public class AppointmentSection extends FragmentPostLoginScreens
{
	protected Appointment appointment;

	protected RequestAppointment RequestAppointment;
	protected User patient;

	//Populating Fields
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getAppointment();
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}

	public void getAppointment()
	{
		byte[] serial = (byte[]) getIntent().getSerializableExtra("APPOINTMENT");
		if (serial != null)
		{
			appointment = (Appointment) AppTools.deserializeObject(serial);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A result with no data, or with no APPOINTMENT extra, leaves the current appointment as
		// it was; requestCode and resultCode are not checked.
		if (data != null)
		{
			byte[] serial = (byte[]) data.getSerializableExtra("APPOINTMENT");

			if (serial != null)
			{
				appointment = (Appointment) AppTools.deserializeObject(serial);
			}
		}
	}

	public User getPatient(String id)
	{
		User patient = usersource.getUserByPersonId(id);

		return patient;
	}

}
