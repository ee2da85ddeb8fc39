/*
 * Pairs a FolderId with a message Id; the imported Id and the fully qualified type on the
 * MessageId field are the same class.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Class for create request for message detail
 */
public class GetMessage {
    private FolderId FolderId;
    /**
     * MessageId here is an Id object, not this package's MessageId class.
     */
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Id MessageId;

    public FolderId getFolderId()
    {
        return FolderId;
    }

    public Id getMessageId()
    {
        return MessageId;
    }

    public void setFolderId(FolderId FolderId) {
        this.FolderId = FolderId;
    }

    public void setMessageId(Id MessageId) {
        this.MessageId = MessageId;
    }
}
