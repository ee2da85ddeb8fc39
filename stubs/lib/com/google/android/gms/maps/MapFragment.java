// Stand-in for Google Play services maps (com.google.android.gms.maps): only the members this app calls.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Declared in layouts as a fragment element with
 * android:name="com.google.android.gms.maps.MapFragment"; draws nothing, its map keeps what is
 * put on it.
 */
public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public GoogleMap getMap() {
		// Never null here; the library's getMap gives null until its map is ready.
		return map;
	}
}
