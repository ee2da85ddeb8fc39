package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.CaldeTra.Registration.UsersInformation.User;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.util.List;

/**
 * This class provide all the basics functions for Create and Retrieve user data from database
 */
public class UserDataSourceClassORM {
     String TAG = "UserDataSourceClassORM";
     Context context;
    DBHelper helper;

    private DBHelper mDBHelper;
    private boolean released;


    /**
     * OpenHelperManager counts each getHelper call, and DestroyHelper makes the matching
     * releaseHelper call.
     */
    public UserDataSourceClassORM(Context current) {


        helper = OpenHelperManager.getHelper(current, DBHelper.class);


    }

    /**
     * This method will create the user on database
     */
    public User CreateUser(User user) {
        // The passed user is returned in every case, even when the insert throws.
        try {
            Dao<User, Integer> personDao = getHelper().getUsuarioDao();
            int userId = personDao.create(user);
            User usuario = personDao.queryForId(userId);

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return user;

    }


    /**
     * This method will retrieve all users on database
     */
    public List<User> getAllUsers() {
        // Returns null if the query fails, otherwise every stored user.
        List<User> users = null;
        try {

            Dao<User, Integer> userFolderDAO = helper.getUsuarioDao();
            users = userFolderDAO.queryForAll();

        } catch (SQLException e) {
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * This method will retrieve a user base on the person_account field
     */
    public User getUserByPersonId(String person_id) {
        Log.v("", "SEARCHING  PERSON ID" + person_id);
        User usuario = null;
        // Returns the first row whose person_account matches. It returns null both for no match
        // and for a query error.
        try {
            Dao<User, Integer> userFolderDAO = helper.getUsuarioDao();
            QueryBuilder<User, Integer> queryBuilder = userFolderDAO.queryBuilder();
            queryBuilder.setWhere(queryBuilder.where().eq("person_account", person_id));
            List<User> found = userFolderDAO.query(queryBuilder.prepare());
            usuario = found.isEmpty() ? null : found.get(0);

            if (usuario == null) {
                Log.d(TAG, "Ning\ufffdn usuario con id = 1");
            } else {
                Log.d(TAG, "Recuperado usuario con id = 1: " + usuario.getFirstName());
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return usuario;
    }


    /**
     * This method will retrieve a user base on the account_id field
     */
    public User getUserByAccountId(String account) {
        User usuario = null;
        // Returns the first row whose account_id matches. It returns null both for no match and
        // for a query error.
        try {
            Dao<User, Integer> userFolderDAO = helper.getUsuarioDao();
            QueryBuilder<User, Integer> queryBuilder = userFolderDAO.queryBuilder();
            queryBuilder.setWhere(queryBuilder.where().eq("account_id", account));
            List<User> found = userFolderDAO.query(queryBuilder.prepare());
            usuario = found.isEmpty() ? null : found.get(0);

            if (usuario == null) {
                Log.d(TAG, "Ning\ufffdn usuario con id = 1");
            } else {
                Log.d(TAG, "Recuperado usuario con id = 1: " + usuario.getFirstName());
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return usuario;
    }

    /**
     * This method will retrieve a user
     */
    public User getUser(User mUser) {
        // Only mUser's account id is used for the lookup. The result is the stored row, or null
        // when there is no match or the query fails.
        List<User> users = null;
        User usuario = null;
        try {
            // Obtener los DAO y preparar la consulta prepared query

            Dao<User, Integer> userDao = helper.getUsuarioDao();
            // Casting through the raw QueryBuilder only retypes the id parameter to String. The
            // query it builds is unchanged.
            QueryBuilder<User, String> queryBuilder = (QueryBuilder<User, String>) (QueryBuilder) userDao.queryBuilder();
            Where<User, String> where = queryBuilder.where();
            // The value is bound after prepare(), which works because a SelectArg is read when the
            // query runs.
            SelectArg selectArg = new SelectArg();
            where.eq("account_id", selectArg);
            PreparedQuery<User> preparedQuery = queryBuilder.prepare();
            // Ejecutar la consulta obtener una lista de resultados
            selectArg.setValue(mUser.get_AccountId());
            users = userDao.query(preparedQuery);

            // Comprobar si hay resultados o no
            if (users.isEmpty()) {
                Log.d(TAG, "Ning\ufffdn usuario con id = 1");
            } else {
                usuario = users.get(0);
                Log.d(TAG, "Recuperado usuario con id = 1: " + usuario.getFirstName());
            }

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return usuario;
    }

    /**
     * This method will retrieve a user base on the account_id field ( String parameter)
     */
    public String UserExist(User mUser) {
        // Returns mUser's own account id when a stored row has it, and "" when none does or the
        // query fails.
        List<User> users = null;
        String res = "";

        try {
            // Obtener los DAO y preparar la consulta prepared query

            Dao<User, Integer> userDao = helper.getUsuarioDao();
            QueryBuilder<User, String> queryBuilder = (QueryBuilder<User, String>) (QueryBuilder) userDao.queryBuilder();
            Where<User, String> where = queryBuilder.where();
            SelectArg selectArg = new SelectArg();
            where.eq("account_id", selectArg);
            PreparedQuery<User> preparedQuery = queryBuilder.prepare();
            // Ejecutar la consulta obtener una lista de resultados
            selectArg.setValue(mUser.get_AccountId());
            users = userDao.query(preparedQuery);

            // Comprobar si hay resultados o no
            if (users.isEmpty()) {
                res = "";

            } else {
                Log.v(TAG, "Recuperado usuarios con nombre =  " + users.get(0).get_AccountId());
                res = mUser.get_AccountId();
            }

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }


        return res;

    }

    /**
     * Copies the constructor's helper into mDBHelper on first use.
     */
    private DBHelper getHelper() {


        if (mDBHelper == null) {
            mDBHelper = helper;


        }
        return mDBHelper;
    }

    /**
     * Releases the helper the constructor took, whatever was called; released makes a repeated call
     * do nothing, so the helper count drops once per instance.
     */
    public void DestroyHelper() {
        if (!released) {
            OpenHelperManager.releaseHelper();
            released = true;
        }
    }
}
