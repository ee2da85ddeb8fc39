/*
 * Pairs one Provider with the list of appointment slots for that provider. The slot list is kept
 * by reference, so changes to the caller's list show through getAppointmentSlots.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.util.ArrayList;

public class ProviderAvailableAppointments {

    private Provider Provider;

    public ArrayList<AppointmentSlots> getAppointmentSlots() {
        return AppointmentSlots;
    }

    public void setAppointmentSlots(ArrayList<AppointmentSlots> appointmentSlots) {
        this.AppointmentSlots = appointmentSlots;
    }

    private ArrayList<AppointmentSlots> AppointmentSlots;

    public Provider getProvider() {
        return Provider;
    }

    public void setProvider(Provider provider) {
        this.Provider = provider;
    }


}
