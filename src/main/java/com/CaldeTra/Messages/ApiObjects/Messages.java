/*
 * Holds one page of a message listing: total record and page counts, the start and end record
 * positions, the Message list, and a separate attachment list.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.util.List;

public class Messages {
    /**
     * The four counters are stored exactly as set and nothing here checks them against the list,
     * so StartRecord 11 and EndRecord 20 may sit beside a list of any size.
     */
    private Integer TotalRecordsFound;
    private Integer TotalPagesFound;
    private Integer StartRecord;
    private Integer EndRecord;
    private List<Message> Messages;
    /**
     * This MessageAttachments list sits beside the messages and is separate from each Message's
     * own attachment list; filling one does not fill the other.
     */
    private List<com.CaldeTra.Messages.ApiObjects.MessageAttachments> MessageAttachments;

    public Integer getTotalRecordsFound()
    {
        return TotalRecordsFound;
    }

    public Integer getTotalPagesFound()
    {
        return TotalPagesFound;
    }

    public Integer getStartRecord()
    {
        return StartRecord;
    }

    public Integer getEndRecord()
    {
        return EndRecord;
    }

    public List<Message> getMessages()
    {
        return Messages;
    }


    public void setTotalRecordsFound(Integer TotalRecordsFound) {
        this.TotalRecordsFound = TotalRecordsFound;
    }

    public void setTotalPagesFound(Integer TotalPagesFound) {
        this.TotalPagesFound = TotalPagesFound;
    }

    public void setStartRecord(Integer StartRecord) {
        this.StartRecord = StartRecord;
    }

    public void setEndRecord(Integer EndRecord) {
        this.EndRecord = EndRecord;
    }

    public void setMessages(List<Message> Messages) {
        this.Messages = Messages;
    }

    public List<com.CaldeTra.Messages.ApiObjects.MessageAttachments> getMessageAttachments()
    {
        return MessageAttachments;
    }

    public void setMessageAttachments(List<com.CaldeTra.Messages.ApiObjects.MessageAttachments> MessageAttachments) {
        this.MessageAttachments = MessageAttachments;
    }
}
