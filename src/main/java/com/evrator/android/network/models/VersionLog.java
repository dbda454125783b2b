/*
 * Version history entry passed through a Parcel. The constructor reads the fields in exactly the
 * order writeToParcel writes them (release_date, change_log, version), and reordering either side
 * would misread every field.
 */
package com.evrator.android.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VersionLog implements Parcelable, Serializable {
    public long release_date;
    public String change_log;
    public String version;

    protected VersionLog(Parcel in) {
        release_date = in.readLong();
        change_log = in.readString();
        version = in.readString();
    }

    /**
     * The Creator delegates to VersionLogCreator, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<VersionLog> CREATOR = new VersionLogCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(release_date);
        dest.writeString(change_log);
        dest.writeString(version);
    }
}
