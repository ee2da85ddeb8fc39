/*
 * Returns attachment content as a String in Data, alongside a success flag and error text; Success
 * is a Boolean that stays null until set, so unbox it only after a null check.
 */
package com.CaldeTra.Messages.ApiObjects;

public class GetAttachmentResponse
{
    private Boolean Success;
    private String ErrorMessage;
    private String Data;

    public String getData()
    {
        return Data;
    }

    public Boolean getSuccess()
    {
        return Success;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
