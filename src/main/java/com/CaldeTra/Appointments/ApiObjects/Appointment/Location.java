/*
 * Describes a location by its Id, its vendor-side identifier, its name and its Address, through
 * plain accessors.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class Location implements Serializable
{

    public Id getId() {
        return Id;
    }

    public String getVendorLocationId() {
        return VendorLocationId;
    }

    public String getName() {
        return Name;
    }

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Address getAddress() {
        return Address;
    }

    public void setId(Id id) {
        Id = id;
    }

    public void setVendorLocationId(String vendorLocationId) {
        VendorLocationId = vendorLocationId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAddress(com.CaldeTra.Appointments.ApiObjects.Appointment.Address address) {
        Address = address;
    }

    private Id Id;
    private String VendorLocationId;
    private String Name;
    /**
     * Java serialization of a Location also writes its Id and Address, so a non-null Address must
     * itself be serializable or writing fails with NotSerializableException.
     */
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Address Address;

}
