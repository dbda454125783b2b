/*
 * VR mode on a Gear VR phone: the lock toggle of AppLockFragment turns Gear VR mode off and
 * on; on, it asks to install XVR HOME, signs it with the backend replacement, downloads it with its
 * progress shown, and the main screen then offers to install it.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.update.OculusUpdateCheckerTest;
import com.evrator.android.logic.update2.UpdateManager;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.utils.UpdateManagerTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Drives AppLockFragment inside CommonActivity while a MainTabActivity stays alive, and both
 * screens reach the same UpdateManager instance. The static instance is cleared, and the device,
 * its id, the installed version and the storage grant are all set before the main screen starts,
 * because its setup runs the update check that the first wait depends on. toggleImage and
 * gearVrEnabled read state back as the toggle's source resource and the stored flag. Downloads are
 * held by a stalling server until the agreement has been confirmed and asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest extends ServerTestBase {

    /**
     * Returns the resource id the toggle's drawable was built from, so checks compare against
     * R.drawable values; if the activity has no lock_toggle_button view, the call on the null
     * toggle throws.
     */
    static int toggleImage(Object fragmentActivity) {
        ImageView toggle = ((CommonActivity) fragmentActivity).findViewById(R.id.lock_toggle_button);
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    /**
     * A missing key reads as true, so before the first click the mode counts as on, which matches
     * the checked drawable asserted below.
     */
    static boolean gearVrEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("enable_gear_vr", true);
    }

    @Test
    public void lockToggleTurnsVrModeOffAndOnAndInstallsXvrHome() throws Exception {
        // Cleared before the main screen starts, so an instance kept from an earlier test in the
        // same JVM is not reused.
        ReflectionHelpers.setStaticField(UpdateManager.class, "instance", null);
        OculusUpdateCheckerTest.gearVrPhone();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // With version 2 installed, the wait below for versionCode 5 can only pass once the check
        // has stored a newer item.
        UpdateManagerTest.installedVersion(2);
        grantStorage();
        // The controller is kept so the main screen can be paused and resumed later, which is when
        // the install offer is checked for.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // the main screen's update check hands the XVR HOME version on
        waitUntil("the XVR HOME version", () -> ReflectionHelpers.<com.evrator.android.network.models.Update.UpdateItem>
                getField(UpdateManager.getInstance(), "updateItem").versionCode == 5);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentName", AppLockFragment.class.getName());
        CommonActivity lock = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lock_settings_layout).getVisibility());
        assertEquals(lock.getString(R.string.hidden), ((TextView) lock.findViewById(R.id.is_hidden_text)).getText().toString());
        assertEquals(R.drawable.picture_checked, toggleImage(lock));
        lock.findViewById(R.id.lock_toggle_button).performClick();
        assertFalse(gearVrEnabled());
        assertEquals(R.drawable.picture_default, toggleImage(lock));

        // both download places are taken until the sign is answered, so the progress shows
        CountDownLatch release = new CountDownLatch(1);
        HttpServer stalling = stallingServer(release);
        try {
            takeBothDownloadPlaces(stalling);
            lock.findViewById(R.id.lock_toggle_button).performClick();
            assertTrue(gearVrEnabled());
            assertEquals(R.drawable.picture_checked, toggleImage(lock));
            // The agreement is found by its content text; confirming it is what starts the signing
            // request and queues the download.
            Dialog agreement = (Dialog) UpdateManagerTest.dialogShowing(lock.getString(R.string.x_sign_agreement_content));
            agreement.findViewById(R.id.dialog_confirm).performClick();
            // The record exists once the download is queued, before any byte arrives, since both
            // slots are still held.
            waitUntil("the XVR HOME download record",
                    () -> ContentDbManager.getInstance().getContentById("com.evrator.home") != null);
            // a waiting download is not a downloaded one: the check asks again
            UpdateManager.getInstance().checkForUpdate(lock);
            assertNotSame(agreement, UpdateManagerTest.dialogShowing(lock.getString(R.string.x_sign_agreement_content)));
            release.countDown();
            // The text is update_progress1 followed directly by the percentage, so this waits for
            // the finished download once the slots are free.
            waitForTexts(lock, lock.getString(R.string.update_progress1) + "100%");
        } finally {
            // Counting down again frees the stalled requests when an assertion failed inside the
            // try; on a latch already at zero it does nothing, and stop(0) closes the server
            // without waiting.
            release.countDown();
            stalling.stop(0);
        }

        // Pausing and resuming lets the main screen check again, now with the file on disk, and
        // show the install dialog.
        main.pause().resume();
        Dialog install = (Dialog) UpdateManagerTest.dialogShowing(lock.getString(R.string.app_install_title));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        install.findViewById(R.id.dialog_confirm).performClick();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadTaskManager.APK_MIME_TYPE, installer.getType());
        // 53248 bytes is 52 KiB; the installer's data uri must point at the complete downloaded
        // apk.
        assertEquals(53248, new File(installer.getData().getPath()).length());

        // off, the main screen offers nothing more
        lock.findViewById(R.id.lock_toggle_button).performClick();
        assertFalse(gearVrEnabled());
        main.pause().resume();
        idleFor(100);
        // With the mode off, a resume and 100 ms of idling leave the install dialog as the latest
        // one, so no new offer was shown.
        assertSame(install, ShadowDialog.getLatestDialog());
    }
}
