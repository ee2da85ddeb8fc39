/*
 * Serializable outcome of a save, made of a success flag and an error message.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class SavePharmacyResponse implements Serializable{

    /**
     * Primitive boolean, so success defaults to false and a response that was never filled in
     * reads as a failure.
     */
    private boolean Success;
    private String ErrorMessage;

    public boolean getSuccess() {
        return Success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

}
