/*
 * Reports only whether an operation succeeded, plus an error message. Success is a boxed Boolean,
 * so it is null until set, and unboxing it before then throws NullPointerException.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class SimpleResponse {

    public Boolean getSuccess() {
        return Success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    private Boolean Success;
    private String ErrorMessage;

}
