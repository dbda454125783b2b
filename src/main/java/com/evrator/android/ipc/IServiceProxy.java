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

    int getContentCount() throws RemoteException;

    void deleteContent(String contentId) throws RemoteException;

    void putSetting(String key, String value) throws RemoteException;

    String getContentPath(String key) throws RemoteException;

    void insertContent(String contentId, String id, String title, String packageName, String localPath, int type, String version) throws RemoteException;

    void removeContent(String contentId) throws RemoteException;

    ContentsCoverData saveCoverData(ContentsCoverData data) throws RemoteException;

    VrContent[] searchContents(String type) throws RemoteException;

    VrContent[] getContentsByCategory(int type) throws RemoteException;

    int getContentStatus(String contentId) throws RemoteException;

    VrContent getContent(String contentId) throws RemoteException;

    String getContentTitle(String uri) throws RemoteException;

    String getServiceInfo() throws RemoteException;

    FileItemEntity[] getRecentFileItems() throws RemoteException;

    FileItemEntity[] queryFileItems(FileItemEntity fileItem) throws RemoteException;

    FileItemEntity[] getAllFileItems() throws RemoteException;
}
