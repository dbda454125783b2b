/*
 * An image by its path, handed between components as a Parcelable; ImageCreator rebuilds it from a
 * Parcel.
 */
package com.evrator.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ImageCreator();

    public String path;

    Image(Parcel in) {
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
