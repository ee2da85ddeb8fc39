/*
 * Holds what a login returns: the person's name and postal address, status flags about the
 * account, the account and person identifiers, a preferred practice identifier, and the same
 * success, error message and validity fields the other responses carry. Every field is set through
 * a setter and read through a getter, except MainLogIn, which has a setter and an is-style reader.
 * PersonId and PreferredPracticeId take the Id type from the appointments package, while AccountId
 * uses this package's own wrapper.
 */
package com.CaldeTra.Registration.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private String FirstName;
    private String LastName;
    private String AddressLine1;
    private String AddressLine2;
    private String City;
    private String State;
    private String PostalCode;
    private String County;
    private String Country;
    /**
     * These flags are Boolean wrappers and start null, so null means never set; unboxing one in a
     * condition without a null check throws NullPointerException.
     */
    private Boolean IsValid;
    private Boolean IsMinor;
    private Boolean IsRegistered;
    private Boolean IsSelfRegistered;
    private Boolean IsEmailConfirmed;
    /**
     * The field shares its name with its type, AccountId; inside this class a bare AccountId in an
     * expression refers to the field, while in a declaration it names the type.
     */
    private AccountId AccountId;
    private Id PreferredPracticeId;
    /**
     * Success, ErrorMessage and IsValidResponse repeat the status trio found in
     * GetAccountAssociationResponse and the practice responses.
     */
    private Boolean Success;
    private String ErrorMessage;
    private Boolean IsValidResponse;
    private Id PersonId;
    public Id getPersonId() {
        return PersonId;
    }
    public void setPersonId(Id personId) {
        PersonId = personId;
    }

    /**
     * MainLogIn is a primitive boolean, unlike the other flags, so it reads false until
     * setMainLogIn(true) is called and can never be null.
     */
    private boolean MainLogIn;
    public void setMainLogIn(boolean mainLogIn) {
        this.MainLogIn = mainLogIn;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public String getCity() {
        return City;
    }

    public String getState() {
        return State;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getCounty() {
        return County;
    }

    public String getCountry() {
        return Country;
    }

    public Boolean getIsValid() {
        return IsValid;
    }

    public Boolean getIsMinor() {
        return IsMinor;
    }

    public Boolean getIsRegistered() {
        return IsRegistered;
    }

    public Boolean getIsSelfRegistered() {
        return IsSelfRegistered;
    }

    public Boolean getIsEmailConfirmed() {
        return IsEmailConfirmed;
    }

    public AccountId getAccountId() {
        return AccountId;
    }

    public Id getPreferredPracticeId() {
        return PreferredPracticeId;
    }

    public Boolean getSuccess() {
        return Success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Boolean getIsValidResponse() {
        return IsValidResponse;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setState(String state) {
        State = state;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setCounty(String county) {
        County = county;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setIsValid(Boolean isValid) {
        IsValid = isValid;
    }

    public void setIsMinor(Boolean isMinor) {
        IsMinor = isMinor;
    }

    public void setIsRegistered(Boolean isRegistered) {
        IsRegistered = isRegistered;
    }

    public void setIsSelfRegistered(Boolean isSelfRegistered) {
        IsSelfRegistered = isSelfRegistered;
    }

    public void setIsEmailConfirmed(Boolean isEmailConfirmed) {
        IsEmailConfirmed = isEmailConfirmed;
    }

    public void setAccountId(AccountId accountId) {
        AccountId = accountId;
    }

    public void setPreferredPracticeId(Id preferredPracticeId) {
        PreferredPracticeId = preferredPracticeId;
    }

    public void setSuccess(Boolean success) {
        Success = success;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setIsValidResponse(Boolean isValidResponse) {
        IsValidResponse = isValidResponse;
    }

    /**
     * Reads the primitive MainLogIn flag; its name follows the is-prefix boolean convention
     * instead of the get-prefix used by the Boolean getters here.
     */
    public boolean isMainLogIn() {
        return MainLogIn;
    }
}
