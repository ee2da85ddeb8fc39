/*
 * Carries a refill request: a full Medications record plus the medication's identifier, a
 * PharmacyID and a GroupID, each a plain reference that stays null until set.
 */
package com.CaldeTra.Medications.Api.Objects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

public class MedicationRefillRequest implements Serializable {
    private Medications Medication;
    /**
     * Typed as the appointments Id class, not this package's MedicationID, so the identifier from
     * GetMedicationRequest cannot be assigned here without conversion.
     */
    private Id MedicationID;
    private PharmacyID PharmacyID;
    private GroupID GroupID;
    public Medications getMedication() {
        return this.Medication;
    }

    public void setMedication(Medications medication) {
        this.Medication = medication;
    }
    public Id getMedicationID() {
        return MedicationID;
    }

    public PharmacyID getPharmacyID() {
        return PharmacyID;
    }

    public GroupID getGroupID() {
        return GroupID;
    }

    public void setMedicationID(Id medicationID) {
        MedicationID = medicationID;
    }

    public void setPharmacyID(PharmacyID pharmacyID) {
        PharmacyID = pharmacyID;
    }

    public void setGroupID(GroupID groupID) {
        GroupID = groupID;
    }
}
