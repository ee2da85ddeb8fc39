/*
 * Carries one folder's page of messages together with the folder's id, name, type, total and
 * unread counts, and Success, ErrorMessage and IsValidResponse fields. Each field is set and read
 * on its own, and the class derives no field from another.
 */
package com.CaldeTra.Messages.ApiObjects;

public class GetMessagesFromFolder {
    /**
     * Messages holds the paging figures and the Message list; it is null until setMessages runs.
     */
    private Messages Messages;
    /**
     * Id and FolderTypeId are plain Strings here, whereas APIFolder types its fields of the same
     * names as Id and FolderTypeId objects, so values cannot be copied across without conversion.
     */
    private String Id;
    private String Name;
    private String FolderTypeId;
    private Integer TotalMessageCount;
    private Integer UnreadMessageCount;
    private Boolean Success;
    private String ErrorMessage;
    private Boolean IsValidResponse;


    public Messages getMessages()
    {
        return Messages;
    }

    public String getId()
    {
        return Id;
    }

    public String getName()
    {
        return Name;
    }

    public String getFolderTypeId()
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

    public Boolean getIsValidResponse()
    {
        return IsValidResponse;
    }

    public void setMessages(Messages Messages) {
        this.Messages = Messages;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setFolderTypeId(String FolderTypeId) {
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

    public void setIsValidResponse(Boolean IsValidResponse) {
        this.IsValidResponse = IsValidResponse;
    }
}
