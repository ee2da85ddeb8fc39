/*
 * Carries a booking request keyed by the vendor's own identifiers, as plain strings for the
 * person, practice, location, reason and resource, plus details and a start date.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class RequestAppoitnemtRequest {
    /**
     * VendorPersonId is declared apart from the other fields but behaves the same way: it is
     * stored as given and is null until set.
     */
    private String VendorPersonId;

    public String getVendorAppointmentReasonId() {
        return VendorAppointmentReasonId;
    }

    /**
     * The provider is addressed here as a vendor appointment resource id string, where
     * RequestAppointment uses a provider Id.
     */
    public String getVendorAppointmentResourceId() {
        return VendorAppointmentResourceId;
    }

    public String getAppointmentDetails() {
        return AppointmentDetails;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getVendorPersonId() {
        return VendorPersonId;
    }

    public String getVendorPracticeId() {
        return VendorPracticeId;
    }

    public String getVendorLocationId() {
        return VendorLocationId;
    }

    public void setVendorAppointmentReasonId(String vendorAppointmentReasonId) {
        VendorAppointmentReasonId = vendorAppointmentReasonId;
    }

    public void setVendorAppointmentResourceId(String vendorAppointmentResourceId) {
        VendorAppointmentResourceId = vendorAppointmentResourceId;
    }

    public void setAppointmentDetails(String appointmentDetails) {
        AppointmentDetails = appointmentDetails;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setVendorPersonId(String vendorPersonId) {
        VendorPersonId = vendorPersonId;
    }

    public void setVendorPracticeId(String vendorPracticeId) {
        VendorPracticeId = vendorPracticeId;
    }

    public void setVendorLocationId(String vendorLocationId) {
        VendorLocationId = vendorLocationId;
    }

    /**
     * These strings are never trimmed, checked for emptiness or wrapped in an EncryptedValue
     * holder as RequestAppointment's identifiers are. They pass through exactly as set.
     */
    private String VendorPracticeId;
    private String VendorLocationId;
    private String VendorAppointmentReasonId;
    private String VendorAppointmentResourceId;
    private String AppointmentDetails;
    private String StartDate;
}
