/*
 * Mutable Serializable record describing one medication together with the outcome of fetching it:
 * the medication fields sit beside Success and ErrorMessage. Each field has a plain getter and
 * setter that neither validates, converts nor copies. Every field is a wrapper or reference type,
 * so any value left unset reads as null.
 */
package com.CaldeTra.Medications.Api.Objects;

import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;

import java.io.Serializable;

public class GetMedication implements Serializable {

	/**
	 * Typed as the registration PracticeList, whereas Medications holds the appointments Practice
	 * class, so copying between the two needs a conversion.
	 */
	private PracticeList Practice;
	private Boolean IsDeleted;
	private String Description;
	/**
	 * Inside this class an ambiguous simple name NDC in an expression resolves to this field, not
	 * the type, because Java prefers the variable.
	 */
	private NDC NDC;
	/**
	 * Dates are kept as raw strings; no format is parsed or checked here.
	 */
	private String StartDate;
	private String StopDate;
	private String Sig;
	private String Dosage;
	private String Quantity;
	private String Units;
	/**
	 * Integer here but int in Medications, so passing a null from here into Medications.setRefills
	 * throws on unboxing.
	 */
	private Integer Refills;
	private String Status;
	private String CCDStatus;
	private String BrandName;
	private String GenericName;
	/**
	 * Boolean here, while Medications stores CanBeGeneric as a String.
	 */
	private Boolean CanBeGeneric;
	private String MedicationType;
	private String PrescribedBy;
	private String Comment;
	private String CreateDate;
	private String RxNormCode;
	/**
	 * String here, but Medications holds MedicationRoute as an int.
	 */
	private String MedicationRoute;
	private String NCIRouteCode;
	/**
	 * Success and ErrorMessage report the call's result on the same object as the data; check
	 * Success for null before unboxing it.
	 */
	private Boolean Success;
	private String ErrorMessage;

	public Boolean getIsDeleted() { return IsDeleted; }
	public PracticeList getPractice() { return Practice; }
	public String getDescription() { return Description; }
	public NDC getNDC() { return NDC; }
	public String getStartDate() { return StartDate; }
	public String getStopDate() { return StopDate; }
	public String getSig() { return Sig; }
	public String getDosage() { return Dosage; }
	public String getQuantity() { return Quantity; }
	public String getUnits() { return Units; }
	public Integer getRefills() { return Refills; }
	public String getStatus() { return Status; }
	public String getCCDStatus() { return CCDStatus; }
	public String getBrandName() { return BrandName; }
	public String getGenericName() { return GenericName; }
	public Boolean getCanBeGeneric() { return CanBeGeneric; }
	public String getMedicationType() { return MedicationType; }
	public String getPrescribedBy() { return PrescribedBy; }
	public String getComment() { return Comment; }
	public String getCreateDate() { return CreateDate; }
	public String getRxNormCode() { return RxNormCode; }
	public String getMedicationRoute() { return MedicationRoute; }
	public String getNCIRouteCode() { return NCIRouteCode; }
	public Boolean getSuccess() { return Success; }
	public String getErrorMessage() { return ErrorMessage; }

	/**
	 * Setters store the argument as given, null included.
	 */
	public void setIsDeleted(Boolean IsDeleted) { this.IsDeleted = IsDeleted; }
	public void setPractice(PracticeList Practice) { this.Practice = Practice; }
	public void setDescription(String Description) { this.Description = Description; }
	public void setNDC(NDC NDC) { this.NDC = NDC; }
	public void setStartDate(String StartDate) { this.StartDate = StartDate; }
	public void setStopDate(String StopDate) { this.StopDate = StopDate; }
	public void setSig(String Sig) { this.Sig = Sig; }
	public void setDosage(String Dosage) { this.Dosage = Dosage; }
	public void setQuantity(String Quantity) { this.Quantity = Quantity; }
	public void setUnits(String Units) { this.Units = Units; }
	public void setRefills(Integer Refills) { this.Refills = Refills; }
	public void setStatus(String Status) { this.Status = Status; }
	public void setCCDStatus(String CCDStatus) { this.CCDStatus = CCDStatus; }
	public void setBrandName(String BrandName) { this.BrandName = BrandName; }
	public void setGenericName(String GenericName) { this.GenericName = GenericName; }
	public void setCanBeGeneric(Boolean CanBeGeneric) { this.CanBeGeneric = CanBeGeneric; }
	public void setMedicationType(String MedicationType) { this.MedicationType = MedicationType; }
	public void setPrescribedBy(String PrescribedBy) { this.PrescribedBy = PrescribedBy; }
	public void setComment(String Comment) { this.Comment = Comment; }
	public void setCreateDate(String CreateDate) { this.CreateDate = CreateDate; }
	public void setRxNormCode(String RxNormCode) { this.RxNormCode = RxNormCode; }
	public void setMedicationRoute(String MedicationRoute) { this.MedicationRoute = MedicationRoute; }
	public void setNCIRouteCode(String NCIRouteCode) { this.NCIRouteCode = NCIRouteCode; }
	public void setSuccess(Boolean Success) { this.Success = Success; }
	public void setErrorMessage(String ErrorMessage) { this.ErrorMessage = ErrorMessage; }
}
