/*
 * Lists download states: not downloaded, downloading, downloaded and failed.
 */
package com.evrator.android.db.api;

public enum DBUtil$ContentState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAIL
}
