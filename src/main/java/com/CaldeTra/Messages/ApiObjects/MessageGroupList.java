/*
 * Pairs a group's Id with its name as parsed. setGroupId lets code build an entry that carries
 * only the Id.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * One group of a practice location that a message can be sent to.
 */
public class MessageGroupList {
    private Id GroupId;
    private String GroupName;

    public Id getGroupId()
    {
        return GroupId;
    }

    public String getGroupName()
    {
        return GroupName;
    }

    public void setGroupId(Id GroupId) {
        this.GroupId = GroupId;
    }
}
