/*
 * Bean for one nearby pharmacy entry, holding an address, a name, vicinity text, a coordinate, and
 * per-entry status fields for success and messages. Every accessor stores or returns its field
 * directly, with no validation.
 */
package com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie;

import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.Address;
public class PharmacyList {
    /**
     * Fields are capitalized and setter parameters are lower-case, so the bare assignments in the
     * setters reach the fields without a this. prefix.
     */
    private Address Address;
    private String Name;
    private String Vicinity;
    /**
     * Resolves to the GeoCordinate in this package, the one with double coordinates.
     */
    private GeoCordinate GeoCordinate;
    private Boolean Success;
    /**
     * This is a plain String and is unrelated to the empty Messages class in this package, despite
     * the shared name.
     */
    private String Messages;
    private Boolean HasMessages;

    public Address getAddress() {
        return Address;
    }

    public void setAddress(Address address) {
        Address = address;
    }

    public String getName() {
        return Name;
    }

    public String getVicinity() {
        return Vicinity;
    }

    public GeoCordinate getGeoCordinate() {
        return GeoCordinate;
    }

    public Boolean getSuccess() {
        return Success;
    }

    public String getMessages() {
        return Messages;
    }

    public Boolean getHasMessages() {
        return HasMessages;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setVicinity(String vicinity) {
        Vicinity = vicinity;
    }

    public void setGeoCordinate(GeoCordinate geoCordinate) {
        GeoCordinate = geoCordinate;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    public void setHasMessages(Boolean hasMessages) {
        HasMessages = hasMessages;
    }
}
