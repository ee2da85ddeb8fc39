// Stand-in for Google Play services (com.google.android.gms.common): only the members this app calls.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/**
	 * The stand-in services are always there.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		// The library reports codes such as SERVICE_MISSING when Play services are absent; this
		// stub never does.
		return ConnectionResult.SUCCESS;
	}
}
