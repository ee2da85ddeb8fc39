/*
 * One stored notification preference: its Id plus an event type, a method type and a minutes
 * value. It implements Serializable, so an instance can go through Java serialization, provided
 * the Id it holds is serializable too.
 */
package com.CaldeTra.Settings.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

@SuppressWarnings("serial")
public class NotificationList implements Serializable {

	private Id NotificationEventPreferenceId;

	/**
	 * The event type, method type and minutes are boxed Integers, so a value that is never
	 * supplied stays null instead of becoming 0.
	 */
	private Integer NotificationEventType;
	
	private Integer NotificationMethodType;
	
	private Integer Minutes;

	/**
	 * Each getter returns the field as is, and each setter replaces it without checks, so null is
	 * accepted everywhere.
	 */
	public Id getNotificationEventPreferenceId() {
		return NotificationEventPreferenceId;
	}
	
	public void setNotificationEventPreferenceId(Id notificationEventPreferenceId) {
		this.NotificationEventPreferenceId = notificationEventPreferenceId;
	}
	
	public Integer getNotificationEventType() {
		return NotificationEventType;
	}
	
	public void setNotificationEventType(Integer notificationEventType) {
		this.NotificationEventType = notificationEventType;
	}
	
	public Integer getNotificationMethodType() {
		return NotificationMethodType;
	}
	
	public void setNotificationMethodType(Integer notificationMethodType) {
		this.NotificationMethodType = notificationMethodType;
	}
	
	public Integer getMinutes() {
		return Minutes;
	}

	public void setMinutes(Integer minutes) {
		this.Minutes = minutes;
	}

}
