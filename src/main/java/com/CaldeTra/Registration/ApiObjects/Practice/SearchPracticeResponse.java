/*
 * Returns the locations a practice search found, as a list of LocationList entries, with the
 * shared success, error message and validity fields.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import java.io.Serializable;
import java.util.List;

public class SearchPracticeResponse implements Serializable {
    private List<LocationList> LocationList;
    /**
     * LocationList and both Boolean flags start null until set, and unboxing a null flag in a
     * condition throws NullPointerException.
     */
    private Boolean Success;
    private String ErrorMessage;
    private Boolean IsValidResponse;

    public List<LocationList> getLocationList() {
        return LocationList;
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

    public void setLocationList(List<LocationList> locationList) {
        LocationList = locationList;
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
