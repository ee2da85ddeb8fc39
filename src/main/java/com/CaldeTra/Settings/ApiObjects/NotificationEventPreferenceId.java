/*
 * Holder for a notification event preference identifier, kept as one encrypted string that is null
 * until set.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class NotificationEventPreferenceId {

	private String EncryptedValue;

	public String getEncryptedValue() {
		return EncryptedValue;
	}

	public void setEncryptedValue(String encryptedValue) {
		this.EncryptedValue = encryptedValue;
	}

}
