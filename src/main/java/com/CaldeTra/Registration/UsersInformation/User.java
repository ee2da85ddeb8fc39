/*
 * Holds one person's data in three forms. Fields marked @DatabaseField become ORMLite table
 * columns, and the other fields exist only in memory and in serialized copies. Ids appear twice,
 * as stored strings such as _AccountId and as objects such as AccountId, and these forms are
 * independent: setting one never updates the other. clone gives a shallow copy, which is used to
 * change a user without touching the original.
 */
package com.CaldeTra.Registration.UsersInformation;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Registration.ApiObjects.AccountId;
import com.CaldeTra.Registration.ApiObjects.PinInfo;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A person of the app: the logged user or one of its dependents. Stored in the database, kept as
 * JSON for the logged user and passed serialized between the registration screens.
 */
@DatabaseTable
public class User implements Serializable, Cloneable {

	/**
	 * Public column names, so queries can refer to these columns. The other stored fields use
	 * ORMLite's default column name, which is the field name.
	 */
	public final static String COLUMN_ID = "user_id";
	public final static String COLUMN_ACCOUNT_ID = "account_id";
	public final static String COLUMN_PERSON_ID = "person_account";

	/**
	 * The database assigns this value on insert and there is no setter, so it is 0 on a user that
	 * has not been stored yet.
	 */
	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int id;
	/**
	 * Stored string forms of the ids. The AccountId and PreferredPracticeId objects further down
	 * are kept separately.
	 */
	@DatabaseField(columnName = COLUMN_ACCOUNT_ID)
	private String _AccountId;
	@DatabaseField(columnName = COLUMN_PERSON_ID)
	private String _PersonId;
	@DatabaseField
	private String _PreferredPracticeId;
	@DatabaseField
	private String FirstName;
	@DatabaseField
	private String LastName;
	@DatabaseField
	private String Email;
	@DatabaseField
	private String Password;
	@DatabaseField
	private String AddressLine1;
	@DatabaseField
	private String AddressLine2;
	@DatabaseField
	private String City;
	@DatabaseField
	private String State;
	@DatabaseField
	private String PostalCode;
	@DatabaseField
	private String County;
	@DatabaseField
	private String Country;
	/**
	 * Boolean wrappers, so a column can read back as null, and unboxing such a value in a
	 * condition throws NullPointerException.
	 */
	@DatabaseField
	private Boolean IsMinor;
	@DatabaseField
	private Boolean IsSelfRegistered;
	@DatabaseField
	private Boolean IsRegistered;
	@DatabaseField
	private Boolean IsEmailConfirmed;

	private String DateOfBirth;
	private String Gender;
	/**
	 * Starts at -1, outside any valid list index, until a selection is stored.
	 * SecurityQuestionIndex follows the same rule.
	 */
	private int GenderSelection = -1;
	private String Telephone;
	private String TelephoneExtension;
	private String PracticeName;
	private String SecurityQuestion1;
	private String SecurityQuestion2;
	private String SecurityAnswer1;
	private String SecurityAnswer2;
	private int SecurityQuestionIndex = -1;
	private AccountId AccountId;
	private Id PreferredPracticeId;
	private PinInfo PinInfo;
	private LocationList LocationList;
	private List<InsuranceList> NewInsurance;
	/**
	 * Parent is another User, so Java serialization of a dependent writes its parent as well.
	 * Every object referenced from these fields must be serializable for that to succeed.
	 */
	private User Parent;

	/**
	 * ORMLite needs a no-argument constructor to build the users it reads from the table.
	 */
	public User() {
	}

	/**
	 * Object.clone copies each field. Strings and numbers are effectively separate in the copy,
	 * but AccountId, the Id objects, PinInfo, LocationList, the insurance list and Parent are
	 * shared with it. The exception is not thrown because the class implements Cloneable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int getID() {
		return id;
	}

	public String get_AccountId() {
		return _AccountId;
	}

	public void set_AccountId(String _AccountId) {
		this._AccountId = _AccountId;
	}

	public String get_PersonId() {
		return _PersonId;
	}

	public void set_PersonId(String _PersonId) {
		this._PersonId = _PersonId;
	}

	public void set_PreferredPracticeId(String _PreferredPracticeId) {
		this._PreferredPracticeId = _PreferredPracticeId;
	}

	/**
	 * Built from the stored person id, so it is there for users read back from the database.
	 */
	public Id getPersonId() {
		// Returns a new Id on every call, so changing the returned object leaves _PersonId
		// untouched.
		Id personId = new Id();
		personId.setEncryptedValue(_PersonId);
		return personId;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getAddressLine1() {
		return AddressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		AddressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return AddressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		AddressLine2 = addressLine2;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getPostalCode() {
		return PostalCode;
	}

	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}

	public String getCounty() {
		return County;
	}

	public void setCounty(String county) {
		County = county;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public void setIsMinor(Boolean isMinor) {
		IsMinor = isMinor;
	}

	public void setIsSelfRegistered(Boolean isSelfRegistered) {
		IsSelfRegistered = isSelfRegistered;
	}

	public void setIsRegistered(Boolean isRegistered) {
		IsRegistered = isRegistered;
	}

	public Boolean getIsEmailConfirmed() {
		return IsEmailConfirmed;
	}

	public void setIsEmailConfirmed(Boolean isEmailConfirmed) {
		IsEmailConfirmed = isEmailConfirmed;
	}

	public String getDateOfBirth() {
		return DateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public int getGenderSelection() {
		return GenderSelection;
	}

	public void setGenderSelection(int genderSelection) {
		GenderSelection = genderSelection;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	public String getTelephoneExtension() {
		return TelephoneExtension;
	}

	public void setTelephoneExtension(String telephoneExtension) {
		TelephoneExtension = telephoneExtension;
	}

	public String getPracticeName() {
		return PracticeName;
	}

	public void setPracticeName(String practiceName) {
		PracticeName = practiceName;
	}

	public String getSecurityQuestion1() {
		return SecurityQuestion1;
	}

	public void setSecurityQuestion1(String securityQuestion1) {
		SecurityQuestion1 = securityQuestion1;
	}

	public String getSecurityQuestion2() {
		return SecurityQuestion2;
	}

	public void setSecurityQuestion2(String securityQuestion2) {
		SecurityQuestion2 = securityQuestion2;
	}

	public String getSecurityAnswer1() {
		return SecurityAnswer1;
	}

	public void setSecurityAnswer1(String securityAnswer1) {
		SecurityAnswer1 = securityAnswer1;
	}

	public String getSecurityAnswer2() {
		return SecurityAnswer2;
	}

	public void setSecurityAnswer2(String securityAnswer2) {
		SecurityAnswer2 = securityAnswer2;
	}

	public int getSecurityQuestionIndex() {
		return SecurityQuestionIndex;
	}

	public void setSecurityQuestionIndex(int securityQuestionIndex) {
		SecurityQuestionIndex = securityQuestionIndex;
	}

	public AccountId getAccountId() {
		return AccountId;
	}

	public void setAccountId(AccountId accountId) {
		AccountId = accountId;
	}

	public Id getPreferredPracticeId() {
		return PreferredPracticeId;
	}

	public void setPreferredPracticeId(Id preferredPracticeId) {
		PreferredPracticeId = preferredPracticeId;
	}

	public PinInfo getPinInfo() {
		return PinInfo;
	}

	public void setPinInfo(PinInfo pinInfo) {
		PinInfo = pinInfo;
	}

	public void setLocationList(LocationList locationList) {
		LocationList = locationList;
	}

	/**
	 * Returns the stored list itself, so the caller's changes are also seen by any clone that
	 * shares it.
	 */
	public List<InsuranceList> getNewInsurance() {
		return NewInsurance;
	}

	public void setNewInsurance(List<InsuranceList> newInsurance) {
		NewInsurance = newInsurance;
	}

	/**
	 * Kept only in memory and in serialized form, never in the table.
	 */
	public void setParent(User parent) {
		Parent = parent;
	}
}
