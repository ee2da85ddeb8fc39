/*
 * Returns a list of association entries together with status fields: a success flag, an error
 * message and a validity flag. The getter hands back the stored list itself, so changes made
 * through it show in this object.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;
import java.util.List;

public class GetAccountAssociationResponse implements Serializable {
    private List<AccountAssociationResponseInfoList> AccountAssociationResponseInfoList;
    /**
     * Success and IsValidResponse are Boolean wrappers that start null; using either directly in a
     * condition unboxes it and throws NullPointerException when it was never set.
     */
    private Boolean Success;
    private String ErrorMessage;
    private Boolean IsValidResponse;

    public List<AccountAssociationResponseInfoList> getAccountAssociationResponseInfoList() {
        return AccountAssociationResponseInfoList;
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

    public void setAccountAssociationResponseInfoList(List<AccountAssociationResponseInfoList> accountAssociationResponseInfoList) {
        AccountAssociationResponseInfoList = accountAssociationResponseInfoList;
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
}
