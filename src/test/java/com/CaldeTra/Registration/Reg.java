/*
 * Shared steps for the registration tests. Each helper acts on the screen it is given and returns
 * the next one through Portal.then or Device.next, so tests chain calls from one screen to the
 * next. What registration stored is read back from the portal server through PortalServer.start().
 * credentials sets PASSWORD and the answer "Rex", which later logins and the forgot-password tests
 * rely on.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import host.Device;
import portal.PortalServer;

/** Test helper: the steps a new patient takes through the registration screens. */
public class Reg {
	/**
	 * The password credentials() chooses; tests that log a freshly registered account in must use
	 * it.
	 */
	static final String PASSWORD = "Welcome123";

	/** Presses Register on the login screen; answers the screen that chooses the kind of registration. */
	static Activity register() {
		Activity login = Device.launch();
		login.findViewById(R.id.fp_step1).performClick();
		return Device.next(login);
	}

	/** Taps the label and answers the screen that it opens. */
	static Activity go(Activity a, String label) {
		Portal.click(a, label);
		return Portal.then(a);
	}

	/**
	 * The cast covers EditText fields as well; an id missing from the screen makes findViewById
	 * return null and the call throws.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Fills in a person's names and birth date (MM/dd/yyyy), a gender and a phone where the form has one. */
	static void person(Activity a, String first, String last, String birth) {
		type(a, R.id.first_name_txt, first);
		type(a, R.id.last_name_txt, last);
		type(a, R.id.date_txt, birth);
		// The tests expect the server to store "Female" for the choice behind radio1.
		a.findViewById(R.id.radio1).performClick();
		// Only some person forms have a phone field, so a null lookup means the form has none and
		// the step is skipped.
		if (a.findViewById(R.id.phone_number) != null) {
			type(a, R.id.phone_number, "(555) 555-0142");
		}
	}

	/** Chooses a password and the answer to the first security question, and accepts the terms. */
	static void credentials(Activity a) {
		type(a, R.id.desired_password, PASSWORD);
		type(a, R.id.desired_password_confirmation, PASSWORD);
		// The forgot-password tests later answer with this text, so changing it breaks them.
		type(a, R.id.secret_question_answer, "Rex");
		Portal.click(a, "Terms and Conditions");
		Portal.press(Portal.dialog("Terms and Conditions"), AlertDialog.BUTTON_POSITIVE);
	}

	/** Puts the device in Springfield, a little nearer the Family Practice than Capitol Pediatrics. */
	static void locate() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.7992);
		here.setLongitude(-89.6445);
		// The provider is enabled and given a last known fix, so a screen that asks for the last
		// location gets this one at once instead of waiting for updates.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	/** Checks that the activity opens Home, and waits for Home to show the Inbox count. */
	static void home(Activity a) {
		final Activity home = Portal.then(a);
		assertTrue(home instanceof HomeActivity);
		Device.waitFor("the Inbox count", () -> Portal.text(home, R.id.message_count).length() > 0);
	}

	/** On a practice search screen: waits for the practices near the device, and answers the map that shows them. */
	static GoogleMap practices(Activity a) {
		// The practice search first shows a dialog, which must be dismissed before the map is
		// read.
		Portal.press(Portal.dialog("Select a Practice"), AlertDialog.BUTTON_POSITIVE);
		return ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** Taps a practice's info window on the map, and continues past the practice's disclaimer; answers its text. */
	static String pickOnMap(Activity a, int index) {
		GoogleMap map = practices(a);
		// The index follows the map's marker order; the tests expect index 0 to be the Family
		// Practice.
		map.clickInfoWindow(map.getMarkers().get(index));
		AlertDialog disclaimer = Portal.dialog("Disclaimer");
		String text = Portal.message(disclaimer);
		Portal.press(disclaimer, AlertDialog.BUTTON_POSITIVE);
		return text;
	}

	/** Logs an account in from the login screen; answers the screen it reaches. */
	static Activity logIn(String email, String password) {
		return Portal.then(Portal.submitLogin(email, password));
	}

	/** Logs the registration area's parent account in and opens "Add user" from Home's side menu. */
	static Activity addUser() {
		Activity home = logIn("morgan.hale@example.com", "Secret123");
		// The menu item is chosen by position, so reordering the side menu changes which screen
		// opens here.
		shadowOf((ListView) home.findViewById(R.id.menu_list)).performItemClick(8);
		return Portal.then(home);
	}

	static JsonObject account(String email) {
		return PortalServer.start().findAccount(email);
	}

	/** Opens the newest link the server mailed to this account, as its owner would. */
	static void openConfirmationLink(String email) throws Exception {
		// Links are filtered by the account's id; the last one in the list is treated as the
		// newest.
		List<JsonObject> links = PortalServer.start().all("confirmationLinks", "AccountId", PortalServer.str(account(email), "AccountId"));
		String link = PortalServer.str(links.get(links.size() - 1), "Link");
		HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
		// getInputStream sends the request and throws on an error status, so a link the server
		// refuses fails the test.
		InputStream in = c.getInputStream();
		in.close();
	}
}
