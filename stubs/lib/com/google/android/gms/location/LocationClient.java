// Stand-in for Google Play services (com.google.android.gms.location): only the members this app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * The location itself comes from Android's LocationManager, so connecting only tells the
 * callbacks, on the main thread, that the client is ready.
 */
public class LocationClient implements GooglePlayServicesClient {

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.context = context;
		// failedListener is dropped, so onConnectionFailed is never called here, though the
		// library calls it when connecting fails.
		this.callbacks = callbacks;
	}

	public void connect() {
		connected = true;
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (connected)
					callbacks.onConnected(null);
			}
		});
	}

	/**
	 * A disconnect asked for by the app does not call onDisconnected.
	 */
	public void disconnect() {
		connected = false;
	}
}
