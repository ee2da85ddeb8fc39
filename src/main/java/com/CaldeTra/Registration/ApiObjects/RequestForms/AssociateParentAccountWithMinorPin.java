/*
 * Holds the same three values as the minor-with-PIN association form: parent account id, minor
 * last name and minor PIN. It adds only an explicit empty constructor, so a fresh instance starts
 * with every field null until the setters run.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.AccountId;

public class AssociateParentAccountWithMinorPin {
	
	private AccountId ParentAccountId;
	private String MinorLastName;
	private String MinorPin;

	
	public AssociateParentAccountWithMinorPin() {
		
	}
	
	
	public AccountId getParentAccountId() {
		return ParentAccountId;
	}

	public void setParentAccountId(AccountId parentAccountId) {
		ParentAccountId = parentAccountId;
	}

	public String getMinorLastName() {
		return MinorLastName;
	}

	public void setMinorLastName(String minorLastName) {
		MinorLastName = minorLastName;
	}

	public String getMinorPin() {
		return MinorPin;
	}

	public void setMinorPin(String minorPin) {
		MinorPin = minorPin;
	}
	
	
}
