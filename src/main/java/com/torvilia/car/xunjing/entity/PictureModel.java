/*
 * Holds one picture's path, date text and latitude/longitude with plain getters and setters. It
 * flattens them into a Parcel so the object can pass between Android components, and printModel
 * writes the values to the debug log. Fields that are never set stay null for the strings and 0.0
 * for the coordinates, and those defaults survive a parcel round trip.
 */
package com.torvilia.car.xunjing.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PictureModel implements Parcelable {
    private String path;
    private String date;
    private double latitude;
    private double longitude;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public PictureModel() {

    }

    /**
     * Reads two strings and then two doubles, mirroring writeToParcel; a change to either method's
     * order must be made in both.
     */
    protected PictureModel(Parcel in) {
        path = in.readString();
        date = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset path or date is restored as null, not an empty
        // string.
        dest.writeString(path);
        dest.writeString(date);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public void printModel() {
        // String concatenation prints null fields as the text null instead of throwing.
        String contentValue = "PictureModel{" +
                                      "path='" + path + '\'' +
                                      "date='" + date + '\'' +
                                      ", latitude=" + latitude +
                                      ", longitude=" + longitude + '}';
        Log.d("Q_TAG", contentValue);
    }
}
