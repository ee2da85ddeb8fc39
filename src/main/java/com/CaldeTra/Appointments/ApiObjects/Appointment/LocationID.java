/*
 * Holds a location identifier as an encrypted string. Unlike Id, it does not implement
 * Serializable.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class LocationID {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }

}
