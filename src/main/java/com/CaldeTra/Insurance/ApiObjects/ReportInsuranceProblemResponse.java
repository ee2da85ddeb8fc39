/*
 * Problem report outcome: a boxed success flag and an error message.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class ReportInsuranceProblemResponse {

    private Boolean Success ;

    public Boolean getSuccess() {
        return Success;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * This field is declared after its accessors; field order does not affect Java code.
     */
    private String ErrorMessage ;
}
