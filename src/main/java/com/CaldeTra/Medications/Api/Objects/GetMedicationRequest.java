package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

// This class is for the GetMedication request
public class GetMedicationRequest implements Serializable {

	/**
	 * The field and its type share the name MedicationID. Both resolve.
	 */
	private MedicationID MedicationID;

	public MedicationID getMedicationID() { return MedicationID; }
	public void setMedicationID(MedicationID MedicationID) { this.MedicationID = MedicationID; }
}
