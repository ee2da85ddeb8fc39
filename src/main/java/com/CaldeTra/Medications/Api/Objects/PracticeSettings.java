/*
 * Serializable bag of per-practice settings: display flags for each section, result-handling
 * counts and periods, feature switches and a few strings, each exposed through a plain getter and
 * setter. Every field is a boxed type, so a value never set reads as null rather than false or
 * zero. Nothing here validates, converts or derives values; whatever a setter receives is what the
 * matching getter returns.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;
import java.util.List;

public class PracticeSettings implements Serializable
{

	/**
	 * ID is a String while PracticeID below is an Integer; the two are independent and nothing
	 * here links them.
	 */
	private String ID;
	private Integer PracticeID;
	/**
	 * Fourteen section-display flags follow; each is null until set, so callers must decide how
	 * null is treated.
	 */
	private Boolean IsMessagesDisplayed;
	private Boolean IsAppointmentsDisplayed;
	private Boolean IsMedicationsDisplayed;
	private Boolean IsFormsDisplayed;
	private Boolean IsInsuranceDisplayed;
	private Boolean IsStatementsDisplayed;
	private Boolean IsLabTestsDisplayed;
	private Boolean IsHistoriesDisplayed;
	private Boolean IsAllergiesDisplayed;
	private Boolean IsVisitsDisplayed;
	private Boolean IsImmunizationsDisplayed;
	private Boolean IsProblemsDisplayed;
	private Boolean IsVitalsDisplayed;
	private Boolean IsDocumentsDisplayed;
	/**
	 * The numeric settings below carry their unit only in their names (hours, days, count); this
	 * class does no unit conversion or range check.
	 */
	private Integer LabDelayHours;
	private Integer MinorAccountAgeLimit;
	private Integer ResultReviewProviderTypeId;
	private Integer ResultAcknowledgmentOverdueDays;
	private Integer ResultExpirationDays;
	private Integer ResultReminderHours;
	private Integer ResultReminderCount;
	/**
	 * Feature switches, nullable like the display flags.
	 */
	private Boolean IsReferralEnabled;
	private Integer ProviderMessageNameFormatID;
	private Boolean IsChildAccountsEnabled;
	private Boolean IsPhrEditable;
	/**
	 * Kept as raw text; no date format is parsed or enforced here.
	 */
	private String CreateDate;
	/**
	 * Holds zero or more PhiSections elements, or null when never set.
	 */
	private List<PhiSections> PhiSections;
	private Integer ResultsMgrLabLimitDays;
	private Boolean IsPatientSendMessageToPracticeEnabled;
	/**
	 * Plain string stored and returned untouched.
	 */
	private String GoogleAnalyticsKey;

	/**
	 * Getters return fields directly with no defaulting, so each may yield null.
	 */
	public String getID()
	{
		return ID;
	}

	public Integer getPracticeID()
	{
		return PracticeID;
	}

	/**
	 * Unboxing this into a primitive boolean while it is unset throws NullPointerException;
	 * comparing with Boolean.TRUE treats null as false.
	 */
	public Boolean getIsMessagesDisplayed()
	{
		return IsMessagesDisplayed;
	}

	public Boolean getIsAppointmentsDisplayed()
	{
		return IsAppointmentsDisplayed;
	}

	public Boolean getIsMedicationsDisplayed()
	{
		return IsMedicationsDisplayed;
	}

	public Boolean getIsFormsDisplayed()
	{
		return IsFormsDisplayed;
	}

	public Boolean getIsInsuranceDisplayed()
	{
		return IsInsuranceDisplayed;
	}

	public Boolean getIsStatementsDisplayed()
	{
		return IsStatementsDisplayed;
	}

	public Boolean getIsLabTestsDisplayed()
	{
		return IsLabTestsDisplayed;
	}

	public Boolean getIsHistoriesDisplayed()
	{
		return IsHistoriesDisplayed;
	}

	public Boolean getIsAllergiesDisplayed()
	{
		return IsAllergiesDisplayed;
	}

	public Boolean getIsVisitsDisplayed()
	{
		return IsVisitsDisplayed;
	}

	public Boolean getIsImmunizationsDisplayed()
	{
		return IsImmunizationsDisplayed;
	}

	public Boolean getIsProblemsDisplayed()
	{
		return IsProblemsDisplayed;
	}

	public Boolean getIsVitalsDisplayed()
	{
		return IsVitalsDisplayed;
	}

	public Boolean getIsDocumentsDisplayed()
	{
		return IsDocumentsDisplayed;
	}

	/**
	 * Returns null when never set; callers doing arithmetic must check first, since unboxing null
	 * throws.
	 */
	public Integer getLabDelayHours()
	{
		return LabDelayHours;
	}

	public Integer getMinorAccountAgeLimit()
	{
		return MinorAccountAgeLimit;
	}

	public Integer getResultReviewProviderTypeId()
	{
		return ResultReviewProviderTypeId;
	}

	public Integer getResultAcknowledgmentOverdueDays()
	{
		return ResultAcknowledgmentOverdueDays;
	}

	public Integer getResultExpirationDays()
	{
		return ResultExpirationDays;
	}

	public Integer getResultReminderHours()
	{
		return ResultReminderHours;
	}

	public Integer getResultReminderCount()
	{
		return ResultReminderCount;
	}

	public Boolean getIsReferralEnabled()
	{
		return IsReferralEnabled;
	}

	/**
	 * Integer code returned as stored; no mapping of its values is done here.
	 */
	public Integer getProviderMessageNameFormatID()
	{
		return ProviderMessageNameFormatID;
	}

	public Boolean getIsChildAccountsEnabled()
	{
		return IsChildAccountsEnabled;
	}

	public Boolean getIsPhrEditable()
	{
		return IsPhrEditable;
	}

	public String getCreateDate()
	{
		return CreateDate;
	}

	public List<PhiSections> getPhiSections()
	{
		return PhiSections;
	}

	public Integer getResultsMgrLabLimitDays()
	{
		return ResultsMgrLabLimitDays;
	}

	public Boolean getIsPatientSendMessageToPracticeEnabled()
	{
		return IsPatientSendMessageToPracticeEnabled;
	}

	public String getGoogleAnalyticsKey()
	{
		return GoogleAnalyticsKey;
	}

	/**
	 * Setters accept any value, null included, and overwrite the previous one without checks.
	 */
	public void setID(String id) {
		this.ID = id;
	}

	/**
	 * Integer practice number; in this class it has no tie to the string-based PracticeID type of
	 * the MedicationsGroups package.
	 */
	public void setPracticeID(Integer practiceID) {
		this.PracticeID = practiceID;
	}

	public void setIsMessagesDisplayed(Boolean isMessagesDisplayed) {
		this.IsMessagesDisplayed = isMessagesDisplayed;
	}

	public void setIsAppointmentsDisplayed(Boolean isAppointmentsDisplayed) {
		this.IsAppointmentsDisplayed = isAppointmentsDisplayed;
	}

	public void setIsMedicationsDisplayed(Boolean isMedicationsDisplayed) {
		this.IsMedicationsDisplayed = isMedicationsDisplayed;
	}

	public void setIsFormsDisplayed(Boolean isFormsDisplayed) {
		this.IsFormsDisplayed = isFormsDisplayed;
	}

	public void setIsInsuranceDisplayed(Boolean isInsuranceDisplayed) {
		this.IsInsuranceDisplayed = isInsuranceDisplayed;
	}

	public void setIsStatementsDisplayed(Boolean isStatementsDisplayed) {
		this.IsStatementsDisplayed = isStatementsDisplayed;
	}

	public void setIsLabTestsDisplayed(Boolean isLabTestsDisplayed) {
		this.IsLabTestsDisplayed = isLabTestsDisplayed;
	}

	public void setIsHistoriesDisplayed(Boolean isHistoriesDisplayed) {
		this.IsHistoriesDisplayed = isHistoriesDisplayed;
	}

	public void setIsAllergiesDisplayed(Boolean isAllergiesDisplayed) {
		this.IsAllergiesDisplayed = isAllergiesDisplayed;
	}

	public void setIsVisitsDisplayed(Boolean isVisitsDisplayed) {
		this.IsVisitsDisplayed = isVisitsDisplayed;
	}

	public void setIsImmunizationsDisplayed(Boolean isImmunizationsDisplayed) {
		this.IsImmunizationsDisplayed = isImmunizationsDisplayed;
	}

	public void setIsProblemsDisplayed(Boolean isProblemsDisplayed) {
		this.IsProblemsDisplayed = isProblemsDisplayed;
	}

	public void setIsVitalsDisplayed(Boolean isVitalsDisplayed) {
		this.IsVitalsDisplayed = isVitalsDisplayed;
	}

	public void setIsDocumentsDisplayed(Boolean isDocumentsDisplayed) {
		this.IsDocumentsDisplayed = isDocumentsDisplayed;
	}

	public void setLabDelayHours(Integer labDelayHours) {
		this.LabDelayHours = labDelayHours;
	}

	/**
	 * No lower or upper bound is applied; a zero or negative limit is stored as given.
	 */
	public void setMinorAccountAgeLimit(Integer minorAccountAgeLimit) {
		this.MinorAccountAgeLimit = minorAccountAgeLimit;
	}

	public void setResultReviewProviderTypeId(Integer resultReviewProviderTypeId) {
		this.ResultReviewProviderTypeId = resultReviewProviderTypeId;
	}

	public void setResultAcknowledgmentOverdueDays(Integer resultAcknowledgmentOverdueDays) {
		this.ResultAcknowledgmentOverdueDays = resultAcknowledgmentOverdueDays;
	}

	public void setResultExpirationDays(Integer resultExpirationDays) {
		this.ResultExpirationDays = resultExpirationDays;
	}

	public void setResultReminderHours(Integer resultReminderHours) {
		this.ResultReminderHours = resultReminderHours;
	}

	/**
	 * Count is stored as given; zero or negative values are not rejected.
	 */
	public void setResultReminderCount(Integer resultReminderCount) {
		this.ResultReminderCount = resultReminderCount;
	}

	public void setIsReferralEnabled(Boolean isReferralEnabled) {
		this.IsReferralEnabled = isReferralEnabled;
	}

	public void setProviderMessageNameFormatID(Integer providerMessageNameFormatID) {
		this.ProviderMessageNameFormatID = providerMessageNameFormatID;
	}

	public void setIsChildAccountsEnabled(Boolean isChildAccountsEnabled) {
		this.IsChildAccountsEnabled = isChildAccountsEnabled;
	}

	public void setIsPhrEditable(Boolean isPhrEditable) {
		this.IsPhrEditable = isPhrEditable;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later edits the caller makes to that list
	 * show through getPhiSections.
	 */
	public void setPhiSections(List<PhiSections> phiSections) {
		this.PhiSections = phiSections;
	}

	public void setResultsMgrLabLimitDays(Integer resultsMgrLabLimitDays) {
		this.ResultsMgrLabLimitDays = resultsMgrLabLimitDays;
	}

	public void setIsPatientSendMessageToPracticeEnabled(Boolean isPatientSendMessageToPracticeEnabled) {
		this.IsPatientSendMessageToPracticeEnabled = isPatientSendMessageToPracticeEnabled;
	}

	/**
	 * Stored verbatim; nothing in this class uses or checks the key.
	 */
	public void setGoogleAnalyticsKey(String googleAnalyticsKey) {
		this.GoogleAnalyticsKey = googleAnalyticsKey;
	}

}
