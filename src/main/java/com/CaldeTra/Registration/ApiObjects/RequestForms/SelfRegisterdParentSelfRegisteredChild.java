/*
 * Extends the no-PIN self-registration form with a minor's name, birth date, address and gender,
 * so one object carries both the inherited fields and the child's details. Every added field is a
 * String with a plain getter and setter and no checking.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

public class  SelfRegisterdParentSelfRegisteredChild extends SelfRegistrationNoPin{

	private String MinorFirstName;
	private String MinorLastName;
	/**
	 * Kept as text; nothing here parses or checks the date format, so any string the caller
	 * supplies is stored.
	 */
	private String MinorDateOfBirth;
	private String MinorAddressLine1;
	private String MinorAddressLine2;
	private String MinorCity;
	private String MinorState;
	private String MinorPostalCode;
	/**
	 * Gender is the one field this form has beyond the minor fields of SelfRegisteredMinorAccount;
	 * it is free text, not an enum or an id.
	 */
	private String MinorGender;
	public String getMinorFirstName() {
		return MinorFirstName;
	}
	public void setMinorFirstName(String minorFirstName) {
		MinorFirstName = minorFirstName;
	}
	public String getMinorLastName() {
		return MinorLastName;
	}
	public void setMinorLastName(String minorLastName) {
		MinorLastName = minorLastName;
	}
	public String getMinorDateOfBirth() {
		return MinorDateOfBirth;
	}
	public void setMinorDateOfBirth(String minorDateOfBirth) {
		MinorDateOfBirth = minorDateOfBirth;
	}
	public String getMinorAddressLine1() {
		return MinorAddressLine1;
	}
	public void setMinorAddressLine1(String minorAddressLine1) {
		MinorAddressLine1 = minorAddressLine1;
	}
	public String getMinorAddressLine2() {
		return MinorAddressLine2;
	}
	public void setMinorAddressLine2(String minorAddressLine2) {
		MinorAddressLine2 = minorAddressLine2;
	}
	public String getMinorCity() {
		return MinorCity;
	}
	public void setMinorCity(String minorCity) {
		MinorCity = minorCity;
	}
	public String getMinorState() {
		return MinorState;
	}
	public void setMinorState(String minorState) {
		MinorState = minorState;
	}
	public String getMinorPostalCode() {
		return MinorPostalCode;
	}
	public void setMinorPostalCode(String minorPostalCode) {
		MinorPostalCode = minorPostalCode;
	}
	public String getMinorGender() {
		return MinorGender;
	}
	public void setMinorGender(String minorGender) {
		MinorGender = minorGender;
	}
	
	
	
}
