/*
 * Describes the back image of a card as a type number, binary data held as a string, a description
 * and a name; FrontImage has the same four fields.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class BackImage {

    private Integer ImageType;
    /**
     * Image content is held as text rather than as a byte array.
     */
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
