/*
 * Request body for saving one notification: the event type it applies to and a minutes value.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class SaveNotificationRequest {

	
	/**
	 * Minutes is an Integer, so it can be null, whereas the int event type defaults to 0 when left
	 * unset.
	 */
	private Integer Minutes;

	private int NotificationEventType;

	public Integer getMinutes() {
		return Minutes;
	}
	
	public int getNotificationEventType() {
		return NotificationEventType;
	}

	public void setMinutes(Integer minutes) {
		this.Minutes = minutes;
	}
	
	public void setNotificationEventType(int eventType) {
		this.NotificationEventType = eventType;
	}

}
