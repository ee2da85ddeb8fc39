/*
 * Carries one schedulable resource record: practice and vendor identifiers, display name parts,
 * flags for schedulability, live scheduling, image display and deletion, biography text, author
 * and audit fields, and three lists linking it to appointment slots, vendor reasons and locations.
 * All numbers and flags use wrapper types, so each stays null until set, and unboxing a null one
 * to int or boolean throws NullPointerException. Accessors store and return references unchanged,
 * and no field is derived from another.
 */
package com.CaldeTra.Appointments.ApiObjects.Appointment;

import java.util.List;

/**
 * Unlike the AppointmentSlots it lists, this class does not implement Serializable, so Java
 * serialization of any object graph containing it throws NotSerializableException.
 */
public class AppointmentResources {
	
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
	  /**
	   * IsSchedulable and IsLiveSchedulable are separate flags that this class never ties
	   * together, and each entry in AppointmentSlots carries its own IsLiveSchedulable as well.
	   */
	  private Boolean IsSchedulable;
	  private Boolean IsLiveSchedulable;
	  private Boolean IsImageDisplayed;
	  private String Bio;
	  private String ShortBio;
	  /**
	   * Inside this class the simple name AppointmentSlots used in an expression refers to this
	   * field, which obscures the class of the same name; type positions such as the List argument
	   * still name the class. The same holds for VendorReasonIds and LocationIds.
	   */
	  private List<AppointmentSlots> AppointmentSlots;
	  private Integer AuthorId;
	  private Integer AuthorTypeId;
	  private String CreateDate;
	  /**
	   * VendorId is a String here but an Integer in AppointmentSearchResult, so copying a value
	   * between the two needs a conversion.
	   */
	  private String VendorId;
	  private List<VendorReasonIds> VendorReasonIds;
	  private List<LocationIds> LocationIds;
	  private String VendorModifyUserId;
	  private String VendorModifyDate;
	  private String ExternalVendorUserId;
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
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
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
	public String getVendorId() {
		return VendorId;
	}
	public List<VendorReasonIds> getVendorReasonIds() {
		return VendorReasonIds;
	}
	/**
	 * Has no get prefix, so callers must use this exact name; it returns the same list reference
	 * given to setLocationIds, or null before that call.
	 */
	public List<LocationIds> LocationIds() {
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
	/**
	 * Each setter assigns the capitalized field from a lower-case parameter, which is why no this
	 * qualifier is needed.
	 */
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
	public void setVendorId(String vendorId) {
		VendorId = vendorId;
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
