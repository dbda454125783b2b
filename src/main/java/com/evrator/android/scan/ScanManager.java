/*
 * Scans a root folder for video files and groups them into covers, one per folder that holds
 * videos. load starts a new FileListLoader for the root. When the listing arrives, a
 * CoverBuildTask on a fresh thread walks each subfolder through collectCovers and hands the result
 * to the listener. MIME types come from CustomMimeTable first and the platform map second, and
 * ContentFileFilter uses them to keep only video files.
 */
package com.evrator.android.scan;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ScanManager implements LoaderManager.LoaderCallbacks {
    /**
     * Static and bumped on every load, so each call gives LoaderManager an id it has not seen;
     * that creates a new loader instead of returning the previous one's data.
     */
    private static int loaderId = 0;
    private Activity activity;
    private FileFilter filter;
    String folderPath;
    ScanListener listener;

    public ScanManager(Activity activity, String rootPath) {
        this.filter = new ContentFileFilter(this);
        this.activity = activity;
        this.folderPath = rootPath;
    }

    /**
     * Example: "trip.czvr" gives ".czvr", which CustomMimeTable maps to "video/mp4"; a name with
     * no dot gives "", misses the table and falls through to FileUtils.
     */
    public static String getMimeType(File file) {
        String mimeType = CustomMimeTable.findMimeType(FileUtils.getExtension(file.getName()));
        if (mimeType == null) {
            return FileUtils.getMimeType(file);
        }
        return mimeType;
    }

    /**
     * Only non-empty directories at the top level are scanned, each recursively; regular files
     * lying in the root are handled separately by CoverBuildTask.
     */
    ArrayList<ContentsCoverData> collectCovers(List<File> files) {
        ArrayList<ContentsCoverData> covers = new ArrayList<>();
        for (File file : files) {
            if (!file.isFile() && file.listFiles() != null && file.listFiles().length != 0) {
                covers.addAll(scanFolder(file));
            }
        }
        return covers;
    }

    private boolean isImageMime(String mime) {
        return !TextUtils.isEmpty(mime) && mime.contains("image");
    }

    /**
     * Video is checked first; returns 1 for video, 0 for image and -1 for any other or missing
     * MIME type.
     */
    private int getContentType(File file) {
        String mime = getMimeType(file);
        if (isVideoMime(mime)) {
            return ContentsData.TYPE_VIDEO;
        }
        return isImageMime(mime) ? ContentsData.TYPE_IMG : -1;
    }

    private boolean isVideoMime(String mime) {
        if (!TextUtils.isEmpty(mime) && mime.contains("video")) {
            return true;
        }
        return false;
    }

    final boolean isVideoFile(File file) {
        return isVideoMime(getMimeType(file));
    }

    final ContentsData buildContentData(File file) {
        ContentsData data = new ContentsData();
        data.id = ContentsData.INVALID_ID;
        data.filePath = file.getAbsolutePath();
        data.fileName = file.getName();
        data.title = file.getName();
        data.type = getContentType(file);
        return data;
    }

    /**
     * Looks only at direct children and returns null if the folder cannot be listed or holds no
     * accepted video file. The cover's folder name is the PackageNames display name when the
     * absolute path contains a known package, and otherwise the absolute path itself.
     */
    private ContentsCoverData buildCoverData(File folder) {
        if (folder.listFiles() != null) {
            List<ContentsData> contentList = new ArrayList<>();
            for (File file : folder.listFiles()) {
                if (file.isFile() && this.filter.accept(file)) {
                    ContentsData data = buildContentData(file);
                    if (data != null) {
                        contentList.add(data);
                    }
                }
            }
            if (contentList.size() != 0) {
                ContentsCoverData cover = new ContentsCoverData();
                cover.coverFolderId = ContentsData.INVALID_ID;
                String displayName = PackageNames.findDisplayName(folder.getAbsolutePath());
                if (displayName == null) {
                    cover.coverFolderName = folder.getAbsolutePath();
                } else {
                    cover.coverFolderName = displayName;
                }
                cover.coverTitle = folder.getName();
                cover.childContentsData = contentList;
                return cover;
            }
        }
        return null;
    }

    /**
     * Depth first, pre-order: the folder's own cover comes before the covers of its
     * subdirectories, which follow in listFiles order. A folder that cannot be listed adds none.
     */
    private ArrayList<ContentsCoverData> scanFolder(File folder) {
        ArrayList<ContentsCoverData> covers = new ArrayList<>();
        ContentsCoverData cover = buildCoverData(folder);
        if (cover != null) {
            covers.add(cover);
        }
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    covers.addAll(scanFolder(file));
                }
            }
        }
        return covers;
    }

    public void load() {
        this.activity.getLoaderManager().initLoader(loaderId, null, this);
        loaderId++;
    }

    @Override
    public Loader<List<File>> onCreateLoader(int id, Bundle args) {
        return new FileListLoader(this.activity, this.folderPath);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onFilesLoaded(loader, (List) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * The cover build runs off the main thread, so the listener is called on that new thread.
     */
    public void onFilesLoaded(Loader<List<File>> loader, List<File> files) {
        new Thread(new CoverBuildTask(this, files)).start();
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }
}
