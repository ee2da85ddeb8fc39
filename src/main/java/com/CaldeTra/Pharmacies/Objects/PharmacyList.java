/*
 * Gson target for a response holding a PharmacyList array of PharmacyElement entries and an
 * ErrorMessage string; the accessors just read and replace those two fields.
 */
package com.CaldeTra.Pharmacies.Objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of Pharmacy data
 */

public class PharmacyList {
    public List<PharmacyElement> getPharmaciesList() {
        return pharmaciesList;
    }

    public void setPharmaciesList(List<PharmacyElement> pharmaciesList) {
        this.pharmaciesList = pharmaciesList;
    }

    /**
     * Stays null when the JSON has no PharmacyList key.
     */
    @SerializedName("PharmacyList")
	private List<PharmacyElement> pharmaciesList;

	@SerializedName("ErrorMessage")
	private String ErrorMessage;

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
