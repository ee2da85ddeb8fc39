/*
 * Stores and queries messages through an ORMLite DAO for DBMessages, taken from a DBHelper that
 * the constructor borrows from OpenHelperManager. It covers inserting, moving a message to another
 * folder, changing the read flag, deleting by API id, single lookups and folder-filtered listings.
 * Each data method catches java.sql.SQLException and answers with null, an empty string or
 * nothing, so callers must check for null rather than expect an exception. Folder-filtered queries
 * push one folder_id equality per folder onto the Where clause stack and merge them with or(n)
 * before adding other conditions. DestroyHelper should be called when the instance is done, to
 * give back the helper the constructor took.
 */
package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Objects.Folder;
import com.CaldeTra.Registration.UsersInformation.User;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

public class MessageDataSourceClassORM {
    String TAG = "UserDataSourceClassORM";
    Context context;
    DBHelper helper;

    /**
     * Filled lazily by getHelper from helper; only CreateMessage reads the helper through it.
     */
    private DBHelper mDBHelper;
    /**
     * Guards DestroyHelper so OpenHelperManager.releaseHelper runs at most once for this instance.
     */
    private boolean released;


    /**
     * OpenHelperManager counts each getHelper call, so every instance built here should be matched
     * by one DestroyHelper call.
     */
    public MessageDataSourceClassORM(Context current) {


        helper = OpenHelperManager.getHelper(current, DBHelper.class);


    }

    /**
     * Crear Nueva mensaje
     */
    public DBMessages CreateMessage(DBMessages message) {
        DBMessages created = null;
        // Both the android and the java.sql SQLException are caught, so a failed insert never
        // reaches the caller; it gets null instead of the stored message.
        try {
            Dao<DBMessages, Integer> messageDao = getHelper().getMessageDao();
            messageDao.create(message);
            created = message;
            Log.v(TAG, "Message Created");

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return created;

    }


    /**
     * Sends a single UPDATE that sets folder_id on rows whose message_id equals the message's id.
     * Errors are ignored, so the caller cannot tell whether any row changed.
     */
    public void ChangeFolder(DBMessages mMessage, Folder newFolder) {
        try {

            Dao<DBMessages, Integer> messagesDao = helper.getMessageDao();
            UpdateBuilder<DBMessages, Integer> updateBuilder = messagesDao.updateBuilder();
            Where<DBMessages, Integer> where = updateBuilder.where();
            where.eq("message_id", mMessage.getMessageId());
            updateBuilder.updateColumnValue("folder_id", newFolder.getFolderId());
            updateBuilder.update();

        } catch (java.sql.SQLException e) {

        }


    }

    /**
     * Returns every stored message, an empty list for an empty table, or null when the DAO or the
     * query fails.
     */
    public List<DBMessages> getAllMessages() {
        List<DBMessages> messages = null;

        try {

            Dao<DBMessages, Integer> messageDao = helper.getMessageDao();
            messages = messageDao.queryForAll();

        } catch (SQLException e) {
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return messages;
    }


    /**
     * getAllUnreadMessagesFromFolder compares message_is_read with false, so whatever is stored for
     * false marks a message as unread there.
     */
    public void UpdateReadStatus(long id, boolean status) {
        try {

            Dao<DBMessages, Integer> messagesDao = helper.getMessageDao();
            UpdateBuilder<DBMessages, Integer> updateBuilder = messagesDao.updateBuilder();
            Where<DBMessages, Integer> where = updateBuilder.where();
            where.eq("message_id", id);
            // Only rows with this message_id change; an id with no match updates nothing and
            // raises no error.
            updateBuilder.updateColumnValue("message_is_read", status);
            updateBuilder.update();

        } catch (java.sql.SQLException e) {

        }


    }


    /**
     * Removes every row with this message_api_id in any folder, because the condition does not
     * include folder_id.
     */
    public void DeleteMessage(String api) {
        try {

            Dao<DBMessages, Integer> messagesDao = helper.getMessageDao();
            DeleteBuilder<DBMessages, Integer> deleteBuilder = messagesDao.deleteBuilder();
            deleteBuilder.where().eq("message_api_id", api);

            deleteBuilder.delete();

        } catch (SQLException e) {
            Log.e(TAG, "Error borrando mensaje");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored API data of the first row whose message_api_id equals the message's
     * encrypted id within the given folder. The empty string stands for both no match and failure.
     */
    public String MessageExist(Message mMessage, int folder) {
        List<DBMessages> messages = null;
        String res = "";

        try {
            // Obtener los DAO y preparar la consulta prepared query

            Dao messageDao = helper.getMessageDao();
            // The raw Dao lets the builder be assigned to QueryBuilder<User, String>, and generics
            // are erased, so the query still reads the message table.
            QueryBuilder<User, String> queryBuilder = messageDao.queryBuilder();
            Where<User, String> where = queryBuilder.where();
            // The placeholder is bound after prepare. The prepared query reads its value only when
            // it runs, so setting it before query is enough.
            SelectArg selectArg = new SelectArg();
            where.eq("message_api_id", selectArg);
            where.and();
            where.eq("folder_id", folder);
            PreparedQuery<User> preparedQuery = queryBuilder.prepare();
            // Ejecutar la consulta obtener una lista de resultados
            selectArg.setValue(mMessage.getId().getEncryptedValue());
            messages = messageDao.query(preparedQuery);

            // Comprobar si hay resultados o no
            if (messages.isEmpty()) {
                res = "";

            } else {
                Log.v(TAG, "Recuperado usuarios con nombre =  " + messages.get(0).getAPIID());
                res = messages.get(0).getAPIdata();
            }

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return res;

    }

    /**
     * Looks the row up by primary key, giving null when no row has that id or the lookup fails.
     */
    public DBMessages getMessage(int id) {
        DBMessages message = null;
        try {
            Dao<DBMessages, Integer> messageDao = helper.getMessageDao();
            message = messageDao.queryForId(id);

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }


        return message;


    }

    /**
     * Where works as a clause stack. The four like calls joined by infix or() leave one text
     * clause, the folder loop pushes n equalities, or(n) folds them into one, and and(2) joins the
     * two. With three folders this gives text AND (f1 OR f2 OR f3), and the results are ordered by
     * message_date, newest first. An empty folder list returns an empty list without querying, and
     * a failure returns null.
     */
    public List<DBMessages> SeacrchMessages(String query, ArrayList<Folder> folders) {
        List<DBMessages> messages = null;

        try {
            if (folders.size() != 0) {
                Dao<DBMessages, Integer> messageDAO = helper.getMessageDao();
                QueryBuilder<DBMessages, Integer> queryBuilder = messageDAO.queryBuilder();
                Where<DBMessages, Integer> where = queryBuilder.where();
                // Wrapping in % makes it a substring match, so "abc" becomes "%abc%". SelectArg
                // binds the text as a value, but any % or _ typed by the user still acts as a LIKE
                // wildcard.
                String nQuery = "%" + query + "%";


                where.like("message_from", new SelectArg(nQuery));
                where.or();
                where.like("message_body", new SelectArg(nQuery));
                where.or();
                where.like("message_subject", new SelectArg(nQuery));
                where.or();
                where.like("message_to", new SelectArg(nQuery));

                for (int i = 0; i < folders.size(); i++) {
                    where.eq("folder_id", folders.get(i).getFolderId());
                    Log.v(TAG, "Looking at the folder  from " + folders.get(i).getUserId());
                }
                where.or(folders.size());

                where.and(2);
                queryBuilder.orderBy("message_date", false);
                return messageDAO.query(queryBuilder.prepare());
            } else {
                messages = new ArrayList<DBMessages>();

            }


        } catch (java.sql.SQLException throwable) {
            throwable.printStackTrace();
        }
        return messages;
    }

    /**
     * For two folders the stack goes f1, f2, then or(2) leaves (f1 OR f2), and infix and() joins
     * that with message_is_read = false. Results come newest message_id first, and a failure
     * returns null.
     */
    public List<DBMessages> getAllUnreadMessagesFromFolder(ArrayList<Folder> user_folders) {


        List<DBMessages> messages = null;


        try {
            // or() needs at least one clause, so no folders means no unread messages.
            if (user_folders.isEmpty())
                return new ArrayList<DBMessages>();

            Dao<DBMessages, Integer> messageDao = helper.getMessageDao();
            QueryBuilder<DBMessages, Integer> queryBuilder = messageDao.queryBuilder();
            Where<DBMessages, Integer> where = queryBuilder.where();
            for (int i = 0; i < user_folders.size(); i++) {
                where.eq("folder_id", user_folders.get(i).getFolderId());
            }
            where.or(user_folders.size());
            where.and();
            where.eq("message_is_read", false);
            queryBuilder.orderBy("message_id", false);
            return messageDao.query(queryBuilder.prepare());


        } catch (java.sql.SQLException e) {

            e.printStackTrace();
        }

        return messages;
    }


    /**
     * Matches rows in any of the given folders and returns the first limit rows by message_date
     * descending, so limit 20 yields the 20 newest. Offset 0 starts from the top. An empty folder
     * list gives an empty list, and a failure gives null.
     */
    public List<DBMessages> getAllMessagesFromUserAndDependentsFolder(ArrayList<Folder> user_folders, int limit) {


        List<DBMessages> messages = null;


        try {
            if (user_folders.size() != 0) {
                Dao<DBMessages, Integer> messageDao = helper.getMessageDao();
                QueryBuilder<DBMessages, Integer> queryBuilder = messageDao.queryBuilder();
                Where<DBMessages, Integer> where = queryBuilder.where();
                for (int i = 0; i < user_folders.size(); i++) {
                    where.eq("folder_id", user_folders.get(i).getFolderId());
                }
                where.or(user_folders.size());
                queryBuilder.limit(limit);
                queryBuilder.offset(0);
                queryBuilder.orderBy("message_date", false);
                return messageDao.query(queryBuilder.prepare());

            } else {
                messages = new ArrayList<DBMessages>();
            }


        } catch (java.sql.SQLException e) {

            e.printStackTrace();
        }


        return messages;
    }


    /**
     * Lists one folder with no row limit, highest message_id first, or returns null on failure.
     */
    public List<DBMessages> getAllMessagesFromFolder(int folder_id) {
        List<DBMessages> messages = null;

        try {

            Dao<DBMessages, Integer> messageDao = helper.getMessageDao();
            QueryBuilder<DBMessages, Integer> queryBuilder = messageDao.queryBuilder();
            Where<DBMessages, Integer> where = queryBuilder.where();
            where.eq("folder_id", folder_id);
            queryBuilder.orderBy("message_id", false);
            return messageDao.query(queryBuilder.prepare());


        } catch (java.sql.SQLException e) {

            e.printStackTrace();
        }
        return messages;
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
     * Releases the helper the constructor took, whatever was called; released makes a second call
     * do nothing, so the helper count drops once per instance.
     */
    public void DestroyHelper() {
        if (!released) {
            OpenHelperManager.releaseHelper();
            released = true;
        }
    }
}
