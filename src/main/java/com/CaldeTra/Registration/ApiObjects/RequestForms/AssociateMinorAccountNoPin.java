/*
 * Write-only request body: every field has a setter and none has a getter, so only code that reads
 * fields directly sees the values. Fields that are never set stay null, and nothing here checks or
 * formats them.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Registration.ApiObjects.AccountId;

/**
 * Request body that adds a minor without PIN to a logged parent account.
 */
public class AssociateMinorAccountNoPin {

	/**
	 * The parent is identified with an AccountId, while the practice below uses the Id type, so
	 * the two cannot be swapped.
	 */
	private AccountId ParentAccountId;
	private String MinorFirstName;
	private String MinorLastName;
	/**
	 * Kept as a String, so its date format is whatever the caller puts in.
	 */
	private String BirthDate;
	private String AddressLine1;
	private String AddressLine2;
	private String City;
	private String State;
	private String Zip;
	private Id PreferredPracticeId;

	public void setParentAccountId(AccountId parentAccountId) {
		ParentAccountId = parentAccountId;
	}

	public void setMinorFirstName(String minorFirstName) {
		MinorFirstName = minorFirstName;
	}

	public void setMinorLastName(String minorLastName) {
		MinorLastName = minorLastName;
	}

	public void setBirthDate(String birthDate) {
		BirthDate = birthDate;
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

	public void setZip(String zip) {
		Zip = zip;
	}

	public void setPreferredPracticeId(Id preferredPracticeId) {
		PreferredPracticeId = preferredPracticeId;
	}
}
