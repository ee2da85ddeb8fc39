/*
 * Request holding the Id of the insurance whose card images are asked for.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class GetInsuranceCardRequest {

    private Id InsuranceId ;

    public Id getInsuranceId() {
        return InsuranceId;
    }

    public void setInsuranceId(Id insuranceId) {
        InsuranceId = insuranceId;
    }
}
