/*
 * Holds the practice id and disclaimer type name that PracticeDisclaimer turns into the JSON body
 * of a disclaimer lookup.
 */
package com.CaldeTra.Tools.Disclaimer;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class DisclaimerInfoRequest {
	Id PracticeId;
	/**
	 * Gson uses the field names as JSON keys, so renaming these fields changes the request body.
	 */
	String DisclaimerType;
	
	public Id getPracticeId() {
		return PracticeId;
	}
	public void setPracticeId(Id practiceId) {
		PracticeId = practiceId;
	}
	public String getDisclaimerType() {
		return DisclaimerType;
	}
	public void setDisclaimerType(String disclaimerType) {
		DisclaimerType = disclaimerType;
	}

}
