/*
 * The Mine panel as the main screen's head image opens it: login or the user, its six cards
 * and where they lead, card 0 only after login to the purchased games; settings copies
 * the group number and opens the about page; storage switches the download path.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.download.DownloadPathUtils;
import com.evrator.android.logic.login.LoginTest;
import com.evrator.android.ui.activitys.LanActivity;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.base.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the Mine panel by clicking the head image on a fresh MainTabActivity and building the
 * CommonActivity that click started. follow builds each next screen from the last started intent,
 * nextFragment only names it, and click finds a row by its text and clicks it. Each test chains
 * these, so every screen is built from the intent of the one before. The storage test adds a
 * context shadow and a mounted removable volume before the panel opens, so an SD card exists when
 * the storage page looks.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePanelTest extends ServerTestBase {

    /** Starts the activity the last screen started (CommonActivity with its "fragmentName"). */
    static Object follow(Object from) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen; when nothing was started, the null intent makes the assertion line
        // throw.
        Intent next = shadowOf((android.app.Activity) from).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommonActivity.class, next).setup().get();
    }

    /**
     * Consumes the intent like follow but builds nothing; it returns the fragment name for
     * CommonActivity and the component class otherwise, so LanActivity is compared by class name.
     */
    static String nextFragment(Object from) {
        Intent next = shadowOf((android.app.Activity) from).getNextStartedActivity();
        return next.getComponent().getClassName().equals(CommonActivity.class.getName())
                ? next.getStringExtra("fragmentName") : next.getComponent().getClassName();
    }

    static void click(Object root, String text) {
        ((View) rowWithText(root, text)).performClick();
    }

    /**
     * Intents started during the main screen's setup are cleared first, so follow reads the one
     * from the head image click.
     */
    static Object openMine() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.head_image).performClick();
        return follow(main);
    }

    @Test
    public void minePanelShowsLoginOrUserAndOpensItsCards() throws Exception {
        CommonActivity mine = (CommonActivity) openMine();
        View panel = mine.getWindow().getDecorView();
        List<String> texts = texts(panel, new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(List.of("Log in", "Oculus games", "Oculus", "Devices",
                "Settings", "LAN share", "VR mode")));
        click(panel, "Oculus games");
        // Before login, the first card only toasts login_first, and the null check shows it queued
        // no intent.
        assertEquals(mine.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(mine).getNextStartedActivity());
        click(panel, "Devices");
        assertEquals(mine.getString(R.string.unopened), ShadowToast.getTextOfLatestToast());
        click(panel, "Oculus");
        // Each remaining card queues one intent, which nextFragment consumes, so each check reads
        // only the latest card's intent.
        assertEquals(OculusSettingsFragment.class.getName(), nextFragment(mine));
        click(panel, "Settings");
        assertEquals(SettingsFragment.class.getName(), nextFragment(mine));
        click(panel, "LAN share");
        assertEquals(LanActivity.class.getName(), nextFragment(mine));
        click(panel, "VR mode");
        assertEquals(AppLockFragment.class.getName(), nextFragment(mine));

        // After wxLogin, the already open panel shows wx_code9 instead of Log in without being
        // rebuilt, and the first card now opens a screen.
        LoginTest.wxLogin("code9");
        texts = texts(panel, new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("wx_code9"));
        assertFalse(texts.toString(), texts.contains("Log in"));
        click(panel, "Oculus games");
        CommonActivity games = (CommonActivity) follow(mine);
        assertNotNull(games.findViewById(R.id.game_recycle_view));
        // The games page holds game_recycle_view and fills from the test server; the wait ends
        // when the oculus_oversea_official string appears.
        waitForTexts(games, games.getString(R.string.oculus_oversea_official));
    }

    @Test
    public void settingsCopiesTheGroupNumberAndOpensAboutPage() throws Exception {
        CommonActivity mine = (CommonActivity) openMine();
        click(mine.getWindow().getDecorView(), "Settings");
        CommonActivity settings = (CommonActivity) follow(mine);
        // The feedback row copies the qq_group string into the clipboard's first item and confirms
        // with the copy_to_clipboard toast.
        settings.findViewById(R.id.feedback_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(settings.getString(R.string.qq_group), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(settings.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.about_layout).performClick();
        // The intent is read from the application's shadow; it must be a view intent whose data is
        // the parsed url_about_us string.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.url_about_us)), about.getData());
    }

    /** A device with an SD card: its app folder is the last of the external files folders. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ShadowSdCardContext extends ShadowContextImpl {
        /**
         * Static because Robolectric creates the shadow instances itself; the test sets it before
         * the panel opens, and left null it would be returned as the second folder.
         */
        static File sdFiles;

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // Returns two entries, whatever the type: the normal folder for that type first and
            // sdFiles second.
            return new File[]{getExternalFilesDir(type), sdFiles};
        }
    }

    @Test
    @Config(shadows = ShadowSdCardContext.class)
    public void storageSwitchesTheDownloadPath() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The volume is rooted at cacheDir/sdcard1, mounted and removable, and sdFiles sits under
        // it in the Android/data/com.evrator.android/files layout, so the card the storage page
        // sees contains the folder it will store.
        File sd = new File(app.getCacheDir(), "sdcard1");
        sd.mkdirs();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD card",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        ShadowSdCardContext.sdFiles = new File(sd, "Android/data/com.evrator.android/files");

        CommonActivity mine = (CommonActivity) openMine();
        click(mine.getWindow().getDecorView(), "VR mode");
        CommonActivity lock = (CommonActivity) follow(mine);
        // The storage page is two steps from the Mine panel: the VR mode card opens the lock page,
        // whose lock_row opens storage.
        lock.findViewById(R.id.lock_row).performClick();
        CommonActivity storagePage = (CommonActivity) follow(lock);
        // the free size and the word stand apart, e.g. "10.0 MB free"
        assertTrue(((TextView) storagePage.findViewById(R.id.sdcard_status_text)).getText().toString().endsWith(" free"));
        // Choosing the card stores its files folder under DownloadPath, and getDownloadPath
        // returns that stored path.
        storagePage.findViewById(R.id.sdcard_radio).performClick();
        String path = PreferenceManager.getDefaultSharedPreferences(app).getString("DownloadPath", "");
        assertEquals(ShadowSdCardContext.sdFiles.getPath(), path);
        assertEquals(path, DownloadPathUtils.getDownloadPath(app));
        storagePage.findViewById(R.id.internal_radio).performClick();
        // Choosing internal switches getDownloadPath to DEFAULT_DOWNLOAD_DIR_ALT; the stored
        // preference is not asserted after this click.
        assertEquals(DownloadPathUtils.DEFAULT_DOWNLOAD_DIR_ALT, DownloadPathUtils.getDownloadPath(app));
    }
}
