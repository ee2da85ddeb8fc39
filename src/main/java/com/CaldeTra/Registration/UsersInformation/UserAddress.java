/*
 * Holds the user's address fields for reading only, next to the BasicResponse fields. Every getter
 * returns null for a field that was never filled. The state is named StateOrProvince and a County
 * is included, unlike the pharmacy Address.
 */
package com.CaldeTra.Registration.UsersInformation;

import com.CaldeTra.API.Responses.BasicResponse;

/**
 * The logged user's postal address as the server keeps it.
 */
public class UserAddress extends BasicResponse {

	private String AddressLine1;
	private String AddressLine2;
	private String City;
	private String Country;
	private String County;
	private String PostalCode;
	private String StateOrProvince;

	public String getAddressLine1() {
		return AddressLine1;
	}

	public String getAddressLine2() {
		return AddressLine2;
	}

	public String getCity() {
		return City;
	}

	public String getCountry() {
		return Country;
	}

	public String getCounty() {
		return County;
	}

	public String getPostalCode() {
		return PostalCode;
	}

	public String getStateOrProvince() {
		return StateOrProvince;
	}
}
