/*
 * Describes one media item: its type code, ids, paths, names, date, size, orientation and view
 * dimensions, plus optional bitmaps. Items sort newest first and can be parcelled, though only a
 * few fields cross a Parcel.
 */
package com.evrator.android.mediastore;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ContentsData implements Parcelable, Comparable<ContentsData> {
    public final static String INVALID_ID = "-1";

    public static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_IMAGE_PNG = "image/png";

    /**
     * isImage accepts 0, 2, 3 and 5, and isVideo accepts 1 and 4. Any other value is neither.
     */
    public final static int TYPE_IMG = 0;
    public final static int TYPE_VIDEO = 1;
    public final static int TYPE_IMG_360 = 2;
    public final static int TYPE_IMG_180 = 3;
    public final static int TYPE_VIDEO_360 = 4;
    public final static int TYPE_IMG_360_SURROUND = 5;

    public final static int DETAIL_VIEW_WIDTH_DEFAULT = 640;
    public final static int DETAIL_VIEW_HEIGHT_DEFAULT = 640;
    public final static int DETAIL_VIEW_WIDTH_MAX = 920;
    public final static int DETAIL_VIEW_HEIGHT_MAX = 640;
    public final static int PANORAMA_180_VIEW_WIDTH_DEFAULT = 0;
    public final static int PANORAMA_180_VIEW_HEIGHT_DEFAULT = 0;
    public final static int PANORAMA_180_VIEW_WIDTH_MAX = 5540;
    public final static int PANORAMA_180_VIEW_HEIGHT_MAX = 1100;

    public int type;
    public String id;
    public String title;
    public String folderName;
    public String thumbnailImgPath;
    public String filePath;
    public int cursorPos;

    public int width;
    public int height;
    public int detailWidth;
    public int detailWidthRotate;
    public int detailHeight;
    public int detailHeightRotate;
    public int panoramaWidth;
    public int panoramaHeight;

    public Bitmap imageDate;
    public Bitmap imageDateLarge;

    public String fileName;
    public String mime_type;
    public long date;
    public long size;
    public long orientation;
    public String folderId;

    public ContentsData() {
        // An item counts as a plain image until type is set.
        type = TYPE_IMG;
    }

    /**
     * Restores only filePath, title, type, id, thumbnailImgPath, date and fileName, in the order
     * writeToParcel writes them. Every other field, including the bitmaps, dimensions and
     * folderName, stays at zero or null.
     */
    public ContentsData(Parcel ps) {
        filePath = ps.readString();
        title = ps.readString();
        type = ps.readInt();
        id = ps.readString();
        thumbnailImgPath = ps.readString();
        date = ps.readLong();
        fileName = ps.readString();
    }

    public boolean isIdValid() {
        return id != null && !id.equals(INVALID_ID);
    }

    public boolean isImage() {
        return type == TYPE_IMG || type == TYPE_IMG_360 || type == TYPE_IMG_180 || type == TYPE_IMG_360_SURROUND;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO || type == TYPE_VIDEO_360;
    }

    /**
     * Sorts by date descending, then by fileName ascending. Example: dates 200 and 100 return -1,
     * so the item dated 200 comes first. Equal dates compare names, which must be non-null on both
     * sides or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(ContentsData obj) {
        if (this.date > obj.date) {
            return -1;
        } else if (this.date < obj.date) {
            return 1;
        } else {
            if (this.date == obj.date) {
                return this.fileName.compareTo(obj.fileName);
            } else {
                return 0;
            }

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order must match the Parcel constructor exactly, because a Parcel is read back by
        // position.
        parcel.writeString(filePath);
        parcel.writeString(title);
        parcel.writeInt(type);
        parcel.writeString(id);
        parcel.writeString(thumbnailImgPath);
        parcel.writeLong(date);
        parcel.writeString(fileName);
    }

    public static final Creator<ContentsData> CREATOR = new Creator<ContentsData>() {
        @Override
        public ContentsData createFromParcel(Parcel source) {
            return new ContentsData(source);
        }

        @Override
        public ContentsData[] newArray(int size) {
            return new ContentsData[size];
        }
    };

}
