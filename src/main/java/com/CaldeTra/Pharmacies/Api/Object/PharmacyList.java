/*
 * Holds one pharmacy record and exposes its nested Address and GeoCordinate as flat values for
 * callers. The class has no setters, so its private fields can only be filled from outside this
 * class, not through its own methods.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.GeoCordinate;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.Address;

/**
 * One pharmacy saved by the user. Its JSON is also read as a search result, so Name,
 * Address and GeoCordinate have the same shape as there.
 */
public class PharmacyList {
    private Id PersonPharmacyId;
    private PharmacyID PharmacyId;
    private String Name;
    /**
     * A primitive boolean, so it reads false whenever no value has been set.
     */
    private boolean IsPreferred;
    private String Phone;
    private String Fax;
    private String Website;
    private String Email;
    private Address Address;
    private GeoCordinate GeoCordinate;

    public Id getPersonPharmacyId() {
        return PersonPharmacyId;
    }

    public PharmacyID getPharmacyId() {
        return PharmacyId;
    }

    public String getName() {
        return Name;
    }

    public boolean isIsPreferred() {
        return IsPreferred;
    }

    public String getPhone() {
        return Phone;
    }

    public String getFax() {
        return Fax;
    }

    public String getWebsite() {
        return Website;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * Each address getter reads through Address and returns null when Address is null.
     */
    public String getAddressLine1() {
        return Address == null ? null : Address.getAddressLine1();
    }

    public String getAddressLine2() {
        return Address == null ? null : Address.getAddressLine2();
    }

    public String getCity() {
        return Address == null ? null : Address.getCity();
    }

    /**
     * Returns the address's CountryRegion value under the name Country.
     */
    public String getCountry() {
        return Address == null ? null : Address.getCountryRegion();
    }

    /**
     * Returns 0 when GeoCordinate is null, so a missing location reads as (0, 0), the same as a
     * real point at that position.
     */
    public double getLatitude() {
        return GeoCordinate == null ? 0 : GeoCordinate.getLatitude();
    }

    public double getLongitude() {
        return GeoCordinate == null ? 0 : GeoCordinate.getLongitude();
    }
}
