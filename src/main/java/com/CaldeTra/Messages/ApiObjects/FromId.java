/*
 * Wraps one encrypted sender identifier string behind a getter and setter.
 */
package com.CaldeTra.Messages.ApiObjects;

public class FromId {
    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }
}
