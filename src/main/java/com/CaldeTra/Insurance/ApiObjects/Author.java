/*
 * Serializable record of an author: an author type number, a practice provider string, and person,
 * user and account numbers, all boxed and null until set.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming
 * fields changes it, and older serialized copies then fail to read back.
 */
public class Author implements Serializable {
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

    public void setAuthorTypeID(Integer AuthorTypeID) {
        this.AuthorTypeID = AuthorTypeID;
    }

    public void setPracticeProvider(String PracticeProvider) {
        this.PracticeProvider = PracticeProvider;
    }

    public void setPersonID(Integer PersonID) {
        this.PersonID = PersonID;
    }

    public void setCaldeTraUserID(Integer CaldeTraUserID) {
        this.CaldeTraUserID = CaldeTraUserID;
    }

    public void setAccountID(Integer AccountID) {
        this.AccountID = AccountID;
    }
}
