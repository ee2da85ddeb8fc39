/*
 * Bean for a postal-style address used in the pharmacy search package, made of eight free-text
 * String parts and one Boolean flag. No field is parsed or checked, so the format of postal codes
 * or state names is left to whoever fills it in.
 */
package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

public class CurrentAddress {
    private String AddressLine1;
    private String AddressLine2;
    private String City;
    private String StateProvince;
    private String PostalCode;
    private String CountryRegion;
    private String Building;
    private String FloorLevel;
    /**
     * Boxed Boolean, so it has three states: null when never set, true, or false; callers that
     * unbox it must handle null first.
     */
    private Boolean IsUnknown;

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public String getBuilding() {
        return Building;
    }

    public String getCity() {
        return City;
    }

    public String getCountryRegion() {
        return CountryRegion;
    }

    public String getFloorLevel() {
        return FloorLevel;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getStateProvince() {
        return StateProvince;
    }

    public Boolean getIsUnknown() {
        return IsUnknown;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required; without it
     * the setter assigns the parameter to itself and the field keeps its previous value.
     */
    public void setAddressLine1(String AddressLine1) {
        this.AddressLine1 = AddressLine1;
    }

    public void setAddressLine2(String AddressLine2) {
        this.AddressLine2 = AddressLine2;
    }

    public void setBuilding(String Building) {
        this.Building = Building;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCountryRegion(String CountryRegion) {
        this.CountryRegion = CountryRegion;
    }

    public void setFloorLevel(String FloorLevel) {
        this.FloorLevel = FloorLevel;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public void setStateProvince(String StateProvince) {
        this.StateProvince = StateProvince;
    }

    public void setIsUnknown(Boolean IsUnknown) {
        this.IsUnknown = IsUnknown;
    }
}
