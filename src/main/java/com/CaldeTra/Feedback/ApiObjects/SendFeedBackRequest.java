/*
 * Filled through its three setters and read only when serialized; any field not set stays null.
 */
package com.CaldeTra.Feedback.ApiObjects;

/**
 * Request body of the feedback form.
 */
public class SendFeedBackRequest {

	private String Subject;
	private String Message;
	private String DeviceInfo;

	public void setSubject(String subject) {
		Subject = subject;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setDeviceInfo(String deviceInfo) {
		DeviceInfo = deviceInfo;
	}
}
