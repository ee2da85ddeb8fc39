package com.CaldeTra.Appointments.ApiObjects.Appointment;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class GetUserAppointments {
}
