/*
 * Problem report request carrying a payer name, a policy ID as text and a free-form message.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class ReportInsuranceProblemRequest {

    private String PayerName ;
    /**
     * The policy ID is a plain string here, not the Id type used by other requests.
     */
    private String PolicyID ;
    private String Message ;

    public String getPayerName() {
        return PayerName;
    }

    public String getPolicyID() {
        return PolicyID;
    }

    public String getMessage() {
        return Message;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public void setPolicyID(String policyID) {
        PolicyID = policyID;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
