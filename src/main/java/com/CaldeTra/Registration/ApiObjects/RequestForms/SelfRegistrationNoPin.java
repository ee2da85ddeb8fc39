/*
 * Write-only request body: each field has a setter and no getter, and every String or Id stays
 * null until it is set. Nothing validates or formats the values, so dates, codes and answers go
 * out exactly as the caller gave them.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Request body of a self registration without PIN. The minor forms extend it with their own fields.
 */
public class SelfRegistrationNoPin {

	private String FirstName;
	private String LastName;
	/**
	 * Kept as a String, so its date format is fixed by the caller.
	 */
	private String DateOfBirth;
	private String Gender;
	private String Email;
	private String Password;
	private String AddressLine1;
	private String AddressLine2;
	private String City;
	private String State;
	private String PostalCode;
	/**
	 * Each answer belongs to the question with the same number, but nothing here keeps the pairs
	 * consistent.
	 */
	private String SecurityQuestion1;
	private String SecurityAnswer1;
	private String SecurityQuestion2;
	private String SecurityAnswer2;
	private Id PreferredPracticeId;
	/**
	 * A primitive boolean that defaults to false, so the form states no agreement unless
	 * setAgreeToTerms(true) is called.
	 */
	private boolean AgreeToTerms;

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setAddressLine1(String addressLine1) {
		AddressLine1 = addressLine1;
	}

	public void setAddressLine2(String addressLine2) {
		AddressLine2 = addressLine2;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setState(String state) {
		State = state;
	}

	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}

	public void setSecurityQuestion1(String securityQuestion1) {
		SecurityQuestion1 = securityQuestion1;
	}

	public void setSecurityAnswer1(String securityAnswer1) {
		SecurityAnswer1 = securityAnswer1;
	}

	public void setSecurityQuestion2(String securityQuestion2) {
		SecurityQuestion2 = securityQuestion2;
	}

	public void setSecurityAnswer2(String securityAnswer2) {
		SecurityAnswer2 = securityAnswer2;
	}

	public void setPreferredPracticeId(Id preferredPracticeId) {
		PreferredPracticeId = preferredPracticeId;
	}

	public void setAgreeToTerms(boolean agreeToTerms) {
		AgreeToTerms = agreeToTerms;
	}
}
