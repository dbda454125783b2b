/*
 * Parcelable creator for VrContent: createFromParcel passes the Parcel to VrContent's Parcel
 * constructor, and newArray allocates an array of nulls.
 */
package com.evrator.android.db.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VrContentCreator implements Parcelable.Creator<VrContent> {
    @Override
    public VrContent createFromParcel(Parcel in) {
        return new VrContent(in);
    }

    @Override
    public VrContent[] newArray(int size) {
        return new VrContent[size];
    }
}
