/*
 * Data holder for a PIN check result, adding a minor flag, a self-registration flag, a practice
 * name and an account id to the inherited registration fields.
 */
package com.CaldeTra.API.Responses;

import com.CaldeTra.Registration.ApiObjects.AccountId;

public class CheckPinResponse extends RegistrationResponse {
 
	
	public CheckPinResponse() {
		
	}
	
	 private boolean IsMinor;
     public boolean isIsMinor() {
		return IsMinor;
	}
	public void setIsMinor(boolean isMinor) {
		IsMinor = isMinor;
	}

	 private boolean IsSeldRegistered;
     public boolean isIsSeldRegistered() {
		return IsSeldRegistered;
	}
	public void setIsSeldRegistered(boolean isSeldRegistered) {
		IsSeldRegistered = isSeldRegistered;
	}

	 private String PracticeName;
     public String getPracticeName() {
		return PracticeName;
	}
	public void setPracticeName(String practiceName) {
		PracticeName = practiceName;
	}

	/**
	 * Field and type share a name; Java resolves each use by context, so the getter's return type
	 * still means the class.
	 */
	private AccountId AccountId;
	public AccountId getAccountid() {
		return AccountId;
	}
	public void setAccountid(AccountId accountid) {
		this.AccountId = accountid;
	}
    
}
