/*
 * Card image result: a success flag, an error message and a list of Images entries, with the list
 * and the flag both null until set.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.util.List;

public class GetInsuranceCardResponse {

    private Boolean Success ;
    private String ErrorMessage ;
    /**
     * The setter stores the given list itself, so later changes made by the caller show through
     * the getter.
     */
    private List<Images> Images ;

    public List<com.CaldeTra.Insurance.ApiObjects.Images> getImages() {
        return Images;
    }

    public Boolean getSuccess() {
        return Success;
    }



    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setImages(List<com.CaldeTra.Insurance.ApiObjects.Images> images) {
        Images = images;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
