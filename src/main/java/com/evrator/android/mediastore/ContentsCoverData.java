/*
 * Groups ContentsData items under one cover folder, with its name, id, title, cover image path and
 * point, and can travel between components as a Parcelable. Covers sort by folder name, and helper
 * methods scan the children for videos and for the first image id.
 */
package com.evrator.android.mediastore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentsCoverData implements Parcelable, Comparable<ContentsCoverData> {
    /**
     * Never null after either constructor.
     */
    public List<ContentsData> childContentsData;
    public String coverFolderName;
    public String coverImgPath;
    public String coverFolderId;
    public String coverTitle;
    public int coverPoint;

    /**
     * Neither childSize nor childContentsDataArray is written to a Parcel, so both are zero or
     * null after unparcelling.
     */
    public int childSize;
    public ContentsData[] childContentsDataArray;

    public ContentsCoverData() {
        childContentsData = new ArrayList<ContentsData>();
    }

    public ContentsCoverData(Parcel ps) {
        childContentsData = new ArrayList<ContentsData>();
        // Reads fields in exactly the order writeToParcel writes them. The class loader lets
        // readList rebuild the ContentsData children.
        ps.readList(childContentsData, ContentsData.class.getClassLoader());
        coverFolderName = ps.readString();
        coverImgPath = ps.readString();
        coverFolderId = ps.readString();
        coverTitle = ps.readString();
        coverPoint = ps.readInt();
    }

    public boolean isIdValid() {
        return coverFolderId != null && !coverFolderId.equals(ContentsData.INVALID_ID);
    }

    /**
     * True as soon as any child's type is a video code. An empty list gives false.
     */
    public boolean hasVideo() {
        for (ContentsData data : childContentsData) {
            if (data.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the first image child in list order, skipping videos. Returns null when no
     * child is an image.
     */
    public String getCoverImageId() {
        for (ContentsData data : childContentsData) {
            if (data.isImage()) {
                return data.id;
            }
        }
        return null;
    }

    @Override
    public int compareTo(ContentsCoverData obj) {
        // Sorts ascending by folder name. Both covers need a non-null coverFolderName, or this
        // throws NullPointerException.
        return coverFolderName.compareTo(obj.coverFolderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the Parcel constructor, because values are read back by position.
        parcel.writeList(childContentsData);
        parcel.writeString(coverFolderName);
        parcel.writeString(coverImgPath);
        parcel.writeString(coverFolderId);
        parcel.writeString(coverTitle);
        parcel.writeInt(coverPoint);
    }

    public static final Creator<ContentsCoverData> CREATOR = new Creator<ContentsCoverData>() {
        @Override
        public ContentsCoverData createFromParcel(Parcel source) {
            return new ContentsCoverData(source);
        }

        @Override
        public ContentsCoverData[] newArray(int size) {
            return new ContentsCoverData[size];
        }
    };

}
