package com.CaldeTra.Appointments.ApiObjects.Appointment;

/**
 * File: VendorLocationId.java
 * Description: Vendor location id model class
 */
public class VendorLocationId {
}
