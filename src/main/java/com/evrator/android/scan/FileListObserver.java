/*
 * Turns every event on the watched folder into onContentChanged, so the loader reloads now if
 * started, or on its next start.
 */
package com.evrator.android.scan;

import android.os.FileObserver;

class FileListObserver extends FileObserver {
    final FileListLoader owner;

    FileListObserver(FileListLoader owner, String path, int mask) {
        super(path, mask);
        this.owner = owner;
    }

    public void onEvent(int event, String p) {
        this.owner.onContentChanged();
    }
}
