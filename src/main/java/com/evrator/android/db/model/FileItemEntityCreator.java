/*
 * Rebuilds FileItemEntity objects from a Parcel through the class's protected Parcel constructor,
 * and allocates arrays of the requested size.
 */
package com.evrator.android.db.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FileItemEntityCreator implements Parcelable.Creator<FileItemEntity> {
    @Override
    public FileItemEntity createFromParcel(Parcel in) {
        return new FileItemEntity(in);
    }

    @Override
    public FileItemEntity[] newArray(int size) {
        return new FileItemEntity[size];
    }
}
