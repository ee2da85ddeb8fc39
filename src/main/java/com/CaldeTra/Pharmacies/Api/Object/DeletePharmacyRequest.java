/*
 * Serializable request wrapping a single PersonPharmacyID; that class is also Serializable, so
 * Java serialization can write the whole object graph.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class DeletePharmacyRequest implements Serializable {

    private PersonPharmacyID PersonPharmacyID;

    public PersonPharmacyID getPersonPharmacyID() {
        return PersonPharmacyID;
    }

    public void setPersonPharmacyID(PersonPharmacyID personPharmacyID) {
        this.PersonPharmacyID = personPharmacyID;
    }

}
