/*
 * Groups one Provider with its list of AppointmentSlots. The list is a concrete ArrayList, is
 * stored and returned as the same reference, and is null until set.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailableProviders implements Serializable{

	private Provider Provider;
	private ArrayList<AppointmentSlots> AppointmentSlots;
	public ArrayList<AppointmentSlots> getAppointmentSlots() {
		return AppointmentSlots;
	}
	public void setAppointmentSlots(ArrayList<AppointmentSlots> appointmentSlots) {
		AppointmentSlots = appointmentSlots;
	}
	public Provider getProvider() {
		return Provider;
	}
	public void setProvider(Provider provider) {
		Provider = provider;
	}
	
}
