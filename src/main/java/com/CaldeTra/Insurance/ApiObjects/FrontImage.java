/*
 * Describes the front image of a card with the same four fields as BackImage: type number, binary
 * data as a string, description and name.
 */
package com.CaldeTra.Insurance.ApiObjects;

/**
 * FrontImage is a separate class from BackImage, so the two are not interchangeable in typed
 * fields such as those of SaveInsurancecardImages.
 */
public class FrontImage {

    private Integer ImageType;
    private String BinaryData;
    private String Description;
    private String Name;

    public Integer getImageType() {
        return ImageType;
    }

    public String getBinaryData() {
        return BinaryData;
    }

    public String getDescription() {
        return Description;
    }

    public String getName() {
        return Name;
    }

    public void setImageType(Integer ImageType) {
        this.ImageType = ImageType;
    }

    public void setBinaryData(String BinaryData) {
        this.BinaryData = BinaryData;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
