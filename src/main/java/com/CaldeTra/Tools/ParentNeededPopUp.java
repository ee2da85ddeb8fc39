/*
 * Shows an age warning dialog whose negative button hands control back to the caller through
 * OnPressButton. The caller passes the callback at construction and calls ParentNeeded to show the
 * dialog; the positive button only closes it.
 */
package com.CaldeTra.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.support.R;

public class ParentNeededPopUp {
	
	
	
	Context context;
	String message;
	AlertDialog.Builder builder;
	DialogInterface dialog;
	 OnPressButton press;

	public ParentNeededPopUp(Context context, String message,OnPressButton press){
		
		this.press = press;
		this.context = context;
		this.message = message;
		
		
		 builder  = new AlertDialog.Builder(context);
		 
		 this.press = press;
	}
	
	
	public void ParentNeeded()
	{
		// Builds a new builder on each call, so each call shows a separate dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Please enter a valid date.").setMessage("You must be at least 18 to create an account.")
				
				.setCancelable(false).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								
								dialog.cancel();
								

							}
						})
				.setNegativeButton("Return to Login",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								// The callback runs before the dialog closes, so press must not be
								// null.
								press.ContinueDisclaimer();
								dialog.cancel();

								
							}
						});
		builder.create().show();

	}
	
	
       /**
        * Implemented by the screen that shows the dialog, to act on Return to Login.
        */
       public interface OnPressButton{ 
	
	public void ContinueDisclaimer();
      }
	

}
