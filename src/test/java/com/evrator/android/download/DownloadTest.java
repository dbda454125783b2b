/*
 * Downloads: a game asked for by id (VrDownloadLauncher.fetchDetailAndDownload) is downloaded
 * from the backend replacement to the download folder, announced through DownloadContentObserver,
 * DownloadEventHandler and the EventBus, handed to the installer by DownloadReceiver, and its APK
 * deleted by InstallReceiver once installed; DownloadTaskManager's pause, resume and remove, a
 * failing URL, and a hidden download whose task goes when its package is installed.
 */
package com.evrator.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.evrator.android.EventBus.DownloadAddedEvent;
import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.ServerTestBase;
import com.evrator.android.contentcache.VrContentManager;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.receiver.DownloadReceiver;
import com.evrator.android.receiver.InstallReceiver;
import com.evrator.android.ui.activitys.DownloadActivity;
import com.xunlei.download.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each test runs under Robolectric with ServerTestBase's helpers, chiefly waitUntil, which polls a
 * condition, and idleFor.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ServerTestBase {

    /**
     * Public and static so other test classes, such as AppScanTest, can register their own
     * instance on the default EventBus and read what was posted.
     */
    public static class Events {
        /**
         * Copy-on-write because EventBus may append from a background posting thread while the
         * test thread streams or loops over the list; iterating a snapshot avoids
         * ConcurrentModificationException.
         */
        public final List<Object> posted = new CopyOnWriteArrayList<>();

        /**
         * The parameter is Object, so with EventBus's default event inheritance every posted event
         * of any type lands here, in posting order.
         */
        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        /**
         * Serves as a waitUntil condition: it stays false through the progress events for this id
         * and turns true only once one of them reports a successful status.
         */
        boolean finished(long downloadId) {
            for (Object event : posted) {
                // The item's raw status is passed through translateStatus before comparing, the
                // same mapping status() uses, so both checks agree on what counts as successful.
                if (event instanceof DownloadItemEvent && ((DownloadItemEvent) event).item.id == downloadId
                        && DownloadManager.translateStatus(((DownloadItemEvent) event).item.status) == DownloadManager.STATUS_SUCCESSFUL) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the earliest InstallEvent recorded, or null when none was posted; a test that
         * expects several install events must scan posted itself.
         */
        InstallEvent install() {
            for (Object event : posted) {
                if (event instanceof InstallEvent) {
                    return (InstallEvent) event;
                }
            }
            return null;
        }
    }

    /**
     * JUnit builds a new test instance for every test, so each test starts with an empty recorder.
     */
    private final Events events = new Events();

    @Before
    public void startListening() {
        // Registering before the test body runs means no event posted by the test can be missed.
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // Without this, the recorder would stay on the shared default bus and keep collecting
        // during later tests.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Reads the task's current item and maps its status; this throws NullPointerException once the
     * task is gone, because getDownloadItemInfo then returns null.
     */
    private static int status(long downloadId) {
        return DownloadManager.translateStatus(DownloadTaskManager.getInstance(getApplication()).getDownloadItemInfo(downloadId).status);
    }

    private static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package is registered with the shadow package manager before the broadcast, so
        // InstallReceiver's lookups already find it installed.
        shadowOf(getApplication().getPackageManager()).installPackage(info);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, packageName);
    }

    /** Robolectric hands manifest receivers no broadcast with data: check the filter, then deliver. */
    private static void packageBroadcast(String action, String packageName) {
        // Package broadcasts carry the package name as a package: data URI, and the receiver's
        // filter is matched against that form.
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        // get(0) fails the test with an exception if no receiver matches; if one does, the
        // assertion also checks that the first match is InstallReceiver.
        assertEquals(InstallReceiver.class.getName(), getApplication().getPackageManager()
                .queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        new InstallReceiver().onReceive(getApplication(), intent);
    }

    /** Taps the download's notification; returns the action or screen that was started. */
    private static String clickNotification(long downloadId, String state) {
        // The receiver is called directly with the click action, the download id and the "state"
        // extra that chooses what a tap does.
        new DownloadReceiver().onReceive(getApplication(), new Intent(android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, downloadId).putExtra("state", state));
        // Pops the next started intent from the queue; each call consumes one, so intents started
        // earlier must be taken first, and none left makes the next line throw.
        Intent started = shadowOf(getApplication()).getNextStartedActivity();
        // Explicit intents yield their class name and implicit ones their action: the installer
        // intent gives ACTION_VIEW, while the download list gives DownloadActivity's class name.
        return started.getComponent() == null ? started.getAction() : started.getComponent().getClassName();
    }

    @Test
    public void gameDownloadRunsToInstall() throws Exception {
        VrDownloadLauncher.fetchDetailAndDownload(getApplication(), "g3004");
        // Once the added event arrives, the content row is present in the database, so it can be
        // read next.
        waitUntil("download added", () -> events.posted.stream().anyMatch(e -> e instanceof DownloadAddedEvent));
        final VrContent game = ContentDbManager.getInstance().getContentById("g3004");
        assertEquals("com.example.skyracer", game.getPackageName());
        // The file is named after the game's title, so "Sky Racer" becomes "Sky Racer.apk" in the
        // download folder.
        assertEquals(DownloadPathUtils.getDownloadPath(getApplication()) + "/Sky Racer.apk", game.getFilePath());
        waitUntil("download finished", () -> events.finished(game.getDownloadId()));
        // The finished file must hold the whole body, 49152 bytes.
        assertEquals(49152, new File(game.getFilePath()).length());
        // The poster is cached after the download, so the row is read again on each poll; the
        // object held in game is not updated by that write.
        waitUntil("poster cached", () -> ContentDbManager.getInstance().getContentById("g3004").getImageFilePath() != null);
        assertTrue(new File(ContentDbManager.getInstance().getContentById("g3004").getImageFilePath()).length() > 0);
        // game's state is recomputed in memory from its task, which has succeeded by now, so it
        // reads DOWNLOADED.
        VrContentManager.refreshDownloadState(getApplication(), game);
        assertEquals("DOWNLOADED", game.getDownloadState());

        // The finished APK goes to the installer, again when its notification is tapped.
        idleFor(10);
        Intent install = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(DownloadTaskManager.APK_MIME_TYPE, install.getType());
        // The installer intent's data points at the downloaded APK's path.
        assertEquals(game.getFilePath(), install.getData().getPath());
        // While the APK is still on disk, a tap with state "open" launches the installer again.
        assertEquals(Intent.ACTION_VIEW, clickNotification(game.getDownloadId(), "open"));

        // The ACTION_PACKAGE_ADDED broadcast makes InstallReceiver delete the APK and post an
        // Installed event carrying the package name.
        installPackage("com.example.skyracer");
        assertFalse(new File(game.getFilePath()).exists());
        assertEquals(InstallEvent.EventId.Installed, events.install().getEventId());
        assertEquals("com.example.skyracer", events.install().getMessage());

        // Once installed, or while downloading, a tap opens the download list.
        assertEquals(DownloadActivity.class.getName(), clickNotification(game.getDownloadId(), "open"));
        assertEquals(DownloadActivity.class.getName(), clickNotification(game.getDownloadId(), null));
    }

    @Test
    public void pauseResumeRemoveAndFailingUrl() throws Exception {
        DownloadTaskManager tasks = DownloadTaskManager.getInstance(getApplication());
        final String dir = DownloadPathUtils.getDownloadPath(getApplication());
        // evrator.server holds the base URL ending in a slash, so file names are appended
        // directly.
        final long id = tasks.startDownload(System.getProperty("evrator.server") + "files/city_lights.mp4",
                dir + "/City.mp4", "City", false);
        tasks.pauseDownload(id);
        // Asserted right after pauseDownload, without waiting, so the paused status must be
        // visible at once.
        assertEquals(DownloadManager.STATUS_PAUSED, status(id));
        tasks.resumeDownload(id);
        // A resumed task must run to completion; both the file and the task's totalBytes show all
        // 28672 bytes.
        waitUntil("resumed download finished", () -> status(id) == DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(28672, new File(dir + "/City.mp4").length());
        assertEquals(28672, tasks.getDownloadItemInfo(id).totalBytes);

        final long bad = tasks.startDownload(System.getProperty("evrator.server") + "files/missing.mp4",
                dir + "/Missing.mp4", "Missing", false);
        waitUntil("failed download", () -> status(bad) == DownloadManager.STATUS_FAILED);
        // For this failure, getReason takes the HTTP code, 404, out of the task status.
        assertEquals(404, DownloadManager.getReason(tasks.getDownloadItemInfo(bad).status));
        assertFalse(new File(dir + "/Missing.mp4").exists());
        // Neither the finished task nor the failed one counts as downloading.
        assertEquals(0, tasks.getDownloadingNum());

        tasks.removeDownload(id);
        // Removal deletes the task record, so its item info is null, and also deletes the
        // downloaded file.
        assertNull(tasks.getDownloadItemInfo(id));
        assertFalse(new File(dir + "/City.mp4").exists());
    }

    @Test
    public void paidDownloadIsNamedAfterItsTitle() throws Exception {
        VrInfo paid = new VrInfo();
        paid.contentId = "g3003";
        paid.title = "Deep Sea Quest";
        paid.type = "game";
        // The VrInfo is built by hand with a price and a key, so the launcher can start the
        // download without first fetching the detail.
        paid.pay = 1200;
        paid.privatekey = "key";
        VrDownloadLauncher.startDownload(getApplication(), paid);
        waitUntil("download added", () -> events.posted.stream().anyMatch(e -> e instanceof DownloadAddedEvent));
        // The path is the download folder plus the title alone, with no ".apk" appended as in the
        // Sky Racer case.
        assertEquals(DownloadPathUtils.getDownloadPath(getApplication()) + "/Deep Sea Quest",
                ContentDbManager.getInstance().getContentById("g3003").getFilePath());
    }

    @Test
    public void installedHiddenContentDropsItsTask() throws Exception {
        VrDownloadLauncher.startHiddenDownload(getApplication(), "hide-1", "Evrator",
                System.getProperty("evrator.server") + "files/evrator.apk", "com.example.evrhidden", 3);
        final VrContent hidden = ContentDbManager.getInstance().getContentById("hide-1");
        // hidden is read once; only its download id and file path are used later, since the id in
        // the database changes after the install.
        waitUntil("download finished", () -> events.finished(hidden.getDownloadId()));

        installPackage("com.example.evrhidden");
        // Installing the hidden download's package deletes its task, resets the row's download id
        // to -1 and deletes the file.
        assertNull(DownloadTaskManager.getInstance(getApplication()).getDownloadItemInfo(hidden.getDownloadId()));
        assertEquals(-1, ContentDbManager.getInstance().getContentById("hide-1").getDownloadId());
        assertFalse(new File(hidden.getFilePath()).exists());

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.evrhidden");
        // The most recent event must be the Removed InstallEvent; the cast throws if something
        // else was posted last.
        assertEquals(InstallEvent.EventId.Removed, ((InstallEvent) events.posted.get(events.posted.size() - 1)).getEventId());
    }
}
