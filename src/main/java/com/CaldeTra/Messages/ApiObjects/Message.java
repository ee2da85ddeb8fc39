/*
 * Models one message as a Serializable bean: its id, its sender and recipients both as display
 * text and as Id values, its date as text and as a Long, its folder, its read, deleted and
 * acknowledged flags, subject, body and attachment list. The fields are independent, so setting
 * From leaves FromId unchanged and setting To leaves ToPersonIds unchanged. Java allows the
 * FromId, FromGroup and ToPersonIds declarations to sit after their accessors, so moving them
 * changes nothing.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable requires every non-transient field's runtime value to be serializable when
 * writeObject runs; FolderId is Serializable, and the type of any new field must be too, or
 * writeObject throws NotSerializableException.
 */
public class Message implements Serializable {
    private com.CaldeTra.Appointments.ApiObjects.Appointment.Id Id;
    private String From;
    private Boolean HasBeenAcknowledged;
    /**
     * Date is text and DateTicks is a Long; no code here converts between them, so calling the
     * setter for one does not update the other.
     */
    private String Date;
    private Long DateTicks;
    private FolderId FolderId;
    private String To;
    private Boolean IsRead;
    private Boolean IsDeleted;
    private String Subject;
    /**
     * The String field Message holds the body and is separate from the class name; getMessage
     * returns this String, not a Message.
     */
    private String Message;
    private List<MessageAttachments> MessageAttachments;
    private Id OnBehalfOfPersonId;
    private Id PracticeOfInterestId;
    /**
     * IsReply and, further down, FromGroup are primitive booleans that read false until set, while
     * HasBeenAcknowledged, IsRead and IsDeleted are Boolean and read null.
     */
    private boolean IsReply;
    private Id ReplyId;

    public Id getReplyId() {
        return ReplyId;
    }

    public void setReplyId(Id replyId) {
        ReplyId = replyId;
    }

    public boolean isIsReply() {
        return IsReply;
    }

    public void setIsReply(boolean isReply) {
        IsReply = isReply;
    }

    public Id getOnBehalfOfPersonId() {
        return OnBehalfOfPersonId;
    }

    public void setOnBehalfOfPersonId(Id onBehalfOfPersonId) {
        OnBehalfOfPersonId = onBehalfOfPersonId;
    }

    public Id getPracticeOfInterestId() {
        return PracticeOfInterestId;
    }

    public void setPracticeOfInterestId(Id practiceOfInterestId) {
        PracticeOfInterestId = practiceOfInterestId;
    }

    public Id getFromId() {
        return FromId;
    }

    public void setFromId(Id fromId) {
        FromId = fromId;
    }

    public boolean isFromGroup() {
        return FromGroup;
    }

    public void setFromGroup(boolean fromGroup) {
        FromGroup = fromGroup;
    }

    private Id FromId;
    private boolean FromGroup;

    public List<Id> getToPersonIds() {
        return ToPersonIds;
    }

    public void setToPersonIds(List<Id> toPersonIds) {
        ToPersonIds = toPersonIds;
    }

    private List<Id> ToPersonIds;

    public Id getId()
    {
        return Id;
    }

    public String getFrom()
    {
        return From;
    }

    public Boolean getHasBeenAcknowledged()
    {
        return HasBeenAcknowledged;
    }

    public String getDate()
    {
        return Date;
    }

    public Long getDateTicks()
    {
        return DateTicks;
    }

    public FolderId getFolderId()
    {
        return FolderId;
    }

    public String getTo()
    {
        return To;
    }

    public Boolean getIsRead()
    {
        return IsRead;
    }

    public Boolean getIsDeleted()
    {
        return IsDeleted;
    }

    public String getSubject()
    {
        return Subject;
    }

    public String getMessage()
    {
        return Message;
    }

    public List<com.CaldeTra.Messages.ApiObjects.MessageAttachments> getMessageAttachments()
    {
        return MessageAttachments;
    }


    public void setId(Id Id) {
        this.Id = Id;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public void setHasBeenAcknowledged(Boolean HasBeenAcknowledged) {
        this.HasBeenAcknowledged = HasBeenAcknowledged;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setDateTicks(Long DateTicks) {
        this.DateTicks = DateTicks;
    }

    public void setFolderId(FolderId FolderId) {
        this.FolderId = FolderId;
    }

    public void setTo(String To) {
        this.To = To;
    }

    public void setIsRead(Boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMessageAttachments(List<com.CaldeTra.Messages.ApiObjects.MessageAttachments> MessageAttachments) {
        this.MessageAttachments = MessageAttachments;
    }
}
