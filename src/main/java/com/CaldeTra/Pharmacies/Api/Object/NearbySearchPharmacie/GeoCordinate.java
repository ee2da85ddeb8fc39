/*
 * Plain location bean with seven double readings and one boolean flag, each stored and returned as
 * given with no range checks or conversion.
 */
package com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie;

public class GeoCordinate {

    /**
     * All fields are primitives, so an unset field reads as 0.0 or false; a location that was
     * never set reports latitude 0.0 and longitude 0.0, which cannot be told apart from a real
     * point at those coordinates.
     */
    private double Latitude;
    private double Longitude;
    private double Altitude;
    private double HorizontalAccuracy;
    private double VerticalAccuracy;
    private double Speed;
    private double Course;
    private boolean IsUnknown;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public double getAltitude() {
        return Altitude;
    }

    public void setAltitude(double altitude) {
        this.Altitude = altitude;
    }

    public double getHorizontalAccuracy() {
        return HorizontalAccuracy;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.HorizontalAccuracy = horizontalAccuracy;
    }

    public double getVerticalAccuracy() {
        return VerticalAccuracy;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.VerticalAccuracy = verticalAccuracy;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        this.Speed = speed;
    }

    public double getCourse() {
        return Course;
    }

    public void setCourse(double course) {
        this.Course = course;
    }

    /**
     * The getter is named isIsUnknown because the field already starts with Is; bean tooling that
     * follows the is-prefix rule derives the property name isUnknown from it, which matches
     * setIsUnknown.
     */
    public boolean isIsUnknown() {
        return IsUnknown;
    }

    public void setIsUnknown(boolean isUnknown) {
        this.IsUnknown = isUnknown;
    }

}
