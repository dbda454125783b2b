/*
 * The binder interface of RemoteService, as AIDL would declare it: HomeActivity (and the external
 * home app) reach the content records, settings, covers, LAN file lists and the HTTP file URL
 * through it. ServiceProxyStub is its Stub (service side) and ServiceProxyStub.Proxy its client
 * side.
 */
package com.evrator.android.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.mediastore.ContentsCoverData;

public interface IServiceProxy extends IInterface {
    ContentsCoverData[] getAllCoverData() throws RemoteException;

    int getUserId() throws RemoteException;

    void updateContentTime(String contentId) throws RemoteException;

    void putSetting(String key, String value) throws RemoteException;

    String getSetting(String key) throws RemoteException;

    void downloadContent(String contentId, String id, String title, String packageName, String localPath, int type, String version) throws RemoteException;

    void cancelDownload(String contentId) throws RemoteException;

    ContentsCoverData refreshCoverThumbnails(ContentsCoverData data) throws RemoteException;

    VrContent[] getContentsByType(String type) throws RemoteException;

    VrContent[] getRecentContents(int maxItems) throws RemoteException;

    int getContentStatus(String contentId) throws RemoteException;

    VrContent getContent(String contentId) throws RemoteException;

    String getFileUrl(String uri) throws RemoteException;

    String getServiceInfo() throws RemoteException;

    FileItemEntity[] getCurrentFileItems() throws RemoteException;

    FileItemEntity[] getChildFileItems(FileItemEntity fileItem) throws RemoteException;

    FileItemEntity[] getParentFileItems() throws RemoteException;
}
