package com.CaldeTra.Insurance.ApiObjects;

public class InsurancePolicyVersionID {

    private String EncryptedValue ;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }
}
