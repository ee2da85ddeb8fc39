/*
 * Describes an author by a type number, a provider string and three numeric identifiers for
 * person, user and account.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import java.io.Serializable;

public class Author implements Serializable {
    /**
     * All numeric fields are Integer wrappers, so each can be null; these identifiers are plain
     * numbers, unlike the encrypted-string wrappers in the Registration package, and unboxing a
     * null one into an int throws NullPointerException.
     */
    private Integer AuthorTypeID;
    private String PracticeProvider;
    private Integer PersonID;
    private Integer CaldeTraUserID;
    private Integer AccountID;

    public Integer getAuthorTypeID() {
        return AuthorTypeID;
    }

    public String getPracticeProvider() {
        return PracticeProvider;
    }

    public Integer getPersonID() {
        return PersonID;
    }

    public Integer getCaldeTraUserID() {
        return CaldeTraUserID;
    }

    public Integer getAccountID() {
        return AccountID;
    }

    public void setAuthorTypeID(Integer authorTypeID) {
        AuthorTypeID = authorTypeID;
    }

    public void setPracticeProvider(String practiceProvider) {
        PracticeProvider = practiceProvider;
    }

    public void setPersonID(Integer personID) {
        PersonID = personID;
    }

    public void setCaldeTraUserID(Integer caldeTraUserID) {
        CaldeTraUserID = caldeTraUserID;
    }

    public void setAccountID(Integer accountID) {
        AccountID = accountID;
    }
}
