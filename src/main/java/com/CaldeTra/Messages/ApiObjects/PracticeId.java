package com.CaldeTra.Messages.ApiObjects;

/**
 * Holds one identifier as an encrypted string, kept exactly as set.
 */
public class PracticeId {

	private String EncryptedValue;

	/**
	 * 
	 * @return
	 * The EncryptedValue
	 */
	public String getEncryptedValue() {
	return EncryptedValue;
	}

	/**
	 * 
	 * @param EncryptedValue
	 * The EncryptedValue
	 */
	public void setEncryptedValue(String EncryptedValue) {
	this.EncryptedValue = EncryptedValue;
	}

}
