/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class LocationIds {
}
