/*
 * Reports the outcome of a delete as a Boolean success flag and error text; Success is null until
 * set, so unboxing it straight into a boolean throws NullPointerException.
 */
package com.CaldeTra.Messages.ApiObjects;

public class DeleteMessageResponse {
    private Boolean Success;
    private String ErrorMessage;

    public Boolean getSuccess()
    {
        return Success;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
