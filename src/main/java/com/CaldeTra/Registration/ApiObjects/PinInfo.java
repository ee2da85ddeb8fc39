/*
 * Pairs a PIN with a last name, both kept as strings, so a PIN such as 0042 keeps its leading
 * zeros; either is null until set.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class PinInfo implements Serializable {
    private String Pin;
    private String LastName;

    public String getPin() {
        return Pin;
    }

    public String getLastName() {
        return LastName;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
