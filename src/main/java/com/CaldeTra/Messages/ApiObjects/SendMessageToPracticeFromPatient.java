package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Message a patient sends to a practice. ReplyMessageId and OnBehalfOfAccountId use the
 * appointment Id type, not the ReplyId or OnBehalfOfAccountId classes of this package.
 */
public class SendMessageToPracticeFromPatient {

	private PracticeOfInterest PracticeOfInterest;
	/**
	 * Null until set. The setter keeps the caller's list by reference, so later changes to that
	 * list show up here.
	 */
	private java.util.List<Attachments> Attachments;
	private String Message;
	private String Subject;
	private GroupId GroupId;
	private Id ReplyMessageId;
	/**
	 * Every field stays null until its setter is called.
	 */
	private Id OnBehalfOfAccountId;
	/**
	* 
	* @return
	* The PracticeOfInterest
	*/
	public PracticeOfInterest getPracticeOfInterest() {
	return PracticeOfInterest;
	}

	/**
	* 
	* @return
	* The Message
	*/
	public String getMessage() {
	return Message;
	}

	/**
	* 
	* @return
	* The Subject
	*/
	public String getSubject() {
	return Subject;
	}

	/**
	* 
	* @return
	* The GroupId
	*/
	public GroupId getGroupId() {
	return GroupId;
	}

	/**
	* 
	* @return
	* The Attachments
	*/
	public java.util.List<Attachments> getAttachments() {
	return Attachments;
	}

	/**
	* 
	* @return
	* The ReplyMessageId
	*/
	public Id getReplyMessageId() {
	return ReplyMessageId;
	}

	/**
	* 
	* @return
	* The OnBehalfOfAccountId
	*/
	public Id getOnBehalfOfAccountId() {
	return OnBehalfOfAccountId;
	}

	/**
	* 
	* @param PracticeOfInterest
	* The PracticeOfInterest
	*/
	public void setPracticeOfInterest(PracticeOfInterest PracticeOfInterest) {
	this.PracticeOfInterest = PracticeOfInterest;
	}

	/**
	* 
	* @param Message
	* The Message
	*/
	public void setMessage(String Message) {
	this.Message = Message;
	}

	/**
	* 
	* @param Subject
	* The Subject
	*/
	public void setSubject(String Subject) {
	this.Subject = Subject;
	}

	/**
	* 
	* @param GroupId
	* The GroupId
	*/
	public void setGroupId(GroupId GroupId) {
	this.GroupId = GroupId;
	}

	/**
	* 
	* @param Attachments
	* The Attachments
	*/
	public void setAttachments(java.util.List<Attachments> Attachments) {
	this.Attachments = Attachments;
	}

	/**
	* 
	* @param ReplyMessageId
	* The ReplyMessageId
	*/
	public void setReplyMessageId(Id ReplyMessageId) {
	this.ReplyMessageId = ReplyMessageId;
	}

	/**
	* 
	* @param OnBehalfOfAccountId
	* The OnBehalfOfAccountId
	*/
	public void setOnBehalfOfAccountId(Id OnBehalfOfAccountId) {
	this.OnBehalfOfAccountId = OnBehalfOfAccountId;
	}


}
