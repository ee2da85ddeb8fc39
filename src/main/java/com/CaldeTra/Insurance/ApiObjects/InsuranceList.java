/*
 * One insurance entry as returned in lists: identifiers typed as Id for the entry, policy version,
 * person, practice, vendor policy, guarantor and guarantor contact, plus card text fields, status
 * flags, an order number and image file references. GetInsuranceArcheive holds a list of these for
 * one page of results. Every member is a private field with a plain getter and setter, so the
 * class carries data and applies no checks.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the derived value changes
 * whenever the fields change.
 */
public class InsuranceList  implements Serializable {

    /**
     * The field shares the name of its type Id; inside this class a bare Id in an expression means
     * this field, while Id in a type position still means the class.
     */
    private Id Id ;
    private Id InsurancePolicyVersionId;
    private Id PersonId;
    /**
     * IsDeleted, IsActive, IsAvailable, IsArchived and IsPrimary are boxed Booleans, so each may
     * be null as well as true or false; callers that unbox one without a null check throw.
     */
    private Boolean IsDeleted;
    private Id PracticeId;
    private  Id VendorInsurancePolicyId;
    private String NameOnCard;
    private String GroupName;
    private String GroupNumber;
    private String PlanNumber;
    private String PolicyNumber;
    /**
     * Money and dates are held as strings, so this class does no numeric or date parsing or
     * validation.
     */
    private String CoPayAmount;
    private String EffectiveDate;
    private String ExpirationDate;
    private Boolean IsActive;
    private Boolean IsAvailable;
    private Boolean IsArchived;
    /**
     * Primitive int, so an entry whose order was never set reports 0, and that cannot be told
     * apart from an order explicitly set to 0.
     */
    private int InsuranceOrder;
    private Id GuarantorId;
    private Id GuarantorContactId;
    private Boolean IsPrimary;
    private String PayerName;
    private String CreateDate;

    /**
     * The two image references are plain strings, unlike the Id-typed identifiers above, so they
     * are compared and passed as text.
     */
    private String FrontImageFileInfoId;

    private String BackImageFileInfoId;

    /**
     * Returns the stored reference itself rather than a copy.
     */
    public Id getId() {
        return Id;
    }

    public void setId(Id id) {
        Id = id;
    }

    public Id getInsurancePolicyVersionId() {
        return InsurancePolicyVersionId;
    }

    public void setInsurancePolicyVersionId(Id insurancePolicyVersionId) {
        InsurancePolicyVersionId = insurancePolicyVersionId;
    }

    public Id getPersonId() {
        return PersonId;
    }

    public void setPersonId(Id personId) {
        PersonId = personId;
    }

    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public Id getPracticeId() {
        return PracticeId;
    }

    public void setPracticeId(Id practiceId) {
        PracticeId = practiceId;
    }

    public Id getVendorInsurancePolicyId() {
        return VendorInsurancePolicyId;
    }

    public void setVendorInsurancePolicyId(Id vendorInsurancePolicyId) {
        VendorInsurancePolicyId = vendorInsurancePolicyId;
    }

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        NameOnCard = nameOnCard;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupNumber() {
        return GroupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        GroupNumber = groupNumber;
    }

    public String getPlanNumber() {
        return PlanNumber;
    }

    public void setPlanNumber(String planNumber) {
        PlanNumber = planNumber;
    }

    public String getPolicyNumber() {
        return PolicyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        PolicyNumber = policyNumber;
    }

    public String getCoPayAmount() {
        return CoPayAmount;
    }

    public void setCoPayAmount(String coPayAmount) {
        CoPayAmount = coPayAmount;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        EffectiveDate = effectiveDate;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }

    public Boolean getIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    public Boolean getIsArchived() {
        return IsArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        IsArchived = isArchived;
    }

    public int getInsuranceOrder() {
        return InsuranceOrder;
    }

    public void setInsuranceOrder(int insuranceOrder) {
        InsuranceOrder = insuranceOrder;
    }

    public Id getGuarantorId() {
        return GuarantorId;
    }

    public void setGuarantorId(Id guarantorId) {
        GuarantorId = guarantorId;
    }

    public Id getGuarantorContactId() {
        return GuarantorContactId;
    }

    public void setGuarantorContactId(Id guarantorContactId) {
        GuarantorContactId = guarantorContactId;
    }

    public Boolean getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getFrontImageFileInfoId() {
        return FrontImageFileInfoId;
    }

    public void setFrontImageFileInfoId(String frontImageFileInfoId) {
        FrontImageFileInfoId = frontImageFileInfoId;
    }

    public String getBackImageFileInfoId() {
        return BackImageFileInfoId;
    }

    public void setBackImageFileInfoId(String backImageFileInfoId) {
        BackImageFileInfoId = backImageFileInfoId;
    }
 }
