package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

/**
 * One slot holds a start time as text and its own live-schedulable flag; both are null until set.
 */
public class AppointmentSlots implements Serializable{
	
	private String StartDate;
	private Boolean IsLiveSchedulable;
	
	public Boolean getIsLiveSchedulable() {
		return IsLiveSchedulable;
	}
	public String getStartDate() {
		return StartDate;
	}
	
	public void setIsLiveSchedulable(Boolean isLiveSchedulable) {
		IsLiveSchedulable = isLiveSchedulable;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	
	

}
