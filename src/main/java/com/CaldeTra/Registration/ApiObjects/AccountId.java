/*
 * Wraps one account identifier string; LoginResponse holds it, and the value stays null until
 * setEncryptedValue runs.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class AccountId implements Serializable {
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
