/*
 * Holds one association entry: the parent account's and the delegate's identifiers, each wrapped
 * in its own single-string type, plus the delegate's first and last name.
 * GetAccountAssociationResponse carries a list of these entries. Every field starts null and
 * changes only through its setter.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class AccountAssociationResponseInfoList implements Serializable {
    /**
     * The three identifier fields use distinct wrapper types, so a parent account id cannot be
     * passed where a delegate account id or delegate person id is expected, even though each wraps
     * one string.
     */
    private ParentAccountId ParentAccountId;
    private DelegateAccountId DelegateAccountId;
    private DelegatePersonId DelegatePersonId;
    private String DelegateFirstName;
    private String DelegateLastName;

    public ParentAccountId getParentAccountId() {
        return ParentAccountId;
    }

    public DelegateAccountId getDelegateAccountId() {
        return DelegateAccountId;
    }

    public DelegatePersonId getDelegatePersonId() {
        return DelegatePersonId;
    }

    public String getDelegateFirstName() {
        return DelegateFirstName;
    }

    public String getDelegateLastName() {
        return DelegateLastName;
    }

    public void setParentAccountId(ParentAccountId ParentAccountId) {
        this.ParentAccountId = ParentAccountId;
    }

    public void setDelegateAccountId(DelegateAccountId DelegateAccountId) {
        this.DelegateAccountId = DelegateAccountId;
    }

    public void setDelegatePersonId(DelegatePersonId DelegatePersonId) {
        this.DelegatePersonId = DelegatePersonId;
    }

    public void setDelegateFirstName(String DelegateFirstName) {
        this.DelegateFirstName = DelegateFirstName;
    }

    public void setDelegateLastName(String DelegateLastName) {
        this.DelegateLastName = DelegateLastName;
    }
}
