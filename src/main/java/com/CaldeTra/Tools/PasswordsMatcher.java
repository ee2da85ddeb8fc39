/*
 * Checks that two password fields hold the same text. On a mismatch it clears both fields, marks
 * both with a grey "Your passwords must match." error and moves focus back to the first field. The
 * constructor attaches this check to the Next action of the confirm field and to focus gained by
 * the other EditTexts that share the first field's parent. ManualMatcher runs the same check on
 * demand and returns the result.
 */
package com.CaldeTra.Tools;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordsMatcher {
	EditText pass;
	EditText confirmPass;
	LinearLayout container;
	/**
	 * Grey used to color the mismatch error text.
	 */
	int ecolor = Color.parseColor("#6e7173");
	public PasswordsMatcher(EditText pass, EditText confirmPass,
			Context context) {
		this.pass = pass;
		this.confirmPass = confirmPass;
		// The first field's parent must be a LinearLayout, or this cast throws. Only EditTexts
		// directly inside that layout get the focus check.
		container = (LinearLayout) pass.getParent();
		// Runs before the editor listener is set, and clears focus on every child of the layout.
		disableEnableControls();
		confirmPass
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Returning true on a mismatch consumes the Next action, so focus stays on
						// the cleared first field instead of moving on.
						boolean handled = false;
						if (actionId == EditorInfo.IME_ACTION_NEXT) {
							Log.v("focus", " NEXT CLICKED");
							if (!pass.getText().toString()
									.equals(confirmPass.getText().toString())) {
								// mensaje de alerta
								String estring = "Your passwords must match.";
								ForegroundColorSpan fgcspan = new ForegroundColorSpan(
										ecolor);
								SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
										estring);
								// The span covers the whole message, from 0 to 26 characters, so
								// all of it is drawn grey.
								ssbuilder.setSpan(fgcspan, 0, estring.length(),
										0);
								pass.setText("");
								confirmPass.setText("");
								pass.setError(ssbuilder);
								confirmPass.setError(ssbuilder);
								pass.requestFocus();
								handled = true;
							}
						}
						return handled;
					}
				});

	}
	
	/**
	 * Returns false after clearing and marking both fields on a mismatch. Returns true when the
	 * texts are equal, which includes both being empty.
	 */
	public static boolean ManualMatcher(EditText pass,EditText confirmPass)
	{
		boolean IsValid;
		int ecolor = Color.parseColor("#6e7173");
		if (!pass.getText().toString()
				.equals(confirmPass.getText().toString()))
		{
			String estring = "Your passwords must match.";
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(
					ecolor);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(),
					0);
			pass.setText("");
			confirmPass.setText("");
			pass.setError(ssbuilder);
			confirmPass.setError(ssbuilder);
			pass.requestFocus();
		    IsValid = false;
		}
		else
		{
			IsValid = true;
		}
		
		return IsValid;
		
		
	}
	/**
	 * Every EditText child except the confirm field gets the focus check, including the first
	 * password field itself.
	 */
	private void disableEnableControls() {
		Log.v("focus", " disabling" + container.getChildCount());
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if ((child instanceof EditText)
					&& child.getId() != confirmPass.getId()) {

				child.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The check runs only when a field gains focus, not when it loses focus.
						if (hasFocus) {
							if (!pass
									.getText()
									.toString()
									.equals(confirmPass.getText().toString())) {

								// mensaje de alerta
								String estring = "Your passwords must match.";
								ForegroundColorSpan fgcspan = new ForegroundColorSpan(
										ecolor);
								SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
										estring);
								ssbuilder.setSpan(fgcspan, 0, estring.length(),
										0);
								pass.setText("");
								confirmPass.setText("");
								pass.setError(ssbuilder);
								confirmPass.setError(ssbuilder);
								pass.requestFocus();

							}

						}

					}
				});
			}
			// Runs for every child, not only EditTexts.
			child.clearFocus();
		}

	}

}
