package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.io.Serializable;

/**
 * File: VendorReasonIds.java
 * Description: Appointment Model class for the vendor reason details
 */
public class VendorReasonIds implements Serializable
{
}
