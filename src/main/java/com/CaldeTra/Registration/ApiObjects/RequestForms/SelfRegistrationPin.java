/*
 * Write-only request body in which the person is identified through PinInfo rather than name and
 * address fields. Every field stays null until it is set, and there are no getters.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.PinInfo;

/**
 * Request body of a self registration with the PIN given by the doctor.
 */
public class SelfRegistrationPin {

	private String Email;
	private String Password;
	private PinInfo PinInfo;
	/**
	 * The two question and answer pairs are matched only by their number, and nothing checks that
	 * they stay consistent.
	 */
	private String SecurityQuestion1;
	private String SecurityAnswer1;
	private String SecurityQuestion2;
	private String SecurityAnswer2;

	public void setEmail(String email) {
		Email = email;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setPinInfo(PinInfo pinInfo) {
		PinInfo = pinInfo;
	}

	public void setSecurityQuestion1(String securityQuestion1) {
		SecurityQuestion1 = securityQuestion1;
	}

	public void setSecurityAnswer1(String securityAnswer1) {
		SecurityAnswer1 = securityAnswer1;
	}

	public void setSecurityQuestion2(String securityQuestion2) {
		SecurityQuestion2 = securityQuestion2;
	}

	public void setSecurityAnswer2(String securityAnswer2) {
		SecurityAnswer2 = securityAnswer2;
	}
}
