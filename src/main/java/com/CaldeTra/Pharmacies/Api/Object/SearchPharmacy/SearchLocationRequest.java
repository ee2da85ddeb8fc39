/*
 * Search request combining an optional keyword, an address, a location reading, a maximum distance
 * in miles and a radius, each stored as given.
 */
package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

public class SearchLocationRequest {

    private String Keyword;

    private CurrentAddress CurrentAddress;

    private CurrentLocation CurrentLocation;

    /**
     * Primitive int, so it is 0 until set, while Radius is a boxed Integer that stays null until
     * set.
     */
    private int MaxDistanceMiles;

    private Integer Radius;

    /**
     * The accessor names carry an extra Set, so bean tooling that follows getter and setter naming
     * sees a property called setMaxDistanceMiles, not maxDistanceMiles.
     */
    public int getSetMaxDistanceMiles() {
        return MaxDistanceMiles;
    }

    public void setSetMaxDistanceMiles(int setMaxDistanceMiles) {
        this.MaxDistanceMiles = setMaxDistanceMiles;
    }

    public Integer getRadius() {
        return Radius;
    }

    public com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentAddress getCurrentAddress() {
        return CurrentAddress;
    }

    public com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentLocation getCurrentLocation() {
        return CurrentLocation;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setRadius(Integer radius) {
        Radius = radius;
    }

    public void setCurrentAddress(com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentAddress currentAddress) {
        CurrentAddress = currentAddress;
    }

    public void setCurrentLocation(com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentLocation currentLocation) {
        CurrentLocation = currentLocation;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
