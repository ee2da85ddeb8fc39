/*
 * Each method shows a titled dialog with one OK button through
 * DialogMessages.ApiMessagesWithTitle, and the dialog cannot be cancelled, so the Context passed
 * in must be able to host a dialog and the call must come from the UI thread.
 */
package com.CaldeTra.Networking;

import android.content.Context;

import com.CaldeTra.Tools.DialogMessages;

/**
 * Dialogs for a call that got no usable answer: no network, no response in time, or a server
 * failure.
 */
public class ProblemsNotifications {

	public static void NetworkProblem(Context context) {
		DialogMessages.ApiMessagesWithTitle(context, "Please verify the network connection and try again.", "Connection Error");
	}

	public static void TimeOut(Context context) {
		DialogMessages.ApiMessagesWithTitle(context, "The server did not respond in time. Please try again.", "Time Out");
	}

	public static void ServerError(Context context) {
		DialogMessages.ApiMessagesWithTitle(context, "An error has occurred. Please try again.", "Server Error");
	}
}
