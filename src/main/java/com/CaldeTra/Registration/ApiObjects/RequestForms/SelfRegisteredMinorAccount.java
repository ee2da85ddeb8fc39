/*
 * Adds a minor's name, birth date and postal address to the inherited no-PIN self-registration
 * fields, all as Strings with direct accessors. Unlike the parent-and-child form, it has no gender
 * field.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

public class SelfRegisteredMinorAccount extends SelfRegistrationNoPin {

	
	private String MinorFirstName;
	private String MinorLastName;
	/**
	 * Stored as given with no date parsing, so the format is whatever the caller sends.
	 */
	private String MinorDateOfBirth;
	private String MinorAddressLine1;
	private String MinorAddressLine2;
	private String MinorCity;
	private String MinorState;
	/**
	 * Held as a String, so a code such as 02134 keeps its leading zero.
	 */
	private String MinorPostalCode;
	

	public String getMinorFirstName() {
		
		return MinorFirstName;
	}

	/**
	 * Parameters here drop the Minor prefix, yet each setter assigns only the Minor-prefixed field
	 * named on its left side.
	 */
	public void setMinorFirstName(String firstName) {
		
		this.MinorFirstName = firstName;
	}

	public String getMinorLastName() {
		
		return MinorLastName;
	}

	public void setMinorLastName(String lastName) {
		
		this.MinorLastName = lastName;
	}

	public String getMinorDateOfBirth() {
		
		return MinorDateOfBirth;
	}

	public void setMinorDateOfBirth(String dateOfBirth) {
		
		this.MinorDateOfBirth = dateOfBirth;
	}

	public String getMinorAddressLine1() {
		
		return MinorAddressLine1;
	}

	public void setMinorAddressLine1(String addressLine1) {
		
		this.MinorAddressLine1 = addressLine1;
	}

	public String getMinorAddressLine2() {
		
		return MinorAddressLine2;
	}

	public void setMinorAddressLine2(String addressLine2) {
		
		this.MinorAddressLine2 = addressLine2;
	}

	public String getMinorCity() {
		
		return MinorCity;
	}

	public void setMinorCity(String city) {
		
		this.MinorCity = city;
	}

	public String getMinorState() {
		
		return MinorState;
	}

	public void setMinorState(String state) {
		
		this.MinorState = state;
	}

	public String getMinorPostalCode() {
		
		return MinorPostalCode;
	}

	public void setMinorPostalCode(String postalCode) {
		
		this.MinorPostalCode = postalCode;
	}


	
	
	
}
