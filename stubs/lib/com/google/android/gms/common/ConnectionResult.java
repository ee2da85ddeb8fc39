// Stand-in for Google Play services (com.google.android.gms.common): only the members this app calls.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * No error here can be resolved by the user.
	 */
	public boolean hasResolution() {
		// Always false in this stub; in Play services the answer comes from whether the result
		// carries a resolution PendingIntent.
		return false;
	}
}
