/*
 * Serializable holder of one string that only stores and returns it, doing no encryption or
 * decryption itself.
 */
package com.CaldeTra.Medications.Api.Objects.MedicationsGroups;

import java.io.Serializable;

public class PracticeID implements Serializable
{
	public String getEncryptedValue() {
		return EncryptedValue;
	}

	public void setEncryptedValue(String encryptedValue) {
		EncryptedValue = encryptedValue;
	}

	private String EncryptedValue;
}
