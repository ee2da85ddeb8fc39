/*
 * Names a folder and the messages to delete from it; setMessageIds keeps the caller's list
 * reference, so later edits to that list show through getMessageIds.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.util.List;

public class DeleteMessageRequest {
    /**
     * FolderId uses the Id type from the Appointments API objects, not this package's FolderId
     * class.
     */
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Id FolderId;
    private List<MessageIds> MessageIds;

    public List<MessageIds> getMessageIds()
    {
        return MessageIds;
    }

    public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getFolderId()
    {
        return FolderId;
    }

    public void setMessageIds(List<MessageIds> MessageIds) {
        this.MessageIds = MessageIds;
    }

    public void setFolderId(com.CaldeTra.Appointments.ApiObjects.Appointment.Id FolderId) {
        this.FolderId = FolderId;
    }
}
