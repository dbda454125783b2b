/*
 * Stands in for the Xunlei download SDK's DownloadManager (com.xunlei.download, no public
 * artifact). It keeps one row per enqueued request in memory and downloads each request's URI over
 * HTTP to its destination file on a background thread, never more threads at once than the number
 * set by setRecommandMaxConcurrentDownloads; waiting rows start as running ones end. A row's
 * status_original holds the raw provider status (190 pending, 192 running, 193 paused, 200 done,
 * 4xx/5xx or 49x failed), which translateStatus maps onto the STATUS_* flags and getReason onto a
 * pause or error reason. query returns the rows as a Cursor, filtered and ordered as the Query
 * asks. pause, resume, restart and remove change the rows; every change is announced to observers
 * of getDownloadUri() (the row's own URI, or the base URI on removal), and a finished download is
 * also broadcast as android.intent.action.DOWNLOAD_COMPLETE to the app. The database file passed to
 * getInstanceFor is not used: rows last as long as the process.
 */
package com.xunlei.download;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    static final int RAW_PENDING = 190;
    static final int RAW_RUNNING = 192;
    static final int RAW_PAUSED_BY_APP = 193;
    static final int RAW_SUCCESS = 200;
    static final int RAW_UNHANDLED_HTTP_CODE = 494;
    static final int RAW_HTTP_DATA_ERROR = 495;

    static final String[] COLUMNS = {"_id", "uri", "_data", "mimetype", "title", "status",
            "status_original", "current_bytes", "total_bytes", "download_speed", "group_id",
            "create_time"};

    private static DownloadManager instance;

    private final Context context;
    private final Uri downloadUri;
    private final Map<Long, DownloadTask> tasks = new LinkedHashMap<>();
    private long nextId = 1;
    private int maxConcurrentDownloads = 3;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadUri = Uri.parse("content://" + context.getPackageName() + ".downloads/all_downloads");
    }

    public static synchronized DownloadManager getInstanceFor(Context context, Object userData, File dbFile) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public synchronized void setRecommandMaxConcurrentDownloads(int count) {
        maxConcurrentDownloads = count;
        schedule();
    }

    public Uri getDownloadUri() {
        return downloadUri;
    }

    public synchronized long enqueue(Request request) {
        DownloadTask task = new DownloadTask(this, nextId++, request.uri.toString(),
                request.destination.getPath(), request.mimeType,
                request.title == null ? null : request.title.toString());
        tasks.put(task.id, task);
        changed(task);
        schedule();
        return task.id;
    }

    public synchronized Cursor query(Query query) {
        List<Object[]> rows = new ArrayList<>();
        for (DownloadTask task : tasks.values()) {
            boolean idMatches = query.ids == null;
            for (int i = 0; !idMatches && i < query.ids.length; i++) {
                idMatches = query.ids[i] == task.id;
            }
            if (idMatches && (query.statusFlags == 0 || (translateStatus(task.status) & query.statusFlags) != 0)) {
                rows.add(new Object[]{task.id, task.uri, task.filePath, task.mimeType, task.title,
                        translateStatus(task.status), task.status, task.currentBytes, task.totalBytes,
                        task.speed, 0, task.createTime});
            }
        }
        int column = Math.max(0, Arrays.asList(COLUMNS).indexOf(query.orderColumn));
        Collections.sort(rows, new RowComparator(column, query.orderDirection == Query.ORDER_DESCENDING));
        MatrixCursor cursor = new MatrixCursor(COLUMNS, rows.size());
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    public void remove(long... ids) {
        remove(true, ids);
    }

    /**
     * Stops and forgets the tasks; with deleteFile their partial or finished files go too.
     */
    public synchronized void remove(boolean deleteFile, long... ids) {
        for (long id : ids) {
            DownloadTask task = tasks.remove(id);
            if (task != null) {
                task.status = 490;
                if (deleteFile) {
                    new File(task.filePath).delete();
                }
            }
        }
        context.getContentResolver().notifyChange(downloadUri, null);
        schedule();
    }

    public synchronized void pauseDownload(long... ids) {
        for (long id : ids) {
            DownloadTask task = tasks.get(id);
            if (task != null && (task.status == RAW_PENDING || task.status == RAW_RUNNING)) {
                task.status = RAW_PAUSED_BY_APP;
                task.speed = 0;
                changed(task);
            }
        }
        schedule();
    }

    /**
     * Puts paused and failed tasks back in the queue; they go on from the bytes already written.
     */
    public synchronized void resumeDownload(long... ids) {
        for (long id : ids) {
            DownloadTask task = tasks.get(id);
            if (task != null && task.status != RAW_PENDING && task.status != RAW_RUNNING
                    && task.status != RAW_SUCCESS) {
                task.status = RAW_PENDING;
                changed(task);
            }
        }
        schedule();
    }

    /**
     * The flags choose the file handling and whether the allowed network types may be ignored;
     * this replacement has no network rules and keeps the bytes already written.
     */
    public void resumeDownload(boolean deleteFile, boolean ignoreNetwork, long... ids) {
        resumeDownload(ids);
    }

    /**
     * Starts the tasks again from their first byte, whatever their state.
     */
    public synchronized void restartDownload(boolean deleteFile, boolean ignoreNetwork, long... ids) {
        for (long id : ids) {
            DownloadTask task = tasks.get(id);
            if (task != null) {
                task.status = RAW_PENDING;
                task.currentBytes = 0;
                task.totalBytes = -1;
                task.speed = 0;
                new File(task.filePath).delete();
                changed(task);
            }
        }
        schedule();
    }

    public static int translateStatus(int status) {
        switch (status) {
            case RAW_PENDING:
                return STATUS_PENDING;
            case RAW_RUNNING:
                return STATUS_RUNNING;
            case RAW_PAUSED_BY_APP:
                return STATUS_PAUSED;
            case RAW_SUCCESS:
                return STATUS_SUCCESSFUL;
            default:
                return STATUS_FAILED;
        }
    }

    /**
     * 5 for a task paused by the app, 1002 for an HTTP answer that is neither data nor an error,
     * 1004 for a broken transfer, the HTTP code itself for an HTTP error, else 0.
     */
    public static long getReason(int status) {
        switch (status) {
            case RAW_PAUSED_BY_APP:
                return 5;
            case RAW_UNHANDLED_HTTP_CODE:
                return 1002;
            case RAW_HTTP_DATA_ERROR:
                return 1004;
            default:
                return status >= 400 && status < 600 ? status : 0;
        }
    }

    /** Starts waiting tasks while fewer than the allowed number of downloads run. */
    synchronized void schedule() {
        int running = 0;
        for (DownloadTask task : tasks.values()) {
            if (task.worker != null) {
                running++;
            }
        }
        for (DownloadTask task : tasks.values()) {
            if (running >= maxConcurrentDownloads) {
                return;
            }
            if (task.status == RAW_PENDING && task.worker == null) {
                task.status = RAW_RUNNING;
                task.worker = new Thread(task, "xl_download_" + task.id);
                running++;
                changed(task);
                task.worker.start();
            }
        }
    }

    /** Announces a change of one task's row. */
    synchronized void changed(DownloadTask task) {
        context.getContentResolver().notifyChange(ContentUris.withAppendedId(downloadUri, task.id), null);
    }

    /** Called by a task whose transfer ended with the given raw status, unless it was stopped. */
    synchronized void finish(DownloadTask task, int status) {
        if (task.status != RAW_RUNNING) {
            return;
        }
        task.status = status;
        task.speed = 0;
        if (status == RAW_SUCCESS) {
            task.totalBytes = task.currentBytes;
            context.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(context.getPackageName())
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, task.id));
        }
        changed(task);
    }

    /** Called by a task's thread as it ends, freeing its place for a waiting task. */
    synchronized void workerEnded(DownloadTask task) {
        if (task.worker == Thread.currentThread()) {
            task.worker = null;
        }
        schedule();
    }

    /** Orders rows by one column, then by id, so equal values keep the order of enqueueing. */
    static class RowComparator implements Comparator<Object[]> {
        final int column;
        final boolean descending;

        RowComparator(int column, boolean descending) {
            this.column = column;
            this.descending = descending;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object[] a, Object[] b) {
            Comparable<Object> left = (Comparable<Object>) a[column];
            int result = left == null ? (b[column] == null ? 0 : -1)
                    : b[column] == null ? 1 : left.compareTo(b[column]);
            if (result == 0) {
                result = Long.compare((Long) a[0], (Long) b[0]);
            }
            return descending ? -result : result;
        }
    }

    public static class Request {
        final Uri uri;
        Uri destination;
        String mimeType;
        CharSequence title;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestinationUri(Uri uri) {
            destination = uri;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Network, notification, media scanner and SDK transport settings have no effect here. */
        public Request setAllowedOverRoaming(boolean allowed) {
            return this;
        }

        public Request setAllowedNetworkTypes(int flags) {
            return this;
        }

        public Request setNotificationVisibility(int visibility) {
            return this;
        }

        public Request setDownloadSpdy(boolean spdy) {
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            return this;
        }

        public Request setDownloadTaskXLOrigin(String origin) {
            return this;
        }

        public Request setDownloadDelay(boolean delay) {
            return this;
        }

        public void allowScanningByMediaScanner() {
        }
    }

    public static class Query {
        public static final int ORDER_ASCENDING = 1;
        public static final int ORDER_DESCENDING = 2;

        long[] ids;
        int statusFlags;
        String orderColumn = "_id";
        int orderDirection = ORDER_ASCENDING;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        /** Keeps rows whose translated status is one of the given STATUS_* flags. */
        public Query setFilterByStatus(int flags) {
            statusFlags = flags;
            return this;
        }

        public Query orderBy(String column, int direction) {
            orderColumn = column;
            orderDirection = direction;
            return this;
        }
    }
}
