/*
 * Uses a seeded account whose email is still unconfirmed, so logging in lands on the not-confirmed
 * screen. One test resends the confirmation, counts the new link on the server and opens it to log
 * in. The other starts a new registration from that screen, where the old email must be refused
 * and a fresh one accepted.
 */
package com.CaldeTra.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.CaldeTra.Login.AccountNotConfirmedActivity;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfStep1Acivity;
import com.CaldeTra.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** A self-registered account whose email is not confirmed yet (seeded). */
@RunWith(RobolectricTestRunner.class)
public class NotConfirmedTest {
	static final String EMAIL = "jordan.blake@example.com";

	/**
	 * Counts every confirmation link the server holds for this account id, so a resend shows up as
	 * exactly one more.
	 */
	static int linksMailed() {
		return PortalServer.start().all("confirmationLinks", "AccountId", "213").size();
	}

	@Test
	public void resendsTheVerificationEmailWhoseLinkLetsTheAccountIn() throws Exception {
		int before = linksMailed();
		Activity notConfirmed = Reg.logIn(EMAIL, "Secret123");
		assertTrue(notConfirmed instanceof AccountNotConfirmedActivity);
		Portal.click(notConfirmed, "Resend Email");
		Portal.press(Portal.dialog("Email Sent"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(before + 1, linksMailed());
		assertTrue(Portal.then(notConfirmed) instanceof LoginScreenActivity);
		Reg.openConfirmationLink(EMAIL);
		try {
			Reg.home(Portal.submitLogin(EMAIL, "Secret123"));
		} finally {
			// Puts the seeded flag back so the other test, and later runs, still find the account
			// unconfirmed.
			Reg.account(EMAIL).addProperty("IsEmailConfirmed", false);
		}
	}

	@Test
	public void beginsReRegistrationWithAnotherEmail() {
		Activity notConfirmed = Reg.logIn(EMAIL, "Secret123");
		Portal.click(notConfirmed, "Change Email");
		AlertDialog change = Portal.dialog("Change Email");
		assertEquals("If you forgot the email address you registered with, you will need to re-register with another email address.", Portal.message(change));
		Portal.press(change, AlertDialog.BUTTON_POSITIVE);
		Activity email = Portal.then(notConfirmed);
		Reg.type(email, R.id.email_txt, EMAIL);
		Reg.type(email, R.id.email_confirm_txt, EMAIL);
		Portal.click(email, "Submit");
		// The account's own email is already taken, so it must be refused before another one is
		// tried.
		Portal.press(Portal.dialog("This email address is already in use, please enter a different one to proceed."), AlertDialog.BUTTON_POSITIVE);
		// The location must be set before the new email is submitted, because the screen it opens
		// searches for practices near the device.
		Reg.locate();
		assertTrue(SelfPinTest.email(email, "jordan.b@example.com") instanceof RegisterNoPinSelfStep1Acivity);
	}
}
