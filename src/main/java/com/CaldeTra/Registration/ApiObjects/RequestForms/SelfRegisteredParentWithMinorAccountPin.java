/*
 * Adds one PinInfo for an existing minor account to the inherited no-PIN self-registration fields;
 * it starts null until set.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.PinInfo;

public class SelfRegisteredParentWithMinorAccountPin extends SelfRegistrationNoPin {

	
	private PinInfo MinorPinInfo;

	
	public PinInfo getMinorPinInfo() {
		
		return MinorPinInfo;
	}

	public void setMinorPinInfo(PinInfo MinorPin) {
		
		this.MinorPinInfo = MinorPin;
	}

	
	
}
