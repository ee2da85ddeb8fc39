/*
 * Write-only address body: setters fill the two street lines, city, country, email and
 * coordinates. The object is read only when it is serialized.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

// Address of a pharmacy as sent when saving it
public class BusinessAddress implements Serializable {
	private String AddressLine1;
	private String AddressLine2;
	private String City;
	private String Country;
	private String Email;
	/**
	 * Latitude and Longitude are primitive doubles, so an unset coordinate goes out as 0.0 rather
	 * than being left out.
	 */
	private double Latitude;
	private double Longitude;

	public void setAddressLine1(String AddressLine1) { this.AddressLine1 = AddressLine1; }
	public void setAddressLine2(String AddressLine2) { this.AddressLine2 = AddressLine2; }
	public void setCity(String City) { this.City = City; }
	public void setCountry(String Country) { this.Country = Country; }
	public void setEmail(String Email) { this.Email = Email; }
	public void setLatitude(double Latitude) { this.Latitude = Latitude; }
	public void setLongitude(double Longitude) { this.Longitude = Longitude; }
}
