/*
 * Holds a person identifier as an encrypted string and implements Serializable, with the same
 * shape as Id.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class PersonId implements Serializable
{

    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue)
    {
        EncryptedValue = encryptedValue;
    }
}
