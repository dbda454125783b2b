/*
 * The Unity VR home: HomeActivity opened by VideoPlayerActivity for a content, bound to
 * RemoteService, answering the Unity scene's requests through UnitySendMessage (read from the log)
 * or return values: local media (one picture in the media store), content records (a download of a
 * backend item), purchase state, preferences, LAN file lists of the loopback Samba host and the
 * http URL of an SMB file; and the player events it relays to Unity.
 */
package com.evrator.homegeneral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.evrator.android.ServerTestBase;
import com.evrator.android.app.App;
import com.evrator.android.app.RemoteService;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.logic.lanServer.LanServer;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.ui.activitys.VideoPlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTestBase {

    @BeforeClass
    public static void startSamba() throws Exception {
        // One loopback share serves every test in this class. It is started before the first test
        // and stopped after the last, and it is what browseShare and the smbToHttpUri check read.
        samba("start");
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        samba("stop");
    }

    /** Stands in for the device's media store: one picture, no thumbnails, no videos. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns. Only the images URI gets a row; any
            // other URI, such as videos or thumbnails, gets an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                String folder = Environment.getExternalStorageDirectory() + "/Pictures";
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    // Each column gets a value by name: _id "7", _data the beach.jpg path under
                    // Pictures on external storage, title "beach", bucket name "Pictures", bucket
                    // id "42" and mime "image/jpeg". Any other column, such as a size or date,
                    // gets "100".
                    row.add(column.equals("_id") ? "7" : column.equals("_data") ? folder + "/beach.jpg"
                            : column.equals("title") ? "beach" : column.equals("bucket_display_name") ? "Pictures"
                            : column.equals("bucket_id") ? "42" : column.equals("mime_type") ? "image/jpeg" : "100");
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider load. The write methods below change nothing and
            // return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens HomeActivity as VideoPlayerActivity does for a content, with RemoteService bindable. */
    private static Object openHome() {
        // Registering under MediaStore.AUTHORITY sends the app's media store queries to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Intent bind = new Intent("com.evrator.android.app.RemoteService").setPackage("com.evrator.android");
        // The service's binder is taken straight from onBind and handed to the shadow application,
        // so HomeActivity's bindService for this intent connects to it.
        IBinder binder = Robolectric.buildService(RemoteService.class, bind).create().get().onBind(bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(RuntimeEnvironment.getApplication(), RemoteService.class), binder);

        Intent player = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("contentId", "v1001").putExtra("path", "/sdcard/xvr/mine/ocean.mp4");
        // Given contentId v1001 and a path, VideoPlayerActivity starts HomeActivity. HomeActivity
        // is built from that recorded intent so that it gets the same extras.
        VideoPlayerActivity router = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The loopback Samba host, listed once at its share as LanActivity leaves it. */
    public static void browseShare() throws Exception {
        // The constructor takes the host name, the address and true; the host is marked anonymous
        // and its share root is listed.
        FileItemEntity pc = new FileItemEntity("EVRATORLAN", "127.0.0.1", true);
        pc.setAnonymous(true);
        new LanServer(pc).listPath("smb://127.0.0.1/share/");
    }

    /**
     * VrContent items map to their content id and every other item is cast to FileItemEntity for
     * its file name, so any other type throws ClassCastException.
     */
    public static List<String> names(Object[] items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof VrContent ? ((VrContent) item).getContentId() : ((FileItemEntity) item).getFileName());
        }
        return names;
    }

    @Test
    public void answersUnityRequests() throws Exception {
        grantStorage();
        HomeActivity home = (HomeActivity) openHome();
        // A non-null proxy shows that the service binding went through. The open stored play type
        // "3" and content "v1001" in preferences, and a missing key reads as "".
        assertNotNull(home.proxy);
        assertEquals("3", home.getSPValue(PlayTaskManager.PLAY_TYPE));
        assertEquals("v1001", home.getSPValue(PlayTaskManager.PLAY_CONTENT));
        home.setSPValue("volume", "7");
        assertEquals("7", home.getSPValueRemote("volume"));
        assertEquals("", home.getSPValue("missing"));

        // Waits up to 10 s for the media tree to fill from MediaProvider. The same deadline,
        // pushed 10 s further, limits the download wait below.
        long end = System.currentTimeMillis() + 10000;
        while (home.mMediaContentsTreeData.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        home.getLocalResAsync("Home");
        // An async answer shows up as a log line "UnitySendMessage <object> <method> <argument>".
        // A second read of the saved covers gives null, so the object is handed out only once.
        waitForLog("UnitySendMessage Home getLocalResReturn getLocalRes");
        ContentsCoverData[] covers = (ContentsCoverData[]) home.getSavedObject(HomeActivity.KEY_GET_LOCAL_RES);
        assertEquals(1, covers.length);
        assertEquals("beach", covers[0].childContentsData.get(0).title);
        assertNull(home.getSavedObject(HomeActivity.KEY_GET_LOCAL_RES));

        home.getVrContentAsync("v9999", "Home");
        // For an unknown id, the answer is "vrContent not found" directly followed by the id.
        waitForLog("UnitySendMessage Home getVrContentReturn vrContent not foundv9999");
        home.contentDownload("v1001", "", "", "", "", 0, "");
        // Polls for the downloaded record and idles the main looper for 10 ms each turn, so work
        // posted to the main thread can run.
        while (home.getVrContent("v1001") == null && System.currentTimeMillis() < end + 10000) {
            Thread.sleep(100);
            idleFor(10);
        }
        home.getVrContentAsync("v1001", "Home");
        String answer = waitForLog("UnitySendMessage Home getVrContentReturn v1001:");
        // The answer has the form id:STATE:percent with a percent of one to three digits, for
        // example "v1001:DOWNLOADING:42".
        assertTrue(answer, answer.matches(".* v1001:(DOWNLOADING|DOWNLOADED):\\d{1,3}"));
        assertTrue(names(home.getAllVrContent(10)).contains("v1001"));
        assertTrue(names(home.u3dGetVrContent("video")).contains("v1001"));
        // 0 means v1001 is not purchased; no user is signed in during this test.
        assertEquals(0, home.isContentPurchased("v1001"));

        browseShare();
        // Folders end with a slash. getNextFileList enters videos/, and getPrevFileList returns to
        // the share listing with the same names.
        List<String> share = names(home.getCurFileList());
        assertTrue(share.toString(), share.contains("readme.txt") && share.contains("videos/"));
        FileItemEntity videos = home.getCurFileList()[share.indexOf("videos/")];
        assertEquals("[demo.mp4]", names(home.getNextFileList(videos)).toString());
        assertEquals(share, names(home.getPrevFileList()));
        // Reading the http URL returns exactly the bytes of readme.txt under target/smb/share.
        String url = home.smbToHttpUri("smb://127.0.0.1/share/readme.txt");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get("target/smb/share/readme.txt")), in.readAllBytes());
        }
    }

    @Test
    public void fileCallsFallBackWithoutTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Without extras and without a registered binder, proxy stays null. File calls then return
        // empty arrays, and smbToHttpUri returns its input unchanged.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertNull(home.proxy);
        assertEquals(0, home.getCurFileList().length);
        assertEquals(0, home.getPrevFileList().length);
        assertEquals("smb://127.0.0.1/share/readme.txt", home.smbToHttpUri("smb://127.0.0.1/share/readme.txt"));
    }

    @Test
    public void relaysPlayerEventsToUnity() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // MediaInfo(1000, 0) means 1000 ms of media and no preparation delay. It must be
        // registered for the path before setDataSource is called.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/ocean.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer media = new MediaPlayer();
        // The listener is set before prepare, so onPrepared reaches "Screen" with an empty
        // argument, shown as the trailing space.
        home.setMediaPlayerListener(media, "Screen");
        media.setDataSource("/sdcard/ocean.mp4");
        media.prepare();
        waitForLog("UnitySendMessage Screen onPrepared ");
        media.start();
        // Playing from 500 ms for 600 ms reaches 1100 ms, which is past the 1000 ms end, so both
        // seek-complete and completion are logged.
        media.seekTo(500);
        idleFor(600);
        waitForLog("UnitySendMessage Screen onSeekComplete ");
        waitForLog("UnitySendMessage Screen onCompletion ");

        APlayerAndroid aPlayer = new APlayerAndroid();
        home.setAPlayerListener(aPlayer, "Sphere");
        // The listeners are fired directly by reading the player's private fields. The messages go
        // to "Sphere" with the APlayer_ prefix, a play-state change of 4 and 3 is sent as "4;3",
        // and a buffer of 60 is sent as "60".
        ReflectionHelpers.<APlayerAndroid.OnOpenSuccessListener>getField(aPlayer, "openSuccessListener").onOpenSuccess();
        waitForLog("UnitySendMessage Sphere APlayer_onOpenSuccess ");
        ReflectionHelpers.<APlayerAndroid.OnPlayStateChangeListener>getField(aPlayer, "playStateChangeListener")
                .onPlayStateChange(4, 3);
        waitForLog("UnitySendMessage Sphere APlayer_onPlayStateChange 4;3");
        ReflectionHelpers.<APlayerAndroid.OnBufferListener>getField(aPlayer, "bufferListener").onBuffer(60);
        waitForLog("UnitySendMessage Sphere APlayer_onBuffer 60");
    }
}
