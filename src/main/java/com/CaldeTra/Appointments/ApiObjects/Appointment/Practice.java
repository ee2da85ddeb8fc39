/*
 * Describes a practice: its Id, vendor-side identifier, name, Address and disclaimer text, each
 * set and read through plain accessors.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class Practice implements Serializable
{
    public Id getId() {
        return Id;
    }

    public String getVendorPracticeId() {
        return VendorPracticeId;
    }

    public String getName() {
        return Name;
    }

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Address getAddress() {
        return Address;
    }

    /**
     * Returns the stored disclaimer as it is, or null when it was never set.
     */
    public String getDisclaimer() {
        return Disclaimer;
    }

    public void setId(Id id) {
        Id = id;
    }

    public void setVendorPracticeId(String vendorPracticeId) {
        VendorPracticeId = vendorPracticeId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAddress(com.CaldeTra.Appointments.ApiObjects.Appointment.Address address) {
        Address = address;
    }

    public void setDisclaimer(String disclaimer) {
        Disclaimer = disclaimer;
    }

    private Id Id;
    private String VendorPracticeId;
    private String Name;
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Address Address;
    /**
     * As with Location, Java serialization also writes the Id and Address, so a non-null Address
     * must itself be serializable.
     */
    private String Disclaimer;
}
