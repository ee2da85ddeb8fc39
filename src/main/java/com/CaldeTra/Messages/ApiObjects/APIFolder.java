/*
 * Holds one message folder as a plain mutable bean: its identity, owner, type, message counts, and
 * a success flag with error text, each read and written through its own getter and setter. Every
 * field is a boxed or reference type that starts as null, so a folder whose counts were never set
 * reports null rather than zero.
 */
package com.CaldeTra.Messages.ApiObjects;

public class APIFolder
{
    private String ErrorMessage;
    private com.CaldeTra.Messages.ApiObjects.FolderTypeId FolderTypeId;
    /**
     * Id and PersonId both use the Id type from the Appointments API objects, not this package's
     * FolderId or PersonId classes.
     */
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Id Id;
    private String Name;
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Id PersonId;
    private Boolean Success;
    /**
     * Both counts are Integer, so unboxing an unset count into an int throws NullPointerException;
     * check for null first.
     */
    private Integer TotalMessageCount;
    private Integer UnreadMessageCount;

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getPersonId()
    {
        return PersonId;
    }

    public void setPersonId(com.CaldeTra.Appointments.ApiObjects.Appointment.Id personId)
    {
        PersonId = personId;
    }

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getId()
    {
        return Id;
    }

    public String getName()
    {
        return Name;
    }

    public com.CaldeTra.Messages.ApiObjects.FolderTypeId getFolderTypeId()
    {
        return FolderTypeId;
    }

    public Integer getTotalMessageCount()
    {
        return TotalMessageCount;
    }

    public Integer getUnreadMessageCount()
    {
        return UnreadMessageCount;
    }

    public Boolean getSuccess()
    {
        return Success;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }


    public void setId(com.CaldeTra.Appointments.ApiObjects.Appointment.Id Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setFolderTypeId(com.CaldeTra.Messages.ApiObjects.FolderTypeId FolderTypeId) {
        this.FolderTypeId = FolderTypeId;
    }

    public void setTotalMessageCount(Integer TotalMessageCount) {
        this.TotalMessageCount = TotalMessageCount;
    }

    public void setUnreadMessageCount(Integer UnreadMessageCount) {
        this.UnreadMessageCount = UnreadMessageCount;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
