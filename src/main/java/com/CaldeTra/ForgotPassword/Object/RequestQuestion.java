/*
 * Response carrying a security question and the session Id that goes with it, on top of what
 * BasicResponse holds.
 */
package com.CaldeTra.ForgotPassword.Object;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class RequestQuestion extends BasicResponse {

	private Id SessionId;
	private String Question;
	public Id getSessionId() {
		return SessionId;
	}
	public void setSessionId(Id sessionId) {
		SessionId = sessionId;
	}
	public String getQuestion() {
		return Question;
	}
	public void setQuestion(String question) {
		Question = question;
	}
}
