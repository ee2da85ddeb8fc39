/*
 * Shared steps for the settings, insurance and feedback tests. They log in and wait for Home, open
 * side-menu rows by position, find buttons by their exact shown text, and accept dialogs,
 * returning the next screen wherever one opens.
 */
package com.CaldeTra.Settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import host.Device;

/** Test helper for the insurance, settings and feedback tests: the steps a patient takes through the side menu and dialogs. */
public class Screens {
	/** Logs in and answers Home once it has stored the account's dependents, as the family screens read them. */
	public static HomeActivity home() {
		final HomeActivity home = Portal.logIn();
		// The family screens read the stored dependents, so the helper returns only once
		// RecoverDependents gives a non-null value.
		Device.waitFor("the dependents", () -> Dependents.RecoverDependents(home) != null);
		return home;
	}

	/** Picks a row of the left side menu of a screen and answers the screen it starts. */
	public static Activity sideMenu(Activity a, int pos) {
		// The sliding menu is the first child of the content view, wrapping the screen's own
		// layout.
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf((ListView) menu.getMenu().findViewById(R.id.menu_list)).performItemClick(pos);
		return Device.next(a);
	}

	/** The shown button with this text. */
	public static Button button(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any text containing the words and ignores case, so the loop
		// keeps only a shown Button whose text is exactly equal.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(text)) {
				return (Button) v;
			}
		}
		// Fails with a dump of the screen so the missing button can be traced.
		throw new AssertionError("no button " + text + " in " + Device.screen(a));
	}

	/** Waits for a shown dialog with this title or message and presses its positive button. */
	public static void confirm(String text) {
		Portal.press(Portal.dialog(text), AlertDialog.BUTTON_POSITIVE);
	}
}
