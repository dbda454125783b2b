/*
 * Self-update against update.json of the backend replacement: the main screen offers a
 * newer version, downloads it with progress (the dismissed progress dialog takes no more events)
 * and offers to install it; a forced update offers to leave the app; the same version, checked
 * from the VR-mode screen's update row, offers nothing.
 */
package com.evrator.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.ui.fragments.AppLockFragment;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest extends ServerTestBase {

    /**
     * Reinstalls the app's own PackageInfo in Robolectric's package manager with the given version
     * code, so the update check compares update.json against this number. With 0 the update is
     * forced, and with 2 nothing is offered.
     */
    public static void installedVersion(int versionCode) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo("com.evrator.android", 0);
        info.versionCode = versionCode;
        shadowOf(pm).installPackage(info);
    }

    static List<String> dialogTexts(Object dialog) {
        return texts(((Dialog) dialog).getWindow().getDecorView(), new ArrayList<String>());
    }

    /**
     * Polls until the latest dialog is showing and contains the text, then returns that dialog.
     * Only the latest dialog is checked, so an older dialog still open underneath a newer one is
     * never matched.
     */
    public static Object dialogShowing(String text) throws Exception {
        waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && dialogTexts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // both download places are taken until the update's progress dialog shows
        CountDownLatch release = new CountDownLatch(1);
        HttpServer stalling = stallingServer(release);
        // The finally block counts the latch down again, so held requests end even when an
        // assertion fails. Only then is the server stopped, with no delay.
        try {
            takeBothDownloadPlaces(stalling);
            // Storage is granted before the main screen is built, because the update offer appears
            // from setup alone, with no further action by the test.
            grantStorage();
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            Dialog offer = (Dialog) dialogShowing("Faster home page.");
            // The offer shows the title, the change notes from update.json, then Cancel and OK, in
            // that order.
            assertEquals(Arrays.asList("Install update", "Faster home page.", "Cancel", "OK"), dialogTexts(offer));
            offer.findViewById(R.id.dialog_confirm).performClick();
            Object progress = dialogShowing(main.getString(R.string.update_downloadapk_title));
            // Once the update is recorded in ContentDbManager under the package name, the held
            // downloads are released so that it can run.
            waitUntil("the update's download record",
                    () -> ContentDbManager.getInstance().getContentById("com.evrator.android") != null);
            release.countDown();

            Dialog install = (Dialog) dialogShowing(main.getString(R.string.update_installapk_text));
            // By the time the install dialog shows, the dismissed progress dialog must no longer
            // be registered on the default EventBus.
            assertFalse("the dismissed progress dialog still takes events", EventBus.getDefault().isRegistered(progress));
            // Earlier recorded starts are cleared, so the next started activity is the one from
            // the install button.
            shadowOf(main).clearNextStartedActivities();
            install.findViewById(R.id.dialog_confirm).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(DownloadTaskManager.APK_MIME_TYPE, intent.getType());
            // The install intent is an ACTION_VIEW with the APK mime type, pointing at a
            // downloaded file that must be 57344 bytes long.
            assertEquals(57344, new File(intent.getData().getPath()).length());
        } finally {
            release.countDown();
            stalling.stop(0);
        }
    }

    @Test
    public void forcedUpdateOffersToLeaveTheApp() throws Exception {
        installedVersion(0);
        grantStorage();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Dialog offer = (Dialog) dialogShowing("Faster home page.");
        // A forced update adds "Exit the app", and the offer's close button finishes the main
        // activity.
        assertTrue(dialogTexts(offer).contains("Exit the app"));
        offer.findViewById(R.id.dialog_close).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        // Version 2 is the version on offer. The check from AppLockFragment's update_row shows
        // only the latest-version toast, and no dialog is ever created.
        installedVersion(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentName", AppLockFragment.class.getName());
        CommonActivity lock = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        lock.findViewById(R.id.update_row).performClick();
        waitUntil("the latest-version toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(lock.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
