/*
 * Serializable wrapper around one list of PharmacyList entries; the setter stores the given list
 * reference and the getter returns that same reference, which is null until set.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;
import java.util.List;

public class GetUserPharmaciesRequest implements Serializable {
    private List<PharmacyList> PharmacyList;

    public List<PharmacyList> getPharmacyList() {
        return PharmacyList;
    }

    public void setPharmacyList(List<PharmacyList> PharmacyList) {
        this.PharmacyList = PharmacyList;
    }
}
