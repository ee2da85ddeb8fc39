/*
 * Checks the login flow against the local portal server: a good login, a wrong password, an empty
 * email, an account the portal has not registered, and token or authentication addresses that
 * fail. The failure tests point TokenManager at throwaway local sockets from brokenOff and closed,
 * then share logInShowsTheConnectionError for the common checks. latestTitle lets waits key on a
 * dialog's title because other alerts may come first.
 */
package com.CaldeTra.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Portal;
import com.CaldeTra.TokenTools.TokenManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import host.Device;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void seededAccountReachesHomeWithInboxCount() {
		final HomeActivity home = Portal.logIn();
		final TextView count = (TextView) home.findViewById(R.id.message_count);
		// Waits until the count has any text, because it is filled in after the screen appears.
		Device.waitFor("the Inbox count", () -> count.getText().length() > 0);
		System.out.println(Device.screen(home));
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() {
		Activity login = Portal.submitLogin(Portal.EMAIL, "Wrong123");
		// The message is read only once the dialog with this title has appeared.
		Device.waitFor("the refusal", () -> "Invalid Username/Password".equals(latestTitle()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The email or password you entered is incorrect.", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyEmailIsRefusedByTheForm() {
		Activity login = Portal.submitLogin("", Portal.PASSWORD);
		EditText email = (EditText) login.findViewById(R.id.email_txt);
		assertEquals("This field is required.", email.getError().toString());
		// The form refuses before any request, so not even a progress dialog has been created.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void accountNotRegisteredByThePortalIsToldSo() throws Exception {
		// Replaces the login route with an answer built from PortalServer.ok() that marks the
		// account invalid, email confirmed and not registered, which must select the
		// not-registered dialog.
		try (Portal.Route swapped = Portal.swapRoute("login_request", real -> (body, account) -> {
			JsonObject out = PortalServer.ok();
			out.addProperty("IsValid", false);
			out.addProperty("IsEmailConfirmed", true);
			out.addProperty("IsRegistered", false);
			return out;
		})) {
			Activity login = Portal.submitLogin(Portal.EMAIL, Portal.PASSWORD);
			Portal.dialog("The Account has not been registered by the portal");
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}

	@Test
	public void tokenAnswerThatBreaksOffShowsTheConnectionError() throws Exception {
		Activity login = Device.launch();
		// The first address is the token service and the second authentication; only the token one
		// is broken here, and removing the cached token of this name means no stored token is left
		// to use.
		TokenManager.setUrls(brokenOff(), login.getString(R.string.authenticate_url));
		TokenManager.RemoveToken("Mobile.PatientAccounts");
		logInShowsTheConnectionError(login);
	}

	@Test
	public void authenticationAnswerThatBreaksOffShowsTheConnectionError() throws Exception {
		Activity login = Device.launch();
		TokenManager.setUrls(login.getString(R.string.token_url), brokenOff());
		logInShowsTheConnectionError(login);
	}

	@Test
	public void authenticationServiceOutOfReachShowsTheConnectionError() throws Exception {
		Activity login = Device.launch();
		TokenManager.setUrls(login.getString(R.string.token_url), closed());
		logInShowsTheConnectionError(login);
	}

	/** Logging in shows the connection error and goes no further. */
	static void logInShowsTheConnectionError(Activity login) {
		Portal.submitLogin(login, Portal.EMAIL, Portal.PASSWORD);
		assertEquals("Unable to reach the service. Please verify the network connection and try again.", Portal.message(Portal.dialog("Connection Error")));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** An address whose server starts a 200 answer and closes the connection before the body is complete. */
	static String brokenOff() throws Exception {
		final ServerSocket socket = new ServerSocket(0);
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Socket c = socket.accept();
					InputStream in = c.getInputStream();
					String head = "";
					// Reads the request head one byte at a time until the blank line that ends
					// HTTP headers.
					while (!head.endsWith("\r\n\r\n")) {
						head += (char) in.read();
					}
					// Pulls the Content-Length value out of the head, case-insensitive and across
					// lines, and drains that many body bytes so the client has finished sending
					// before the answer starts.
					int length = Integer.parseInt(head.replaceAll("(?is).*content-length:\\s*(\\d+).*", "$1"));
					for (int i = 0; i < length; i++) {
						in.read();
					}
					OutputStream out = c.getOutputStream();
					// Announces a 100-byte body but sends only the 8 bytes of {"access, then
					// closes, so the client sees a 200 that breaks off mid-body.
					out.write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 100\r\n\r\n{\"access".getBytes("US-ASCII"));
					out.flush();
					c.close();
				}
			} catch (Exception e) {
			}
		});
		// A daemon thread, so the endless accept loop does not keep the test JVM alive.
		t.setDaemon(true);
		t.start();
		return "http://localhost:" + socket.getLocalPort() + "/api/server/token";
	}

	/** An address on this machine where nothing listens. */
	static String closed() throws Exception {
		// Port 0 lets the system choose a free port; closing the socket right away leaves an
		// address with no listener, so connecting is refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://localhost:" + socket.getLocalPort() + "/api/Server/Authenticate";
	}

	/** The title of the last alert shown (the progress dialog is one too). */
	static String latestTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a missing title into the text null instead of throwing.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}
}
