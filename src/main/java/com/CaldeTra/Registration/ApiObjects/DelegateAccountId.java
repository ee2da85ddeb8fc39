/*
 * Wraps the delegate account identifier string held by an association entry; the value stays null
 * until set.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class DelegateAccountId implements Serializable{
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
