/*
 * Wraps one practice identifier string, null until set; it is a type separate from the Id used by
 * SaveUserPractices.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import java.io.Serializable;

public class PracticeId  implements Serializable {
    private String EncryptedValue;

    public String getEncryptedValue() {
        return EncryptedValue;
    }

    public void setEncryptedValue(String encryptedValue) {
        EncryptedValue = encryptedValue;
    }

}
