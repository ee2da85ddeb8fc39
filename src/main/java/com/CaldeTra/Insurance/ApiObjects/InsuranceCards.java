/*
 * Serializable class with only an empty public constructor and no fields.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.io.Serializable;

public class InsuranceCards implements Serializable  {

    public InsuranceCards() {
    }
}
