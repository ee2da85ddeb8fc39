/*
 * Builds a folder-listing request that names one person by a PersonId.
 */
package com.CaldeTra.Messages.ApiObjects;

public class GetFoldersRequest {
    private PersonId PersonId;

    public PersonId getPersonId()
    {
        return PersonId;
    }

    public void setPersonId(PersonId personId) {
        PersonId = personId;
    }
}
