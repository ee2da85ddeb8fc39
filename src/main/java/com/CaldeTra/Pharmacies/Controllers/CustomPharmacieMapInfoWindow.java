/*
 * Plugs into Google Maps as the marker info-window adapter. The map first calls getInfoWindow, and
 * a null return makes it call getInfoContents, wrapping the view it returns in the default bubble.
 */
package com.CaldeTra.Pharmacies.Controllers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of a pharmacy marker: the name (title) over the vicinity (snippet), inside the
 * map's default frame.
 */
public class CustomPharmacieMapInfoWindow implements GoogleMap.InfoWindowAdapter {

	Context context;

	public CustomPharmacieMapInfoWindow(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A null return keeps the platform frame, and only the contents below are replaced.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// A new view tree is built on every call and nothing is cached, so the stored context must
		// be able to create views.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setTypeface(null, Typeface.BOLD);
		title.setText(marker.getTitle());
		TextView snippet = new TextView(context);
		snippet.setText(marker.getSnippet());
		layout.addView(title);
		layout.addView(snippet);
		return layout;
	}
}
