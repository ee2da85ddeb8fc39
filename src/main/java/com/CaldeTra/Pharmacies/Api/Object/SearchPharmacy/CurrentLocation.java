/*
 * Location reading for a search request that mixes primitive and boxed types: latitude and
 * longitude always hold a number, while the other readings may be null.
 */
package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

public class CurrentLocation {

    /**
     * Primitive doubles default to 0.0, so a location whose coordinates were never set reads as
     * the point 0.0, 0.0 rather than as missing.
     */
    private double Latitude;
    private double Longitude;
    /**
     * Integer readings hold whole numbers only; a caller that converts a double such as 12.7 with
     * a cast stores 12.
     */
    private Integer Altitude;
    private Integer Speed;
    private Integer HorizontalAccuracy;
    private Integer VerticalAccuracy;
    private Integer Course;
    private Boolean IsUnknown;


    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public Integer getAltitude() {
        return Altitude;
    }

    public void setAltitude(Integer altitude) {
        Altitude = altitude;
    }

    public Integer getSpeed() {
        return Speed;
    }

    public void setSpeed(Integer speed) {
        Speed = speed;
    }

    public Integer getHorizontalAccuracy() {
        return HorizontalAccuracy;
    }

    public Integer getVerticalAccuracy() {
        return VerticalAccuracy;
    }

    public Integer getCourse() {
        return Course;
    }

    public Boolean getIsUnknown() {
        return IsUnknown;
    }

    public void setHorizontalAccuracy(Integer horizontalAccuracy) {
        HorizontalAccuracy = horizontalAccuracy;
    }

    public void setVerticalAccuracy(Integer verticalAccuracy) {
        VerticalAccuracy = verticalAccuracy;
    }

    public void setCourse(Integer course) {
        Course = course;
    }

    public void setIsUnknown(Boolean isUnknown) {
        IsUnknown = isUnknown;
    }
}
