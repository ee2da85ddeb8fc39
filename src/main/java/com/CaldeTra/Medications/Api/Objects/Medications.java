/*
 * Mutable Serializable record of one medication, used as the element type of the
 * GetMedicationsResponse list and as the Medication inside MedicationRefillRequest. Each field has
 * a plain getter and setter with no validation, copying or conversion. Unlike GetMedication, its
 * flags, Refills and MedicationRoute are primitives, so unset values read as false or 0 rather
 * than null.
 */
package com.CaldeTra.Medications.Api.Objects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Practice;

import java.io.Serializable;

// This class is for the GetMedications request
public class Medications implements Serializable {

	/**
	 * Identifier type from the appointments package, the same class MedicationRefillRequest uses
	 * for its MedicationID.
	 */
	private Id Id;
	/**
	 * The accessor is isIsCurrent, so JavaBeans introspection names the property isCurrent; the
	 * same holds for IsDeleted.
	 */
	private boolean IsCurrent;
	private boolean IsDeleted;
	/**
	 * The appointments Practice class, not the registration PracticeList that GetMedication holds.
	 */
	private Practice Practice;
	private String Description;
	/**
	 * Named Ndc with getNdc and setNdc, unlike getNDC on GetMedication, so the derived property
	 * names differ between the two records.
	 */
	private NDC Ndc;
	private String StartDate;
	private String StopDate;
	private String Sig;
	private String Dosage;
	private String Quantity;
	private String Units;
	/**
	 * An int, so a record with no refills set reads 0, and assigning a null Integer taken from
	 * GetMedication throws on unboxing.
	 */
	private int Refills;
	private String Status;
	private String CcdStatus;
	private String BrandName;
	private String GenericName;
	/**
	 * Stored as text here but as a Boolean in GetMedication; no parsing happens in this class.
	 */
	private String CanBeGeneric;
	private String MedicationType;
	private String PrescribedBy;
	private String Comment;
	private String CreateDate;
	private String RxNormCode;
	/**
	 * Numeric here, while GetMedication keeps MedicationRoute as a String.
	 */
	private int MedicationRoute;
	private String NciRouteCode;
	/**
	 * The two image URL fields exist only on this record, not on GetMedication.
	 */
	private String SmallImageUrl;
	private String LargeImageUrl;

	/**
	 * Returns the stored Id reference itself, so changes made to it affect this record.
	 */
	public Id getId() {
		return this.Id;
	}

	/**
	 * The fully qualified parameter type is the same Id class as the field.
	 */
	public void setId(com.CaldeTra.Appointments.ApiObjects.Appointment.Id id) {
		this.Id = id;
	}

	public boolean isIsCurrent() {
		return this.IsCurrent;
	}

	public void setIsCurrent(boolean isCurrent) {
		this.IsCurrent = isCurrent;
	}

	public boolean isIsDeleted() {
		return this.IsDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.IsDeleted = isDeleted;
	}

	public Practice getPractice() {
		return this.Practice;
	}

	public void setPractice(Practice practice) {
		this.Practice = practice;
	}

	public String getDescription() {
		return this.Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public NDC getNdc() {
		return this.Ndc;
	}

	public void setNdc(NDC ndc) {
		this.Ndc = ndc;
	}

	public String getStartDate() {
		return this.StartDate;
	}

	public void setStartDate(String startDate) {
		this.StartDate = startDate;
	}

	public String getStopDate() {
		return this.StopDate;
	}

	public void setStopDate(String stopDate) {
		this.StopDate = stopDate;
	}

	public String getSig() {
		return this.Sig;
	}

	public void setSig(String sig) {
		this.Sig = sig;
	}

	public String getDosage() {
		return this.Dosage;
	}

	public void setDosage(String dosage) {
		this.Dosage = dosage;
	}

	public String getQuantity() {
		return this.Quantity;
	}

	public void setQuantity(String quantity) {
		this.Quantity = quantity;
	}

	public String getUnits() {
		return this.Units;
	}

	public void setUnits(String units) {
		this.Units = units;
	}

	public int getRefills() {
		return this.Refills;
	}

	public void setRefills(int refills) {
		this.Refills = refills;
	}

	public String getStatus() {
		return this.Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getCcdStatus() {
		return this.CcdStatus;
	}

	public void setCcdStatus(String ccdStatus) {
		this.CcdStatus = ccdStatus;
	}

	public String getBrandName() {
		return this.BrandName;
	}

	public void setBrandName(String brandName) {
		this.BrandName = brandName;
	}

	public String getGenericName() {
		return this.GenericName;
	}

	public void setGenericName(String genericName) {
		this.GenericName = genericName;
	}

	public String getCanBeGeneric() {
		return this.CanBeGeneric;
	}

	public void setCanBeGeneric(String canBeGeneric) {
		this.CanBeGeneric = canBeGeneric;
	}

	public String getMedicationType() {
		return this.MedicationType;
	}

	public void setMedicationType(String medicationType) {
		this.MedicationType = medicationType;
	}

	public String getPrescribedBy() {
		return this.PrescribedBy;
	}

	public void setPrescribedBy(String prescribedBy) {
		this.PrescribedBy = prescribedBy;
	}

	public String getComment() {
		return this.Comment;
	}

	public void setComment(String comment) {
		this.Comment = comment;
	}

	public String getCreateDate() {
		return this.CreateDate;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	public String getRxNormCode() {
		return this.RxNormCode;
	}

	public void setRxNormCode(String rxNormCode) {
		this.RxNormCode = rxNormCode;
	}

	public int getMedicationRoute() {
		return this.MedicationRoute;
	}

	public void setMedicationRoute(int medicationRoute) {
		this.MedicationRoute = medicationRoute;
	}

	public String getNciRouteCode() {
		return this.NciRouteCode;
	}

	public void setNciRouteCode(String nciRouteCode) {
		this.NciRouteCode = nciRouteCode;
	}

	public String getSmallImageUrl() {
		return this.SmallImageUrl;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		this.SmallImageUrl = smallImageUrl;
	}

	public String getLargeImageUrl() {
		return this.LargeImageUrl;
	}

	public void setLargeImageUrl(String largeImageUrl) {
		this.LargeImageUrl = largeImageUrl;
	}
}
