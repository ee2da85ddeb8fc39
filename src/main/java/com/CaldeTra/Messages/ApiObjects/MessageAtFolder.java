/*
 * Describes a message as listed in a folder: its numeric ID, FolderID and FolderTypeID, a From
 * sender, To, CC and BCC recipient lists, subject, body, status flags, related message and person
 * references as Strings, attachments, creation-date text, and result and vendor fields. Every
 * field is a reference type that starts as null and is read and written through its own accessor;
 * the class checks nothing and derives no field from another.
 */
package com.CaldeTra.Messages.ApiObjects;

import java.util.List;

public class MessageAtFolder {
    /**
     * ID, FolderID and FolderTypeID are Integer, a different type from the object-typed ids in
     * APIFolder and Message, so a folder id here must be converted before it is compared with one
     * there.
     */
    private Integer ID;
    private Integer FolderID;
    private Integer FolderTypeID;
    private From From;
    /**
     * ToList, CCList and BCCList are separate lists; the CCList and BCCList element classes have
     * no fields, so those lists carry no per-entry data beyond how many entries there are.
     */
    private List<ToList> ToList;
    private List<CCList> CCList;
    private List<BCCList> BCCList;
    private String Subject;
    private String Body;
    /**
     * IsDeleted, IsRead, IsInbox and IsResult are Boolean; unboxing one that was never set, as in
     * if (m.getIsRead()), throws NullPointerException.
     */
    private Boolean IsDeleted;
    private Boolean IsRead;
    private Boolean IsInbox;
    /**
     * ReplyMessageID, ForwardMessageID, OnBehalfOfPersonID and PracticeOfInterestID are plain
     * Strings, unlike the Id-typed ReplyId, OnBehalfOfPersonId and PracticeOfInterestId fields of
     * Message.
     */
    private String ReplyMessageID;
    private String ForwardMessageID;
    private String OnBehalfOfPersonID;
    private String PracticeOfInterestID;
    private List<Attachments> Attachments;
    /**
     * CreateDate is kept as text, and no parsing happens here.
     */
    private String CreateDate;
    private String PatientPersonID;
    private Boolean IsResult;
    private Integer VendorMessageType;
    /**
     * IsClinicalDocument is a String, not a Boolean like IsResult, so callers read its text rather
     * than unbox it.
     */
    private String IsClinicalDocument;

    public Integer getID()
    {
        return ID;
    }

    public Integer getFolderID()
    {
        return FolderID;
    }

    public Integer getFolderTypeID()
    {
        return FolderTypeID;
    }

    public From getFrom()
    {
        return From;
    }

    public List<ToList> getToList()
    {
        return ToList;
    }

    public List<CCList> getCCList()
    {
        return CCList;
    }

    public List<BCCList> getBCCList()
    {
        return BCCList;
    }

    public String getSubject()
    {
        return Subject;
    }

    public String getBody()
    {
        return Body;
    }

    public Boolean getIsDeleted()
    {
        return IsDeleted;
    }

    public Boolean getIsRead()
    {
        return IsRead;
    }

    public Boolean getIsInbox()
    {
        return IsInbox;
    }

    public String getReplyMessageID()
    {
        return ReplyMessageID;
    }

    public String getForwardMessageID()
    {
        return ForwardMessageID;
    }

    public String getOnBehalfOfPersonID()
    {
        return OnBehalfOfPersonID;
    }

    public String getPracticeOfInterestID()
    {
        return PracticeOfInterestID;
    }

    public List<Attachments> getAttachments()
    {
        return Attachments;
    }

    public String getCreateDate()
    {
        return CreateDate;
    }

    public String getPatientPersonID()
    {
        return PatientPersonID;
    }

    public Boolean getIsResult()
    {
        return IsResult;
    }

    public Integer getVendorMessageType()
    {
        return VendorMessageType;
    }

    public String getIsClinicalDocument()
    {
        return IsClinicalDocument;
    }


    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void setFolderID(Integer FolderID) {
        this.FolderID = FolderID;
    }

    public void setFolderTypeID(Integer FolderTypeID) {
        this.FolderTypeID = FolderTypeID;
    }

    public void setFrom(com.CaldeTra.Messages.ApiObjects.From From) {
        this.From = From;
    }

    public void setToList(List<com.CaldeTra.Messages.ApiObjects.ToList> ToList) {
        this.ToList = ToList;
    }

    public void setCCList(List<com.CaldeTra.Messages.ApiObjects.CCList> CCList) {
        this.CCList = CCList;
    }

    public void setBCCList(List<com.CaldeTra.Messages.ApiObjects.BCCList> BCCList) {
        this.BCCList = BCCList;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }

    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsRead(Boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setIsInbox(Boolean IsInbox) {
        this.IsInbox = IsInbox;
    }

    public void setReplyMessageID(String ReplyMessageID) {
        this.ReplyMessageID = ReplyMessageID;
    }

    public void setForwardMessageID(String ForwardMessageID) {
        this.ForwardMessageID = ForwardMessageID;
    }

    public void setOnBehalfOfPersonID(String OnBehalfOfPersonID) {
        this.OnBehalfOfPersonID = OnBehalfOfPersonID;
    }

    public void setPracticeOfInterestID(String PracticeOfInterestID) {
        this.PracticeOfInterestID = PracticeOfInterestID;
    }

    public void setAttachments(List<com.CaldeTra.Messages.ApiObjects.Attachments> Attachments) {
        this.Attachments = Attachments;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setPatientPersonID(String PatientPersonID) {
        this.PatientPersonID = PatientPersonID;
    }

    public void setIsResult(Boolean IsResult) {
        this.IsResult = IsResult;
    }

    public void setVendorMessageType(Integer VendorMessageType) {
        this.VendorMessageType = VendorMessageType;
    }

    public void setIsClinicalDocument(String IsClinicalDocument) {
        this.IsClinicalDocument = IsClinicalDocument;
    }
}
