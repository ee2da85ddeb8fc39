/*
 * Result of a toggle call, with a Boolean success flag and an error message. Both stay null until
 * set, so an unset flag differs from false.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class ToggleNotificationsResponse {
	
	private Boolean Success;
	
	private String ErrorMessage;

	public Boolean getSuccess() {
		return Success;
	}
	
	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setSuccess(Boolean bool) {
		this.Success = bool;
	}
	
	public void setErrorMessage(String message) {
		this.ErrorMessage = message;
	}

}
