/*
 * Saves and reads the security question list as one Gson JSON string under the key QUESTION in the
 * private SECURITY_QUESTIONS preferences. SetQuestions writes a whole Questions object;
 * GetQuestions parses it back and returns its list, or null when nothing has been stored.
 */
package com.CaldeTra.Registration.SecurityQuestions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SecurityQuestions {

    static String response;
    static String PREFS_NAME = "SECURITY_QUESTIONS";
    static Gson gson = new Gson();

    private static SecurityQuestions SQInstance = null;


    static {
        // The single instance is built once at class load and the constructor is private; both
        // public methods are static and do not use it.
        SQInstance = new SecurityQuestions();
    }

    private SecurityQuestions ()
    {

    }

    public static ArrayList<String> GetQuestions(Activity a)
    {
        ArrayList<String> questionslist;
        SharedPreferences settings;


        settings = a.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        String value = settings.getString("QUESTION","");

        // Gson returns null for an empty string, so q is only dereferenced in the branch where a
        // value was stored.
        Questions q = gson.fromJson(value, Questions.class);

        if (!value.equals(""))
        {
            questionslist = q.getQuestions();
        }
        else
        {
            questionslist = null;
        }

        return questionslist ;
    }

    public static void SetQuestions(Activity a , Questions questions)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = a.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        String json = gson.toJson(questions);
        editor.putString("QUESTION",json);

        // commit writes synchronously, so the stored list is readable as soon as this method
        // returns.
        editor.commit();
    }
}
