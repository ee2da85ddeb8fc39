/*
 * Stores and loads message attachments through the shared ORMLite database helper. The constructor
 * takes a reference-counted DBHelper from OpenHelperManager, and each query gets the attachment
 * DAO from it. DestroyHelper must be called once when the caller is finished. SQL failures are
 * logged or printed rather than thrown, so callers see null or an unsaved object instead of an
 * exception.
 */
package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.util.Log;

import com.CaldeTra.Messages.Objects.Attachment;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class AttachmentDataSourceClassORM {
	Context context;
	private DBHelper mDBHelper;
	private boolean released;
	String TAG = "FolderDataSourceClassORM";
	DBHelper helper;

	public AttachmentDataSourceClassORM(Context context) {
		// OpenHelperManager counts this acquisition; it is balanced only by DestroyHelper, and the
		// context field is left unset.
		helper = OpenHelperManager.getHelper(context, DBHelper.class);

	}
	/**
	 * Builds the row and inserts it with create. The DAO is fetched before the object is built, so
	 * if getting the DAO fails, null is returned. If the insert itself fails, the built but
	 * unsaved attachment is still returned.
	 */
	public Attachment CreateAttachment(String attachment_content,int message_id, String myme_type) {
		Dao<Attachment, Integer> propertyDao;
		Attachment att = null;
		try {
			propertyDao = getHelper().getAttachmentDao();
			 att = new Attachment();
			att.setAttachmentContent(attachment_content);
			att.setMessageId(message_id);
			att.setMymeType(myme_type);

			propertyDao.create(att);

			Log.v(TAG, "Attachment Creado para el mensaje "+message_id+" "+myme_type+" "+attachment_content);
		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando folder");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return att;
	}
	/**
	 * Returns null both when no row has this id and when the query fails.
	 */
	public Attachment AttachmentById (int id) {
		Dao<Attachment, Integer> propertyDao;
		Attachment pr;
		
		try {
			propertyDao = helper.getAttachmentDao();
			pr = propertyDao.queryForId(id);
			if (pr == null)
				Log.d(TAG, "Ning\ufffdn folder con id = " + 1);
			return pr;
		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Filters on the attachment_message_id column. No matching rows gives an empty list; a SQL
	 * failure gives null.
	 */
	public List<Attachment> getAllAttachmentsFromMessage(int message_id) {
		List<Attachment> aux = null;
		
		try {
			Dao<Attachment, Integer> propertyDao = helper.getAttachmentDao();
			QueryBuilder<Attachment, Integer> queryBuilder = propertyDao
					.queryBuilder();
			Where<Attachment, Integer> where = queryBuilder.where();
			where.eq("attachment_message_id", message_id);
			PreparedQuery<Attachment> preparedQuery = queryBuilder.prepare();
			aux = propertyDao.query(preparedQuery);
			Log.v(TAG, "Attacgments at the list form the message " + message_id +" "+aux.size());

		} catch (android.database.SQLException e) {

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return aux;
	}
	/**
	 * Copies the constructor's helper on first use.
	 */
	private DBHelper getHelper() {
		if (mDBHelper == null) {
			mDBHelper = helper;
		}

		return mDBHelper;
	}

	/**
	 * Releases the helper the constructor took, whatever was called; released keeps a second call
	 * from releasing the shared helper twice.
	 */
	public void DestroyHelper() {
		if (!released) {
			OpenHelperManager.releaseHelper();
			released = true;
		}

	}
}
