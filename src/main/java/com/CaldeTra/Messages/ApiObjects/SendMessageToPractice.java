package com.CaldeTra.Messages.ApiObjects;

/**
 * Names one message by person, folder and message ids. Every field stays null until its setter is
 * called.
 */
public class SendMessageToPractice {

	
		private FolderId FolderId;
		private MessageId MessageId;
		private PersonId PersonId;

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
		public FolderId getFolderId() {
		return FolderId;
		}

		/**
		* 
		* @return
		* The MessageId
		*/
		public MessageId getMessageId() {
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
		public void setFolderId(FolderId FolderId) {
		this.FolderId = FolderId;	}

		/**
		* 
		* @param MessageId
		* The MessageId
		*/
		public void setMessageId(MessageId MessageId) {
		this.MessageId = MessageId;
		}

}
