/*
 * Groups one date, kept as a string, with the AvailableProviders list for it. Each entry pairs a
 * Provider with its slots, giving a date-to-provider-to-slot nesting.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;
import java.util.ArrayList;

public class DailySchedule implements Serializable{

	private String Date;
	private ArrayList<AvailableProviders> AvailableProvider;
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public ArrayList<AvailableProviders> getAvailableProvider() {
		return AvailableProvider;
	}
	public void setAvailableProvider(
			ArrayList<AvailableProviders> availableProvider) {
		AvailableProvider = availableProvider;
	}
}
