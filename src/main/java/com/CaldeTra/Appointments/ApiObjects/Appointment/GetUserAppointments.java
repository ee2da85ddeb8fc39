package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

/**
 * The coming appointments of the account and its dependents.
 */
public class GetUserAppointments extends BasicResponse {

	private ArrayList<Appointment> Appointments;

	public ArrayList<Appointment> getAppointments() {
		return Appointments;
	}
	public void setAppointments(ArrayList<Appointment> appointments) {
		Appointments = appointments;
	}
}
