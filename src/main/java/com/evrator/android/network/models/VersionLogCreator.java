/*
 * Parcelable creator for VersionLog: it rebuilds one instance from a Parcel through the VersionLog
 * constructor and allocates typed arrays of the requested size.
 */
package com.evrator.android.network.models;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionLogCreator implements Parcelable.Creator<VersionLog> {
    @Override
    public VersionLog createFromParcel(Parcel in) {
        return new VersionLog(in);
    }

    @Override
    public VersionLog[] newArray(int size) {
        return new VersionLog[size];
    }
}
