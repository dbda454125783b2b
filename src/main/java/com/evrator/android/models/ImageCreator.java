/*
 * Parcelable creator that rebuilds Image objects through the Image(Parcel) constructor and
 * allocates Image arrays, with the raw Creator methods delegating to the typed ones.
 */
package com.evrator.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Image}.
 */
final class ImageCreator implements Parcelable.Creator {

    public Image createImage(Parcel in) {
        return new Image(in);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createImage(source);
    }
}
