/*
 * Holds the current category choice as process-wide static state and turns it into MediaStore sort
 * orders for image and video queries. The folder and time categories both sort by newest
 * DATE_TAKEN first, then bucket name ascending, then _ID descending. The filename and path
 * categories yield null.
 */
package com.evrator.android.mediastore;

import android.provider.MediaStore;

public class CategoryInfo {

    public final static int A_FOLDER_CATEGORY = 0;
    public final static int B_TIME_CATEGORY = 1;
    public final static int C_FILENAME_CATEGORY = 2;
    public final static int D_PATH_CATEGORY = 3;

    /**
     * Static and shared by every instance. Defaults to B_TIME_CATEGORY.
     */
    public static int mCurrentCategoryState = B_TIME_CATEGORY;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile CategoryInfo instance = null;

    CategoryInfo() {
    }

    public static CategoryInfo getInstance() {
        if (instance == null) {
            synchronized (CategoryInfo.class) {
                // Checked again inside the lock, so two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new CategoryInfo();
                }
            }
        }
        return instance;
    }

    public String getCategorySortToImage() {
        String sort = null;
        // Reads the static state, so every instance returns the same order.
        int category = getInstance().getCategoryState();
        if (category == CategoryInfo.A_FOLDER_CATEGORY) {
            sort = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media._ID + " DESC";
        } else if (category == CategoryInfo.B_TIME_CATEGORY) {
            sort = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media._ID + " DESC";
        }
        // Example: state 2 or 3 matches neither branch and returns null.
        return sort;
    }

    public String getCategorySortToVideo() {
        String sort = null;
        int category = getInstance().getCategoryState();
        if (category == CategoryInfo.A_FOLDER_CATEGORY) {
            sort = MediaStore.Video.Media.DATE_TAKEN + " DESC, " + MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Video.Media._ID + " DESC";
        } else if (category == CategoryInfo.B_TIME_CATEGORY) {
            sort = MediaStore.Video.Media.DATE_TAKEN + " DESC, " + MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Video.Media._ID + " DESC";
        }
        return sort;
    }

    public int getCategoryState() {
        return mCurrentCategoryState;
    }

    /**
     * No range check is made. Any value other than 0 or 1 makes both sort getters return null.
     */
    public void setCategoryState(int categoryState) {
        mCurrentCategoryState = categoryState;
    }
}
