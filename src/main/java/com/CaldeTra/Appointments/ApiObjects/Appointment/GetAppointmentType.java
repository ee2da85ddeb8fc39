/*
 * Holds the filter for looking up appointment types: a location Id and a flag that limits results
 * to live-schedulable ones.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

public class GetAppointmentType
{

    private Id LocationId;

    public Id getLocationId()
    {
        return LocationId;
    }

    public void setLocationId(Id locationId)
    {
        LocationId = locationId;
    }


    /**
     * This is a primitive boolean, so it reads false until it is set.
     */
    private boolean LiveSchedulableOnly;

    public boolean isLiveSchedulableOnly()
    {
        return LiveSchedulableOnly;
    }

    public void setLiveSchedulableOnly(boolean liveSchedulableOnly)
    {
        LiveSchedulableOnly = liveSchedulableOnly;
    }
}
