/*
 * Wraps one encrypted message identifier string, the element type of DeleteMessageRequest's
 * MessageIds list.
 */
package com.CaldeTra.Messages.ApiObjects;

public class MessageIds {
    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }
}
