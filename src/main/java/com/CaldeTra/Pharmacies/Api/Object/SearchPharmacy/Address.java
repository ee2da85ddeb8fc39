/*
 * Holds a pharmacy's street address for reading only, and it is Serializable so it can be written
 * out with the object that holds it.
 */
package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

import java.io.Serializable;

/**
 * Street address of a pharmacy, as listed by the server.
 */
public class Address implements Serializable {
    /**
     * No field has a setter or an initializer, so each one stays null unless it is filled
     * reflectively, and every getter can return null.
     */
    private String AddressLine1;
    private String AddressLine2;
    private String City;
    private String StateProvince;
    private String PostalCode;
    private String CountryRegion;

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public String getCity() {
        return City;
    }

    public String getStateProvince() {
        return StateProvince;
    }

    public String getCountryRegion() {
        return CountryRegion;
    }
}
