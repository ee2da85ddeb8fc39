/*
 * Plain holder of one reminder setting. totalMinutes is stored separately from time and unitTime,
 * and nothing here keeps them consistent, so whoever changes one must set the others too.
 */
package com.CaldeTra.Settings.Objects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

/**
 * One appointment reminder: the lead time shown as time and unit, and its server key.
 */
public class Alarms implements Serializable {
	/**
	 * Package-private fields, so classes in the same package can change them without going through
	 * the setters.
	 */
	int id;
	int time;
	String unitTime;
	String description;
	int totalMinutes;
	/**
	 * Kept apart from the int id above, so the two keys are set and read independently.
	 */
	Id notificationEventPreferenceId;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public String getUnitTime() {
		return unitTime;
	}
	public void setUnitTime(String unitTime) {
		this.unitTime = unitTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getTotalMinutes() {
		return totalMinutes;
	}
	public void setTotalMinutes(int totalMinutes) {
		this.totalMinutes = totalMinutes;
	}
	public Id getNotificationEventPreferenceId() {
		return notificationEventPreferenceId;
	}
	public void setNotificationEventPreferenceId(Id notificationEventPreferenceId) {
		this.notificationEventPreferenceId = notificationEventPreferenceId;
	}
}
