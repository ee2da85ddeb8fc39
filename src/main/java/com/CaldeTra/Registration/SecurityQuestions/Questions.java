/*
 * Holds the offered question strings next to the BasicResponse fields. The list is null unless it
 * is filled.
 */
package com.CaldeTra.Registration.SecurityQuestions;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

/**
 * The security questions the server offers for a new account.
 */
public class Questions extends BasicResponse {

	private ArrayList<String> Questions;

	/**
	 * Returns the stored list itself, so changes the caller makes are visible here.
	 */
	public ArrayList<String> getQuestions() {
		return Questions;
	}
}
