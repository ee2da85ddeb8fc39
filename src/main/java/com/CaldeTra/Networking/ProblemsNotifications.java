package com.CaldeTra.Networking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.support.R;

/**
 * Dialogs for a call that got no usable answer: no network, no response in time, or a server
 * failure.
 */
public class ProblemsNotifications {

	public static void NetworkProblem(Context context) {
		Show(context, "Connection Error", "Please verify the network connection and try again.");
	}

	public static void TimeOut(Context context) {
		Show(context, "Time Out", "The server did not respond in time. Please try again.");
	}

	public static void ServerError(Context context) {
		Show(context, "Server Error", "An error has occurred. Please try again.");
	}

	private static void Show(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}
}
