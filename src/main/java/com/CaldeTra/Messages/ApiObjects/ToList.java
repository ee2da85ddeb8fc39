package com.CaldeTra.Messages.ApiObjects;

/**
 * One addressable entry with an id, a user type, a display name and a folder.
 */
public class ToList {


		/**
		 * Boxed Integers, so an unset ID or MessageUserTypeID is null rather than 0. Unboxing null
		 * throws NullPointerException.
		 */
		private Integer ID;
		private Integer MessageUserTypeID;
		private String Name;
		private String Folder;
		/**
		* 
		* @return
		* The ID
		*/
		public Integer getID() {
		return ID;
		}

		/**
		* 
		* @return
		* The MessageUserTypeID
		*/
		public Integer getMessageUserTypeID() {
		return MessageUserTypeID;
		}

		/**
		* 
		* @return
		* The Name
		*/
		public String getName() {
		return Name;
		}

		/**
		* 
		* @return
		* The Folder
		*/
		public String getFolder() {
		return Folder;
		}

		/**
		* 
		* @param ID
		* The ID
		*/
		public void setID(Integer ID) {
		this.ID = ID;
		}

		/**
		* 
		* @param MessageUserTypeID
		* The MessageUserTypeID
		*/
		public void setMessageUserTypeID(Integer MessageUserTypeID) {
		this.MessageUserTypeID = MessageUserTypeID;
		}

		/**
		* 
		* @param Name
		* The Name
		*/
		public void setName(String Name) {
		this.Name = Name;
		}

		/**
		* 
		* @param Folder
		* The Folder
		*/
		public void setFolder(String Folder) {
		this.Folder = Folder;
		}

	
}
