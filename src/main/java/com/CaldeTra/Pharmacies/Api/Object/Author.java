/*
 * Carries five identifier-style values as a serializable bean, four Integers and one String, each
 * read and written only through its own getter and setter with no checks.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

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

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes each setter
     * write the field; without it the setter would reassign the parameter and the field would stay
     * null.
     */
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
