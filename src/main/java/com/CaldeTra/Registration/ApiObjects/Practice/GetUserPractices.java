/*
 * Returns a list of the user's practices with the shared success, error message and validity
 * fields.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import java.io.Serializable;
import java.util.List;

public class GetUserPractices  implements Serializable {
    /**
     * The list is stored and returned by reference, without a copy, and is null until
     * setPracticeList runs; Success and IsValidResponse start null too, so unboxing them unchecked
     * throws NullPointerException.
     */
    private List<PracticeList> PracticeList;
    private Boolean Success;
    private String ErrorMessage;
    private Boolean IsValidResponse;


    public List<PracticeList> getPracticeList() {
        return PracticeList;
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

    public void setPracticeList(List<PracticeList> practiceList) {
        PracticeList = practiceList;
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
