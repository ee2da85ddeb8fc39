/*
 * Carries the criteria for an availability search: one practice and one reason, lists of location
 * and provider Ids, details, an insurance type code, and start and end dates.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.util.List;

public class SearchAvailableAppointmentsRequest {


    private Id PracticeId;
    /**
     * Both Id lists are held by reference from their setters, so if a caller keeps adding to its
     * list after setting it, this request changes too. Lists that are never set stay null, not
     * empty.
     */
    private List<Id> LocationIds;
    private Id AppointmentReasonId;
    private List<Id> ProviderIds;
    private String AppointmentDetails;
    /**
     * This is a primitive int, so it reads 0 when never set. The meaning of each code is not
     * defined here.
     */
    private int AppointmentInsuranceType;
    private String StartDate;
    /**
     * StartDate and EndDate are unparsed strings, and nothing here checks that the end comes after
     * the start.
     */
    private String EndDate;

    public Id getPracticeId() {
        return PracticeId;
    }

    public void setPracticeId(Id practiceId) {
        PracticeId = practiceId;
    }

    public List<Id> getLocationIds() {
        return LocationIds;
    }

    public void setLocationIds(List<Id> locationIds) {
        LocationIds = locationIds;
    }

    public Id getAppointmentReasonId() {
        return AppointmentReasonId;
    }

    public void setAppointmentReasonId(Id appointmentReasonId) {
        AppointmentReasonId = appointmentReasonId;
    }

    public List<Id> getProviderIds() {
        return ProviderIds;
    }

    public void setProviderIds(List<Id> providerIds) {
        ProviderIds = providerIds;
    }

    public String getAppointmentDetails() {
        return AppointmentDetails;
    }

    public void setAppointmentDetails(String appointmentDetails) {
        AppointmentDetails = appointmentDetails;
    }

    public int getAppointmentInsuranceType() {
        return AppointmentInsuranceType;
    }

    public void setAppointmentInsuranceType(int appointmentInsuranceType) {
        AppointmentInsuranceType = appointmentInsuranceType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }


}
