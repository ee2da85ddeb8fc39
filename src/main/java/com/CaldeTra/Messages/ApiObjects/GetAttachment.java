/*
 * Built by the read screen from the Id of a MessageAttachments entry, then sent serialized.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Request for the content of one message attachment.
 */
public class GetAttachment {
    private Id AttachmentId;

    public void setAttachmentId(Id AttachmentId) {
        this.AttachmentId = AttachmentId;
    }
}
