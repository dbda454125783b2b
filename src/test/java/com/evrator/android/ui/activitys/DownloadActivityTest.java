/*
 * The download screen as the main screen's download icon opens it: running downloads with
 * their progress above the finished ones, pause and resume of a running one, and delete with its
 * confirm, which removes the row and its file.
 */
package com.evrator.android.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.ui.fragments.MineTabTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Each test builds its screens with Robolectric and reads them back as text lists. row collects
 * the texts of the list row holding a title, and the base class's rowWithText, viewWithText,
 * waitForTexts and waitUntil find views and wait on them. The main test sets up two downloads
 * through MineTabTest.download: one is served whole, the other comes from a stalling local server
 * so it stays running. It then opens DownloadActivity from the intent the main screen starts and
 * drives its buttons and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest extends ServerTestBase {

    /**
     * Passes a fresh list to texts, so each call returns only the texts of the row that
     * rowWithText finds for the title.
     */
    static List<String> row(Object list, String title) {
        return texts(rowWithText(list, title), new ArrayList<String>());
    }

    @Test
    public void errorViewReplacesTheNothingHereView() throws Exception {
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        String nothing = downloads.getString(R.string.no_data);
        // The empty-list text must show first, so showError is seen replacing it rather than
        // arriving before it.
        waitForTexts(downloads, nothing);
        downloads.showError();
        assertFalse(waitForTexts(downloads, downloads.getString(R.string.network_error)).contains(nothing));
    }

    @Test
    public void listsRunningThenFinishedDownloadsAndPausesResumesAndDeletes() throws Exception {
        // The latch is counted down and the server stopped in finally, so whatever stallingServer
        // holds is let go even when an assertion fails.
        CountDownLatch end = new CountDownLatch(1);
        HttpServer slow = stallingServer(end);
        try {
            MineTabTest.download("g3001", "Star Pilot", MineTabTest.server() + "files/star_pilot.apk", "com.example.starpilot");
            // 51200 bytes is 50 × 1024, which the finished row later shows as "50.0 KB".
            waitUntil("the finished download", () -> new File(ContentDbManager.getInstance()
                    .getContentById("g3001").getFilePath()).length() == 51200);
            File finished = new File(ContentDbManager.getInstance().getContentById("g3001").getFilePath());
            MineTabTest.download("g3004", "Sky Racer", "http://127.0.0.1:" + slow.getAddress().getPort()
                    + "/sky_racer.apk", "com.example.skyracer");

            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            // Clearing earlier starts makes getNextStartedActivity return the intent from the
            // download icon's click.
            shadowOf(main).clearNextStartedActivities();
            main.findViewById(R.id.download_layout).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
            RecyclerView list = downloads.findViewById(R.id.recycler_view);
            // 1.0 KB/4.0 KB is 1024 of 4096 bytes; with the rest held back, Sky Racer stays in the
            // running section.
            waitUntil("the running download's progress", () -> row(list, "Sky Racer").contains("1.0 KB/4.0 KB"));
            assertEquals(Arrays.asList("Sky Racer", "1.0 KB/4.0 KB", "Connecting", "Pause"), row(list, "Sky Racer"));
            assertEquals(Arrays.asList("Star Pilot", "50.0 KB", "Install"), row(list, "Star Pilot"));
            // The first child begins with Sky Racer, so running downloads sit above finished ones.
            assertEquals("Sky Racer", texts(list.getChildAt(0), new ArrayList<String>()).get(0));
            assertEquals(Arrays.asList("Downloading (1)", "Finished (1)"), Arrays.asList(MineTabTest.header(list, 0), MineTabTest.header(list, 1)));

            ((View) viewWithText(list, "Pause")).performClick();
            // The row swaps Pause for Continue; the status text asserted next is the one the row
            // shows while paused.
            waitUntil("paused", () -> row(list, "Sky Racer").contains("Continue"));
            assertTrue(row(list, "Sky Racer").contains("已暂停"));
            ((View) viewWithText(list, "Continue")).performClick();
            waitUntil("resumed", () -> row(list, "Sky Racer").contains("Pause"));

            ((View) rowWithText(list, "Star Pilot")).findViewById(R.id.btn_delete).performClick();
            // Confirming the delete must remove both the row and the file found earlier.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            idleFor(100);
            assertNull(rowWithText(list, "Star Pilot"));
            assertFalse(finished.exists());
            ((View) rowWithText(list, "Sky Racer")).findViewById(R.id.btn_delete).performClick();
            // Closing the dialog instead of confirming must leave the running download untouched
            // and still offering Pause.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
            idleFor(100);
            assertTrue(row(list, "Sky Racer").contains("Pause"));
        } finally {
            end.countDown();
            slow.stop(0);
        }
    }
}
