/*
 * Wraps one encrypted folder identifier string; it is Serializable, so a Message holding it can be
 * written with Java object serialization.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.io.Serializable;

public class FolderId implements Serializable{
    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }
}
