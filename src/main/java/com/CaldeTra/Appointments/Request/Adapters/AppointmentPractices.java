/*
 * Holds a single flag for whether an appointment exists, with a plain getter and setter.
 */
package com.CaldeTra.Appointments.Request.Adapters;

public class AppointmentPractices {

	boolean hasAppointment;
	
	public boolean isHasAppointment() {
		return hasAppointment;
	}

	public void setHasAppointment(boolean hasAppointment) {
		this.hasAppointment = hasAppointment;
	}

	
}
