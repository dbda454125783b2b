/*
 * Scans the local subnet for SMB hosts and browses the shares of one host. startScan queues one
 * FindEntityTask per address on a shared pool, and each task reports any host that answers to a
 * FileListener. A LatchWaiter thread waits on the shared latch and then reopens scanning through
 * the static available flag. An instance wraps one FileItemEntity with NTLM credentials: connect
 * logs on in a background ConnectTask, and the list methods read SMB directories, saving the
 * instance through FileObjectStore so that getInstance can reload it.
 */
package com.evrator.android.logic.lanServer;

import android.support.annotation.WorkerThread;
import android.util.Log;

import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.ui.widget.FileObjectStore;
import com.evrator.android.utils.NetworkUtils;
import com.evrator.android.utils.SmbUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.netbios.NbtAddress;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

public class LanServer implements Serializable {

    static final String TAG = LanServer.class.getSimpleName();
    /**
     * Each FindEntityTask counts this down. startScan replaces it for every scan, and tasks read
     * whichever latch is current when they finish.
     */
    static volatile CountDownLatch latch;
    /**
     * False while a scan runs. startScan clears it, LatchWaiter sets it back once the latch reaches
     * zero, and shutdown acts only while it is false.
     */
    public static boolean available = true;
    /**
     * Shared by all scans, so at most 40 addresses are probed at once.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(40);
    private static LatchWaiter latchWaiter;
    private FileItemEntity fileItem;
    /**
     * Used by listPath and by ConnectTask for the session logon.
     */
    NtlmPasswordAuthentication auth = null;
    String host;
    private String domain;
    private String password;

    public LanServer(FileItemEntity fileItem) {
        host = fileItem.getPath();
        password = fileItem.getAccount();
        domain = fileItem.getPassword();
        if (!fileItem.isAnonymous()) {
            auth = new NtlmPasswordAuthentication(host, password, domain);
        } else {
            // Anonymous items pass null for the second and third arguments.
            auth = new NtlmPasswordAuthentication(host, null, null);
        }
        this.fileItem = fileItem;
    }

    /**
     * Turns a numeric address from the scan range into dotted text and resolves it.
     */
    static FileItemEntity entityForIndex(long index) {
        String addr = NetworkUtils.longToIp(index);
        return entityFromHost(addr);
    }

    /**
     * Takes the name from getHostName() on the first NetBIOS entry for addr and builds an entity flagged
     * true. Returns null when the lookup throws UnknownHostException.
     */
    public static FileItemEntity entityFromHost(String addr) {
        FileItemEntity fileItemEntity = null;
        try {
            String name = NbtAddress.getAllByAddress(addr)[0].getHostName();
            Log.e(TAG, "checkState: name= " + name);
            fileItemEntity = new FileItemEntity(name, addr, true);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return fileItemEntity;
    }

    /**
     * Does nothing unless a scan is running. shutdownNow interrupts the pool workers and drops
     * queued tasks, and interrupting the waiter means onFinished is not called. A fresh pool and
     * the available flag let the next refresh scan again.
     */
    public static void shutdown() {
        if (executor != null) {
            if (!available) {
                executor.shutdownNow();
                executor = Executors.newFixedThreadPool(40);
                available = true;
                if (latchWaiter != null && latchWaiter.isAlive()) {
                    latchWaiter.interrupt();
                    latchWaiter = null;
                }
            }
        }
    }

    public static void startScan(FileListener listener) {
    	/*
    	 * 避免重复开启
    	 */
        if (available) {
            available = false;
            NetworkUtils networkUtils = new NetworkUtils();
            networkUtils.init();
            String ip = networkUtils.getIpAddress();
            ip = ip.substring(0, ip.lastIndexOf(".") + 1);
            long start = networkUtils.getStartAddress();
            long end = networkUtils.getEndAddress();
            // With start 100 and end 110, the loop below submits tasks for 100 through 109, and
            // the latch counts all ten.
            int size = (int) (end - start);
            Log.e(TAG, " start=" + start + " end=" + end + " size=" + size);
            // The latch and waiter are created before any task is queued, because tasks count down
            // LanServer.latch as soon as they run.
            latch = new CountDownLatch(size);
            latchWaiter = new LatchWaiter(latch, listener);
            latchWaiter.start();
            for (long i = start; i < end; i++) {
                executor.execute(new FindEntityTask(i, listener));
            }
        }
    }

    /**
     * Returns the object last saved by register, as FileObjectStore loads it. The cast assumes the
     * stored object is a LanServer.
     */
    public static LanServer getInstance() {
        return (LanServer) FileObjectStore.load(LanServer.class);
    }

    public List<FileItemEntity> listChildren(FileItemEntity file) {
        List<FileItemEntity> list = null;
        if (file != null) {
            // Lists only names that SmbUtils does not support as files, or directories. Otherwise,
            // and on any listing error, the result is null.
            if (!SmbUtils.isSupportedFileName(file.getFileName()) || file.isDir()) {
                try {
                    list = listPath(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @WorkerThread
    public void connect(ConnectCallback callback) {
        // Returns at once. The logon runs on a new thread, and the callback is invoked on that
        // thread.
        new Thread(new ConnectTask(this,callback)).start();
    }

    @WorkerThread
    public List<FileItemEntity> listPath(String path) throws Exception {
        Log.e(TAG, "printFileList:  path=" + path);
        // Plain paths become an smb URL before jcifs opens them.
        if (!SmbUtils.isSmbUrl(path)) {
            path = SmbUtils.toSmbUrl(path);
        }
        SmbFile dir = new SmbFile(path, auth);
        SmbFile[] list = dir.listFiles();

        List<FileItemEntity> fileList = new ArrayList<>();
        for (SmbFile item : list) {
            // Each child becomes an entity built from getName() and getPath(), with a flag that is also true
            // for names starting with a dot.
            FileItemEntity entity = new FileItemEntity(item.getName(), item.getPath(), item.isDirectory() || item.getName().startsWith("."));
            fileList.add(entity);
            Log.e(TAG, "printFileList: item=" + item.getName() + " share=" + item.getShare());
        }

        // Stores the listed path and saves the instance, so a reloaded instance resumes at the
        // last listed directory and listFromFileItem can move up from it.
        if (fileItem != null) {
            fileItem.setPath(path);
            register();
        }
        return fileList;
    }

    /**
     * Opens a path on this server with its credentials, for the HTTP file server.
     */
    public SmbFile openFile(String path) throws MalformedURLException {
        return new SmbFile(path, auth);
    }

    public void register() {
        FileObjectStore.save(this);
    }

    /**
     * Lists fileItem's current path, which listPath updates after each listing. Returns null on
     * error.
     */
    public List<FileItemEntity> listRoot() {
        List<FileItemEntity> list = null;
        if (fileItem != null) {
            try {
                list = listPath(fileItem.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public List<FileItemEntity> listFromFileItem() {
        List<FileItemEntity> list = null;
        if (fileItem != null) {
            String parentPath = fileItem.getParentPath();
            // A null parent path returns null without any request.
            if (parentPath != null) {
                try {
                    list = listPath(parentPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
