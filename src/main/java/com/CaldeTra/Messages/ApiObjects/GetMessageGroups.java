/*
 * Holds a list of MessageGroupList entries and three boolean flags: Success, ErrorMessage and
 * IsValidResponse.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.util.ArrayList;

public class GetMessageGroups {
    /**
     * The list starts as an empty ArrayList, so getMessageGroupList returns non-null unless
     * setMessageGroupList is given null.
     */
    ArrayList<MessageGroupList> MessageGroupList=new ArrayList<>();
    /**
     * These are primitive booleans that read false until set, unlike the Boolean Success fields of
     * DeleteMessageResponse and GetAttachmentResponse, which read null.
     */
    boolean Success,ErrorMessage,IsValidResponse;

    public ArrayList<MessageGroupList> getMessageGroupList()
    {
        return MessageGroupList;
    }

    public void setMessageGroupList(ArrayList<MessageGroupList> messageGroupList)
    {
        MessageGroupList = messageGroupList;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public boolean isErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(boolean errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isIsValidResponse() {
        return IsValidResponse;
    }

    public void setIsValidResponse(boolean isValidResponse) {
        IsValidResponse = isValidResponse;
    }
}
