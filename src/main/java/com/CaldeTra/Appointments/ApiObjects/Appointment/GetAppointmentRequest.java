package com.CaldeTra.Appointments.ApiObjects.Appointment;

/**
 * File: GetAppointmentRequest.java
 * Description: Appointment Request model class to get the details
 */
public class GetAppointmentRequest {

    /**
     * The only field; it stays null until setAppointmentID is called, and the accessor returns it
     * as is.
     */
    private AppointmentID AppointmentID;

    public AppointmentID AppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(AppointmentID appointmentID) {
        AppointmentID = appointmentID;
    }


}
