/*
 * Extends the shared BasicResponse with the list of appointment reasons for a location. The setter
 * keeps the caller's list itself, so later changes to that list show through the getter.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

public class GetAppointmentReasonForLocationResponse extends BasicResponse {

    public ArrayList<AppointmentReasons> getAppointmentReasons() {
        return AppointmentReasons;
    }

    public void setAppointmentReasons(ArrayList<AppointmentReasons> appointmentReasons) {
        AppointmentReasons = appointmentReasons;
    }

    ArrayList<AppointmentReasons> AppointmentReasons;
}
