/*
 * Serializable result holding a success flag and an error message.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class DeletePharmacyResponse implements Serializable {
    /**
     * Boxed Boolean, so it stays null until set; unboxing it in a condition such as if
     * (getSuccess()) then throws NullPointerException.
     */
    private Boolean Success;
    private String ErrorMessage;

    public Boolean getSuccess() {
        return Success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
