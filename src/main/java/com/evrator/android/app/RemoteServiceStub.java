/*
 * Binder implementation behind RemoteService. Each ServiceProxyStub method forwards to one of: the
 * content database, the download launcher, login and purchase checks, default shared preferences,
 * the HTTP file server or the LAN file server. Content lookups refresh download state before
 * returning, and the cover-data methods fill in missing thumbnail paths from the media store.
 */
package com.evrator.android.app;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.contentcache.VrContentManager;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.ipc.ServiceProxyStub;
import com.evrator.android.logic.lanServer.LanServer;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.mediastore.MediaStoreMainList;
import com.evrator.android.utils.XmpHttp.HttpFileServer;
import com.evrator.android.utils.purchase.PurchaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class RemoteServiceStub extends ServiceProxyStub {

    final RemoteService service;

    RemoteServiceStub(RemoteService remoteService) {
        super();
        service = remoteService;
    }

    /**
     * List<FileItemEntity> => FileItemEntity[], null for a null or empty list
     **/
    private FileItemEntity[] toFileItemArray(List<FileItemEntity> list) {
        return null == list || 0 == list.size() ? null : list.toArray(new FileItemEntity[list.size()]);
    }

    @Override
    @Deprecated
    public ContentsCoverData[] getAllCoverData() throws RemoteException {
        Logger.getInstance().d("mythgetLocalRes");
        ArrayList<ContentsCoverData> covers = new ArrayList<>();
        MediaStoreMainList.getInstance().getContents(covers, service.getApplicationContext());

        // Collects covers whose cover file is missing but that have an image id; needRefresh and
        // needRefreshId stay index-aligned.
        List<ContentsCoverData> needRefresh = new ArrayList<>();
        List<String> needRefreshId = new ArrayList<>();
        for (ContentsCoverData contentsCoverData : covers) {
            if ((null == contentsCoverData.coverImgPath || !new File(contentsCoverData.coverImgPath).exists()) && contentsCoverData.getCoverImageId() != null) {
                needRefresh.add(contentsCoverData);
                needRefreshId.add(contentsCoverData.getCoverImageId());
            }
        }
        // The returned array is read as aligned with the ids passed in: entry i updates
        // needRefresh.get(i), and null entries keep the old path.
        String[] newPathArray = MediaStoreMainList.getInstance().getImagesThumbnailFilePathArray(service.getApplicationContext(), needRefreshId.toArray(new String[needRefreshId.size()]));
        if (newPathArray != null) {
            for (int i = 0; i < newPathArray.length; i++) {
                if (newPathArray[i] != null) {
                    needRefresh.get(i).coverImgPath = newPathArray[i];
                }
            }
        }
        for (ContentsCoverData contentsCoverData : covers) {
            // Lists longer than 500 are cut to their first 499 items, e.g. 600 become 499; subList
            // gives a view backed by the original list.
            if (contentsCoverData.childContentsData.size() > 500) {
                contentsCoverData.childContentsData = contentsCoverData.childContentsData.subList(0, 499);
            }
        }

        return covers.toArray(new ContentsCoverData[covers.size()]);
    }

    @Override
    public int getUserId() throws RemoteException {
        // Callers receive LoginHelper's user id.
        return LoginHelper.getUserId();
    }

    @Override
    public void updateContentTime(String contentId) throws RemoteException {
        // This method's only effect is the ContentDbWriter.updateContentTime call for the id.
        Logger.getInstance().d("mythupdateContentTime" + contentId);
        ContentDbWriter.updateContentTime(contentId);
    }

    @Override
    public void putSetting(String key, String value) throws RemoteException {
        Logger.getInstance().d("mythsetSPValueRemote" + key + ":" + value);
        // commit writes synchronously, so a later getSetting with the same key sees the value.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public String getSetting(String key) throws RemoteException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplication());
        // Reads the same default preferences that putSetting writes; missing keys give an empty
        // string.
        return prefs.getString(key, "");
    }

    @Override
    public void downloadContent(String vrContentId, String contentId, String contentTitle, String contentPackageName, String contentVideoLocalPath, int contentType, String contentVersion) throws RemoteException {
        Logger.getInstance().d("mythcontentHideDownload:" + vrContentId);
        // Only the first argument is used; the other content fields are ignored.
        VrDownloadLauncher.fetchDetailAndDownload(service.getApplicationContext(), vrContentId);
    }

    @Override
    public void cancelDownload(String contentId) throws RemoteException {

        // Only logs; nothing here cancels a download.
        Log.d("myth", "cancelDownload:" + contentId);
    }

    @Override
    @Deprecated
    public ContentsCoverData refreshCoverThumbnails(ContentsCoverData data) throws RemoteException {
        // Same thumbnail refresh as getAllCoverData, but per child item by id, mutating and
        // returning the same object; null data or a null child list come back unchanged.
        if (data != null && data.childContentsData != null) {
            List<ContentsData> needRefresh = new ArrayList<>();
            List<String> needRefreshId = new ArrayList<>();

            for (ContentsData contentsData : data.childContentsData) {
                if ((null == contentsData.thumbnailImgPath || !new File(contentsData.thumbnailImgPath).exists())) {
                    needRefresh.add(contentsData);
                    needRefreshId.add(contentsData.id);
                }
            }
            String[] newPathArray = MediaStoreMainList.getInstance().getImagesThumbnailFilePathArray(service.getApplicationContext(), needRefreshId.toArray(new String[needRefreshId.size()]));
            if (newPathArray != null) {
                for (int i = 0; i < newPathArray.length; i++) {
                    if (newPathArray[i] != null) {
                        needRefresh.get(i).thumbnailImgPath = newPathArray[i];
                    }
                }
            }
        }
        return data;
    }


    @Override
    public VrContent[] getContentsByType(String type) {
        Logger.getInstance().d("mythu3dGetVrContent:" + type);
        // The same array passed to refreshDownloadStates is returned, so any state it sets reaches
        // the caller.
        VrContent[] contentList = ContentDbManager.getInstance().getContentsByTypeName(type);
        VrContentManager.refreshDownloadStates(service.getApplicationContext(), contentList);
        return contentList;
    }


    @Override
    public VrContent[] getRecentContents(int maxItems) throws RemoteException {
        // The maxItems most recent contents; the count is logged at debug level via warnArgs.
        VrContent[] VrContentsList = ContentDbManager.getInstance().getRecentContents(maxItems);
        VrContentManager.refreshDownloadStates(service.getApplicationContext(), VrContentsList);
        Logger.getInstance().warnArgs("mythgetAllVrContent", VrContentsList.length);
        return VrContentsList;
    }

    @Override
    public int getContentStatus(String contentId) throws RemoteException {
        // 1 only when a user is logged in and the purchase for contentId is delivered, else 0.
        return (LoginHelper.isLoggedIn() && PurchaseManager.getInstance().isDelivered(contentId)) ? 1 : 0;
    }

    @Override
    public VrContent getContent(String contentId) throws RemoteException {
        // Download state is refreshed only for a found record; a missing id returns null.
        VrContent info = ContentDbManager.getInstance().getContentById(contentId);
        if (null != info) {
            VrContentManager.refreshDownloadState(service.getApplicationContext(), info);
            Logger.getInstance().warnArgs("mythgetVrContent after", info.toString());
            return info;
        }
        return info;
    }

    @Override
    public String getFileUrl(String uri) {
        // Returns HttpFileServer's file URL built from the argument.
        return HttpFileServer.getFileUrl(uri);
    }

    @Override
    public String getServiceInfo() throws RemoteException {
        // Logs the process id twice and returns a fixed string.
        service.logTestPid();
        Log.i("myth", "innerService--PID:" + android.os.Process.myPid());
        return "inner-service-test";
    }

    @Override
    public FileItemEntity[] getCurrentFileItems() {
        LanServer server = LanServer.getInstance();
        // Null both when no LanServer instance exists and when the listing is empty, so callers
        // can't tell the two apart.
        return null == server ? null : toFileItemArray(server.listRoot());
    }

    @Override
    public FileItemEntity[] getChildFileItems(FileItemEntity fileItem) {
        LanServer server = LanServer.getInstance();
        // Lists the children of the given item under the same null rules.
        return null == server ? null : toFileItemArray(server.listChildren(fileItem));
    }

    @Override
    public FileItemEntity[] getParentFileItems() {
        LanServer server = LanServer.getInstance();
        // Same null rules, listing via listFromFileItem.
        return null == server ? null : toFileItemArray(server.listFromFileItem());
    }
}
