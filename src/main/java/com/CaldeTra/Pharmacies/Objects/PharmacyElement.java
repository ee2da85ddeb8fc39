package com.CaldeTra.Pharmacies.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a list of Pharmacy data
 */

public class PharmacyElement {

	@SerializedName("CreateDate")
	String CreateDate;

	/**
	 * Wraps one Pharmacy together with its own "IsPreferred" and "IsDeleted" flags from the
	 * server.
	 */
	@SerializedName("Pharmacy")
	Pharmacy pharmacy;

	@SerializedName("IsPreferred")
	boolean IsPreferred;

	@SerializedName("IsDeleted")
	boolean IsDeleted;
}
