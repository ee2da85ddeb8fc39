/*
 * Request holder for one practice identifier, typed as the Id class imported from the appointments
 * API objects.
 */
package com.CaldeTra.Medications.Api.Objects.MedicationsGroups;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class MedicationsGroupRequest {
	Id PracticeID;

	public Id getPracticeID() {
		return PracticeID;
	}

	public void setPracticeID(Id practiceID) {
		PracticeID = practiceID;
	}
}
