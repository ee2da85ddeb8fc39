/*
 * Serializable description of an insurance payer: a numeric ID, a deletion flag, a vendor payer
 * id, a type, a name, a website, a business address, a creation date, an Author, a vendor id, and
 * the date and user of the last vendor change. The nested PayerType, BusinessAddress and Author
 * objects are held by reference, so serializing a Payer needs each of them, when not null, to be
 * serializable too. Every member is a field with a plain getter and setter.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.io.Serializable;

public class Payer implements Serializable {

    /**
     * Boxed Integer, so it stays null until set, whereas a primitive would read 0.
     */
    private Integer ID;
    private Boolean IsDeleted;
    private String VendorPayerID;
    /**
     * Fully qualified type names appear because each field shares its type's simple name; inside
     * this class a bare PayerType in an expression refers to the field.
     */
    private com.CaldeTra.Insurance.ApiObjects.PayerType PayerType;
    private String Name;
    private String Website;
    private com.CaldeTra.Insurance.ApiObjects.BusinessAddress BusinessAddress;
    /**
     * CreateDate and VendorModifyDate are plain strings, so no date format is enforced here.
     */
    private String CreateDate;
    private com.CaldeTra.Insurance.ApiObjects.Author Author;
    private String VendorID;
    private String VendorModifyDate;
    private String VendorModifyUserID;

    public Integer getID() {
        return ID;
    }

    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public String getVendorPayerID() {
        return VendorPayerID;
    }

    public com.CaldeTra.Insurance.ApiObjects.PayerType getPayerType() {
        return PayerType;
    }

    public String getName() {
        return Name;
    }

    public String getWebsite() {
        return Website;
    }

    public com.CaldeTra.Insurance.ApiObjects.BusinessAddress getBusinessAddress() {
        return BusinessAddress;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public com.CaldeTra.Insurance.ApiObjects.Author getAuthor() {
        return Author;
    }

    public String getVendorID() {
        return VendorID;
    }

    public String getVendorModifyDate() {
        return VendorModifyDate;
    }

    public String getVendorModifyUserID() {
        return VendorModifyUserID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void setIsDeleted(Boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setVendorPayerID(String vendorPayerID) {
        VendorPayerID = vendorPayerID;
    }

    public void setPayerType(com.CaldeTra.Insurance.ApiObjects.PayerType payerType) {
        PayerType = payerType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public void setBusinessAddress(com.CaldeTra.Insurance.ApiObjects.BusinessAddress businessAddress) {
        BusinessAddress = businessAddress;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setAuthor(com.CaldeTra.Insurance.ApiObjects.Author author) {
        Author = author;
    }

    public void setVendorID(String vendorID) {
        VendorID = vendorID;
    }

    public void setVendorModifyDate(String vendorModifyDate) {
        VendorModifyDate = vendorModifyDate;
    }

    public void setVendorModifyUserID(String vendorModifyUserID) {
        VendorModifyUserID = vendorModifyUserID;
    }
}
