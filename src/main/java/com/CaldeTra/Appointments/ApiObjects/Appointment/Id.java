/*
 * Wraps one identifier as an encrypted string and is serializable. The string is stored and
 * returned unchanged.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class Id implements Serializable {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }

}
