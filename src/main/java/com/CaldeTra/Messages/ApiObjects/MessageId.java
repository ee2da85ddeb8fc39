/*
 * Wraps one encrypted message identifier string; GetMessage uses an Id object for its message id
 * instead of this class.
 */
package com.CaldeTra.Messages.ApiObjects;

public class MessageId {
    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }
}
