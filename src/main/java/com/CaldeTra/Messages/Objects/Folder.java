/*
 * ORMLite entity for a message folder owned by a local user. It holds the name, the type id and
 * the server id as text, the message counts, and the whole server folder as JSON in ApiData. The
 * read screen looks a message's Folder up by local id and parses ApiData into an APIFolder. From
 * that it gets the server folder id and the owner's person id for its requests.
 */
package com.CaldeTra.Messages.Objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A message folder of one local user. ApiData keeps the server's APIFolder JSON.
 */
@DatabaseTable
public class Folder implements Serializable {

	public final static String COLUMN_ID = "folder_id";
	public final static String COLUMN_NAME = "folder_name";
	public final static String COLUMN_TYPE_ID = "folder_type_id";
	public final static String COLUMN_API_ID = "folder_api_id";
	public final static String COLUMN_USER_ID = "user_id";
	public final static String COLUMN_TOTAL = "folder_total_messages";
	public final static String COLUMN_UNREAD = "folder_unread_messages";
	public final static String COLUMN_API_DATA = "folder_api_data";

	/**
	 * Generated local key. DBMessages.FolderId refers to it.
	 */
	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int FolderId;
	@DatabaseField(columnName = COLUMN_NAME)
	private String FolderName;
	@DatabaseField(columnName = COLUMN_TYPE_ID)
	private String FolderTypeId;
	/**
	 * The server id has a setter only; code that needs it reads it from the parsed ApiData.
	 */
	@DatabaseField(columnName = COLUMN_API_ID)
	private String FolderApiId;
	/**
	 * Int key of the owning local user.
	 */
	@DatabaseField(columnName = COLUMN_USER_ID)
	private int UserId;
	/**
	 * Integer, not int, so both counts can be stored as null when unknown.
	 */
	@DatabaseField(columnName = COLUMN_TOTAL)
	private Integer TotalMessageCount;
	@DatabaseField(columnName = COLUMN_UNREAD)
	private Integer UnreadMessageCount;
	/**
	 * Must stay valid APIFolder JSON, because the read screen parses it directly.
	 */
	@DatabaseField(columnName = COLUMN_API_DATA)
	private String ApiData;

	/**
	 * Required by ORMLite to build objects from rows.
	 */
	public Folder() {
	}

	public int getFolderId() {
		return FolderId;
	}

	public String getFolderName() {
		return FolderName;
	}

	public void setFolderName(String folderName) {
		FolderName = folderName;
	}

	public String getFolderTypeId() {
		return FolderTypeId;
	}

	public void setFolderTypeId(String folderTypeId) {
		FolderTypeId = folderTypeId;
	}

	public void setFolderApiId(String folderApiId) {
		FolderApiId = folderApiId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public void setTotalMessageCount(Integer totalMessageCount) {
		TotalMessageCount = totalMessageCount;
	}

	public void setUnreadMessageCount(Integer unreadMessageCount) {
		UnreadMessageCount = unreadMessageCount;
	}

	public String getApiData() {
		return ApiData;
	}

	public void setApiData(String apiData) {
		ApiData = apiData;
	}
}
