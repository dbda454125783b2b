/*
 * The content records as the app keeps them: rows written through the contentcache writers
 * (ContentUpsert, VrInfoSaver, the download-info and time updates), read back by id, package,
 * download id and type, sorted newest first, deleted; a failed ContentDbTask leaving the rows as
 * they were; and a schema version change at start-up wiping the stored records (DbMigration),
 * while a start with the same version keeps them.
 */
package com.evrator.android.db.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.evrator.android.ServerTestBase;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.DbConfig;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.network.models.VrInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each test runs against the fresh ContentDbManager that ServerTestBase creates before it. The
 * first test writes through ContentDbWriter and VrDownloadLauncher and checks the lookups after
 * each kind of write. The second runs a ContentDbTask whose callback throws, then checks that none
 * of its changes remain. The third swaps the manager by reflection to simulate restarts with the
 * schema version unchanged, raised, and then restored. Packages are installed before their rows
 * are written, because the game scan at App start keeps only rows of installed packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDbTest extends ServerTestBase {

    /**
     * Every element is cast to VrContent, so each query this is given must return content rows.
     */
    private static List<String> ids(Object[] contents) {
        List<String> ids = new ArrayList<>();
        for (Object content : contents) {
            ids.add(((VrContent) content).getContentId());
        }
        return ids;
    }

    /**
     * Title is derived from the id, so "db-v1" gets "Title db-v1"; packageName may be null for
     * content without an app.
     */
    private static VrInfo info(String contentId, String type, String packageName) {
        VrInfo info = new VrInfo();
        info.contentId = contentId;
        info.type = type;
        info.title = "Title " + contentId;
        info.packageName = packageName;
        return info;
    }

    /** Installed, so that the game scan of App's start keeps their rows. */
    private static void install(String packageName) {
        // The shadow package manager records the package, with applicationInfo filled in as well
        // as packageName.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void savesQueriesSortsAndDeletesContentRows() throws Exception {
        install("com.db.one");
        install("com.db.two");
        ContentDbManager db = ContentDbManager.getInstance();
        // Arguments are content id, package, title, size and version; com.db.one gets size 100 and
        // version "1.0".
        ContentDbWriter.saveContentInfo("db-g1", "com.db.one", "One", 100, "1.0");
        ContentDbWriter.saveContentInfo("db-g2", "com.db.two", "Two", 0, "");
        VrDownloadLauncher.saveDownloadRecord(info("db-v1", "video", null), 77, "/x/v1.mp4");
        // The type "hide" row is written so the recent-contents check can show it is left out.
        VrDownloadLauncher.saveDownloadRecord(info("db-h1", "hide", "com.db.hidden"), 79, "/x/h.apk");

        VrContent one = db.getContentById("db-g1");
        // Rows written by saveContentInfo read back with type "game".
        assertEquals("game", one.getType());
        assertEquals("One", one.getTitle());
        assertEquals("db-g2", db.getContentByPackage("com.db.two").getContentId());
        assertEquals("db-v1", db.getContentByDownloadId(77).getContentId());

        // An existing package keeps its data unless its size or version is missing.
        ContentDbWriter.saveContentInfo("other", "com.db.one", "Changed", 5, "2.0");
        ContentDbWriter.saveContentInfo("other", "com.db.two", "Changed", 200, "2.0");
        // com.db.one had size 100 and version "1.0", so the save of size 5 leaves its 100 in
        // place.
        assertEquals(100, db.getContentByPackage("com.db.one").getFilesize());
        assertEquals("Two", db.getContentByPackage("com.db.two").getTitle());
        // com.db.two takes size 200 yet keeps the title "Two", not "Changed".
        assertEquals(200, db.getContentByPackage("com.db.two").getFilesize());

        // A new download of the same content replaces its row.
        VrDownloadLauncher.saveDownloadRecord(info("db-v1", "video", null), 78, "/x/v1b.mp4");
        // Download id 77 no longer finds anything, so the second save replaced the row rather than
        // adding one.
        assertNull(db.getContentByDownloadId(77));
        assertEquals("/x/v1b.mp4", db.getContentByDownloadId(78).getFilePath());
        assertEquals(1, Collections.frequency(ids(db.getContentsByTypeName("video")), "db-v1"));

        // Newest first by update time.
        Thread.sleep(2);
        // The 2 ms sleep before this ensures the new update time is strictly later, so the order
        // is not a tie.
        ContentDbWriter.updateContentTime("db-g2");
        List<String> games = ids(db.getContentsByType(DBUtil.ContentType.game).toArray());
        assertTrue(games.indexOf("db-g2") < games.indexOf("db-g1"));
        Thread.sleep(2);
        ContentDbWriter.updateContentTimeByPackage("com.db.one");
        games = ids(db.getContentsByType(DBUtil.ContentType.game).toArray());
        // com.db.one was touched last, this time by package, so it is now newest.
        assertEquals("db-g1", games.get(0));
        // Querying type game leaves out the video row.
        assertFalse(games.contains("db-v1"));

        List<String> recent = ids(db.getRecentContents(1000));
        assertTrue(recent.contains("db-v1"));
        assertFalse(recent.contains("db-h1"));
        assertEquals(1, db.getRecentContents(1).length);

        // Attaches download id 88 and a path to the existing game row.
        ContentDbWriter.setDownloadInfo("db-g1", 88, "/x/one.apk");
        assertEquals("/x/one.apk", db.getContentByDownloadId(88).getFilePath());
        ContentDbWriter.resetDownloadIdById(88);
        // Resetting by download id 88 stores -1 in db-g1's row.
        assertEquals(-1, db.getContentById("db-g1").getDownloadId());

        db.deleteByContentId("db-g1");
        assertNull(db.getContentById("db-g1"));
        // Deleting by content id removes only that row; db-g2 is still found.
        assertEquals("db-g2", db.getContentByPackage("com.db.two").getContentId());
    }

    @Test
    public void failedTaskLeavesRowsAsTheyWere() {
        VrInfo kept = info("db-t1", "video", null);
        kept.title = "Kept";
        VrDownloadLauncher.saveDownloadRecord(kept, 0, "/x/t1.mp4");
        // The callback changes a stored title, creates a second row, then throws; the asserts
        // below require that neither change remains.
        new ContentDbTask(new DbCallback() {
            @Override
            public void onRealmAvailable(ContentDbManager db) {
                db.queryByContentId("db-t1").get(0).realmSet$title("Lost");
                db.createContent().realmSet$contentId("db-t2");
                throw new IllegalStateException("fails midway");
            }
        }).execute();
        assertEquals("Kept", ContentDbManager.getInstance().getContentById("db-t1").getTitle());
        assertNull(ContentDbManager.getInstance().getContentById("db-t2"));
    }

    /** Starts the database as a new process of the app would, with the given schema version. */
    private static void restartDb(int version) throws Exception {
        // setAccessible is needed because instance is not a public field.
        Field instance = ContentDbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // getInstance() takes the class lock: the app's own scan threads never see the null
        synchronized (ContentDbManager.class) {
            instance.set(null, null);
            // SCHEMA_VERSION is set before initInstance, so the startup check sees the version
            // under test.
            DbConfig.SCHEMA_VERSION = version;
            ContentDbManager.initInstance(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void schemaVersionChangeAtStartWipesRecords() throws Exception {
        // The current version is saved so the finally block can restore it for later tests.
        int version = DbConfig.SCHEMA_VERSION;
        try {
            // Starts from a manager initialised with the unchanged version, so the next restart
            // compares against a known value.
            restartDb(version);
            VrDownloadLauncher.saveDownloadRecord(info("db-m1", "video", null), 0, "/x/m1.mp4");
            // A file item is saved as well, to show the wipe covers more than content rows.
            FileItemEntity pc = new FileItemEntity("pc", "smb://127.0.0.1/share", true);
            ContentDbManager.getInstance().saveFileItem(pc);

            // The same version keeps both the content row and the file item.
            restartDb(version);
            assertEquals("db-m1", ContentDbManager.getInstance().getContentById("db-m1").getContentId());
            assertTrue(ContentDbManager.getInstance().getFileItems().contains(pc));

            // One version higher wipes content rows and file items alike.
            restartDb(version + 1);
            assertNull(ContentDbManager.getInstance().getContentById("db-m1"));
            assertTrue(ContentDbManager.getInstance().getFileItems().isEmpty());
        } finally {
            // Runs even if an assert fails, so later tests get the original version and a fresh
            // manager.
            restartDb(version);
        }
    }
}
