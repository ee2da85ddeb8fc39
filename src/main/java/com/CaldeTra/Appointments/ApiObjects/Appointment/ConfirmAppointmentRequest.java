/*
 * Holds only the Id of the appointment to confirm, null until set.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class ConfirmAppointmentRequest {

	private Id AppointmentID;
	public Id getAppointmentID() {
		return AppointmentID;
	}
	public void setAppointmentID(Id appointmentID) {
		AppointmentID = appointmentID;
	}
}
