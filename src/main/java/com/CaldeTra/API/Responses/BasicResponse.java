/*
 * Carries the success flag and the error and success texts shared by response types such as
 * SearchAvailableAppointmentsResponse. It has only getters, so the values arrive when a response
 * is parsed.
 */
package com.CaldeTra.API.Responses;

import java.io.Serializable;

/**
 * Common fields of every API answer. Subclasses add their own data and must not declare these
 * names again.
 */
public class BasicResponse implements Serializable {

	private boolean Success;
	private String ErrorMessage;
	private String SuccessMessage;

	public boolean isSuccess() {
		return Success;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public String getSuccessMessage() {
		return SuccessMessage;
	}
}
