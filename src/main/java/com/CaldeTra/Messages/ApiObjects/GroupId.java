/*
 * Wraps one encrypted group identifier string behind a getter and setter.
 */
package com.CaldeTra.Messages.ApiObjects;

public class GroupId {
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
