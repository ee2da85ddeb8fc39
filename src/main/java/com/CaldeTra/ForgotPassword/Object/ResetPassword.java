/*
 * Extends ResetPass with the question text, the user's answer and the session Id. All three are
 * set in code and read only when the object is serialized as the request.
 */
package com.CaldeTra.ForgotPassword.Object;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.ForgotPassword.ResetPass;

/**
 * Request body of the second forgot-password step: the step-1 email plus the answer to the
 * security question of the session.
 */
public class ResetPassword extends ResetPass {

	private String Question;
	private String Answer;
	/**
	 * Uses the Id type from the appointment API objects for the session.
	 */
	private Id SessionId;

	public void setQuestion(String question) {
		Question = question;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setSessionId(Id sessionId) {
		SessionId = sessionId;
	}
}
