/*
 * Serializable request carrying a pharmacy to save: its website, its name, a business address from
 * the medications package, and a preferred flag.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import com.CaldeTra.Medications.Api.Objects.BusinessAddress;

import java.io.Serializable;

public class SavePharmacyRequest implements Serializable {
    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String Website;
    String Name;
    BusinessAddress BusinessAddress;
    /**
     * Primitive, so a request built without calling setIsPreferred sends false rather than leaving
     * the choice unset.
     */
    boolean IsPreferred;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public com.CaldeTra.Medications.Api.Objects.BusinessAddress getBusinessAddress() {
        return BusinessAddress;
    }

    public void setBusinessAddress(com.CaldeTra.Medications.Api.Objects.BusinessAddress businessAddress) {
        BusinessAddress = businessAddress;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public boolean getIsPreferred() {
        return IsPreferred;
    }

    public void setIsPreferred(boolean preferred) {
        IsPreferred = preferred;
    }
}
