/*
 * Loads one folder's listing on a background thread and keeps it fresh while the loader runs.
 * onStartLoading hands back any cached list, starts a single FileListObserver on the folder, and
 * forces loadFiles when there is no list yet or a change was flagged. The observer's events come
 * back in as content changes. The untyped Loader overrides only cast and forward to the List-typed
 * methods. Resetting, or replacing or cancelling a list while the loader is stopped, stops and
 * drops the shared observer, so the next start builds a fresh one.
 */
package com.evrator.android.scan;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileListLoader extends AsyncTaskLoader {
    private FileObserver observer;
    private String folderPath = null;
    private List<File> results = null;

    public FileListLoader(Context context, String path) {
        super(context);
        this.folderPath = path;
    }

    /**
     * Builds two groups, each sorted with NAME_COMPARATOR: entries accepted by FOLDER_FILTER come
     * first, then regular files whose names do not start with a dot. listFiles returns null when
     * the path is not a readable directory, and that case yields an empty list rather than an
     * error.
     */
    public List<File> loadFiles() {
        ArrayList<File> items = new ArrayList<>();
        File root = new File(this.folderPath);
        File[] folders = root.listFiles(FileUtils.FOLDER_FILTER);
        if (folders != null) {
            Arrays.sort(folders, FileUtils.NAME_COMPARATOR);
            Collections.addAll(items, folders);
        }
        File[] files = root.listFiles(FileUtils.VISIBLE_FILTER);
        if (files != null) {
            Arrays.sort(files, FileUtils.NAME_COMPARATOR);
            for (File file : files) {
                items.add(file);
            }
        }
        return items;
    }

    /**
     * Swaps in the new list and passes it on only while the loader is started; a reset loader
     * keeps nothing and just stops observing.
     */
    public void deliverFiles(List<File> files) {
        if (isReset()) {
            stopObserving(files);
            return;
        }
        List<File> oldResults = this.results;
        this.results = files;
        if (isStarted()) {
            super.deliverResult(files);
        }
        if (oldResults != null && oldResults != files && !isStarted()) {
            stopObserving(oldResults);
        }
    }

    public void onCanceledResult(List<File> files) {
        super.onCanceled(files);
        if (!isStarted()) {
            stopObserving(files);
        }
    }

    @Override
    public void deliverResult(Object data) {
        deliverFiles((List) data);
    }

    @Override
    public Object loadInBackground() {
        return loadFiles();
    }

    @Override
    public void onCanceled(Object data) {
        onCanceledResult((List) data);
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (this.results != null) {
            stopObserving(this.results);
            this.results = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (this.results != null) {
            deliverFiles(this.results);
        }
        if (this.observer == null) {
            this.observer = new FileListObserver(this, this.folderPath, 4034);
        }
        this.observer.startWatching();
        if (takeContentChanged() || this.results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    protected void stopObserving(List<File> oldData) {
        if (this.observer != null) {
            this.observer.stopWatching();
            this.observer = null;
        }
    }
}
