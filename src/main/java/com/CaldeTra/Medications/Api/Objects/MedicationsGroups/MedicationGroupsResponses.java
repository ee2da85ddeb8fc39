/*
 * Plain response holder with a success flag, an error message and a list of message-group entries,
 * each reached only through its own getter and setter.
 */
package com.CaldeTra.Medications.Api.Objects.MedicationsGroups;

import com.CaldeTra.Messages.ApiObjects.MessageGroupList;
import java.util.List;

public class MedicationGroupsResponses {

	public Boolean getSuccess() {
		return Success;
	}

	public void setSuccess(Boolean success) {
		Success = success;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public List<MessageGroupList> getMessageGroupList() {
		return MessageGroupList;
	}

	public void setMessageGroupList(
			List<MessageGroupList> messageGroupList) {
		MessageGroupList = messageGroupList;
	}

	/**
	 * Boxed Boolean, so it stays null until set, and unboxing it while unset throws
	 * NullPointerException.
	 */
	private Boolean Success;
	private String ErrorMessage;
	private List<MessageGroupList> MessageGroupList;
}
