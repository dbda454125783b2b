/*
 * Static helpers shared across the app: assertions, closing of cursors, descriptors and streams
 * while logging failures, the link-mode state read from a launching Intent, cached Resources of
 * the package named by Define.SVRGALLERY_PACKAGE_NAME, view-type constants and power-of-two
 * rounding. The link-mode fields are process-wide static state, written by initFromContent and
 * setLinkViewType and read through the getters, so the getters return whatever the most recent
 * initFromContent call left. The permission flag is likewise a static toggle set by setPermission.
 */
package com.evrator.android.mediastore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import com.evrator.android.app.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Held weakly so the resources can be reclaimed; getSVRGalleryResources reloads them whenever
     * the reference is null or has been cleared.
     */
    private static WeakReference<Resources> resources = null;

    public static void assertTrue(boolean cond) {
        if (!cond) {
            throw new AssertionError();
        }
    }

    /**
     * String.format is applied only when args are given, so a message containing % but no args is
     * used exactly as written.
     */
    public static void assertTrue(boolean cond, String message, Object... args) {
        if (!cond) {
            if (args.length != 0) {
                message = String.format(message, args);
            }
            throw new AssertionError(message);
        }
    }

    /**
     * Any Throwable from close is logged at debug level and swallowed; a null cursor is simply
     * ignored.
     */
    public static void closeSilently(Cursor c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            Logger.getInstance().debugArgs(TAG, "fail to close",t);
        }
    }

    public static void closeSilently(ParcelFileDescriptor c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            Logger.getInstance().debugArgs(TAG, "fail to close",t);
        }
    }

    /**
     * Only IOException is caught here, so an unchecked exception thrown by close still reaches the
     * caller, unlike the Cursor and descriptor overloads.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException t) {
            Logger.getInstance().debugArgs(TAG,"close fail ", t);
        }
    }

    /**
     * Defaults to true until setPermission changes it.
     */
    private static boolean isPermission = true;
    private static boolean isLinkMode = false;
    private static int mLinkViewType;
    private static String mLinkpath = null;

    /**
     * Link mode and path are cleared first on every call, so a null intent, missing data or a
     * missing file leaves link mode off with a null path; mLinkViewType keeps its previous value
     * in those cases.
     */
    public static void initFromContent(Intent intent) {
        isLinkMode = false;
        mLinkpath = null;
        if (intent != null && intent.getData() != null) {
            // The data string is used directly as a file path, and link mode is switched on only
            // when that path exists on disk.
            String path = intent.getDataString();

            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    // Without a "viewType" extra the view type falls back to kAlbumView, which is
                    // 0.
                    mLinkViewType = intent.getIntExtra("viewType", Utils.kAlbumView);
                    isLinkMode = true;
                    mLinkpath = path;
                    Logger.getInstance().warnArgs(TAG, "isLinkMode: " + isLinkMode + " ,mLinkpath: " + mLinkpath);
                }else{
                    Logger.getInstance().warnArgs(TAG, "file exists false : " + path);
                }
            }
        }
    }

    public static boolean getPermission() {
        return isPermission;
    }

    public static void setPermission(boolean isPermis) {
        isPermission = isPermis;
    }

    public static boolean getLinkMode() {
        return isLinkMode;
    }

    public static int getLinkViewType() {
        return mLinkViewType;
    }

    public static String getLinkpath() {
        return mLinkpath;
    }

    public static void setLinkViewType (int viewType) {
        mLinkViewType = viewType;
    }

    /**
     * Returns null when that package cannot be found; the context is only used when the cached
     * reference has to be rebuilt.
     */
    public static Resources getSVRGalleryResources(Context context) {
        try {
            if (resources == null || resources.get() == null) {
                resources = new WeakReference<>(context.getPackageManager().getResourcesForApplication(Define.SVRGALLERY_PACKAGE_NAME));
            }
            return resources.get();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().infoArgs(TAG, "NameNotFoundException" +e.getMessage());
            return null;
        }
    }

    /**
     * View-type values; kAlbumView doubles as the default for the intent extra read in
     * initFromContent.
     */
    public static final int kAlbumView = 0;
    public static final int kListView = 1;
    public static final int kDeatilView = 2;
    public static final int k360DetailView = 3;
    public static final int kPanoramaDetailVie = 4;

    /**
     * @param x 0 < x <= 2^30
     * @return the smallest power of 2 that is >= x
     */
    public static int nextPowerOf2(int x) {
        // The upper bound is 2^30 because 2^31 does not fit in a positive int.
        if (x <= 0 || x > (1 << 30)) {
            Logger.getInstance().debugArgs(TAG, "nextPowerOf2 throw IllegalArgumentException n["+x+"]");
            throw new IllegalArgumentException();
        }
        // Subtracting 1 first keeps exact powers unchanged, and the shifts then copy the top set
        // bit into every lower bit: 5 becomes 4 (100), smears to 7 (111) and returns 8; 8 becomes
        // 7, stays 7 and returns 8.
        x -= 1;
        x |= x >> 16;
        x |= x >> 8;
        x |= x >> 4;
        x |= x >> 2;
        x |= x >> 1;
        return x + 1;
    }

    /**
     *
     * @param x x > 0
     * @return the largest power of 2 that is <= x
     */
    public static int prevPowerOf2(int x) {
        if (x <= 0) {
            Logger.getInstance().debugArgs(TAG, "prevPowerOf2 throw IllegalArgumentException n["+x+"]");
            throw new IllegalArgumentException();
        }
        // Only the highest set bit is kept, e.g. 12 (1100) gives 8 and 8 gives 8.
        return Integer.highestOneBit(x);
    }
}
