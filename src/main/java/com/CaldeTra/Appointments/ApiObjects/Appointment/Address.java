/*
 * Read-only holder for the street line, city, state or province and postal code of a location.
 * With no setters, its values are filled only when a response is parsed.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

/**
 * Address of a practice or location; the detail screen's directions go to it.
 */
public class Address implements Serializable {

	private String AddressLine1;
	private String City;
	private String StateProvince;
	private String PostalCode;

	public String getAddressLine1() {
		return AddressLine1;
	}

	public String getCity() {
		return City;
	}

	public String getStateProvince() {
		return StateProvince;
	}

	public String getPostalCode() {
		return PostalCode;
	}
}
