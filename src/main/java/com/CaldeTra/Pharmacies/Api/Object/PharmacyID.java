/*
 * Same shape as PersonPharmacyID: one string value, held and returned unchanged by both accessors.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class PharmacyID implements Serializable {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
