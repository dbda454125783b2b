/*
 * The main screen's fourth tab: My VR apps lists the app's game records in their two groups
 * and removes one in edit mode; local videos lists the videos of MediaStore and the SD path,
 * flat and by folder, and deletes one.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Seeds data through the app's own paths before MainTabActivity starts. Game downloads go through
 * VrDownloadLauncher, with one package installed on the fake package manager. Videos go through a
 * SQLite-backed provider registered under the media authority, plus files on a mounted removable
 * volume. Each test then opens the fourth tab and reads the lists back as text. Deletions run
 * through edit mode and the confirm dialog, and each one is checked both in the list and on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends ServerTestBase {

    /**
     * Builds a game VrInfo and starts its download at once; the record reaches ContentDbManager
     * later, so callers wait for it by id.
     */
    public static void download(String id, String title, String url, String packageName) {
        VrInfo info = new VrInfo();
        info.contentId = id;
        info.title = title;
        info.type = VrInfo.TYPE_GAME;
        info.packageName = packageName;
        info.downloadUrl = url;
        VrDownloadLauncher.startDownload(RuntimeEnvironment.getApplication(), info);
    }

    /**
     * Callers append paths such as files/star_pilot.apk with no slash, so the property is expected
     * to end with one.
     */
    public static String server() {
        return System.getProperty("evrator.server");
    }

    /** The text of a sticky header: the decoration draws it, so the list's adapter is asked. */
    @SuppressWarnings("unchecked")
    public static String header(Object list, int position) {
        // Builds a fresh header holder with the list as parent, binds it for the item position,
        // and returns the first text in its view; the cast needs an adapter that implements
        // StickyRecyclerHeadersAdapter.
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter =
                (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder((ViewGroup) list);
        adapter.onBindHeaderViewHolder(holder, position);
        return texts(holder.itemView, new ArrayList<String>()).get(0);
    }

    @Test
    public void myAppsListsGameRecordsInTwoGroupsAndRemovesOneInEditMode() throws Exception {
        // Only Star Pilot's package is installed, so the two records should fall into different
        // groups below.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.starpilot";
        installed.versionName = "1.2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        download("g3001", "Star Pilot", server() + "files/star_pilot.apk", "com.example.starpilot");
        download("g3004", "Sky Racer", server() + "files/sky_racer.apk", "com.example.skyracer");
        waitUntil("game records", () -> ContentDbManager.getInstance().getContentById("g3004") != null);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        waitForTexts(main, "Sky Racer");
        // the group headers are drawn by the sticky decoration: ask the adapter for them
        RecyclerView list = main.findViewById(R.id.mine_menu);
        assertEquals(Arrays.asList("Not installed", "Installed"), Arrays.asList(header(list, 0), header(list, 1)));
        // The sizes read 0M, and the action text follows the group: Install for the missing
        // package, Open for the installed one.
        assertEquals(Arrays.asList("Sky Racer", "0M", "Install", "Star Pilot", "0M", "Open"), texts(list, new ArrayList<String>()));
        // The apk path comes from the record; 49152 bytes is 48 KiB, the size at which the
        // download is taken as complete before the delete.
        File apk = new File(ContentDbManager.getInstance().getContentById("g3004").getFilePath());
        waitUntil("the download", () -> apk.length() == 49152);

        main.findViewById(R.id.edit_button).performClick();
        // Edit mode shows the uninstall_vr button on each row; idling lets the list rebind before
        // the row is looked up.
        idleFor(100);
        View row = (View) rowWithText(list, "Sky Racer");
        row.findViewById(R.id.uninstall_vr).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        idleFor(100);
        // Confirming removes the record, the apk on disk and the row, leaving only Star Pilot.
        assertNull(ContentDbManager.getInstance().getContentById("g3004"));
        assertFalse(apk.exists());
        assertEquals(Arrays.asList("Star Pilot", "0M"), texts(list, new ArrayList<String>()));
    }

    /**
     * Stands in for the device's media provider: the video rows a test puts in, queried with
     * SQL; deleting a row deletes its file, as the device's provider does.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so the rows live only as long
         * as this provider object.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns are the MediaStore video columns the screen can ask for; a projection
            // naming any other column makes SQLite throw.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, bucket_display_name TEXT,"
                    + " _display_name TEXT, datetaken INTEGER, bucket_id TEXT, width INTEGER, height INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query goes to the one video table, with selection, args
            // and order passed through and no grouping.
            return db.query("video", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the insert uri, the form of content uri callers get back.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The _data paths are read before the rows are deleted, since they cannot be read once
            // the rows are gone; the try closes the cursor.
            try (Cursor rows = db.query("video", new String[]{"_data"}, selection, args, null, null, null)) {
                while (rows.moveToNext()) {
                    new File(rows.getString(0)).delete();
                }
            }
            return db.delete("video", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("video", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Each video is 2048 zero bytes; the folder is created first so the write does not fail on
        // a missing parent.
        Files.write(file.toPath(), new byte[2048]);
        return file;
    }

    @Test
    public void localVideosListsMediaStoreAndSdVideosFlatAndByFolderAndDeletesOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // "media" is the authority of MediaStore's content uris, so both the insert below and the
        // screen's queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File movie = video(new File(Environment.getExternalStorageDirectory(), "Movies"), "dive.mp4");
        ContentValues row = new ContentValues();
        // The row points at a real file under external storage's Movies folder, so deleting the
        // row later can delete the file; bucket Movies names its folder.
        row.put("_data", movie.getPath());
        row.put("title", "dive");
        row.put("_display_name", "dive.mp4");
        row.put("bucket_display_name", "Movies");
        row.put("bucket_id", "7");
        row.put("mime_type", "video/mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        File sd = new File(app.getCacheDir(), "sdcard1");
        // alps.mp4 gets no MediaStore row; it can only reach the list through a scan of the
        // mounted removable volume added next.
        video(new File(sd, "Trips"), "alps.mp4");
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD card",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        ViewPager pages = main.findViewById(R.id.mine_tab_pagers);
        // Page 1 of the tab's pager holds local videos; false skips the scroll animation, so the
        // page changes at once.
        pages.setCurrentItem(1, false);
        RecyclerView list = main.findViewById(R.id.recyclerViw);
        // Waits for the SD file, as the scan result can arrive after the MediaStore row.
        waitUntil("local videos", () -> texts(list, new ArrayList<String>()).contains("alps.mp4"));
        List<String> texts = texts(list, new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2 videos", "dive.mp4", "alps.mp4")));

        // the header's check box shows the folders
        list.getChildAt(0).findViewById(R.id.edit_view).performClick();
        idleFor(100);
        texts = texts(list, new ArrayList<String>());
        // a folder of the SD scan is named by its path
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2 videos", "Movies · 1 items",
                new File(sd, "Trips").getPath() + " · 1 items")));
        list.getChildAt(0).findViewById(R.id.content_cover_check).performClick();
        idleFor(100);

        // Edit mode, the row's uninstall_vr button and the confirm dialog delete dive.mp4; the
        // wait covers the list's asynchronous refresh.
        main.findViewById(R.id.edit_button).performClick();
        idleFor(100);
        ((View) rowWithText(list, "dive.mp4")).findViewById(R.id.uninstall_vr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil("deleted video gone", () -> !texts(list, new ArrayList<String>()).contains("dive.mp4"));
        assertFalse(movie.exists());
        // Only the chosen video goes: alps.mp4 is still listed.
        assertTrue(texts(list, new ArrayList<String>()).contains("alps.mp4"));
    }
}
