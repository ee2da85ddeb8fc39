/*
 * Response of the available-appointments search: the BasicResponse outcome fields plus a list of
 * AvailableProviders entries.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

public class SearchAvailableAppointmentsResponse extends BasicResponse {

	/**
	 * Stays null, not empty, when the response has no such list, so check it before iterating.
	 */
	private ArrayList<AvailableProviders> ProviderAvailableAppointments;

	public ArrayList<AvailableProviders> getProviderAvailableAppointments() {
		return ProviderAvailableAppointments;
	}
	public void setProviderAvailableAppointments(ArrayList<AvailableProviders> providerAvailableAppointments) {
		ProviderAvailableAppointments = providerAvailableAppointments;
	}
}
