/*
 * Request body for registering a device for push notifications, turned into JSON with Gson by
 * RegistrationIdManagment. Gson reads the fields, so the id is sent under the key DeviceId even
 * though its accessors say MobileDeviceId.
 */
package com.CaldeTra.GMCIntegration;

public class AddNotificationDevice {

	private int MobileDeviceType;
	private String DeviceId;
	private String Description;
	
	public int getMobileDeviceType() {
		return MobileDeviceType;
	}
	public void setMobileDeviceType(int mobileDeviceType) {
		MobileDeviceType = mobileDeviceType;
	}
	public String getMobileDeviceId() {
		return DeviceId;
	}
	public void setMobileDeviceId(String mobileDeviceId) {
		DeviceId = mobileDeviceId;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}	
}
