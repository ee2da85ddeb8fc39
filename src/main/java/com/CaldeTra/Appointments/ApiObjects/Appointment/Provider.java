/*
 * Pairs a provider's Id with its display name; both have setters, so it can be parsed or built in
 * code.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class Provider implements Serializable {

	private Id Id;
	private String Name;

	public Id getId() {
		return Id;
	}
	public void setId(Id id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
