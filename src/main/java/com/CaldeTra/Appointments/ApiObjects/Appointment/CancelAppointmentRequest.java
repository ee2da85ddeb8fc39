/*
 * Carries a cancellation request: the target appointment as an Id plus a free-text reason. Both
 * are null until set, and setAppointmentId stores the Id reference as given.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class CancelAppointmentRequest {

	private Id AppointmentId;
	private String ReasonForCancellation;

	public String getReasonForCancellation() {
		return ReasonForCancellation;
	}
	public void setReasonForCancellation(String reasonForCancellation) {
		ReasonForCancellation = reasonForCancellation;
	}
	public Id getAppointmentId() {
		return AppointmentId;
	}
	public void setAppointmentId(Id appointment) {
		AppointmentId = appointment;
	}
}
