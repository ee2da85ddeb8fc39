/*
 * Save result that extends BasicResponse with one added Id field for the insurance.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class SaveInsuranceResponse extends BasicResponse {

    /**
     * Package access, so same-package code can set it directly.
     */
    Id InsuranceId;

    public Id getInsuranceId() {
        return InsuranceId;
    }

    public void setInsuranceId(Id insuranceId) {
        InsuranceId = insuranceId;
    }
}
