/*
 * Outcome of a refill call: a confirmation text, a Success flag and an ErrorMessage, with plain
 * accessors.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

public class MedicationRefillResponse implements Serializable {

    private String ConfirmationMessage;
    /**
     * Boolean wrapper, so it reads null rather than false until set; unbox it only after a null
     * check.
     */
    private Boolean Success;
    private String ErrorMessage;

    public String getConfirmationMessage() { return ConfirmationMessage; }
    public Boolean getSuccess() { return Success; }
    public String getErrorMessage() { return ErrorMessage; }


    public void setConfirmationMessage(String confirmationMessage) {
        ConfirmationMessage = confirmationMessage;
    }
    public void setSuccess(Boolean Success) { this.Success = Success; }
    public void setErrorMessage(String ErrorMessage) { this.ErrorMessage = ErrorMessage; }

}
