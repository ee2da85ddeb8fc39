/*
 * Pairs a last name with a PinInfo object for a PIN check; both start null and the setters store
 * whatever they are given.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.PinInfo;

public class CheckPinRequest {

	private String LastName;
	private PinInfo PinInfo;
	
	public String getLastName() {
		return this.LastName;
	}
	
	public PinInfo getPinInfo() {
		return this.PinInfo;
	}
	
	
	public void setLastName(String LastName) {
		this.LastName = LastName;
	}
	
	public void setPinInfo(PinInfo PinInfo) {
		this.PinInfo =  PinInfo;
	}
	
}
