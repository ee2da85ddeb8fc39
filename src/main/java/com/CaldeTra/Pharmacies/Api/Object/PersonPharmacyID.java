/*
 * Serializable holder for one string value, which the getter returns exactly as the setter stored
 * it, with no transformation here.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class PersonPharmacyID implements Serializable {

    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        this.EncryptedValue = encryptedValue;
    }

}
