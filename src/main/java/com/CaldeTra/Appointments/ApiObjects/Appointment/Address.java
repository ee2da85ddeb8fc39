package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

/**
 * Address of a practice or location; no field of it is read by the app.
 */
public class Address implements Serializable {
}
