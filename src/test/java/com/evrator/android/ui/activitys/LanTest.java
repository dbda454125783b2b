/*
 * LAN share browsing from LanActivity, as the Mine screen opens it, against the loopback
 * Samba host that smb.sh starts (share "share" with readme.txt and videos/demo.mp4): adding a PC,
 * walking its shares and folders and back, a file's http URL from the HTTP file server, a PC that
 * does not answer, and the subnet scan bounded to loopback addresses, which finds the host; a
 * share's folder and file icons, and an edited PC's typed name and kept origin.
 */
package com.evrator.android.ui.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.app.AssistService;
import com.evrator.android.app.PlayFileService;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.utils.NetworkUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One Samba host serves the whole class. startSamba runs before any test and also bounds the
 * scan's subnet through a system property; stopSamba runs after the last test. The helpers work on
 * an open LanActivity: open builds it and idles, click finds and taps a laid-out row of the file
 * list by its text, form reaches the add or edit dialog through the fragment manager, and addPc
 * chains click and form to save an address. Tests read the screen through its lists, its fileItems
 * field and the log, waiting through idleFor or the base class's waitForTexts.
 */
@RunWith(RobolectricTestRunner.class)
public class LanTest extends ServerTestBase {

    @BeforeClass
    public static void startSamba() throws Exception {
        samba("start");
        System.setProperty(NetworkUtils.SUBNET_PROPERTY, "127.0.0.0/30");
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        samba("stop");
    }

    private static Object open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanActivity.class);
        LanActivity lan = Robolectric.buildActivity(LanActivity.class, intent).setup().get();
        // Idling runs the work the activity posted while starting, so the file list is filled
        // before a test reads it.
        idleFor(100);
        return lan;
    }

    /** Clicks the row of the file list that shows the text. */
    private static void click(Object activity, String text) {
        RecyclerView list = ((LanActivity) activity).findViewById(R.id.file_list);
        // Only the children the list has laid out are searched, so a row scrolled out of view
        // cannot be clicked; the first row holding the text is the one clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<String>()).contains(text)) {
                list.getChildAt(i).performClick();
                idleFor(100);
                return;
            }
        }
        // The failure lists every text of the list, which shows what the screen held instead.
        throw new AssertionError(text + " not in " + texts(list, new ArrayList<String>()));
    }

    /** The shown add or edit form. */
    private static Object form(Object activity) {
        // The dialog fragment is looked up under the empty tag, and the root view of its name
        // field gives the whole form for both adding and editing.
        return ((DialogFragment) ((LanActivity) activity).getSupportFragmentManager().findFragmentByTag(""))
                .getDialog().findViewById(R.id.folder_name).getRootView();
    }

    private static void addPc(Object activity, String address) {
        LanActivity lan = (LanActivity) activity;
        // The add row is found by its own label, add_file_share_address.
        click(lan, lan.getString(R.string.add_file_share_address));
        View form = (View) form(lan);
        ((EditText) form.findViewById(R.id.folder_name)).setText(address);
        form.findViewById(R.id.whole).performClick();
        form.findViewById(R.id.btn_save).performClick();
        idleFor(100);
    }

    @Test
    public void addsPcBrowsesSharesWalksBackAndServesFileOverHttp() throws Exception {
        LanActivity lan = (LanActivity) open();
        // Opening the screen starts PlayFileService; that recorded intent is used below to create
        // the service itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayFileService.class.getName(), service.getComponent().getClassName());
        AssistService assist = Robolectric.buildService(AssistService.class).create().get();
        // AssistService's binder is registered for its component, so a bindService call for it is
        // answered by this instance; this is done before PlayFileService is created.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(assist, AssistService.class), assist.onBind(null));
        PlayFileService files = Robolectric.buildService(PlayFileService.class, service).create().get();
        assertNotNull(shadowOf(files).getLastForegroundNotification());

        int saved = lan.fileItems.size();
        // An empty address only shows the hint toast and adds nothing.
        addPc(lan, "");
        assertEquals(lan.getString(R.string.add_file_share_address_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(saved, lan.fileItems.size());
        addPc(lan, "127.0.0.1");
        assertEquals(saved + 1, lan.fileItems.size());
        // The new PC is stored just before the add row, which stays last: with saved = 3, the PC
        // lands at index 2 and the add row moves to index 3.
        assertEquals("127.0.0.1", lan.fileItems.get(saved - 1).getPath());
        assertEquals(lan.getString(R.string.add_file_share_address), lan.fileItems.get(saved).getFileName());

        // Each click goes one level deeper: the host lists its share, the share lists readme.txt
        // and videos/, and videos/ lists demo.mp4.
        String share = "smb://127.0.0.1/share/";
        click(lan, "127.0.0.1");
        waitForTexts(lan, share);
        click(lan, "share/");
        List<String> texts = waitForTexts(lan, share + "videos/");
        assertTrue(texts.contains(share + "readme.txt"));
        click(lan, "videos/");
        waitForTexts(lan, share + "videos/demo.mp4");

        click(lan, "demo.mp4");
        Intent play = shadowOf(lan).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getData().toString();
        // The player gets an http URL on a loopback port, with the host, share and path after
        // /smb/.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/smb/127\\.0\\.0\\.1/share/videos/demo\\.mp4"));
        try (InputStream in = new URL(url).openStream()) {
            // The bytes read over that URL must equal the served file under target/smb.
            assertArrayEquals(Files.readAllBytes(Paths.get("target/smb/share/videos/demo.mp4")), in.readAllBytes());
        }

        // Each back press climbs one level, from videos/ to the share, then to the host's shares,
        // then to the PC grid; only a fourth press finishes the activity.
        lan.onBackPressed();
        waitForTexts(lan, share + "readme.txt");
        lan.onBackPressed();
        waitForTexts(lan, share);
        lan.onBackPressed();
        texts = waitForTexts(lan, lan.getString(R.string.add_file_share_address));
        assertFalse(texts.contains(share));
        assertFalse(lan.isFinishing());
        lan.onBackPressed();
        assertTrue(lan.isFinishing());
    }

    @Test
    public void pcThatDoesNotAnswerLeavesTheGrid() throws Exception {
        LanActivity lan = (LanActivity) open();
        addPc(lan, "127.0.0.2");
        click(lan, "127.0.0.2");
        // The listPath log line shows the listing was tried; the idle after it lets the failure
        // reach the screen, which stays on the PC grid with path_list GONE.
        waitForLog("listPath smb://127.0.0.2/");
        idleFor(100);
        List<String> texts = texts(lan.findViewById(R.id.file_list), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains(lan.getString(R.string.add_file_share_address)));
        assertEquals(View.GONE, lan.findViewById(R.id.path_list).getVisibility());
    }

    @Test
    public void scanProbesOnlyTheBoundedRange() throws Exception {
        ActivityController<LanActivity> controller = Robolectric.buildActivity(LanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanActivity.class)).setup();
        LanActivity lan = controller.get();
        // Clearing the log first means only this scan's probe lines are counted.
        ShadowLog.clear();
        lan.onRefreshClick(null);
        assertEquals(View.VISIBLE, lan.progressBar.getVisibility());
        // The loop alternates a wall-clock sleep with idling the main looper, and gives up after
        // 30 s so that a scan that never ends fails on the GONE assertion.
        long end = System.currentTimeMillis() + 30000;
        while (lan.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            idleFor(100);
        }
        assertEquals(View.GONE, lan.progressBar.getVisibility());
        List<String> probed = new ArrayList<>();
        // Each probe logs a line under LanServer that starts with "run:  find->" and ends with the
        // address; the prefix is cut off to keep the address.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LanServer")) {
            if (item.msg.startsWith("run:  find->")) {
                probed.add(item.msg.substring("run:  find->".length()));
            }
        }
        // Sorting makes the comparison independent of the order the probes were logged in.
        probed.sort(null);
        assertEquals("[127.0.0.1, 127.0.0.2]", probed.toString());
        // The found host is added ahead of the add row, which stays last.
        assertEquals(lan.getString(R.string.add_file_share_address),
                lan.fileItems.get(lan.fileItems.size() - 1).getFileName());
        // the loopback host answers under smb.conf's netbios name; opening it lists its shares
        click(lan, "EVRATORLAN");
        waitForTexts(lan, "smb://127.0.0.1/share/");
        // Pausing and stopping the controller ends the screen's foreground lifecycle after the
        // scan.
        controller.pause().stop();
    }

    private static int icon(Object activity, String name) {
        View row = (View) rowWithText(((LanActivity) activity).findViewById(R.id.file_list), name);
        // The icon is identified by the resource id its drawable was created from, read through
        // the drawable's shadow.
        return shadowOf(((ImageView) row.findViewById(R.id.image_file_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void smbFolderAndFileGetTheirIcons() throws Exception {
        LanActivity lan = (LanActivity) open();
        // The boolean of each FileItemEntity marks a folder, as the icons asserted below show:
        // videos/ gets icon_folder and readme.txt gets icon_file.
        lan.showFiles(Arrays.asList(new FileItemEntity("videos/", "smb://127.0.0.1/share/videos/", true),
                new FileItemEntity("readme.txt", "smb://127.0.0.1/share/readme.txt", false)),
                "smb://127.0.0.1/share/", "smb://127.0.0.1/", false);
        idleFor(100);
        assertEquals(R.mipmap.icon_folder, icon(lan, "videos/"));
        assertEquals(R.mipmap.icon_file, icon(lan, "readme.txt"));
    }

    @Test
    public void editSavesTheTypedNameAndKeepsTheOrigin() throws Exception {
        LanActivity lan = (LanActivity) open();
        lan.showFileOptions(new FileItemEntity("EVRATORLAN", "127.0.0.1", true)); // as the scan finds it
        idleFor(100);
        View form = (View) form(lan);
        ((EditText) form.findViewById(R.id.desc_name)).setText("Office PC");
        form.findViewById(R.id.btn_save).performClick();
        idleFor(100);
        FileItemEntity saved = lan.fileItems.get(0);
        assertEquals("127.0.0.1 Office PC Office PC false", saved.getPath() + " " + saved.getFileName() + " "
                + saved.getNickName() + " " + saved.isAddByUser());
    }
}
