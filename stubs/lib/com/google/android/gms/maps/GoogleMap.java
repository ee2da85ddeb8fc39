// Stand-in for Google Play services maps (com.google.android.gms.maps): only the members this app calls.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Keeps the markers and the camera; nothing is drawn. getMarkers and clickInfoWindow stand for
 * what a user sees and taps on the map.
 */
public class GoogleMap {

	public static interface OnInfoWindowClickListener {
		public void onInfoWindowClick(Marker marker);
	}

	public static interface InfoWindowAdapter {
		public View getInfoWindow(Marker marker);

		public View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private int nextMarkerId;
	private LatLng cameraTarget;
	private float cameraZoom;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + nextMarkerId++, options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			cameraTarget = update.target;
		if (update.zoom != null)
			cameraZoom = update.zoom.floatValue();
	}

	public void animateCamera(CameraUpdate update) {
		// Jumps at once; the library animates, so its camera reaches the target only later.
		moveCamera(update);
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/**
	 * The markers on the map, in the order they were added.
	 */
	public List<Marker> getMarkers() {
		return markers;
	}

	/**
	 * What tapping the marker and then its info window does: the adapter builds the window
	 * (getInfoWindow, else getInfoContents), which is returned, and the click listener gets the
	 * marker.
	 */
	public View clickInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null)
				window = infoWindowAdapter.getInfoContents(marker);
		}
		if (onInfoWindowClickListener != null)
			onInfoWindowClickListener.onInfoWindowClick(marker);
		return window;
	}
}
