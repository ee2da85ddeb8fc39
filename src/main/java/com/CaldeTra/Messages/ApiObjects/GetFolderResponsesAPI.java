/*
 * Carries the result of a folder listing: the person asked about, the folders found as APIFolder
 * entries, and a success flag with error text.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.util.List;

public class GetFolderResponsesAPI {
    private PersonId PersonId;
    /**
     * Folders is stored by reference and is null until setFolders runs, so iterate it only after a
     * null check.
     */
    private List<APIFolder> Folders;
    private Boolean Success;
    private String ErrorMessage;

    public PersonId getPersonId()
    {
        return PersonId;
    }

    public List<APIFolder> getFolders()
    {
        return Folders;
    }

    public Boolean getSuccess()
    {
        return Success;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }


    public void setPersonId(PersonId PersonId) {
        this.PersonId = PersonId;
    }

    public void setFolders(List<APIFolder> Folders) {
        this.Folders = Folders;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
