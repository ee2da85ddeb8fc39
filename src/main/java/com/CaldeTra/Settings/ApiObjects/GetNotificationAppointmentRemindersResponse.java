/*
 * Response that adds a list of NotificationList entries to what BasicResponse carries, one entry
 * per stored reminder preference. The list stays null until setNotificationList is called.
 */
package com.CaldeTra.Settings.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.List;

@SuppressWarnings("serial")
public class GetNotificationAppointmentRemindersResponse extends BasicResponse {
	
	private List <NotificationList> NotificationList;
	

	public List <NotificationList> getNotificationList() {
		return NotificationList;
	}

	public void setNotificationList(List <NotificationList> NotificationList) {
		this.NotificationList = NotificationList;
	}
	
}
