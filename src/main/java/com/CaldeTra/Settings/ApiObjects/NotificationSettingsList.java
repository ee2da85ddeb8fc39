/*
 * One row of notification settings: an event type number, its display text and a toggle. The
 * toggle is kept as a String, unlike the Boolean used in ToggleNotificationsRequest.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class NotificationSettingsList {

	private int NotificationEventType;
	
	private String NotificationEventTypeDescription;
	
	private String Toggle;

	/**
	 * The accessors carry the suffix Id while the field is NotificationEventType. Being an int, it
	 * reads 0 when it was never set.
	 */
	public int getNotificationEventTypeId() {
		return NotificationEventType;
	}
	
	public void setNotificationEventTypeId(int notificationEventTypeId) {
		this.NotificationEventType = notificationEventTypeId;
	}
	
	public String getNotificationEventTypeDescription() {
		return NotificationEventTypeDescription;
	}
	
	public void setNotificationEventTypeDescription(String notificationEventTypeDescription) {
		this.NotificationEventTypeDescription = notificationEventTypeDescription;
	}

	public String getToggle() {
		return Toggle;
	}

	public void setToggle(String toggle) {
		this.Toggle = toggle;
	}

}
