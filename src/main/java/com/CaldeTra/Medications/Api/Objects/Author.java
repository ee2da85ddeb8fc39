/*
 * Mutable Serializable holder for an author: four Integer identifiers and one String, each with a
 * plain getter and setter that neither validates nor converts. Because the IDs are Integer
 * wrappers, any of them reads null until set, so check before unboxing to int.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

public class Author implements Serializable {

    private Integer AuthorTypeID;
    /**
     * The only text field; the rest are numeric identifiers.
     */
    private String PracticeProvider;
    private Integer PersonID;
    private Integer CaldeTraUserID;
    private Integer AccountID;

    public Integer getAuthorTypeID() {
        return this.AuthorTypeID;
    }

    public String getPracticeProvider() {
        return this.PracticeProvider;
    }

    public Integer getPersonID() {
        return this.PersonID;
    }

    public Integer getCaldeTraUserID() {
        return this.CaldeTraUserID;
    }

    public Integer getAccountID() {
        return this.AccountID;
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
