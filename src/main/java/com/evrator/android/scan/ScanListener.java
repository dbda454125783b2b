/*
 * Receives finished covers, called by CoverBuildTask on its worker thread.
 */
package com.evrator.android.scan;

import com.evrator.android.mediastore.ContentsCoverData;

import java.util.ArrayList;

public interface ScanListener {
    void onCoversReady(ArrayList<ContentsCoverData> arrayList);
}
