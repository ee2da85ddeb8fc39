/*
 * Carries the inputs for looking up appointment reasons at a location: practice, location, reason
 * and provider identifiers, free-text details and a start date. Each is stored as given, with no
 * validation.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class GetAppointmentReasonForLocationRequest {
    public PracticeId getPracticeId() {
        return PracticeId;
    }
    /**
     * The location is typed as LocationIds, not as one of the Id or LocationID classes that carry
     * an EncryptedValue.
     */
    public LocationIds getLocationId() {
        return LocationId;
    }

    public AppointmentReasonId getAppointmentReasonId() {
        return AppointmentReasonId;
    }

    public ProviderId getProviderId() {
        return ProviderId;
    }

    public String getAppointmentDetails() {
        return AppointmentDetails;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setPracticeId(PracticeId practiceId) {
        PracticeId = practiceId;
    }

    public void setLocationId(LocationIds locationId) {
        LocationId = locationId;
    }

    public void setAppointmentReasonId(AppointmentReasonId appointmentReasonId) {
        AppointmentReasonId = appointmentReasonId;
    }

    public void setProviderId(com.CaldeTra.Appointments.ApiObjects.Appointment.ProviderId providerId) {
        ProviderId = providerId;
    }

    public void setAppointmentDetails(String appointmentDetails) {
        AppointmentDetails = appointmentDetails;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    private PracticeId PracticeId;
    private LocationIds LocationId;
    private AppointmentReasonId AppointmentReasonId;
    private ProviderId ProviderId;
    private String AppointmentDetails;
    /**
     * StartDate is a plain string that is never parsed or checked here, so its format is whatever
     * the caller supplies.
     */
    private String StartDate;
}
