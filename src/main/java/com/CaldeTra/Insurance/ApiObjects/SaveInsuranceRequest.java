/*
 * Request to save an insurance entry: payer name, policy, group and plan numbers, name on card,
 * and optional front and back card images. It extends BasicResponse, so it also inherits whatever
 * that base class carries and can be passed where a BasicResponse is expected.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

public class SaveInsuranceRequest extends BasicResponse{



        /**
         * All text fields are strings with no checks, so empty or null values pass through
         * unchanged.
         */
        private String PayerName;
        private String PolicyNumber;
        private String GroupNumber;
        private String NameOnCard;
        private String PlanNumber;
        /**
         * Each image field shares its type's simple name; in expressions inside this class,
         * FrontImage and BackImage mean these fields, not the classes.
         */
        private FrontImage FrontImage ;
        private BackImage BackImage ;

       public String getGroupNumber() {
           return GroupNumber;
       }

        public void setGroupNumber(String groupNumber) {
            GroupNumber = groupNumber;
        }

        public String getPolicyNumber() {
           return PolicyNumber;
        }

       public void setPolicyNumber(String policyNumber) {
           PolicyNumber = policyNumber;
       }

        public String getNameOnCard() {
           return NameOnCard;
        }

        public void setNameOnCard(String nameOnCard) {
           NameOnCard = nameOnCard;
        }

        public String getPayerName() {
            return PayerName;
        }

        public void setPayerName(String payerName) {
            PayerName = payerName;
        }

        public String getPlanNumber() {
            return PlanNumber;
        }

        public void setPlanNumber(String planNumber) {
            PlanNumber = planNumber;
        }



    public com.CaldeTra.Insurance.ApiObjects.FrontImage getFrontImage() {
        return FrontImage;
    }

    public void setFrontImage(com.CaldeTra.Insurance.ApiObjects.FrontImage frontImage) {
        FrontImage = frontImage;
    }

    public com.CaldeTra.Insurance.ApiObjects.BackImage getBackImage() {
        return BackImage;
    }

    public void setBackImage(com.CaldeTra.Insurance.ApiObjects.BackImage backImage) {
        BackImage = backImage;
    }
}
