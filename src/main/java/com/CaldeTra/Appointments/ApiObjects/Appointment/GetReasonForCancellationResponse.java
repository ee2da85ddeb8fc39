/*
 * Extends BasicResponse with cancellation reasons as plain strings. The setter stores the list by
 * reference, and it is null until set.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

public class GetReasonForCancellationResponse extends BasicResponse {

    public ArrayList<String> getReasons()
    {
        return Reasons;
    }

    public void setReasons(ArrayList<String> reasons) {
        Reasons = reasons;
    }

    ArrayList<String> Reasons;

}
