// Stand-in for Google Play services (com.google.android.gms.gcm): only the members this app calls.
package com.google.android.gms.gcm;

import java.io.IOException;
import java.util.UUID;

import android.content.Context;
import android.content.Intent;

/**
 * No push service is reached: register issues one registration id per app run, and
 * getMessageType reads the "message_type" extra of a received intent ("gcm" when absent).
 */
public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static GoogleCloudMessaging instance;

	private String registrationId;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null)
			instance = new GoogleCloudMessaging();
		return instance;
	}

	public synchronized String register(String... senderIds) throws IOException {
		if (senderIds.length == 0)
			throw new IOException("INVALID_SENDER");
		if (registrationId == null)
			registrationId = UUID.randomUUID().toString();
		return registrationId;
	}

	public String getMessageType(Intent intent) {
		// Unlike the library, which gives null for an intent that is not a GCM receive intent,
		// this stub never checks the action.
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
