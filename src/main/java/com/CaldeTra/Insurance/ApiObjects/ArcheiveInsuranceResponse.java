/*
 * Holds an archive call's outcome as a success flag and an error message.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class ArcheiveInsuranceResponse {

    /**
     * Boxed, so it is null until set, and unboxing it then throws.
     */
    private Boolean Success ;

    public Boolean getSuccess() {
        return Success;
    }

     public void setSuccess(Boolean success) {
        Success = success;
    }


    private String ErrorMessage ;

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
