/*
 * The Stub of IServiceProxy, written as AIDL generates it: a Binder that unmarshals each call
 * (interface token, arguments) in onTransact, runs the implementation (RemoteServiceStub) and
 * marshals the result or the exception into the reply. asInterface hands a caller the local
 * object when the binder lives in its process, else a Proxy that marshals the calls over
 * transact. Parcelables travel as AIDL writes them: a 1/0 presence flag before a single one,
 * writeTypedArray/createTypedArray for arrays.
 */
package com.evrator.android.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.mediastore.ContentsCoverData;

/**
 * Concrete services subclass this and implement the IServiceProxy methods; onTransact calls them
 * on the binder thread that received the transaction, and the reply is only written after they
 * return.
 */
public abstract class ServiceProxyStub extends Binder implements IServiceProxy {
    /**
     * The Proxy writes this token first in every request and enforceInterface checks it, so both
     * sides must use the same string or every call is rejected.
     */
    static final String DESCRIPTOR = "com.evrator.android.ipc.IServiceProxy";
    /**
     * These codes are the wire protocol. They run without gaps from FIRST_CALL_TRANSACTION to
     * FIRST_CALL_TRANSACTION + 16, and onTransact's range check uses the first and last of them,
     * so a new method needs a new code past the end and a wider check. Renumbering makes a client
     * with other numbers reach a different method.
     */
    static final int TRANSACTION_getAllCoverData = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getUserId = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_updateContentTime = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_putSetting = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_getSetting = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_downloadContent = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_cancelDownload = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_refreshCoverThumbnails = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_getContentsByType = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_getRecentContents = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_getContentStatus = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_getContent = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_getFileUrl = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_getServiceInfo = IBinder.FIRST_CALL_TRANSACTION + 13;
    static final int TRANSACTION_getCurrentFileItems = IBinder.FIRST_CALL_TRANSACTION + 14;
    static final int TRANSACTION_getChildFileItems = IBinder.FIRST_CALL_TRANSACTION + 15;
    static final int TRANSACTION_getParentFileItems = IBinder.FIRST_CALL_TRANSACTION + 16;

    /**
     * attachInterface lets queryLocalInterface on this binder return this object, which is what
     * lets asInterface skip the Proxy inside the service's own process.
     */
    public ServiceProxyStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder from this process gives the stub itself, so calls run
     * directly with no parceling. Any other binder is wrapped in a new Proxy on each call.
     */
    public static IServiceProxy asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // For a binder from another process queryLocalInterface finds no local object, and the
        // check below fails.
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IServiceProxy) {
            return (IServiceProxy) local;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Writes 1 and then the object, or 0 alone for null. Every reader checks readInt() != 0 before
     * calling CREATOR.createFromParcel, so writer and reader must agree or the flag is read as
     * object data.
     */
    static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION asks which interface this binder implements, so it is answered
        // with the descriptor and no token check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside this interface's range go to Binder's default handling.
        if (code < TRANSACTION_getAllCoverData || code > TRANSACTION_getParentFileItems) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface consumes the token written by Proxy.request and throws
        // SecurityException on a mismatch. It must be the first read, before any argument.
        data.enforceInterface(DESCRIPTOR);
        // Results are written with PARCELABLE_WRITE_RETURN_VALUE, while the Proxy writes argument
        // Parcelables with flags 0.
        int ret = Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
        switch (code) {
            case TRANSACTION_getAllCoverData: {
                ContentsCoverData[] result = getAllCoverData();
                // writeNoException has to come before the result, because Proxy.call's
                // readException consumes this header before the caller reads any value.
                reply.writeNoException();
                // writeTypedArray writes the length and then each element behind a presence flag.
                // A null array goes out as length -1, and createTypedArray turns it back into
                // null.
                reply.writeTypedArray(result, ret);
                break;
            }
            case TRANSACTION_getUserId: {
                int result = getUserId();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_updateContentTime:
                updateContentTime(data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_putSetting:
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second the value, in the order the Proxy wrote them.
                putSetting(data.readString(), data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_getSetting: {
                String result = getSetting(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case TRANSACTION_downloadContent:
                // The seven values are read in the Proxy's write order, with the int type sixth.
                // Reading one out of place would shift every value after it.
                downloadContent(data.readString(), data.readString(), data.readString(), data.readString(),
                        data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_cancelDownload:
                cancelDownload(data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_refreshCoverThumbnails: {
                // The argument is null when the client passed null, since writeParcelable then
                // sent only a 0.
                ContentsCoverData arg = data.readInt() != 0 ? ContentsCoverData.CREATOR.createFromParcel(data) : null;
                ContentsCoverData result = refreshCoverThumbnails(arg);
                reply.writeNoException();
                writeParcelable(reply, result, ret);
                break;
            }
            case TRANSACTION_getContentsByType: {
                VrContent[] result = getContentsByType(data.readString());
                reply.writeNoException();
                reply.writeTypedArray(result, ret);
                break;
            }
            case TRANSACTION_getRecentContents: {
                VrContent[] result = getRecentContents(data.readInt());
                reply.writeNoException();
                reply.writeTypedArray(result, ret);
                break;
            }
            case TRANSACTION_getContentStatus: {
                int result = getContentStatus(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getContent: {
                VrContent result = getContent(data.readString());
                reply.writeNoException();
                writeParcelable(reply, result, ret);
                break;
            }
            case TRANSACTION_getFileUrl: {
                String result = getFileUrl(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case TRANSACTION_getServiceInfo: {
                String result = getServiceInfo();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case TRANSACTION_getCurrentFileItems: {
                FileItemEntity[] result = getCurrentFileItems();
                reply.writeNoException();
                reply.writeTypedArray(result, ret);
                break;
            }
            case TRANSACTION_getChildFileItems: {
                // As with the cover, a null file item from the client arrives here as null.
                FileItemEntity arg = data.readInt() != 0 ? FileItemEntity.CREATOR.createFromParcel(data) : null;
                FileItemEntity[] result = getChildFileItems(arg);
                reply.writeNoException();
                reply.writeTypedArray(result, ret);
                break;
            }
            case TRANSACTION_getParentFileItems: {
                FileItemEntity[] result = getParentFileItems();
                reply.writeNoException();
                reply.writeTypedArray(result, ret);
                break;
            }
        }
        // The switch has a case for each of the 17 codes in range, so every call that reaches it
        // counts as handled.
        return true;
    }

    /**
     * The client side: each call writes the interface token and the arguments, transacts, reads
     * back the exception (rethrown here) and the result.
     */
    static class Proxy implements IServiceProxy {
        /**
         * asBinder returns this remote binder, not the Proxy, so identity checks and death links
         * apply to the service's binder.
         */
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Every request starts from a pooled Parcel with the interface token already written,
         * since onTransact reads the token before any argument.
         */
        private Parcel request() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        /**
         * Sends data (recycled here) and returns the reply, past its exception header; the
         * caller reads the result and recycles it.
         */
        private Parcel call(int code, Parcel data) throws RemoteException {
            // Flags 0 make a synchronous call: transact blocks until the service has run the
            // method and filled the reply.
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // readException rethrows an exception the service wrote into the reply. On that
                // path the reply is recycled here; on success the caller owns it.
                reply.readException();
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                // The request is recycled on every path, so callers must not touch data after call
                // returns.
                data.recycle();
            }
            return reply;
        }

        @Override
        public ContentsCoverData[] getAllCoverData() throws RemoteException {
            // request() is passed straight in because getAllCoverData has no arguments; call
            // recycles that Parcel.
            Parcel reply = call(TRANSACTION_getAllCoverData, request());
            try {
                return reply.createTypedArray(ContentsCoverData.CREATOR);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public int getUserId() throws RemoteException {
            Parcel reply = call(TRANSACTION_getUserId, request());
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void updateContentTime(String contentId) throws RemoteException {
            Parcel data = request();
            data.writeString(contentId);
            // Void methods have no result to read, so the reply is recycled at once, after
            // readException has surfaced any error.
            call(TRANSACTION_updateContentTime, data).recycle();
        }

        @Override
        public void putSetting(String key, String value) throws RemoteException {
            Parcel data = request();
            data.writeString(key);
            data.writeString(value);
            call(TRANSACTION_putSetting, data).recycle();
        }

        @Override
        public String getSetting(String key) throws RemoteException {
            Parcel data = request();
            data.writeString(key);
            Parcel reply = call(TRANSACTION_getSetting, data);
            try {
                // A null string written by the service reads back as null.
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void downloadContent(String contentId, String id, String title, String packageName, String localPath, int type, String version) throws RemoteException {
            Parcel data = request();
            data.writeString(contentId);
            data.writeString(id);
            data.writeString(title);
            data.writeString(packageName);
            data.writeString(localPath);
            data.writeInt(type);
            data.writeString(version);
            call(TRANSACTION_downloadContent, data).recycle();
        }

        @Override
        public void cancelDownload(String contentId) throws RemoteException {
            Parcel data = request();
            data.writeString(contentId);
            call(TRANSACTION_cancelDownload, data).recycle();
        }

        @Override
        public ContentsCoverData refreshCoverThumbnails(ContentsCoverData cover) throws RemoteException {
            Parcel data = request();
            // The argument goes through the same 1/0 flag that onTransact checks before
            // createFromParcel.
            writeParcelable(data, cover, 0);
            Parcel reply = call(TRANSACTION_refreshCoverThumbnails, data);
            try {
                // Mirrors the stub's writeParcelable, so a null result arrives as a 0 flag and
                // becomes null.
                return reply.readInt() != 0 ? ContentsCoverData.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public VrContent[] getContentsByType(String type) throws RemoteException {
            Parcel data = request();
            data.writeString(type);
            Parcel reply = call(TRANSACTION_getContentsByType, data);
            try {
                // createTypedArray returns null when the service sent a null array.
                return reply.createTypedArray(VrContent.CREATOR);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public VrContent[] getRecentContents(int maxItems) throws RemoteException {
            Parcel data = request();
            // maxItems is sent unchanged; any limit on it is up to the service.
            data.writeInt(maxItems);
            Parcel reply = call(TRANSACTION_getRecentContents, data);
            try {
                return reply.createTypedArray(VrContent.CREATOR);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public int getContentStatus(String contentId) throws RemoteException {
            Parcel data = request();
            data.writeString(contentId);
            Parcel reply = call(TRANSACTION_getContentStatus, data);
            try {
                // The int is whatever the service's getContentStatus returned.
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public VrContent getContent(String contentId) throws RemoteException {
            Parcel data = request();
            data.writeString(contentId);
            Parcel reply = call(TRANSACTION_getContent, data);
            try {
                return reply.readInt() != 0 ? VrContent.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public String getFileUrl(String uri) throws RemoteException {
            Parcel data = request();
            data.writeString(uri);
            Parcel reply = call(TRANSACTION_getFileUrl, data);
            try {
                // The URL comes back as the service built it; nothing is checked on this side.
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public String getServiceInfo() throws RemoteException {
            Parcel reply = call(TRANSACTION_getServiceInfo, request());
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public FileItemEntity[] getCurrentFileItems() throws RemoteException {
            Parcel reply = call(TRANSACTION_getCurrentFileItems, request());
            try {
                return reply.createTypedArray(FileItemEntity.CREATOR);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public FileItemEntity[] getChildFileItems(FileItemEntity fileItem) throws RemoteException {
            Parcel data = request();
            // A null file item is sent as a 0 flag and arrives at the service as null.
            writeParcelable(data, fileItem, 0);
            Parcel reply = call(TRANSACTION_getChildFileItems, data);
            try {
                return reply.createTypedArray(FileItemEntity.CREATOR);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public FileItemEntity[] getParentFileItems() throws RemoteException {
            // Like the other calls without arguments, this one sends only the interface token.
            Parcel reply = call(TRANSACTION_getParentFileItems, request());
            try {
                return reply.createTypedArray(FileItemEntity.CREATOR);
            } finally {
                reply.recycle();
            }
        }
    }
}
