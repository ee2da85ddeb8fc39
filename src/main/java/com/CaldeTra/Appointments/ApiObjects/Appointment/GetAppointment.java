/*
 * Declares an empty class with no fields or methods.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class GetAppointment {
}
