/*
 * Wraps one string value under EncryptedValue, null until set, with a plain getter and setter.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class AppointmentID{

	private String EncryptedValue;

	public String getEncryptedValue() {
		return EncryptedValue;
	}

	public void setEncryptedValue(String encryptedValue) {
		EncryptedValue = encryptedValue;
	}
}
