/*
 * Wraps one encrypted folder-type identifier string, the type APIFolder stores in its FolderTypeId
 * field.
 */
package com.CaldeTra.Messages.ApiObjects;

public class FolderTypeId
{
    private String EncryptedValue;

    public String getEncryptedValue()
    {
        return EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }
}
