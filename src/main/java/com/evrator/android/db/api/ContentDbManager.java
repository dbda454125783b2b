/*
 * Keeps one Realm database of content records behind a process-wide instance, which initInstance
 * must create before getInstance is used. Each get, save and delete method opens the realm under a
 * lock, does its work and closes it again. Results are copied out with copyFromRealm so callers
 * can read them after the close. The query methods, the transaction helpers and createContent
 * work on an already open realm and belong between openRealm and closeRealm, as ContentDbTask
 * arranges. The constructor compacts and migrates the file once, so schema changes are handled at
 * startup.
 */
package com.evrator.android.db.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.evrator.android.db.DbConfig;
import com.evrator.android.db.DbMigration;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ContentDbManager {
    private static String TAG = ContentDbManager.class.getSimpleName();
    private static ContentDbManager instance;
    private Context context;
    /**
     * Guards the single realm field: openRealm takes the lock and closeRealm releases it. Only one
     * thread at a time has the realm open, and both calls must come from the same thread.
     */
    private ReentrantLock lock = new ReentrantLock();
    private final String realmDirectory = "/xvr/realm";
    private final String realmFileName = "xvr.realm";
    private Realm realm;
    private RealmConfiguration realmConfig;
    /**
     * False, so the constructor keeps the realm in the app's default storage; when true, the file
     * goes under the external storage root plus realmDirectory.
     */
    private boolean useExternalStorage = false;

    private ContentDbManager(Context context) {
        this.context = context;
        if (this.useExternalStorage) {
            String realmDir = getRealmDirectory();
            File file = new File(realmDir);
            if (!file.exists()) {
                Log.e("nimbus mkdirs", "" + file.mkdirs());
            }
            this.realmConfig = new RealmConfiguration.Builder(this.context, file).name(this.realmFileName).migration(new DbMigration()).schemaVersion(DbConfig.SCHEMA_VERSION).build();
        } else {
            this.realmConfig = new RealmConfiguration.Builder(this.context).name(this.realmFileName).migration(new DbMigration()).schemaVersion(DbConfig.SCHEMA_VERSION).build();
        }
        // Runs before this manager opens the realm, as compactRealm needs the file closed.
        Realm.compactRealm(this.realmConfig);
        try {
            // On a first run the file does not exist yet, so the FileNotFoundException is only
            // logged.
            Realm.migrateRealm(this.realmConfig, new DbMigration());
        } catch (FileNotFoundException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns null, after logging, until initInstance has run.
     */
    public static synchronized ContentDbManager getInstance() {
        ContentDbManager contentDbManager;
        synchronized (ContentDbManager.class) {
            if (instance == null) {
                Log.e(TAG, "Instance not inited");
            }
            contentDbManager = instance;
        }
        return contentDbManager;
    }

    /**
     * The detached copies stay readable after closeRealm, unlike the managed results they come
     * from; this method needs the realm to be open.
     */
    private <T extends RealmModel> List<T> queryResults(RealmResults<T> query) {
        return this.realm.copyFromRealm(query);
    }

    /**
     * A second call keeps the first instance and its context and only logs.
     */
    public static void initInstance(Context context) {
        if (instance == null) {
            instance = new ContentDbManager(context);
        } else {
            Log.e(TAG, "initInstance already inited");
        }
    }

    private String getRealmDirectory() {
        String realmDir = Environment.getExternalStorageDirectory() + this.realmDirectory;
        File file = new File(realmDir);
        if (!file.exists() && !file.mkdirs()) {
            Log.e(TAG, String.format("mkdirs error:%s", realmDir));
        }
        return realmDir;
    }

    /**
     * Like the other query methods, this needs an open realm and returns live results that become
     * unusable after closeRealm.
     */
    public RealmResults<VrContent> queryByDownloadId(long downloadId) {
        return this.realm.where(VrContent.class).equalTo("downloadId", Long.valueOf(downloadId)).findAll();
    }

    public RealmResults<VrContent> queryByType(DBUtil.ContentType type) {
        return this.realm.where(VrContent.class).equalTo("type", type.toString()).findAll();
    }

    /**
     * Writes a managed copy of item in a transaction of its own; the item passed in stays
     * unmanaged.
     */
    public void saveFileItem(FileItemEntity item) {
        openRealm();
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealm(item);
            this.realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            cancelTransaction();
        }
        closeRealm();
    }

    public void deleteByContentId(String contentId) {
        openRealm();
        try {
            beginTransaction();
            RealmResults<VrContent> results = queryByContentId(contentId);
            // Deletes only when exactly one record matches. Zero or several matches are logged,
            // and the transaction still commits with no change.
            if (results.size() != 1) {
                Log.e(TAG, String.format("deleteVrContent error:contentId=%s, find result=%d", contentId, results.size()));
            } else {
                results.deleteFromRealm(0);
            }
            commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            // Rolls back any partial change; the realm is closed below on both paths.
            cancelTransaction();
        }
        closeRealm();
    }

    /**
     * Example: with 10 non-hidden records and maxItems 3, returns the 3 newest by updateTime; with
     * maxItems 10 or more, returns all 10. Returns null when the query failed.
     */
    public VrContent[] getRecentContents(int maxItems) {
        List<VrContent> contentList = getVisibleContents();
        if (contentList == null) {
            return null;
        }
        if (maxItems < contentList.size()) {
            contentList = contentList.subList(0, maxItems);
        }
        return contentList.toArray(new VrContent[contentList.size()]);
    }

    public VrContent getContentByDownloadId(long downloadId) {
        // Zero counts as no download id, so no realm is opened.
        if (downloadId == 0) {
            return null;
        }
        openRealm();
        try {
            List<VrContent> list = queryResults(queryByDownloadId(downloadId));
            closeRealm();
            if (list.size() >= 1) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            closeRealm();
        }
        return null;
    }

    public RealmResults<VrContent> queryByContentId(String contentId) {
        return this.realm.where(VrContent.class).equalTo("contentId", contentId).findAll();
    }

    public List<VrContent> getContentsByType(DBUtil.ContentType type) {
        List<VrContent> results = null;
        openRealm();
        try {
            // Newest first by updateTime; null is returned when the query throws.
            results = queryResults(queryByType(type).sort("updateTime", Sort.DESCENDING));
            closeRealm();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            closeRealm();
        }
        return results;
    }

    /**
     * Blocks while another thread has the realm open.
     */
    public void openRealm() {
        this.lock.lock();
        this.realm = Realm.getInstance(this.realmConfig);
    }

    public RealmResults<VrContent> queryByPackageName(String packageName) {
        return this.realm.where(VrContent.class).equalTo("packageName", packageName).findAll();
    }

    /**
     * Releases the lock even when no realm was open, so it must follow an openRealm.
     */
    public void closeRealm() {
        if (this.realm != null) {
            this.realm.close();
            this.realm = null;
        }
        this.lock.unlock();
    }

    /**
     * Creates a new managed VrContent rather than reading one. Realm only permits this inside a
     * transaction on the open realm, such as within a ContentDbTask callback.
     */
    public VrContent createContent() {
        return this.realm.createObject(VrContent.class);
    }

    public VrContent getContentByPackage(String packageName) {
        openRealm();
        try {
            List<VrContent> list = queryResults(queryByPackageName(packageName));
            closeRealm();
            if (list.size() >= 1) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            closeRealm();
        }
        return null;
    }

    public VrContent getContentById(String contentId) {
        openRealm();
        try {
            List<VrContent> list = queryResults(queryByContentId(contentId));
            closeRealm();
            if (list.size() >= 1) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            closeRealm();
        }
        return null;
    }

    public void beginTransaction() {
        this.realm.beginTransaction();
    }

    public void commitTransaction() {
        this.realm.commitTransaction();
    }

    /**
     * typeName must equal a constant name exactly, such as "video"; valueOf throws
     * IllegalArgumentException for any other string.
     */
    public VrContent[] getContentsByTypeName(String typeName) {
        if (DBUtil.ContentType.valueOf(typeName) != null) {
            List<VrContent> results = getContentsByType(DBUtil.ContentType.valueOf(typeName));
            if (results != null) {
                return results.toArray(new VrContent[results.size()]);
            }
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        closeRealm();
    }

    public void cancelTransaction() {
        this.realm.cancelTransaction();
    }

    /**
     * Matches every record whose type is anything but hide's name.
     */
    public RealmResults<VrContent> queryVisibleContents() {
        return this.realm.where(VrContent.class).notEqualTo("type", DBUtil.ContentType.hide.toString()).findAll();
    }

    /**
     * Uses the same filter, copied out newest first; returns null when the query throws.
     */
    public List<VrContent> getVisibleContents() {
        List<VrContent> results = null;
        openRealm();
        try {
            results = queryResults(queryVisibleContents().sort("updateTime", Sort.DESCENDING));
            closeRealm();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            closeRealm();
        }
        return results;
    }

    /**
     * Returns detached copies of every FileItemEntity, unsorted.
     */
    public List<FileItemEntity> getFileItems() {
        openRealm();
        List<FileItemEntity> items = queryResults(this.realm.where(FileItemEntity.class).findAll());
        closeRealm();
        return items;
    }
}
