/*
 * Holds two values of the Appointments Id type, LocationId and PracticeId.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class GetLocationsForPractices {
    /**
     * Both fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    com.CaldeTra.Appointments.ApiObjects.Appointment.Id LocationId;
    com.CaldeTra.Appointments.ApiObjects.Appointment.Id PracticeId;

    /**
     * getId and setId read and write LocationId; there is no accessor named after LocationId
     * itself.
     */
    public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getId()
    {
        return LocationId;
    }

    public void setId(com.CaldeTra.Appointments.ApiObjects.Appointment.Id id) {
        this.LocationId = id;
    }

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getPracticeId()
    {
        return PracticeId;
    }

    public void setPracticeId(Id practiceId) {
        PracticeId = practiceId;
    }
}
