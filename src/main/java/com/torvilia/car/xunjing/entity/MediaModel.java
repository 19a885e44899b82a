package com.torvilia.car.xunjing.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable path-and-name pair. It can be put in Intents and Bundles as a Parcelable because
 * writeToParcel writes the path and then the name.
 */
public class MediaModel implements Parcelable {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads in the same order writeToParcel writes: path first, then name. Swapping either side
     * would swap the two values.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }
}
