/*
 * Request holder with one field, the Id of the insurance policy version that an archive call
 * targets.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class ArcheiveInsuranceRequest {

    private Id InsurancePolicyVersionId ;

    public Id getInsurancePolicyVersionId() {
        return InsurancePolicyVersionId;
    }

    public void setInsurancePolicyVersionId(Id insurancePolicyVersionId) {
        InsurancePolicyVersionId = insurancePolicyVersionId;
    }
}
