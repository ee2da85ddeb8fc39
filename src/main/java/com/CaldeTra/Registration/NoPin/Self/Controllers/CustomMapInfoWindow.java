/*
 * Adds nothing to the pharmacy adapter, so any change to CustomPharmacieMapInfoWindow also changes
 * the info windows of practice markers.
 */
package com.CaldeTra.Registration.NoPin.Self.Controllers;

import android.content.Context;

import com.CaldeTra.Pharmacies.Controllers.CustomPharmacieMapInfoWindow;

/**
 * Info window of a practice marker: the practice name (title) over its address (snippet), drawn
 * the same way as a pharmacy's.
 */
public class CustomMapInfoWindow extends CustomPharmacieMapInfoWindow {

	public CustomMapInfoWindow(Context context) {
		super(context);
	}
}
