/*
 * Carries a booking request built from Id-wrapped identifiers for the person, practice, location,
 * reason and provider, plus free-text details and a start date.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class RequestAppointment {

    public Id getPersonId()
    {
        return PersonId;
    }

    public void setPersonId(Id personId)
    {
        PersonId = personId;
    }

    /**
     * Every identifier here uses the same Id type, so the types do not stop a practice Id from
     * being passed to setLocationId. Callers must match each setter to its field.
     */
    private Id PersonId;

    public Id getPracticeId() {
        return PracticeId;
    }

    public Id getLocationId() {
        return LocationId;
    }

    public Id getAppointmentReasonId() {
        return AppointmentReasonId;
    }

    public Id getProviderId() {
        return ProviderId;
    }

    public String getAppointmentDetails() {
        return AppointmentDetails;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setPracticeId(Id practiceId) {
        PracticeId = practiceId;
    }

    public void setLocationId(Id locationId) {
        LocationId = locationId;
    }

    public void setAppointmentReasonId(Id appointmentReasonId) {
        AppointmentReasonId = appointmentReasonId;
    }

    public void setProviderId(Id providerId) {
        ProviderId = providerId;
    }

    public void setAppointmentDetails(String appointmentDetails) {
        AppointmentDetails = appointmentDetails;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    private Id PracticeId;
    private Id LocationId;
    private Id AppointmentReasonId;
    private Id ProviderId;
    private String AppointmentDetails;
    /**
     * StartDate is kept as an unparsed string. No field has a default, so any field left unset
     * stays null.
     */
    private String StartDate;
}
