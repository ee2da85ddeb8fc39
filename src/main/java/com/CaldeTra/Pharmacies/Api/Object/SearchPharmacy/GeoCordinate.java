/*
 * Coordinate bean in the search package in which every field is a boxed type, so each reading,
 * latitude and longitude included, can be null to mean not set.
 */
package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

public class GeoCordinate {
    /**
     * Unboxing a null Latitude or Longitude into a double, as in double lat = getLatitude(),
     * throws NullPointerException, so callers must check for null first.
     */
    private Double Latitude;
    private Double Longitude;
    /**
     * Altitude, accuracy, speed and course are Integers here, unlike the doubles of the
     * GeoCordinate in the nearby-search package, so fractional values such as 3.5 cannot be
     * stored.
     */
    private Integer Altitude;
    private Integer HorizontalAccuracy;
    private Integer VerticalAccuracy;
    private Integer Speed;
    private Integer Course;
    private Boolean IsUnknown;

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public Integer getAltitude() {
        return Altitude;
    }

    public Integer getHorizontalAccuracy() {
        return HorizontalAccuracy;
    }

    public Integer getVerticalAccuracy() {
        return VerticalAccuracy;
    }

    public Integer getSpeed() {
        return Speed;
    }

    public Integer getCourse() {
        return Course;
    }

    public Boolean getIsUnknown() {
        return IsUnknown;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setAltitude(Integer altitude) {
        Altitude = altitude;
    }

    public void setHorizontalAccuracy(Integer horizontalAccuracy) {
        HorizontalAccuracy = horizontalAccuracy;
    }

    public void setVerticalAccuracy(Integer verticalAccuracy) {
        VerticalAccuracy = verticalAccuracy;
    }

    public void setSpeed(Integer speed) {
        Speed = speed;
    }

    public void setCourse(Integer course) {
        Course = course;
    }

    public void setIsUnknown(Boolean isUnknown) {
        IsUnknown = isUnknown;
    }
}
