/*
 * Wraps one String, EncryptedValue, and is the pharmacy identifier carried by
 * MedicationRefillRequest; the value passes through unchanged.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

public class PharmacyID implements Serializable {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return this.EncryptedValue;
    }

    public void setEncryptedValue(String EncryptedValue) {
        this.EncryptedValue = EncryptedValue;
    }

}
