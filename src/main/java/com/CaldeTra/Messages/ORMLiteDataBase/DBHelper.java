/*
 * Opens the SQLite database file that the messages, registration and pharmacy code share, and
 * creates its six ORMLite tables on first open. Each entity's DAO is fetched from ORMLite the
 * first time its getter is called and then cached in a field. Data-source classes reach the
 * getters through OpenHelperManager, and close resets most of the caches so a reopened helper
 * fetches new DAOs.
 */
package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.CaldeTra.Messages.Objects.Attachment;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Messages.Objects.User_has_folder;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Registration.UsersInformation.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	String TAG = "DBHelper";
	// Name of our database file
	private static final String DATABASE_NAME = "intellichart12.db";

	// Database version
	private static final int DATABASE_VERSION = 1;

	private Dao<User, Integer> userDao = null;
	private Dao<Folder, Integer> folderDao = null;
	private Dao<User_has_folder, Integer> user_folderDao = null;
	private Dao<DBMessages, Integer> MessageDao = null;
	private Dao<Attachment, Integer> attachmentDao = null;
	private Dao<Pharmacy, Integer> pharmacieDao = null;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	

	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Tables are created in this order; a SQLException is wrapped in a RuntimeException, so a
		// failed creation propagates to whoever opened the database instead of continuing
		// silently.
		try {
			TableUtils.createTable(connectionSource, User.class);
			TableUtils.createTable(connectionSource, Folder.class);
			TableUtils.createTable(connectionSource, User_has_folder.class);
			TableUtils.createTable(connectionSource, DBMessages.class);
			TableUtils.createTable(connectionSource, Attachment.class);
			TableUtils.createTable(connectionSource, Pharmacy.class);
			

		} catch (SQLException e) {
			Log.e(TAG, "Error creating tables");
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Upgrades rerun table creation; no table is dropped or migrated here.
		onCreate(db, connectionSource);

	}

	/**
	 * Each getter below calls getDao only while its cached field is null, then returns the same
	 * DAO on later calls.
	 */
	public Dao<User, Integer> getUsuarioDao() throws SQLException {
		if (userDao == null) {
			userDao = getDao(User.class);
		}
		return userDao;
	}

	public Dao<Folder, Integer> getFolderDao() throws SQLException {
		if (folderDao == null) {
			folderDao = getDao(Folder.class);
		}
		return folderDao;
	}

	public Dao<DBMessages, Integer> getMessageDao() throws SQLException {
		if (MessageDao == null) {
			MessageDao = getDao(DBMessages.class);
		}
		return MessageDao;
	}

	public Dao<Attachment, Integer> getAttachmentDao() throws SQLException {
		if (attachmentDao == null) {
			attachmentDao = getDao(Attachment.class);
		}
		return attachmentDao;
	}
	public Dao<Pharmacy, Integer> getPharamcyDao() throws SQLException {
		if (pharmacieDao == null) {
			pharmacieDao = getDao(Pharmacy.class);
		}
		return pharmacieDao;
	}
	public Dao<User_has_folder, Integer> getUser_folder_Dao() throws SQLException {
		if (user_folderDao == null) {
			user_folderDao = getDao(User_has_folder.class);
		}
		return user_folderDao;
	}

	@Override
	public void close() {
		// After super.close(), the user, folder, message, attachment and pharmacy caches are set
		// to null, so those getters fetch their DAOs again.
		super.close();
		userDao = null;
		folderDao = null;
		MessageDao = null;
		attachmentDao = null;
		pharmacieDao = null;
		
	}

}
