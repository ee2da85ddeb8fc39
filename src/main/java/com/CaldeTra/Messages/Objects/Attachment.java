/*
 * ORMLite entity for a file attached to a stored message. Each row points to its message through
 * the int MessageId. The COLUMN_ constants name the columns so that queries can refer to them.
 */
package com.CaldeTra.Messages.Objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A file attached to a local message: its content URI and MIME type.
 */
@DatabaseTable
public class Attachment implements Serializable {

	public final static String COLUMN_ID = "attachment_id";
	public final static String COLUMN_CONTENT = "attachment_content";
	public final static String COLUMN_MESSAGE_ID = "attachment_message_id";
	/**
	 * These strings are the stored column names. Changing one renames the column, so existing
	 * databases would no longer match.
	 */
	public final static String COLUMN_MYME_TYPE = "attachment_myme_type";

	/**
	 * generatedId makes the database assign the key on insert; the field is 0 on a new object
	 * until it is created.
	 */
	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int AttachmentsId;
	@DatabaseField(columnName = COLUMN_CONTENT)
	private String AttachmentContent;
	@DatabaseField(columnName = COLUMN_MESSAGE_ID)
	private int MessageId;
	@DatabaseField(columnName = COLUMN_MYME_TYPE)
	private String MymeType;

	/**
	 * ORMLite needs a no-argument constructor to build objects from rows it reads.
	 */
	public Attachment() {
	}

	public int getAttachmentsId() {
		return AttachmentsId;
	}

	public String getAttachmentContent() {
		return AttachmentContent;
	}

	public void setAttachmentContent(String attachmentContent) {
		AttachmentContent = attachmentContent;
	}

	public void setMessageId(int messageId) {
		MessageId = messageId;
	}

	public String getMymeType() {
		return MymeType;
	}

	public void setMymeType(String mymeType) {
		MymeType = mymeType;
	}
}
