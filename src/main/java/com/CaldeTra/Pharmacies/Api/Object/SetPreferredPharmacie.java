/*
 * Holds one value of type Id, imported from the appointments package, which both accessors store
 * and return unchanged.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class SetPreferredPharmacie {
    private Id PersonPharmacyId;

    public Id getPersonPharmacyId() {
        return PersonPharmacyId;
    }

    public void setPersonPharmacyId(Id personPharmacyId) {
        PersonPharmacyId = personPharmacyId;
    }
}
