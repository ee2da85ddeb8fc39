/*
 * Extends BasicResponse with the provider list. The list is stored by reference and stays null
 * until setProviders is called.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

public class GetProviderForLocationResponse extends BasicResponse
{
    public ArrayList<Provider> getProviders()
    {
        return Providers;
    }

    public void setProviders(ArrayList<Provider> providers)
    {
        Providers = providers;
    }

    ArrayList<Provider> Providers;
}
