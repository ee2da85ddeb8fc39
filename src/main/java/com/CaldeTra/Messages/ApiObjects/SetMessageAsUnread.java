package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Names the message to mark unread. PersonId uses this package's wrapper, while FolderId and
 * MessageId use the appointment Id type.
 */
public class SetMessageAsUnread {

	private PersonId PersonId;
	private Id FolderId;
	private Id MessageId;
	/**
	* 
	* @return
	* The PersonId
	*/
	public PersonId getPersonId() {
	return PersonId;
	}

	/**
	* 
	* @return
	* The FolderId
	*/
	public Id getFolderId() {
	return FolderId;
	}

	/**
	* 
	* @return
	* The MessageId
	*/
	public Id getMessageId() {
	return MessageId;
	}

	/**
	* 
	* @param PersonId
	* The PersonId
	*/
	public void setPersonId(PersonId PersonId) {
	this.PersonId = PersonId;
	}

	/**
	* 
	* @param FolderId
	* The FolderId
	*/
	public void setFolderId(Id FolderId) {
	this.FolderId = FolderId;
	}

	/**
	* 
	* @param MessageId
	* The MessageId
	*/
	public void setMessageId(Id MessageId) {
	this.MessageId = MessageId;
	}

}
