/*
 * Builds every dialog with AlertDialog.Builder. All message methods go through ShowMessage, which
 * gives each dialog an icon, a single OK button and no cancel option. The goHome variant also
 * clears the application's OnRegister flag and opens HomeActivity, clearing the activities above
 * it. TermsAndConditionsMessages is the only dialog that writes a result, which it does into the
 * CheckBox it is given.
 */
package com.CaldeTra.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.example.support.R;

/**
 * The app's common alert dialogs. Each one must be shown from the UI thread with an Activity.
 */
public class DialogMessages {

	/**
	 * Every method is static, so an instance holds nothing.
	 */
	public DialogMessages() {
	}

	public static void ApiMessages(Context context, String message) {
		// A null title leaves the dialog without a title line.
		ShowMessage(context, message, null);
	}

	public static void ApiMessagesWithTitle(Context context, String message, String title) {
		ShowMessage(context, message, title);
	}

	public static void VerifyConnection(Context context) {
		ShowMessage(context, "Unable to reach the service. Please verify the network connection and try again.", "Connection Error");
	}

	public static void GooglePlayRequest(Activity activity) {
		ShowMessage(activity, "This application requires Google Play services. Please install or update Google Play services and try again.", "Google Play Services");
	}

	public static void LoginNotExistingAccount(Context context) {
		ShowMessage(context, "The account you entered does not exist. Please verify your email and password.", "Invalid Account");
	}

	public static void NewPracticeAssoicated(Context context) {
		// Passes goHome, so pressing OK also returns the user to HomeActivity.
		ShowMessage(context, "The practice was successfully associated with your account.", "Practice Associated", true);
	}

	/**
	 * The context must be an Activity, because the cast fails for any other Context before the
	 * dialog is shown.
	 */
	public static void showRegistrationComplete(Context context) {
		// A dependent just added must be fetched again, so the cached list is dropped.
		Dependents.ClearDependentsPreferences((Activity) context);
		ShowMessage(context, "Your registration was completed successfully.", "Registration Complete", true);
	}

	/**
	 * Accept checks the box and Decline clears it; the box is what the form sends as agreement.
	 */
	public static void TermsAndConditionsMessages(Context context, String text, final CheckBox checkbox) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog cannot be cancelled, so it closes only through Accept or Decline and the box
		// always ends up explicitly set.
		builder.setTitle("Terms and Conditions")
				.setMessage(text)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						checkbox.setChecked(true);
						dialog.cancel();
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						checkbox.setChecked(false);
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	private static void ShowMessage(Context context, String message, String title) {
		ShowMessage(context, message, title, false);
	}

	/**
	 * With goHome the logged user goes back to Home once the dialog is closed.
	 */
	private static void ShowMessage(final Context context, String message, String title, final boolean goHome) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Back presses and outside touches do not close the dialog, so OK handles every dismissal
		// and the goHome step cannot be skipped.
		builder.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						if (goHome) {
							((ApplicationController) context.getApplicationContext()).OnRegister = false;
							Intent intent = new Intent(context, HomeActivity.class);
							// If Home is already in the task, the activities above it are
							// finished, so the back stack ends at Home.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
					}
				});
		builder.create().show();
	}
}
