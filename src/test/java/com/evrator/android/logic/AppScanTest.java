/*
 * The local game scan App starts. An installed vr_only app becomes a game row named by its
 * label; apps that are not vr_only or are VR system packages are skipped; game rows of apps no
 * longer installed and without a file are dropped; the package info from the server then fills
 * in the row's title, size and poster and ContentUpdatedEvent is posted.
 */
package com.evrator.android.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.evrator.android.EventBus.ContentUpdatedEvent;
import com.evrator.android.ServerTestBase;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs AppScanTask synchronously on the test thread against packages registered with the shadow
 * package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScanTest extends ServerTestBase {

    /**
     * Each app gets a real 1234-byte file at publicSourceDir, so a size read from that file comes
     * out as 1234.
     */
    private static void install(String packageName, String label, String mode) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1234]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getPath();
        // A null mode leaves metaData unset, giving an app with no mode entry at all.
        if (mode != null) {
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putString("com.samsung.android.vr.application.mode", mode);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void installedVrOnlyAppBecomesGameRowUpdatedFromServer() throws Exception {
        // Three cases: a vr_only app, an app without a mode, and a system package that is vr_only
        // yet must still be skipped.
        install("com.example.starpilot", "Star Pilot Local", "vr_only");
        install("com.example.plain", "Plain", null);
        install("com.oculus.systemactivities", "Oculus", "vr_only");
        // A cached row for a package that is not installed and has no file, which the scan should
        // drop.
        ContentDbWriter.saveContentInfo("scan-gone", "com.example.gone", "Gone", 1, "1.0");
        // Registered before the scan so the ContentUpdatedEvent posted after the server answers is
        // recorded.
        final DownloadTest.Events events = new DownloadTest.Events();
        EventBus.getDefault().register(events);
        try {
            new AppScanTask(RuntimeEnvironment.getApplication()).run();

            final ContentDbManager db = ContentDbManager.getInstance();
            VrContent game = db.getContentByPackage("com.example.starpilot");
            // The content id is derived as String.valueOf of the package name's hashCode.
            assertEquals(String.valueOf("com.example.starpilot".hashCode()), game.getContentId());
            assertEquals("game", game.getType());
            assertEquals("1.2", game.getVersionName());
            assertEquals("Star Pilot Local", game.getTitle());
            // Before the server answers, the size is that of the local file: 1234.
            assertEquals(1234, game.getFilesize());
            assertNull(db.getContentByPackage("com.example.plain"));
            assertNull(db.getContentByPackage("com.oculus.systemactivities"));
            assertNull(db.getContentById("scan-gone"));

            // The server's package info arrives asynchronously; the row is read again after the
            // event.
            waitUntil("package info", () -> events.posted.stream().anyMatch(e -> e instanceof ContentUpdatedEvent));
            game = db.getContentByPackage("com.example.starpilot");
            // The server's values win: title "Star Pilot" replaces the app's label and the size
            // becomes 51200.
            assertEquals("Star Pilot", game.getTitle());
            assertEquals(51200, game.getFilesize());
            assertTrue(game.getPosterImageUrl().endsWith("/img/g3001.png"));
        } finally {
            // Unregistered in finally so the recorder does not stay on the shared bus after a
            // failed assertion.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void cachedRowWithoutVersionOrSizeIsFilledIn() throws Exception {
        install("com.example.starpilot", "Star Pilot Local", "vr_only");
        // A row saved with size 0 and no version for an installed package gets both filled in from
        // the installed app.
        ContentDbWriter.saveContentInfo("scan-old", "com.example.starpilot", "Star Pilot Local", 0, null);
        new AppScanTask(RuntimeEnvironment.getApplication()).run();
        VrContent game = ContentDbManager.getInstance().getContentByPackage("com.example.starpilot");
        assertEquals("1.2", game.getVersionName());
        assertEquals(1234, game.getFilesize());
    }
}
