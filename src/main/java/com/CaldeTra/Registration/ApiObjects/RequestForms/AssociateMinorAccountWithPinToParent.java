/*
 * Carries a parent account id together with a minor's last name and PIN as one request object; the
 * fields are set and read only through the accessors, and no value is checked, so nulls pass
 * straight through.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.AccountId;

public class AssociateMinorAccountWithPinToParent {

	private AccountId ParentAccountId;
	private String MinorLastName;
	private String MinorPin;

	
	
	public AccountId getParentAccountId() {
	
		return this.ParentAccountId;	
	}

	public void setParentAccountId(AccountId ParentAccountId) {
		
		this.ParentAccountId = ParentAccountId;	
	}
	
	public String getMinorLastName() {
		
		return this.MinorLastName;	
	}

	public void setMinorLastName(String MinorLastName) {
		
		this.MinorLastName = MinorLastName;
	}

	public String getMinorPin() {
		
		return this.MinorPin;	
	}



	public void setMinorPin(String MinorPin) {
		
		this.MinorPin = MinorPin;	
	}

}
