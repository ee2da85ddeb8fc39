/*
 * Pairs an insurance Id with a FrontImage and a BackImage, covering card images alone without the
 * payer and policy text that SaveInsuranceRequest carries.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

public class SaveInsurancecardImages  {


        private Id InsuranceId ;
        /**
         * The two sides use distinct classes, so a FrontImage cannot be set as the back image by
         * mistake; either one may be left null.
         */
        private FrontImage FrontImage ;
        private BackImage BackImage ;

        public Id getInsuranceId() {
            return InsuranceId;
        }

        public void setInsuranceId(Id insuranceId) {
            InsuranceId = insuranceId;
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
