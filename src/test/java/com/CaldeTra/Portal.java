/*
 * Gathers the UI steps tests share: logging the seeded account in, clicking views by their shown
 * text, reading text by id, waiting for alerts, and swapping a PortalServer route for a while.
 * Clicks and button presses end with Device.idle so posted work runs before the caller checks
 * anything. A screen that follows a click is picked up with then, which waits for a started
 * activity before calling Device.next.
 */
package com.CaldeTra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.UnaryOperator;

import host.Device;
import portal.PortalServer;

/** Test helper: the steps a patient takes on the login screen. */
public class Portal {
	public static final String EMAIL = "pat.lee@example.com";
	public static final String PASSWORD = "Secret123";

	/** Types the credentials and presses Login; answers the login screen, which may have moved on. */
	public static Activity submitLogin(String email, String password) {
		// Device.launch supplies the login screen that the overload below fills in.
		return submitLogin(Device.launch(), email, password);
	}

	/** Types the credentials on this login screen and presses Login. */
	public static Activity submitLogin(Activity login, String email, String password) {
		((EditText) login.findViewById(R.id.email_txt)).setText(email);
		((EditText) login.findViewById(R.id.password_txt)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// The login screen itself is returned, not what it opens; callers use then for the next
		// screen.
		return login;
	}

	/** Logs the seeded account in and answers Home once its Inbox count is shown. */
	public static HomeActivity logIn() {
		// then waits for the login to start another screen, and anything but HomeActivity fails
		// the test.
		Activity home = then(submitLogin(EMAIL, PASSWORD));
		assertTrue(home instanceof HomeActivity);
		return (HomeActivity) home;
	}

	/** Serves the named route with what around makes of the route it has, until the answer is closed. */
	public static Route swapRoute(String name, UnaryOperator<PortalServer.Api> around) {
		PortalServer server = PortalServer.start();
		// The current route is read before swapping so close can restore it; around receives it
		// and may wrap it.
		PortalServer.Api real = server.routes.get(name);
		synchronized (server) {
			// The swap and the restore both hold the server's monitor, the same one tests take
			// before editing server lists.
			server.route(name, around.apply(real));
		}
		// Meant for try-with-resources, so the real route returns even when the test fails.
		return () -> {
			synchronized (server) {
				server.route(name, real);
			}
		};
	}

	/** A swapped route; closing it puts back the route it replaced. */
	public interface Route extends AutoCloseable {
		/**
		 * Narrowing close to throw nothing lets try-with-resources use a Route without a catch.
		 */
		@Override
		void close();
	}

	/** Presses the shown view whose text this is. */
	public static void click(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		// Fails naming the text and the screen when no shown view has it.
		assertNotNull("no \"" + text + "\" on " + Device.screen(a), v);
		v.performClick();
		Device.idle();
	}

	/** The first shown view whose text, trimmed, is this one. */
	public static View find(View v, String text) {
		// An invisible view hides its whole subtree, so children of a GONE or INVISIBLE group are
		// never matched.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Shown text is trimmed first, so " Send " matches Send.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		// Children are searched depth first in layout order, and the first match stops the search.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits until the activity asks for another screen, and starts it. */
	public static Activity then(final Activity a) {
		Device.waitFor(a.getClass().getSimpleName() + " to open a screen", () -> shadowOf(a).peekNextStartedActivity() != null);
		return Device.next(a);
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Waits for a shown alert with this title (or, for one without a title, this message). */
	public static AlertDialog dialog(final String title) {
		final AlertDialog[] found = new AlertDialog[1];
		Device.waitFor("the dialog " + title, () -> {
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// Shown dialogs are checked newest first, so a fresh alert wins over an older one with
			// the same title.
			for (int i = shown.size() - 1; i >= 0; i--) {
				// A missing title becomes the text null through String.valueOf, so an untitled
				// alert is matched by its message instead.
				if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog
						&& (title.equals(String.valueOf(shadowOf((AlertDialog) shown.get(i)).getTitle()).trim())
						|| title.equals(message((AlertDialog) shown.get(i))))) {
					found[0] = (AlertDialog) shown.get(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	public static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	public static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		Device.idle();
	}
}
