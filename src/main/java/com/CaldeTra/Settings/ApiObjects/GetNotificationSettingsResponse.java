/*
 * Response that adds a list of NotificationSettingsList rows to BasicResponse, one row per event
 * type with its description and toggle.
 */
package com.CaldeTra.Settings.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.List;

@SuppressWarnings("serial")
public class GetNotificationSettingsResponse extends BasicResponse {
	
	private List<NotificationSettingsList> NotificationSettingsList;

	/**
	 * Callers use getNotificationList and setNotificationList, while the field they read and write
	 * is named NotificationSettingsList.
	 */
	public List<NotificationSettingsList> getNotificationList() {
		return NotificationSettingsList;
	}

	public void setNotificationList(List<NotificationSettingsList> notificationList) {
		NotificationSettingsList = notificationList;
	}
	
}
