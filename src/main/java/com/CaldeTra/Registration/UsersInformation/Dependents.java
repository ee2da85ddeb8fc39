/*
 * Persists an account association response as JSON under the key DEPENDENTS in the private
 * USER_DEPENDENTS preferences. StoreDependents saves the whole GetAccountAssociationResponse,
 * RecoverDependents parses it back and returns only its info list, and ClearDependentsPreferences
 * empties the preference file. All methods are static and need an Activity only to open the
 * preferences.
 */
package com.CaldeTra.Registration.UsersInformation;

import android.app.Activity;
import android.content.SharedPreferences;

import com.CaldeTra.Registration.ApiObjects.AccountAssociationResponseInfoList;
import com.CaldeTra.Registration.ApiObjects.GetAccountAssociationResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Dependents {

    static String response;
    private static String PREFS_NAME="USER_DEPENDENTS";
    static Gson gson = new Gson();
    private static ArrayList<String> Questions;

    private static Dependents SQInstance = null;


    static {
        SQInstance = new Dependents();
    }

    private Dependents ()
    {

    }

    // Reads the stored dependents back from preferences
    public static List<AccountAssociationResponseInfoList> RecoverDependents(Activity a)
    {
        SharedPreferences settings;
        // Stays null and is returned as null when nothing has been stored.
        List<AccountAssociationResponseInfoList> dependentslist = null;


        settings = a.getSharedPreferences(PREFS_NAME, a.MODE_PRIVATE);


        String Sdependents = settings.getString("DEPENDENTS","");
        // Gson yields null for the empty default, and obj is only used inside the non-empty branch
        // below.
        GetAccountAssociationResponse obj = gson.fromJson(Sdependents, GetAccountAssociationResponse.class);

        if (!Sdependents.equals(""))
        {
            dependentslist = obj.getAccountAssociationResponseInfoList();
        }

        return dependentslist;
    }

    public static void StoreDependents(Activity a, GetAccountAssociationResponse dependents)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = a.getSharedPreferences(PREFS_NAME, a.MODE_PRIVATE);
        editor = settings.edit();
        String info = gson.toJson(dependents);
        editor.putString("DEPENDENTS",info);

        // commit blocks until written, so a following RecoverDependents call sees the new data.
        editor.commit();
    }


    public static void ClearDependentsPreferences(Activity a)
    {
        SharedPreferences settings;

        settings = a.getSharedPreferences(PREFS_NAME, a.MODE_PRIVATE);
        // clear removes every key in USER_DEPENDENTS, not just DEPENDENTS.
        settings.edit().clear().commit();
    }

}
