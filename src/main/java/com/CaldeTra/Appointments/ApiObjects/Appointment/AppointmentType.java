/*
 * Pairs an Integer ID with a description string; ID is a wrapper, so it is null until set rather
 * than 0.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class AppointmentType implements Serializable{

	private Integer ID;
	private String Description;
	public Integer getID() {
		return ID;
	}
	public String getDescription() {
		return Description;
	}
	public void setID(Integer iD) {
		ID = iD;
	}
	public void setDescription(String description) {
		Description = description;
	}
	
}
