/*
 * Carries a list of Location objects from the Appointments API objects, plus Success, ErrorMessage
 * and IsValidResponse fields that are each read and written independently.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Location;

import java.util.List;

public class GetLocationForPracticesResponse {
    private List<Location> Locations;
    private Boolean Success;
    private String ErrorMessage;
    /**
     * Success and IsValidResponse are separate Boolean flags; nothing here ties one to the other,
     * and either is null until set, so unboxing an unset one throws NullPointerException.
     */
    private Boolean IsValidResponse;

    public List<Location> getLocations()
    {
        return Locations;
    }

    public Boolean getSuccess()
    {
        return Success;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public Boolean getIsValidResponse()
    {
        return IsValidResponse;
    }

    public void setLocations(List<Location> Locations) {
        this.Locations = Locations;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setIsValidResponse(Boolean IsValidResponse) {
        this.IsValidResponse = IsValidResponse;
    }
}
