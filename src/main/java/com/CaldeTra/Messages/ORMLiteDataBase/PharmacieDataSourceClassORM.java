/*
 * Keeps Pharmacy rows through an ORMLite DAO obtained from a DBHelper borrowed from
 * OpenHelperManager in the constructor. It offers insert, listing, clearing, deletion by id,
 * existence checks and a per-user favorite flag. The favorite flag is set in two steps:
 * UnselectUsersPharmacy writes is_favorite 0 on all of a user's rows, then UpdateFavorite writes 1
 * on one row by pharmacy_id. Calling them in that order leaves only the chosen row marked among
 * that user's rows. Failures are caught and turned into null, -1, false or the unchanged input,
 * and DestroyHelper releases the borrowed helper once.
 */
package com.CaldeTra.Messages.ORMLiteDataBase;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

public class PharmacieDataSourceClassORM {
    String TAG = "FolderDataSourceClassORM";
    Context context;
    DBHelper helper;


    private DBHelper mDBHelper;
    private boolean released;


    /**
     * Each instance holds one OpenHelperManager reference until DestroyHelper is called.
     */
    public PharmacieDataSourceClassORM(Context current) {


        helper = OpenHelperManager.getHelper(current, DBHelper.class);


    }


    /**
     * Returns the argument whether or not the insert succeeded, so the return value cannot signal
     * a failed create.
     */
    public Pharmacy CreatePharmacy(Pharmacy pharmacy) {

        try {
            Dao<Pharmacy, Integer> pharmacyDao = getHelper().getPharamcyDao();
            pharmacyDao.create(pharmacy);
            Log.v(TAG, "PHARMACY CREATED " + pharmacy.getAPIData());

        } catch (SQLException e) {
            Log.e(TAG, "Error creando pharmacy");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return pharmacy;
    }


    public List<Pharmacy> getAllPharmacies() {
        List<Pharmacy> pharmacies = null;

        try {

            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            pharmacies = pharmacyDao.queryForAll();

        } catch (SQLException e) {
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return pharmacies;
    }


    /**
     * Reads every row into memory and deletes that collection as one batch call.
     */
    public void cleanTable() {

        try {
            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            pharmacyDao.delete(pharmacyDao.queryForAll());


        } catch (SQLException e) {
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes by integer primary key; an id with no row deletes nothing.
     */
    public void DeletePharmacy(int id) {


        try {

            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            pharmacyDao.deleteById(id);

        } catch (SQLException e) {
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }


    }


    /**
     * Clears is_favorite on every pharmacy of this user, using 0 and 1 as the flag values; errors
     * are ignored.
     */
    public void UnselectUsersPharmacy(int user_id) {
            try {

                Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
                UpdateBuilder<Pharmacy, Integer> updateBuilder = pharmacyDao.updateBuilder();
                Where<Pharmacy, Integer> where = updateBuilder.where();
                where.eq("pharmacy_user_id", user_id);
                updateBuilder.updateColumnValue("is_favorite", 0);
                updateBuilder.update();

        } catch (java.sql.SQLException e) {

        }

    }

    /**
     * Sets is_favorite to 1 only on the row whose pharmacy_id matches, whichever user owns it.
     */
    public void UpdateFavorite(int id) {

        try {

            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            UpdateBuilder<Pharmacy, Integer> updateBuilder = pharmacyDao.updateBuilder();
            Where<Pharmacy, Integer> where = updateBuilder.where();
            where.eq("pharmacy_id", id);
            updateBuilder.updateColumnValue("is_favorite", 1);
            updateBuilder.update();

        } catch (java.sql.SQLException e) {

        }

    }


    /**
     * Matches the given string against the _id column together with the user. It returns the
     * getId_database value of the first match, or -1 when there is no match or the query fails.
     */
    public int PharmacyExist(String pharmacyId, int user_id) {
        List<Pharmacy> pharmacies = null;
        int id = -1;

        try {

            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            QueryBuilder<Pharmacy, Integer> queryBuilder = pharmacyDao.queryBuilder();
            Where<Pharmacy, Integer> where = queryBuilder.where();
            where.eq("_id", pharmacyId);
            where.and();
            where.eq("pharmacy_user_id", user_id);
            pharmacies = pharmacyDao.query(queryBuilder.prepare());

            if (pharmacies.isEmpty()) {
                id = -1;

                Log.v(TAG, "El usuario no tiene la farmacia ");
            } else {
                Pharmacy farmacy = pharmacies.get(0);
                id = farmacy.getId_database();
                Log.v(TAG, "Recuperado farmacias");
            }

        } catch (SQLException e) {
            Log.e(TAG, "Error creando usuario");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }


        return id;


    }


    /**
     * Returns true when no row has this _id for any user, and false when at least one does or when
     * the query fails.
     */
    public boolean CheckExistence(String id) {
        List<Pharmacy> pharmacies = null;

        boolean response = false;
        try {

            Dao<Pharmacy, Integer> pharmacieDAO = helper.getPharamcyDao();
            QueryBuilder<Pharmacy, Integer> queryBuilder = pharmacieDAO.queryBuilder();
            queryBuilder.where().eq("_id", id);


            pharmacies = pharmacieDAO.query(queryBuilder.prepare());
            Log.v("", "SIZE" + pharmacies.size());
            if (pharmacies.size() == 0) {
                response = true;
                Log.v("", "NOT EXIST");

            } else {
                response = false;
                Log.v("", " EXIST");
            }


        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }


        return response;
    }

    /**
     * Returns the user's pharmacies, an empty list if none, or null on failure.
     */
    public List<Pharmacy> getPharmacyByUser(int UserId) {


        List<Pharmacy> pharmacies = null;

        try {

            Dao<Pharmacy, Integer> pharmacyDao = helper.getPharamcyDao();
            QueryBuilder<Pharmacy, Integer> queryBuilder = pharmacyDao.queryBuilder();
            Where<Pharmacy, Integer> where = queryBuilder.where();
            where.eq("pharmacy_user_id", UserId);
            pharmacies = pharmacyDao.query(queryBuilder.prepare());

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return pharmacies;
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
