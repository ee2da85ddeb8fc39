package com.CaldeTra.Appointments.ApiObjects.Appointment;

/**
 * File: VendorAppointmentResourceId.java
 * Description: Vendor appointment resource id model class
 */
public class VendorAppointmentResourceId {
}
