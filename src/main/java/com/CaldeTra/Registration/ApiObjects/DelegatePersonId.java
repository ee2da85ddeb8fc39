/*
 * Wraps the delegate person identifier string of an association entry, kept as a type separate
 * from the account wrappers.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class DelegatePersonId implements Serializable
{
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
