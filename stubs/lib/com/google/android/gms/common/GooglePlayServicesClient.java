// Stand-in for Google Play services (com.google.android.gms.common): only the members this app calls.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

	public static interface ConnectionCallbacks {
		public void onConnected(Bundle connectionHint);

		public void onDisconnected();
	}

	public static interface OnConnectionFailedListener {
		public void onConnectionFailed(ConnectionResult result);
	}

	public void connect();

	public void disconnect();
}
