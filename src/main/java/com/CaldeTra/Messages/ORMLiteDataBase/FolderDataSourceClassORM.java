/*
 * Creates and looks up message folders through the shared ORMLite helper. Lookups filter by user
 * id combined with folder type or name, or by the API id alone. When several rows match, they keep
 * the first one and return null, or -1 from FolderExist, when none do. As with the attachment
 * source, the constructor acquires a reference-counted helper that DestroyHelper releases. SQL
 * failures are logged or printed instead of being thrown.
 */
package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.util.Log;

import com.CaldeTra.Messages.Objects.Folder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class FolderDataSourceClassORM {
	Context context;
	private DBHelper mDBHelper;
	private boolean released;
	String TAG = "FolderDataSourceClassORM";
	DBHelper helper;

	public FolderDataSourceClassORM(Context context) {
		// Each instance adds one reference to the shared helper, so every instance needs its own
		// DestroyHelper call.
		helper = OpenHelperManager.getHelper(context, DBHelper.class);
	}

	/**
	 * Returns the same Folder it was given whether or not the insert succeeded, so callers cannot
	 * tell a failed create from the return value.
	 */
	public Folder CreateFolder(Folder folder) {
		Dao<Folder, Integer> propertyDao;
		try {
			propertyDao = getHelper().getFolderDao();
			propertyDao.create(folder);

			Log.v(TAG, "Folder Creado");
		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando folder");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return folder;
	}

	/**
	 * Returns null on a SQL failure and an empty list when the table has no rows.
	 */
	public List<Folder> getAllFolders() {
		List<Folder> aux = null;

		try {
			Dao<Folder, Integer> propertyDao = helper.getFolderDao();
			aux = propertyDao.queryForAll();

		} catch (android.database.SQLException e) {

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return aux;
	}

	/**
	 * Returns null when no folder has this id or when the query fails.
	 */
	public Folder getFolderById(int id) {
		Folder pr = null;

		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			pr = propertyDao.queryForId(id);
			if (pr == null)
				Log.d(TAG, "Ning\ufffdn folder con id = " + 1);
			else
				Log.d(TAG, "Recuperado folder con id = " + 1 + pr.getFolderName()
						+ "");

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return pr;
	}
	/**
	 * Both conditions must hold: the where clause is folder_type_id = type AND user_id = id. Only
	 * the first of any matching rows is returned.
	 */
	public Folder findFolderByUserAndType(String type, int id) {
		Folder pr = null;

		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();

			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("folder_type_id", type);
			where.and();
			where.eq("user_id", id);
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			List<Folder> aux = propertyDao.query(preparedQuery);
			if(aux.size()>0)
			pr = aux.get(0);

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return pr;
	}
	/**
	 * Matches on folder_api_id alone, so when several users share an API id, whichever row the
	 * query returns first wins.
	 */
	public Folder findFolderByAPIID(String api_id) {
		Folder pr = null;

		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();

			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("folder_api_id", api_id);
		
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			List<Folder> aux = propertyDao.query(preparedQuery);
			if(aux.size()>0)
			pr = aux.get(0);

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return pr;
	
	}
	/**
	 * Filters on folder_name and user_id, which differs from the type-based lookups above and
	 * below.
	 */
	public Folder getFolderByNameAndUser(int user_id, String name) {
		Folder pr = null;

		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();

			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("folder_name", name);
			where.and();
			where.eq("user_id", user_id);
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			List<Folder> aux = propertyDao.query(preparedQuery);
			if(aux.size()>0)
			pr = aux.get(0);

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return pr;
	}
	/**
	 * Its query matches findFolderByUserAndType with the arguments in the opposite order; `name`
	 * is compared against folder_type_id.
	 */
	public Folder getFolderByFolderTypeAndUser(int user_id, String name) {
		Folder pr = null;

		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();

			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("folder_type_id", name);
			where.and();
			where.eq("user_id", user_id);
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			List<Folder> aux = propertyDao.query(preparedQuery);
			if(aux.size()>0)
			pr = aux.get(0);

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return pr;
	}
	/**
	 * `folder_name` is compared against folder_type_id. The method returns the first match's
	 * folder id, or -1 when there is no match or the query fails. For example, two matching rows
	 * with ids 7 and 9 give 7 if 7 is returned first.
	 */
	public int FolderExist(String folder_name, int user_id) {
		Folder pr = null;
		int id = -1;
		try {
			Dao<Folder , Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();

			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("folder_type_id", folder_name);
			where.and();
			where.eq("user_id", user_id);
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			List<Folder> aux = propertyDao.query(preparedQuery);
			if (aux.isEmpty()) {
				Log.v(TAG, "El usuario no tiene el folder " + folder_name + "");
				return -1;
			} else {
				Log.v(TAG, "Recuperado folders con nombre =  " + folder_name + "" +"folders "+aux.size());
				pr = aux.get(0);
				id = pr.getFolderId();
				return id;
			}

		} catch (android.database.SQLException e) {
			Log.e(TAG, "Error creando usuario");

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Returns null on a SQL failure and an empty list when the user has no folders.
	 */
	public List<Folder> getAllFolderFromUser(int user_id) {
		List<Folder> aux = null;

		try {
			Dao<Folder, Integer> propertyDao = helper.getFolderDao();
			QueryBuilder<Folder, Integer> queryBuilder = propertyDao
					.queryBuilder();
			Where<Folder, Integer> where = queryBuilder.where();
			where.eq("user_id", user_id);
			PreparedQuery<Folder> preparedQuery = queryBuilder.prepare();
			aux = propertyDao.query(preparedQuery);

		} catch (android.database.SQLException e) {

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return aux;
	}

	/**
	 * Copies the constructor's helper on first use. Only CreateFolder calls this.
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
