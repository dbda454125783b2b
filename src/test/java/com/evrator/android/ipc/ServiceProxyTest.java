/*
 * RemoteService's binder as the external home app reaches it: every call marshalled through
 * ServiceProxyStub.Proxy answers as HomeActivity's own requests do: settings, a content record
 * from a download of a backend item, purchase state, media store covers, LAN file lists of the
 * loopback Samba host and the http URL of an SMB file.
 */
package com.evrator.android.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;

import com.evrator.android.ServerTestBase;
import com.evrator.android.app.RemoteService;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.homegeneral.HomeTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Uses ServerTestBase's server and samba helper; the file-list checks depend on the share that
 * HomeTest.browseShare opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest extends ServerTestBase {

    @BeforeClass
    public static void startSamba() throws Exception {
        // The Samba host is started once for the class, before any test browses the share.
        samba("start");
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        samba("stop");
    }

    @Test
    public void remoteCallsAnswerThroughTheBinder() throws Exception {
        // The provider must be registered before the cover calls, so media store queries made
        // through the service resolve to HomeTest.MediaProvider.
        Robolectric.setupContentProvider(HomeTest.MediaProvider.class, MediaStore.AUTHORITY);
        Intent bind = new Intent("com.evrator.android.app.RemoteService").setPackage("com.evrator.android");
        // The service is created and onBind is called directly with the same intent, which gives
        // the binder a remote client would receive.
        IBinder binder = Robolectric.buildService(RemoteService.class, bind).create().get().onBind(bind);
        // Every call below goes through the proxy, so arguments and results must survive
        // marshalling.
        IServiceProxy remote = new ServiceProxyStub.Proxy(binder);

        assertEquals("inner-service-test", remote.getServiceInfo());
        remote.putSetting("volume", "7");
        assertEquals("7", remote.getSetting("volume"));
        // An unknown key reads back as an empty string, not null.
        assertEquals("", remote.getSetting("missing"));
        // No user is signed in, so the user id is -1.
        assertEquals(-1, remote.getUserId());

        ContentsCoverData[] covers = remote.getAllCoverData();
        assertEquals(1, covers.length);
        // Refreshing the only cover fills in its child entries, and the first child is titled
        // "beach".
        assertEquals("beach", remote.refreshCoverThumbnails(covers[0]).childContentsData.get(0).title);

        assertNull(remote.getContent("v9999"));
        remote.downloadContent("v1002", "", "", "", "", 0, "");
        // The content record appears asynchronously, so this polls for up to 10 seconds, idling
        // between tries so posted work can run.
        long end = System.currentTimeMillis() + 10000;
        while (remote.getContent("v1002") == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idleFor(10);
        }
        VrContent content = remote.getContent("v1002");
        assertTrue(content.getTitle().startsWith("Mountain Flight VR"));
        // The download may already have finished, so either state is accepted.
        assertTrue(content.getDownloadState().matches("DOWNLOADING|DOWNLOADED"));
        assertTrue(HomeTest.names(remote.getRecentContents(10)).contains("v1002"));
        assertTrue(HomeTest.names(remote.getContentsByType("video")).contains("v1002"));
        assertEquals(0, remote.getContentStatus("v1002"));

        HomeTest.browseShare();
        FileItemEntity[] share = remote.getCurrentFileItems();
        List<String> names = HomeTest.names(share);
        assertTrue(names.toString(), names.contains("readme.txt") && names.contains("videos/"));
        // Directory entries end in "/"; the videos/ entry is passed back to list its children, of
        // which there is one.
        assertEquals("[demo.mp4]", HomeTest.names(remote.getChildFileItems(share[names.indexOf("videos/")])).toString());
        // Going up from videos/ returns the same list the share's root gave.
        assertEquals(names, HomeTest.names(remote.getParentFileItems()));
        String url = remote.getFileUrl("smb://127.0.0.1/share/videos/demo.mp4");
        // An SMB path maps to an http URL on the loopback host at some port, under /smb/ followed
        // by the host and the share path.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/smb/127\\.0\\.0\\.1/share/videos/demo\\.mp4"));
    }
}
