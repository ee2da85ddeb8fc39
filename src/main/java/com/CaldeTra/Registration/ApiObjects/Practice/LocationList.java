/*
 * Describes one practice location found by a search: its identifier, a vendor practice identifier
 * string, a name, an address, and three disclaimer texts, one general and one each for appointment
 * requests and medication refills. SearchPracticeResponse carries a list of these.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

public class LocationList implements Serializable {
    private String Disclaimer;
    private String AppointmentRequestDisclaimer;
    private String MedicationRefillDisclaimer;
    /**
     * The identifier uses the Id type from the appointments package, the same type LoginResponse
     * uses for its preferred practice, while the vendor practice identifier stays a plain string.
     */
    private Id Id;
    private String VendorPracticeId;
    private String Name;
    private Address Address;

    public String getDisclaimer() {
        return Disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        Disclaimer = disclaimer;
    }

    public String getAppointmentRequestDisclaimer() {
        return AppointmentRequestDisclaimer;
    }

    public void setAppointmentRequestDisclaimer(String appointmentRequestDisclaimer) {
        AppointmentRequestDisclaimer = appointmentRequestDisclaimer;
    }

    public String getMedicationRefillDisclaimer() {
        return MedicationRefillDisclaimer;
    }

    public void setMedicationRefillDisclaimer(String medicationRefillDisclaimer) {
        MedicationRefillDisclaimer = medicationRefillDisclaimer;
    }

    public Id getId() {
        return Id;
    }

    public String getVendorPracticeId() {
        return VendorPracticeId;
    }

    public String getName() {
        return Name;
    }

    public Address getAddress() {
        return Address;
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

    public void setAddress(Address address) {
        Address = address;
    }


}
