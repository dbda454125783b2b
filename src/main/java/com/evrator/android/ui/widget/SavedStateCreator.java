/*
 * A Parcelable.Creator that rebuilds DownloadProgressBar.SavedState objects from a Parcel and
 * allocates typed arrays of them. The two interface methods simply delegate to the two helper
 * methods.
 */
package com.evrator.android.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DownloadProgressBar.SavedState> {
    public DownloadProgressBar.SavedState newSavedState(Parcel source) {
        return new DownloadProgressBar.SavedState(source);
    }

    public DownloadProgressBar.SavedState[] newSavedStateArray(int size) {
        // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
        // expects.
        return new DownloadProgressBar.SavedState[size];
    }

    @Override
    public DownloadProgressBar.SavedState createFromParcel(Parcel source) {
        return newSavedState(source);
    }

    @Override
    public DownloadProgressBar.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
