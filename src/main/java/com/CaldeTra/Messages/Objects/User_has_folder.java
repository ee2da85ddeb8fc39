/*
 * ORMLite join row linking a local user id to a folder id, with its own generated key. It has only
 * the no-argument constructor and no accessors, so its fields are set only by ORMLite when reading
 * rows.
 */
package com.CaldeTra.Messages.Objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links a local user to one of its folders.
 */
@DatabaseTable
public class User_has_folder {

	public final static String COLUMN_ID = "user_has_folder_id";
	public final static String COLUMN_USER_ID = "user_id";
	public final static String COLUMN_FOLDER_ID = "folder_id";

	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int id;
	@DatabaseField(columnName = COLUMN_USER_ID)
	private int UserId;
	@DatabaseField(columnName = COLUMN_FOLDER_ID)
	private int FolderId;

	public User_has_folder() {
	}
}
