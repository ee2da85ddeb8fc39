/*
 * Holds the pharmacies returned by a search next to the shared BasicResponse fields.
 */
package com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.List;

/**
 * Pharmacies found near a location or by keyword.
 */
public class SearchPharmacyResponse extends BasicResponse {
    /**
     * The list stays null unless something fills it reflectively, because the class has no setter
     * or initializer.
     */
    private List<PharmacyList> PharmacyList;

    public List<PharmacyList> getPharmacyList() {
        return PharmacyList;
    }
}
