/*
 * Holds a provider identifier as an encrypted string, with no validation and no Serializable
 * support.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class ProviderId {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }

}
