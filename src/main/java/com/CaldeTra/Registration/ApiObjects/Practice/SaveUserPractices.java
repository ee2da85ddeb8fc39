/*
 * Carries the one practice identifier to save; unlike the neighbouring holders it does not
 * implement Serializable.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class SaveUserPractices {
    Id PracticeId;

    public Id getPracticeId() {
        return PracticeId;
    }

    public void setPracticeId(Id practiceId) {
        PracticeId = practiceId;
    }
}
