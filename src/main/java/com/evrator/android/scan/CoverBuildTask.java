/*
 * Builds the final cover list from a root listing on a worker thread and passes it to the
 * ScanManager listener, if one is set.
 */
package com.evrator.android.scan;

import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CoverBuildTask implements Runnable {
    final List<File> files;
    final ScanManager manager;

    CoverBuildTask(ScanManager manager, List<File> files) {
        this.manager = manager;
        this.files = files;
    }

    public void run() {
        ContentsCoverData extra;
        ArrayList<ContentsCoverData> covers = this.manager.collectCovers(this.files);
        ContentsCoverData default_cover = null;
        List<Integer> indexs = new ArrayList<>();
        // Every cover whose folder name equals the display name in the first PackageNames row is
        // merged into the first such cover. Example: matches at 1, 3 and 4 put the children of 3
        // and 4 into cover 1. Then 4 and 3 are removed, last index first, so earlier indices stay
        // valid.
        for (int i = 0; i < covers.size(); i++) {
            if (covers.get(i).coverFolderName.equals(PackageNames.NAME_TABLE[0][1])) {
                if (default_cover == null) {
                    default_cover = covers.get(i);
                } else {
                    default_cover.childContentsData.addAll(covers.get(i).childContentsData);
                }
                indexs.add(i);
            }
        }
        if (!(default_cover == null || indexs.size() <= 1)) {
            covers.set(indexs.get(0), default_cover);
            for (int ii = indexs.size() - 1; ii > 0; ii--) {
                covers.remove((int) indexs.get(ii));
            }
        }
        File cover_dir = new File(this.manager.folderPath);
        List<ContentsData> datas = new ArrayList<>();
        // Videos lying directly in the root become one extra cover, named after the root folder
        // and appended last.
        for (File file : this.files) {
            if (this.manager.isVideoFile(file)) {
                datas.add(this.manager.buildContentData(file));
            }
        }
        if (datas.size() > 0) {
            extra = new ContentsCoverData();
            extra.coverFolderId = ContentsData.INVALID_ID;
            extra.coverFolderName = cover_dir.getName();
            extra.coverTitle = cover_dir.getName();
            extra.childContentsData = datas;
            covers.add(extra);
        }
        if (this.manager.listener != null) {
            this.manager.listener.onCoversReady(covers);
        }
    }
}
