/*
 * Read-only entry: the Id fetches the content, Name is shown in the list and becomes the saved
 * file's name, and MimeType is handed to the viewer.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

/**
 * One attachment listed with a message; its content is asked for by Id.
 */
public class MessageAttachments implements Serializable {
    private Id Id;
    private String Name;
    private String MimeType;

    public Id getId()
    {
        return Id;
    }

    public String getName()
    {
        return Name;
    }

    public String getMimeType()
    {
        return MimeType;
    }
}
