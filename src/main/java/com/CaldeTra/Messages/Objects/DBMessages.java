/*
 * ORMLite entity for a locally stored message. It has columns for listing (folder, read flag,
 * date, sender, recipient, subject, attachment flag) and keeps the whole server message as JSON in
 * APIdata, which the read screen parses back into a Message. There are two ids: MessageId is the
 * local generated key, and APIID is the server id the read screen sends when deleting. Being
 * Serializable, lists of it pass between screens through AppTools.serializeObject.
 */
package com.CaldeTra.Messages.Objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * A message stored in a local folder. APIdata keeps the server's Message JSON.
 */
@DatabaseTable
public class DBMessages implements Serializable {

	/**
	 * These strings are the stored column names, and changing one stops existing rows from being
	 * read under the new name.
	 */
	public final static String COLUMN_ID = "message_id";
	public final static String COLUMN_API_ID = "message_api_id";
	public final static String COLUMN_FOLDER_ID = "folder_id";
	public final static String COLUMN_IS_READ = "message_is_read";
	public final static String COLUMN_DATE = "message_date";
	public final static String COLUMN_FROM = "message_from";
	public final static String COLUMN_TO = "message_to";
	public final static String COLUMN_SUBJECT = "message_subject";
	public final static String COLUMN_BODY = "message_body";
	public final static String COLUMN_HAS_ATTACHMENT = "message_has_attachment";
	public final static String COLUMN_API_DATA = "message_api_data";

	/**
	 * Assigned by the database on insert; it stays 0 on a new object until the row is created.
	 */
	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int MessageId;
	/**
	 * Server id as text. The read screen wraps it as the encrypted value of the id in its delete
	 * request.
	 */
	@DatabaseField(columnName = COLUMN_API_ID)
	private String APIID;
	/**
	 * Local key of the owning Folder row. The read screen uses it to find that folder and its
	 * server JSON.
	 */
	@DatabaseField(columnName = COLUMN_FOLDER_ID)
	private int FolderId;
	@DatabaseField(columnName = COLUMN_IS_READ)
	private boolean IsRead;
	@DatabaseField(columnName = COLUMN_DATE)
	private Date DateTime;
	@DatabaseField(columnName = COLUMN_FROM)
	private String From;
	@DatabaseField(columnName = COLUMN_TO)
	private String To;
	@DatabaseField(columnName = COLUMN_SUBJECT)
	private String Subject;
	/**
	 * Holds the body text under COLUMN_BODY. It has a setter only.
	 */
	@DatabaseField(columnName = COLUMN_BODY)
	private String Description;
	@DatabaseField(columnName = COLUMN_HAS_ATTACHMENT)
	private boolean HasAttachment;
	/**
	 * JSON of the server message. The read screen parses it with gson, so it must stay a valid
	 * Message document.
	 */
	@DatabaseField(columnName = COLUMN_API_DATA)
	private String APIdata;
	/**
	 * Selection in the list only, not stored.
	 */
	private boolean Checked = false;

	/**
	 * Required by ORMLite to build objects from rows.
	 */
	public DBMessages() {
	}

	public int getMessageId() {
		return MessageId;
	}

	/**
	 * The local row id as text.
	 */
	public String getId() {
		// Returns "0" before the row is created, since MessageId is still unset.
		return String.valueOf(MessageId);
	}

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public int getFolderId() {
		return FolderId;
	}

	public void setFolderId(int folderId) {
		FolderId = folderId;
	}

	public boolean getIsRead() {
		return IsRead;
	}

	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}

	public Date getDateTime() {
		return DateTime;
	}

	public void setDateTime(Date dateTime) {
		DateTime = dateTime;
	}

	public String getFrom() {
		return From;
	}

	public void setFrom(String from) {
		From = from;
	}

	public void setTo(String to) {
		To = to;
	}

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public boolean getHasAttachment() {
		return HasAttachment;
	}

	public void setHasAttachment(boolean hasAttachment) {
		HasAttachment = hasAttachment;
	}

	public String getAPIdata() {
		return APIdata;
	}

	public void setAPIdata(String aPIdata) {
		APIdata = aPIdata;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}
}
