/*
 * Holds a username and a password. Nothing here checks either value, so null or empty strings pass
 * through unchanged.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

/**
 * Credentials sent to log in; TokenManager sends the same two values to authenticate.
 */
public class LoginRequest {

	private String Username;
	private String Password;

	public String getUsername() {
		return Username;
	}

	public void setUsername(String username) {
		Username = username;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}
}
