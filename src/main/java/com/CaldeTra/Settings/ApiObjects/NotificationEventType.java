/*
 * Holder for a notification event type, carried as one encrypted string that is null until
 * setEncryptedValue is called.
 */
package com.CaldeTra.Settings.ApiObjects;

@SuppressWarnings("serial")
public class NotificationEventType {

	private String EncryptedValue;

	public String getEncryptedValue() {
		return EncryptedValue;
	}

	public void setEncryptedValue(String EncryptedValue) {
		this.EncryptedValue = EncryptedValue;
	}

}
