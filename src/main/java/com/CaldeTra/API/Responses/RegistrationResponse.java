/*
 * Base data holder for registration replies: a minor account id, success and error messages and
 * three flags, each a private field with a public getter and setter, and no logic or validation in
 * any accessor.
 */
package com.CaldeTra.API.Responses;

public class RegistrationResponse {
 
	
	public RegistrationResponse() {
		
	}
	
	 /**
	  * Unset, the int reads 0, the flags false and the strings null, so a default cannot be told
	  * apart from a value explicitly set to the same.
	  */
	 private int MinorAccountId;
     public int getMinorAccountId() {
		return MinorAccountId;
	}
	public void setMinorAccountId(int minorAccountId) {
		MinorAccountId = minorAccountId;
	}

	private String SuccessMessage;
	public String getSuccessMessage() {
		return SuccessMessage;
	}
	public void setSuccessMessage(String successMessage) {
		SuccessMessage = successMessage;
	}

	private boolean IsValid;
	public boolean isIsValid() {
		return IsValid;
	}
	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}

	private boolean Success;
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		this.Success = success;
	}

	private String ErrorMessage;
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.ErrorMessage = errorMessage;
	}

	private boolean IsValidResponse;
	public boolean isIsValidResponse() {
		return IsValidResponse;
	}
	public void setIsValidResponse(boolean isValidResponse) {
		this.IsValidResponse = isValidResponse;
	}
    
}
