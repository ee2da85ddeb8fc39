package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

/**
 * One slot holds its start and end times as text and its own live-schedulable flag; all are null
 * until set.
 */
public class AppointmentSlots implements Serializable{
	
	private String StartDate;
	private String EndDate;
	private Boolean IsLiveSchedulable;
	
	public Boolean getIsLiveSchedulable() {
		return IsLiveSchedulable;
	}
	public String getStartDate() {
		return StartDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	
	public void setIsLiveSchedulable(Boolean isLiveSchedulable) {
		IsLiveSchedulable = isLiveSchedulable;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	
	

}
