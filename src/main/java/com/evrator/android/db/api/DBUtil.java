/*
 * Holds the download states and the content types that VrContent records store by their names.
 */
package com.evrator.android.db.api;

public class DBUtil {

    public enum ContentState {
        NOT_DOWNLOADED,
        DOWNLOADING,
        DOWNLOADED,
        DOWNLOAD_FAIL
    }

    public enum ContentType {
        video("video"),
        game("game"),
        hide("hide"),;

        private final String label;

        ContentType(String label) {
            this.label = label;
        }
    }
}
