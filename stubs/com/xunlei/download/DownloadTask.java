/*
 * Part of the stand-in for the Xunlei download SDK: one row of the DownloadManager and the
 * transfer that fills it. Run on its own thread, it fetches the URI with HttpURLConnection, asking
 * for the remaining range when bytes were already written, and writes the answer into the
 * destination file. Bytes and speed go into the row under the manager's lock, announced about
 * twice a second; the transfer stops as soon as the row is no longer running (paused, restarted or
 * removed) and otherwise ends as 200, the HTTP error code, 494 for another answer or 495 when the
 * transfer breaks.
 */
package com.xunlei.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
    private static final long NOTIFY_INTERVAL_MS = 500;

    final DownloadManager manager;
    final long id;
    final String uri;
    final String filePath;
    final String title;
    final long createTime = System.currentTimeMillis();
    String mimeType;
    int status = DownloadManager.RAW_PENDING;
    long currentBytes;
    long totalBytes = -1;
    long speed;
    Thread worker;
    private long lastNotifyTime;
    private long lastNotifyBytes;

    DownloadTask(DownloadManager manager, long id, String uri, String filePath, String mimeType, String title) {
        this.manager = manager;
        this.id = id;
        this.uri = uri;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.title = title;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            long start;
            synchronized (manager) {
                start = currentBytes;
            }
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                manager.finish(this, code >= 400 && code < 600 ? code : DownloadManager.RAW_UNHANDLED_HTTP_CODE);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = connection.getContentLengthLong();
            if (!begin(start, length < 0 ? -1 : start + length, connection.getContentType())) {
                return;
            }
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    if (!advance(count)) {
                        return;
                    }
                }
            }
            synchronized (manager) {
                boolean complete = totalBytes < 0 || currentBytes == totalBytes;
                manager.finish(this, complete ? DownloadManager.RAW_SUCCESS : DownloadManager.RAW_HTTP_DATA_ERROR);
            }
        } catch (IOException e) {
            manager.finish(this, DownloadManager.RAW_HTTP_DATA_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            manager.workerEnded(this);
        }
    }

    /** Records where the answer starts and its full length; false when the row stopped running. */
    private boolean begin(long start, long total, String contentType) {
        synchronized (manager) {
            if (status != DownloadManager.RAW_RUNNING) {
                return false;
            }
            currentBytes = start;
            totalBytes = total;
            lastNotifyBytes = start;
            lastNotifyTime = System.currentTimeMillis();
            if (mimeType == null) {
                mimeType = contentType;
            }
            manager.changed(this);
            return true;
        }
    }

    /** Counts written bytes; false when the row stopped running. */
    private boolean advance(int count) {
        synchronized (manager) {
            if (status != DownloadManager.RAW_RUNNING) {
                return false;
            }
            currentBytes += count;
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime >= NOTIFY_INTERVAL_MS) {
                speed = (currentBytes - lastNotifyBytes) * 1000 / (now - lastNotifyTime);
                lastNotifyTime = now;
                lastNotifyBytes = currentBytes;
                manager.changed(this);
            }
            return true;
        }
    }
}
