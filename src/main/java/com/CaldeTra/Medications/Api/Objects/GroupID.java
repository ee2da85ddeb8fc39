/*
 * Wraps one String, EncryptedValue, held as the GroupID of MedicationRefillRequest; null until
 * set.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

public class GroupID implements Serializable {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return this.EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }

}
