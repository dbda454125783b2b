/*
 * The VR app update check from OculusSettingsFragment's check row: without Gear VR it only hints;
 * on a Gear VR phone it lists the installed packages the server has newer and downloads the checked
 * ones. MainTab checks by itself at most once a day.
 */
package com.evrator.android.logic.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.ui.fragments.OculusSettingsFragment;
import com.evrator.android.ui.widget.UpdateListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Drives the update check through real screens. install and gearVrPhone register fake packages
 * with Robolectric's package manager. openSettings2 builds a CommonActivity for the settings
 * fragment. Each test then clicks the check row and reads toasts and dialogs through Robolectric's
 * shadows. Packages must be registered before the screen is built or started, since the check
 * reads them on the click or on MainTabActivity's start. Waits for the server's answer and for the
 * download go through the base class's waitUntil, given a label and a condition.
 */
@RunWith(RobolectricTestRunner.class)
public class OculusUpdateCheckerTest extends ServerTestBase {

    /**
     * Registers a bare PackageInfo holding only the name and version code with the shadow package
     * manager, so the app's package lookups see the package as installed at that version.
     */
    public static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A Samsung phone with the Gear VR setup wizard. */
    public static void gearVrPhone() {
        // The manufacturer is set through ShadowBuild and the setup wizard stub is installed at
        // version 1; the test without Gear VR calls neither.
        ShadowBuild.setManufacturer("samsung");
        install("com.samsung.android.app.vrsetupwizardstub", 1);
    }

    /**
     * Returns Object and callers cast it; the "fragmentName" extra names OculusSettingsFragment
     * for CommonActivity, and setup() takes the activity through create, start and resume so its
     * views can be clicked.
     */
    static Object openSettings2() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentName", OculusSettingsFragment.class.getName());
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    @Test
    public void withoutGearVrTheCheckOnlyHints() throws Exception {
        CommonActivity settings = (CommonActivity) openSettings2();
        settings.findViewById(R.id.click_check_update_row).performClick();
        // With no manufacturer or stub set, the click must end at the hint toast, and no dialog
        // may have opened.
        assertEquals(settings.getString(R.string.hint_no_gear), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsOutdatedPackagesAndDownloadsTheCheckedOnes() throws Exception {
        gearVrPhone();
        // Home is installed at 100 and system activities at 190; only Home comes back in the list,
        // so the second package is one the check leaves out.
        install("com.oculus.home", 100);
        install("com.oculus.systemactivities", 190);
        CommonActivity settings = (CommonActivity) openSettings2();
        settings.findViewById(R.id.click_check_update_row).performClick();
        waitUntil("the update list", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.updates_list_view);
        // The size text "- 24.0 KB" is 24 × 1024 = 24576 bytes, the same length the download wait
        // below expects of the stored file.
        assertEquals(Arrays.asList("Oculus Home", "- 24.0 KB"), texts(list, new ArrayList<String>()));

        // The box starts checked: one click unchecks it, so confirming with nothing checked must
        // raise the choose-one hint and keep the dialog open; the second click checks it again.
        CheckBox box = list.getChildAt(0).findViewById(R.id.check_box);
        box.performClick();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(settings.getString(R.string.hint_choose_any_one), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        box.performClick();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(settings.getString(R.string.hint_this_download_follow_tab), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The wait needs both the content row and its file at the full 24576 bytes, so the asserts
        // below read a finished download.
        waitUntil("the download", () -> ContentDbManager.getInstance().getContentById("com.oculus.home") != null
                && new File(ContentDbManager.getInstance().getContentById("com.oculus.home").getFilePath()).length() == 24576);
        VrContent content = ContentDbManager.getInstance().getContentById("com.oculus.home");
        // The download is stored hidden, with version code 190 rather than the installed 100, and
        // system activities, never listed, gets no row at all.
        assertTrue(content.isHide());
        assertEquals(190, content.getVersionCode());
        assertNull(ContentDbManager.getInstance().getContentById("com.oculus.systemactivities"));
    }

    /** The main screen checks by itself at most once a day. */
    @Test
    public void mainScreenChecksOncePerDay() throws Exception {
        gearVrPhone();
        install("com.oculus.home", 100);
        // Storage is granted before the activity is built, as MainTabTest's startMain also does.
        grantStorage();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // the app's own update dialog may come after it
        waitUntil("the update list", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateListDialog));
        // A second main screen started the same day must not list again.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Forty rounds of idleFor(10) and a 50 ms sleep give about 2 s of wall time for a second
        // check to show its dialog before the count.
        for (int i = 0; i < 40; i++) {
            idleFor(10);
            Thread.sleep(50);
        }
        int lists = 0;
        // Counting over every shown dialog keeps the result independent of which dialog came last;
        // exactly one UpdateListDialog means the second start skipped the check.
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            lists += dialog instanceof UpdateListDialog ? 1 : 0;
        }
        assertEquals(1, lists);
    }
}
