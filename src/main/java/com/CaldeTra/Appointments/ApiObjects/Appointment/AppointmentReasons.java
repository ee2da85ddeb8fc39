/*
 * Describes one appointment reason by description, name, an Id and a vendor reason id string; all
 * start null and accessors pass values through unchanged. It is serializable, so its Id must be
 * serializable too for an Appointment holding it to serialize.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

public class AppointmentReasons implements Serializable{
	private String Description;
	private com.CaldeTra.Appointments.ApiObjects.Appointment.Id Id;
	private String	VendorAppointmentReasonId;
	private String	Name;

	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public com.CaldeTra.Appointments.ApiObjects.Appointment.Id getId() {
		return Id;
	}
	public void setId(Id id) {
		Id = id;
	}
	public String getVendorAppointmentReasonId() {
		return VendorAppointmentReasonId;
	}
	public void setVendorAppointmentReasonId(String vendorAppointmentReasonId) {
		VendorAppointmentReasonId = vendorAppointmentReasonId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}

}
