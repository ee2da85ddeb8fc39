/*
 * Holds one search result: the same resource fields as AppointmentResources, plus a
 * StartDate/EndDate range, an associated person in both internal and vendor id forms, an
 * IsDateRangeChanged flag and a nested list of AppointmentResources. Dates remain strings and
 * nothing here compares or normalizes them, so the range is only as ordered as whoever set it.
 * Wrapper fields stay null until set, and list getters hand back the stored lists themselves, so
 * callers editing them edit this result.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.util.List;

/**
 * Does not implement Serializable, so it cannot go through Java serialization, even though the
 * AppointmentSlots in its lists can.
 */
public class AppointmentSearchResult {
	  private String StartDate;
	  private String EndDate;
	  private Integer Id;
	  private Integer PracticeId;
	  private String VendorPracticeId;
	  private Boolean IsDeleted;
	  private String VendorAppointmentResourceId;
	  private Integer VendorUserId;
	  private Integer CaldeTraUserId;
	  private String Name;
	  private String DisplayPrefix;
	  private String DisplayFirstName;
	  private String DisplayMiddleName;
	  private String DisplayLastName;
	  private String DisplaySuffix;
	  private Boolean IsSchedulable;
	  private Boolean IsLiveSchedulable;
	  private Boolean IsImageDisplayed;
	  private String Bio;
	  private String ShortBio;
	  /**
	   * The element types of these three lists are written fully qualified. The field names match
	   * the class names, and in expressions inside this class such a simple name would refer to
	   * the field, not the class.
	   */
	  private List<com.CaldeTra.Appointments.ApiObjects.Appointment.AppointmentSlots> AppointmentSlots;
	  private Integer AuthorId;
	  private Integer AuthorTypeId;
	  private String CreateDate;
	  /**
	   * Integer here, while AppointmentResources keeps VendorId as a String, so moving a value
	   * between them needs a conversion, and a non-numeric vendor id cannot be stored in this
	   * field.
	   */
	  private Integer VendorId;
	  private List<com.CaldeTra.Appointments.ApiObjects.Appointment.VendorReasonIds> VendorReasonIds;
	  private List<com.CaldeTra.Appointments.ApiObjects.Appointment.LocationIds> LocationIds;
	  private String VendorModifyUserId;
	  private String VendorModifyDate;
	  private String ExternalVendorUserId;
	  /**
	   * AssociatedPersonId and VendorAssociatedPersonId are stored independently, and nothing here
	   * keeps the two in step.
	   */
	  private Integer AssociatedPersonId;
	  /**
	   * Stored as given; this class never sets it from StartDate or EndDate, so setting a new
	   * range does not flip it.
	   */
	  private Boolean IsDateRangeChanged;
	  private String VendorAssociatedPersonId;
	  /**
	   * Each nested AppointmentResources has its own AppointmentSlots, VendorReasonIds and
	   * LocationIds lists alongside the ones on this result, so the same kind of data can appear
	   * at two levels.
	   */
	  private List<com.CaldeTra.Appointments.ApiObjects.Appointment.AppointmentResources> AppointmentResources;

	  
	  
	/**
	 * Returns null, not false, when the flag was never set; unboxing it into a boolean then throws
	 * NullPointerException.
	 */
	public Boolean getIsDateRangeChanged() {
		return IsDateRangeChanged;
	}
	public String getStartDate() {
		return StartDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public Integer getAssociatedPersonId() {
		return AssociatedPersonId;
	}
	public Integer getVendorId() {
		return VendorId;
	}
	public String getVendorAssociatedPersonId() {
		return VendorAssociatedPersonId;
	}
	/**
	 * Returns the stored list reference itself, or null before setAppointmentResources is called;
	 * an empty list and a missing list are different states.
	 */
	public List<AppointmentResources> getAppointmentResources() {
		return AppointmentResources;
	}
	public Integer getId() {
		return Id;
	}
	public Integer getPracticeId() {
		return PracticeId;
	}
	public String getVendorPracticeId() {
		return VendorPracticeId;
	}
	public Boolean getIsDeleted() {
		return IsDeleted;
	}
	public String getVendorAppointmentResourceId() {
		return VendorAppointmentResourceId;
	}
	public Integer getVendorUserId() {
		return VendorUserId;
	}
	public Integer getCaldeTraUserId() {
		return CaldeTraUserId;
	}
	public String getName() {
		return Name;
	}
	public String getDisplayPrefix() {
		return DisplayPrefix;
	}
	public String getDisplayFirstName() {
		return DisplayFirstName;
	}
	public String getDisplayMiddleName() {
		return DisplayMiddleName;
	}
	public String getDisplayLastName() {
		return DisplayLastName;
	}
	public String getDisplaySuffix() {
		return DisplaySuffix;
	}
	public Boolean getIsSchedulable() {
		return IsSchedulable;
	}
	public Boolean getIsLiveSchedulable() {
		return IsLiveSchedulable;
	}
	public Boolean getIsImageDisplayed() {
		return IsImageDisplayed;
	}
	public String getBio() {
		return Bio;
	}
	public String getShortBio() {
		return ShortBio;
	}
	public List<AppointmentSlots> getAppointmentSlots() {
		return AppointmentSlots;
	}
	public Integer getAuthorId() {
		return AuthorId;
	}
	public Integer getAuthorTypeId() {
		return AuthorTypeId;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public List<VendorReasonIds> getVendorReasonIds() {
		return VendorReasonIds;
	}
	/**
	 * Unlike AppointmentResources, this class names the location list getter getLocationIds.
	 */
	public List<LocationIds> getLocationIds() {
		return LocationIds;
	}
	public String getVendorModifyUserId() {
		return VendorModifyUserId;
	}
	public String getVendorModifyDate() {
		return VendorModifyDate;
	}
	public String getExternalVendorUserId() {
		return ExternalVendorUserId;
	}
	public void setIsDateRangeChanged(Boolean isDateRangeChanged) {
		IsDateRangeChanged = isDateRangeChanged;
	}
	/**
	 * Sets only StartDate; it is not checked against EndDate, and IsDateRangeChanged stays as it
	 * was.
	 */
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public void setAssociatedPersonId(Integer associatedPersonId) {
		AssociatedPersonId = associatedPersonId;
	}
	public void setVendorId(Integer vendorId) {
		VendorId = vendorId;
	}
	public void setVendorAssociatedPersonId(String vendorAssociatedPersonId) {
		VendorAssociatedPersonId = vendorAssociatedPersonId;
	}
	/**
	 * Stores the list as given, without copying, so a later change to the caller's list is visible
	 * through getAppointmentResources.
	 */
	public void setAppointmentResources(
			List<AppointmentResources> appointmentResources) {
		AppointmentResources = appointmentResources;
	}
	public void setId(Integer id) {
		Id = id;
	}
	public void setPracticeId(Integer practiceId) {
		PracticeId = practiceId;
	}
	public void setVendorPracticeId(String vendorPracticeId) {
		VendorPracticeId = vendorPracticeId;
	}
	public void setIsDeleted(Boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setVendorAppointmentResourceId(String vendorAppointmentResourceId) {
		VendorAppointmentResourceId = vendorAppointmentResourceId;
	}
	public void setVendorUserId(Integer vendorUserId) {
		VendorUserId = vendorUserId;
	}
	public void setCaldeTraUserId(Integer caldeTraUserId) {
		CaldeTraUserId = caldeTraUserId;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setDisplayPrefix(String displayPrefix) {
		DisplayPrefix = displayPrefix;
	}
	public void setDisplayFirstName(String displayFirstName) {
		DisplayFirstName = displayFirstName;
	}
	public void setDisplayMiddleName(String displayMiddleName) {
		DisplayMiddleName = displayMiddleName;
	}
	public void setDisplayLastName(String displayLastName) {
		DisplayLastName = displayLastName;
	}
	public void setDisplaySuffix(String displaySuffix) {
		DisplaySuffix = displaySuffix;
	}
	public void setIsSchedulable(Boolean isSchedulable) {
		IsSchedulable = isSchedulable;
	}
	public void setIsLiveSchedulable(Boolean isLiveSchedulable) {
		IsLiveSchedulable = isLiveSchedulable;
	}
	public void setIsImageDisplayed(Boolean isImageDisplayed) {
		IsImageDisplayed = isImageDisplayed;
	}
	public void setBio(String bio) {
		Bio = bio;
	}
	public void setShortBio(String shortBio) {
		ShortBio = shortBio;
	}
	public void setAppointmentSlots(List<AppointmentSlots> appointmentSlots) {
		AppointmentSlots = appointmentSlots;
	}
	public void setAuthorId(Integer authorId) {
		AuthorId = authorId;
	}
	public void setAuthorTypeId(Integer authorTypeId) {
		AuthorTypeId = authorTypeId;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public void setVendorReasonIds(List<VendorReasonIds> vendorReasonIds) {
		VendorReasonIds = vendorReasonIds;
	}
	public void setLocationIds(List<LocationIds> locationIds) {
		LocationIds = locationIds;
	}
	public void setVendorModifyUserId(String vendorModifyUserId) {
		VendorModifyUserId = vendorModifyUserId;
	}
	public void setVendorModifyDate(String vendorModifyDate) {
		VendorModifyDate = vendorModifyDate;
	}
	public void setExternalVendorUserId(String externalVendorUserId) {
		ExternalVendorUserId = externalVendorUserId;
	}
	  
}
