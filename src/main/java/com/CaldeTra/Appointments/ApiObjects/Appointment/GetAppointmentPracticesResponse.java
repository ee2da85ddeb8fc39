/*
 * Holds one appointment result with a success flag, an error message and a validity flag. Each is
 * set and read through plain accessors, with no checks that tie them to one another.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class GetAppointmentPracticesResponse {

    public Appointment getAppointment() {
        return Appointment;
    }

    public Boolean getSuccess() {
        return Success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Boolean getIsValidResponse() {
        return IsValidResponse;
    }

    public void setAppointment(Appointment appointment) {
        Appointment = appointment;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setIsValidResponse(Boolean isValidResponse) {
        IsValidResponse = isValidResponse;
    }

    private  Appointment Appointment;
    /**
     * Success and IsValidResponse are boxed Booleans, so they stay null until set; unboxing either
     * one in a condition before that throws NullPointerException.
     */
    private  Boolean Success;
    private  String ErrorMessage;
    private  Boolean IsValidResponse;


}
