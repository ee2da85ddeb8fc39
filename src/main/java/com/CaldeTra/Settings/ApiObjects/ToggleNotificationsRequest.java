/*
 * Request body that switches the notifications of one event type on or off.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class ToggleNotificationsRequest {

	/**
	 * Boxed Boolean: if never set it is null rather than false, while NotificationEventType
	 * defaults to 0.
	 */
	private Boolean Toggle;
	
	private int NotificationEventType;
	
	public Boolean getToggle() {
		return Toggle;
	}
	
	public int getNotificationEventType() {
		return NotificationEventType;
	}
	
	public void setToggle(Boolean bool) {
		this.Toggle = bool;
	}
	
	public void setNotificationEventType(int eventType) {
		this.NotificationEventType = eventType;
	}
}
