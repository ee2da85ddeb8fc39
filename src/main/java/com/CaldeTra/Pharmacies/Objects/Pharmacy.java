/*
 * Models one pharmacy both as a Gson target for JSON and as a row stored by ORMLite through
 * @DatabaseTable. Each field carries one or both mappings: fields with only @SerializedName travel
 * in JSON but never reach the database, fields with only @DatabaseField are stored and Gson reads
 * or writes them under their Java field names, and fields with both are filled from JSON and
 * persisted. A pharmacy's full JSON text is also kept in APIData, which the list adapters parse
 * again to draw their rows.
 */
package com.CaldeTra.Pharmacies.Objects;

import com.CaldeTra.Pharmacies.Api.Object.Author;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyHours;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * Class to match the Database Fields
 */

@DatabaseTable
public class Pharmacy implements Serializable {

    // We choose the names of the tables and columns in the DB
    public final static String TABLE_PHARMACIE = "pharmacy";

    /**
     * Public so other code can name the same columns; changing a value changes the column ORMLite
     * maps the matching field to.
     */
    public final static String COLUMN_DATABASE_ID = "pharmacy_id";
    /**
     * _id holds the string ID from JSON; the integer primary key is the separate pharmacy_id
     * column.
     */
    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_NAME = "pharmacy_name";
    public final static String COLUMN_NCPDPID = "pharmacy_ncpdid";
    public final static String COLUMN_PHONE = "pharmacy_phone";
    public final static String COLUMN_FAX = "pharmacy_fax";
    public final static String COLUMN_PHARMACY_ID = "pharmacy_account_id";
    public final static String COLUMN_LATITUDE = "pharmacy_latitude";
    public final static String COLUMN_LONGITUDE = "pharmacy_longitude";
    public final static String COLUMN_ADDRESS1 = "pharmacy_address1";
    public final static String COLUMN_ADDRESS2 = "pharmacy_address2";
    public final static String COLUMN_CITY = "pharmacy_city";
    public final static String COLUMN_STATE = "pharmacy_state";
    public final static String COLUMN_REGION = "pharmacy_region";
    public final static String COLUMN_COUNTRY = "pharmacy_country";
    public final static String COLUMN_POSTALCODE = "pharmacy_postalcode";
    public final static String COLUMN_VENDOR_ADRESS_ID = "pharmacy_vendor_adress_id";
    public final static String COLUMN_STREET_ADRESS = "pharmacy_street_adress";
    public final static String COLUMN_SELECTED_PHARMACIE = "pharmacy_selected";
    public final static String COLUMN_URL = "pharmacy_url";
    public final static String COLUMN_USER_ID = "pharmacy_user_id";
    public final static String COLUMN_MODIFY_ID = "pharmacy_modify_id";
    public final static String COLUMN_MODIFY_USER_ID = "pharmacy_modify_user_id";
    public final static String COLUMN_IS_FAVORITE = "is_favorite";
    public final static String COLUMN_APIDATA = "api_data";

    /**
     * Raw JSON text kept in api_data; PharmaciesListAdapter and SelectPharmacieAdapter parse it
     * with Gson for every row they draw, so malformed text makes that parse throw.
     */
    public String getAPIData() {
        return APIData;
    }

    public void setAPIData(String APIData) {
        this.APIData = APIData;
    }



    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public List<PharmacyHours> getHours() {
        return hours;
    }

    public void setHours(List<PharmacyHours> hours) {
        this.hours = hours;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }


    @DatabaseField(columnName = COLUMN_APIDATA)
    private String APIData;

    @SerializedName("Website")
    private String webSite;

    @SerializedName("IsDeleted")
    private boolean IsDeleted;

    @SerializedName("PharmacyHours")
    private List<PharmacyHours> hours;


    @SerializedName("CreateDate")
    private String CreateDate;

    @SerializedName("VendorID")
    int VendorID;

    @SerializedName("Author")
    private Author author;

    @DatabaseField(columnName = COLUMN_ADDRESS1 )
    private String AddressLine1;

    @DatabaseField(columnName = COLUMN_ADDRESS2 )
    private String AddressLine2;

    @DatabaseField(columnName = COLUMN_CITY)
    private String City;

    /**
     * The field County is stored in the column named by COLUMN_COUNTRY, pharmacy_country.
     */
    @DatabaseField(columnName = COLUMN_COUNTRY)
    private String County;

    @DatabaseField(columnName = COLUMN_FAX )
    private String Fax;

    /**
     * Coordinates are kept as strings, so callers parse them before any numeric use.
     */
    @DatabaseField(columnName = COLUMN_LATITUDE)
    private String latitude;

    @DatabaseField(columnName = COLUMN_LONGITUDE)
    private String longitude;


    /**
     * Name, NCPDPID, VendorPharmacyId and id carry both mappings, so a value parsed from JSON is
     * written to the database when the object is saved.
     */
    @SerializedName("Name")
    @DatabaseField(columnName = COLUMN_NAME)
    private String Name;

    @SerializedName("NCPDPID")
    @DatabaseField(columnName = COLUMN_NCPDPID)
    private String NCPDPID;

    @DatabaseField(columnName = COLUMN_PHONE)
    private String Phone;

    @DatabaseField(columnName = COLUMN_POSTALCODE)
    private String PostalCode;

    @DatabaseField(columnName = COLUMN_REGION)
    private String Region;

    /**
     * False on a fresh object and after JSON that lacks the SelectedPharmacie key.
     */
    @DatabaseField(columnName = COLUMN_SELECTED_PHARMACIE)
    private boolean SelectedPharmacie;

    @DatabaseField(columnName = COLUMN_STATE)
    private String State;

    @DatabaseField(columnName = COLUMN_STREET_ADRESS)
    private String StreetAdress;

    @DatabaseField(columnName = COLUMN_URL)
    private String URL;

    @DatabaseField(columnName = COLUMN_VENDOR_ADRESS_ID)
    private String VendorAddressId;

    /**
     * This field receives the JSON "VendorModifyDate" and is stored in pharmacy_modify_id.
     */
    @SerializedName("VendorModifyDate")
    @DatabaseField(columnName = COLUMN_MODIFY_ID)
    private String VendorModifyDate;

    /**
     * This field receives the JSON "VendorUserID" and is stored in pharmacy_modify_user_id.
     */
    @SerializedName("VendorUserID")
    @DatabaseField(columnName = COLUMN_MODIFY_USER_ID)
    private String VendorModifyUserId;

    /**
     * Stored in pharmacy_account_id, separate from both the generated pharmacy_id and the string
     * _id.
     */
    @SerializedName("VendorPharmacyID")
    @DatabaseField(columnName = COLUMN_PHARMACY_ID)
    private String VendorPharmacyId;


    /**
     * Primary key generated by ORMLite when the row is created and then set into this field; a new
     * object holds 0 until then.
     */
    @DatabaseField(generatedId = true, columnName = COLUMN_DATABASE_ID)
    private int id_database;


    @SerializedName("ID")
    @DatabaseField(columnName = COLUMN_ID)
    private String id;

    /**
     * Stored as an int rather than a boolean; public, so it can be set directly as well as through
     * setIsFavorite.
     */
    @DatabaseField(columnName = COLUMN_IS_FAVORITE)
    public int isFavorite;

    /**
     * Gson matches the JSON key UserId; the value stays 0 when that key is absent.
     */
    @DatabaseField(columnName = COLUMN_USER_ID)
    private int UserId;

    /**
     * These accessors neither validate nor convert, so nulls read from JSON or the database pass
     * straight through.
     */
    public String getAddressLine1() {
        return AddressLine1;
    }
    public String getAddressLine2() {
        return AddressLine2;
    }
    public String getCity() {
        return City;
    }
    public String getCounty() {
        return County;
    }
    public String getFax() {
        return Fax;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getName() {
        return Name;
    }
    public String getNCPDPID() {
        return NCPDPID;
    }
    public String getPhone() {
        return Phone;
    }
    public String getPostalCode() {
        return PostalCode;
    }
    public String getRegion() {
        return Region;
    }
    public String getState() {
        return State;
    }
    public String getStreetAdress() {
        return StreetAdress;
    }
    public String getURL() {
        return URL;
    }
    public String getVendorAddressId() {
        return VendorAddressId;
    }
    public String getVendorModifyDate() {
        return VendorModifyDate;
    }
    public String getVendorModifyUserId() {
        return VendorModifyUserId;
    }
    public String getVendorPharmacyId() {
        return VendorPharmacyId;
    }
    public boolean isSelectedPharmacie() {
        return SelectedPharmacie;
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
    public void setCounty(String county) {
        County = county;
    }
    public void setFax(String fax) {
        Fax = fax;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setName(String name) {
        Name = name;
    }
    public void setNCPDPID(String nCPDPID) {
        NCPDPID = nCPDPID;
    }
    public void setPhone(String phone) {
        Phone = phone;
    }
    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }
    public void setRegion(String region) {
        Region = region;
    }

    public void setSelectedPharmacie(boolean selectedPharmacie) {
        SelectedPharmacie = selectedPharmacie;
    }
    public void setState(String state) {
        State = state;
    }
    public void setStreetAdress(String streetAdress) {
        StreetAdress = streetAdress;
    }
    public void setURL(String uRL) {
        URL = uRL;
    }
    public void setVendorAddressId(String vendorAddressId) {
        VendorAddressId = vendorAddressId;
    }
    public void setVendorModifyDate(String vendorModifyDate) {
        VendorModifyDate = vendorModifyDate;
    }
    public void setVendorModifyUserId(String vendorModifyUserId) {
        VendorModifyUserId = vendorModifyUserId;
    }
    public void setVendorPharmacyId(String vendorPharmacyId) {
        VendorPharmacyId = vendorPharmacyId;
    }

    /**
     * Reads the ORMLite-generated key; setting it changes which row an update or delete by id
     * targets.
     */
    public int getId_database() {
        return id_database;
    }

    public void setId_database(int id_database) {
        this.id_database = id_database;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw int stored in is_favorite; this class gives its values no meaning of its
     * own.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
