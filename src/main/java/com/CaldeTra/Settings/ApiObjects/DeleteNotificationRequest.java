/*
 * Request body naming one notification event preference to delete by its Id. It holds only that
 * identifier, which stays null until the setter is called.
 */
package com.CaldeTra.Settings.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

@SuppressWarnings("serial")
public class DeleteNotificationRequest {

	private Id NotificationEventPreferenceId;

	public Id getNotificationEventPreferenceId() {
		return NotificationEventPreferenceId;
	}
	
	public void setNotificationEventPreferenceId(Id notificationEventPreferenceId) {
		this.NotificationEventPreferenceId = notificationEventPreferenceId;
	}

}
