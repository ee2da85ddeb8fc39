/*
 * Pairs a location Id with an appointment reason Id to ask for the providers that match both. Both
 * fields are package-private and start out null.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class GetProviderForLocationRequest
{

    Id LocationId;

    public Id getLocationId() {
        return LocationId;
    }

    public void setLocationId(Id locationId) {
        LocationId = locationId;
    }

    public Id getAppointmentReasonId() {
        return AppointmentReasonId;
    }

    public void setAppointmentReasonId(Id appointmentReasonId) {
        AppointmentReasonId = appointmentReasonId;
    }

    Id AppointmentReasonId;

}
