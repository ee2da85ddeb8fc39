/*
 * Holds one appointment as a mutable bean: ids, reason and type, the Practice, Location and
 * Provider, start and end times as plain strings, status flags, insurance data and the patient
 * User. Accessors store and return values as given, with no validation or parsing. Wrapper Boolean
 * fields stay null until set, while the primitive boolean and int fields default to false and 0.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Registration.UsersInformation.User;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if every non-null field value, including the
 * User, InsuranceList and Id objects, is itself serializable. With no serialVersionUID declared,
 * the JVM derives one from the class shape, so adding or removing fields changes it.
 */
public class Appointment  implements Serializable {
	private Id Id;
	private Id PersonId;
	private AppointmentReasons AppointmentReason;
	private Practice Practice;
	private Location Location;
	private Provider Provider;
	private String StartDate;
	private String EndDate;
	/**
	 * Typed AppointmentReasons like AppointmentReason, not the AppointmentType class of this
	 * package, so both fields accept the same kind of object.
	 */
	private AppointmentReasons AppointmentType;
	private String Comments;
	private String Status;
	private Boolean IsCancelled;
	private Boolean IsDeleted;
	private String CreateDate; 
	private String ReasonForReschedule;
	private int InsuranceType;
	/**
	 * Package-private, with no modifier, so classes in this package can read or write it directly
	 * without going through setReschedule.
	 */
	boolean isReschedule;
	private InsuranceList insurance;
	private boolean IsConfirmed;
	private int AppointmentInsuranceType;
	private User Patient;

	/**
	 * By JavaBeans naming this pair forms the property isConfirmed, and isReschedule/setReschedule
	 * form the property reschedule; renaming an accessor changes the derived property name.
	 */
	public boolean isIsConfirmed() {
		return IsConfirmed;
	}
	public void setIsConfirmed(boolean isConfirmed) {
		IsConfirmed = isConfirmed;
	}
	public int getAppointmentInsuranceType() {
		return AppointmentInsuranceType;
	}
	public void setAppointmentInsuranceType(int appointmentInsuranceType) {
		AppointmentInsuranceType = appointmentInsuranceType;
	}
	
	public boolean isReschedule() {
		return isReschedule;
	}
	public void setReschedule(boolean isReschedule) {
		this.isReschedule = isReschedule;
	}
	public InsuranceList getInsurance() {
		return insurance;
	}
	public void setInsurance(InsuranceList insurance) {
		this.insurance = insurance;
	}
	public int getInsuranceType() {
		return InsuranceType;
	}
	public void setInsuranceType(int insuranceType) {
		InsuranceType = insuranceType;
	}

	public User getPatient() {
		return Patient;
	}
	public void setPatient(User patient) {
		Patient = patient;
	}
	public AppointmentReasons getAppointmentReason() {
		return AppointmentReason;
	}
	public void setAppointmentReason(AppointmentReasons appointmentReason) {
		AppointmentReason = appointmentReason;
	}
	public Id getId() {
		return Id;
	}
	public Id getPersonId() {
		return PersonId;
	}
	public Practice getPractice() {
		return Practice;
	}
	public Location getLocation() {
		return Location;
	}
	public Provider getProvider() {
		return Provider;
	}
	public String getStartDate() {
		return StartDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public AppointmentReasons getAppointmentType() {
		return AppointmentType;
	}
	public String getComments() {
		return Comments;
	}
	public String getStatus() {
		return Status;
	}
	public Boolean getIsCancelled() {
		return IsCancelled;
	}
	public Boolean getIsDeleted() {
		return IsDeleted;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setId(Id id) {
		// Fields start with a capital letter and parameters with a lower-case one, so the bare
		// name is the field; giving the parameter the field's exact name would turn this into a
		// self-assignment.
		Id = id;
	}
	public void setPersonId(Id personId) {
		PersonId = personId;
	}
	public void setPractice(Practice practice) {
		Practice = practice;
	}
	public void setLocation(Location location) {
		Location = location;
	}
	public void setProvider(Provider provider) {
		Provider = provider;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public void setAppointmentType(AppointmentReasons appointmentType) {
		AppointmentType = appointmentType;
	}
	public void setComments(String comments) {
		Comments = comments;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public void setIsCancelled(Boolean isCancelled) {
		IsCancelled = isCancelled;
	}
	public void setIsDeleted(Boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getReasonForReschedule() {
		return ReasonForReschedule;
	}
	public void setReasonForReschedule(String reasonForReschedule) {
		ReasonForReschedule = reasonForReschedule;
	}

}
