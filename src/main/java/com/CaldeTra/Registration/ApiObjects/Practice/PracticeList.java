/*
 * Pairs a practice's Id with its display name. Java serialization of this object succeeds only if
 * Id is serializable as well.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

/**
 * One practice the account is associated with.
 */
public class PracticeList implements Serializable {

	private Id PracticeId;
	private String PracticeName;

	public Id getPracticeId() {
		return PracticeId;
	}

	public void setPracticeId(Id practiceId) {
		PracticeId = practiceId;
	}

	public String getPracticeName() {
		return PracticeName;
	}

	public void setPracticeName(String practiceName) {
		PracticeName = practiceName;
	}
}
