/*
 * Wraps a single string named as an encrypted value; the class itself neither encrypts nor
 * decrypts it.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class GroupID {
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
