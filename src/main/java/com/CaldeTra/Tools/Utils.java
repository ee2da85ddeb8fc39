/*
 * Loads one typeface from the app's assets and applies it, depth first, to every TextView under a
 * given view, keeping each view's bold or italic style. initializeFonts must run first; until it
 * has, or when loading failed, overrideFonts leaves every view as it is.
 */
package com.CaldeTra.Tools;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts the app's typeface on every text of a screen. When the font file is not among the assets
 * the views keep the system font.
 */
public class Utils {

	private static final String FONT_PATH = "fonts/app_font.ttf";
	private static Typeface font;
	private static boolean initialized = false;

	public static void initializeFonts(Context context) {
		if (!initialized) {
			// Set before the attempt, so a missing font file is tried only once and every later
			// call keeps font null.
			initialized = true;
			try {
				font = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
			} catch (RuntimeException e) {
				Log.v("Utils", "No font " + FONT_PATH);
				font = null;
			}
		}
	}

	/**
	 * Walks the view tree; TextView covers Button and EditText too.
	 */
	public static void overrideFonts(Context context, View v) {
		if (font == null || v == null) {
			return;
		}
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				overrideFonts(context, vg.getChildAt(i));
			}
		} else if (v instanceof TextView) {
			TextView tv = (TextView) v;
			// Keeps the view's own style: a bold label gets the app font in bold, and a view with
			// no typeface gets NORMAL.
			tv.setTypeface(font, tv.getTypeface() != null ? tv.getTypeface().getStyle() : Typeface.NORMAL);
		}
	}
}
