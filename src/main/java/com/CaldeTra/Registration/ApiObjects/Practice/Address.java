/*
 * Holds a practice's first address line and its map coordinates. The coordinates default to 0.0
 * when never filled, which is a real point rather than a missing value.
 */
package com.CaldeTra.Registration.ApiObjects.Practice;

import java.io.Serializable;

/**
 * Address of a practice location, with its position on the map.
 */
public class Address implements Serializable {

	private String AddressLine1;
	private double Latitude;
	private double Longitude;

	public String getAddressLine1() {
		return AddressLine1;
	}

	public double getLatitude() {
		return Latitude;
	}

	public double getLongitude() {
		return Longitude;
	}
}
