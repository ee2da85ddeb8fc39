package com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy;

public class GeoCordinate {
    /**
     * Coordinates here are whole numbers. A latitude of 40.75 can only be stored as 40 or 41,
     * unlike the double-based GeoCordinate in NearbySearchPharmacie.
     */
    private Integer Latitude;
    private Integer Longitude;
    private Integer Altitude;
    private Integer HorizontalAccuracy;
    private Integer VerticalAccuracy;
    private Integer Speed;
    private Integer Course;
    /**
     * This can be null as well as true or false.
     */
    private Boolean IsUnknown;

    public Integer getLatitude() {
        return Latitude;
    }

    public Integer getLongitude() {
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

    public void setLatitude(Integer latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Integer longitude) {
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
