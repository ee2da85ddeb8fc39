/*
 * Names an appointment by its Id and gives a reason for rescheduling along with a list of
 * date-time strings.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.util.List;

public class RescheduleAppointmentRequest {


    private Id AppointmentId;

    public String getReasonForReschedule() {
        return ReasonForReschedule;
    }

    public void setReasonForReschedule(String reasonForReschedule) {
        ReasonForReschedule = reasonForReschedule;
    }

    private String ReasonForReschedule;

    public List<String> getAppointmentDateTimes()
    {
        return AppointmentDateTimes;
    }

    public void setAppointmentDateTimes(List<String> appointmentDateTimes) {
        AppointmentDateTimes = appointmentDateTimes;
    }

    /**
     * The list is stored by reference and is never copied, sorted or parsed, so its order and
     * string format reach the consumer exactly as the caller built them.
     */
    private List<String> AppointmentDateTimes;

    public Id getAppointmentId() {
        return AppointmentId;
    }

    public void setAppointmentId(Id appointmentId) {
        AppointmentId = appointmentId;
    }
}
