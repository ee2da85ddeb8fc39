/*
 * Wraps one public, mutable favorite flag given at construction.
 */
package com.CaldeTra.Pharmacies.Controllers;

public class PharmacieItem {

	public boolean isFavorite;

	public PharmacieItem(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
}
