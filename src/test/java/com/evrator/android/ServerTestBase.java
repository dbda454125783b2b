/*
 * Shared by the tests: starts the backend replacement on this machine and points the app at it,
 * lets the main looper and the app's background requests run, and reads the texts a screen shows.
 */
package com.evrator.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.download.DownloadTaskManager;
import com.sun.net.httpserver.HttpServer;
import com.xunlei.download.DownloadManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

public abstract class ServerTestBase {
    protected static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("evrator.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Each test has a new App, as a new install would: the download managers and the database
     * made for an earlier one would keep its context, its observers and its records.
     */
    @Before
    public void startWithNewSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{DownloadTaskManager.class, DownloadManager.class, ContentDbManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            if (type == ContentDbManager.class) {
                // swapped at once: App.onCreate's game scan may be reading it
                Constructor<?> create = type.getDeclaredConstructor(android.content.Context.class);
                create.setAccessible(true);
                instance.set(null, create.newInstance(RuntimeEnvironment.getApplication()));
            } else {
                instance.set(null, null);
            }
        }
    }

    /** App.onCreate registers the Rx error handler once a process; each test creates the App again. */
    @After
    public void resetRxPlugins() {
        rx.plugins.RxJavaPlugins.getInstance().reset();
    }

    /**
     * Lets the AsyncTasks a test started finish before the next test: they run one after another
     * on one executor, and a poster download left waiting for this test's main looper would hold
     * back every later one.
     */
    @After
    public void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        long end = System.currentTimeMillis() + 10000;
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static NodeStatusResponder nodeStatus;

    /**
     * Starts or stops the loopback Samba host of the LAN tests (smb.sh; share in target/smb/share)
     * and its NetBIOS node status answers.
     */
    protected static void samba(String command) throws Exception {
        if ("start".equals(command)) {
            nodeStatus = new NodeStatusResponder();
            nodeStatus.start();
        } else {
            nodeStatus.close();
        }
        Process process = new ProcessBuilder("sh", "src/test/resources/smb/smb.sh", command, "target/smb")
                .inheritIO().start();
        if (process.waitFor() != 0) {
            fail("smb.sh " + command + " failed");
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper until the activity's screen shows the text (background requests answer
     * meanwhile). Test classes name no Android type in their signatures: JUnit reads them outside
     * Robolectric's sandbox, where android-all is not on the class path.
     */
    protected static List<String> waitForTexts(Object activity, String expected) throws InterruptedException {
        View root = ((Activity) activity).getWindow().getDecorView();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = texts(root, new ArrayList<String>());
            if (texts.contains(expected)) {
                return texts;
            }
            Thread.sleep(50);
        }
        fail("'" + expected + "' not shown; shown: " + texts(root, new ArrayList<String>()));
        return null;
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    protected static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A file server whose every file is 4096 bytes long: it sends the first 1024 and holds the
     * rest back until the latch opens, so a download stays running meanwhile.
     */
    protected static HttpServer stallingServer(CountDownLatch release) throws Exception {
        HttpServer stalling = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stalling.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4096);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.getResponseBody().flush();
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        stalling.setExecutor(Executors.newCachedThreadPool());
        stalling.start();
        return stalling;
    }

    /** Starts a download of a.bin and one of b.bin from the stalling server: both download places are taken. */
    protected static void takeBothDownloadPlaces(HttpServer stalling) {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[]{"a.bin", "b.bin"}) {
            DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication()).startDownload("http://127.0.0.1:"
                    + stalling.getAddress().getPort() + "/" + name, new File(dir, name).getPath(), name, false);
        }
    }

    /** The shown view under root whose text is the text; null when none is. */
    protected static Object viewWithText(Object root, String text) {
        View view = (View) root;
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView or other list) that shows the text. */
    protected static Object rowWithText(Object root, String text) {
        View view = (View) viewWithText(root, text);
        while (view != null && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Runs the main looper until a log message contains the text (answers of background work that
     * shows nothing, such as UnitySendMessage); returns that message.
     */
    protected static String waitForLog(String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains(expected)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        fail("no log contains '" + expected + "'");
        return null;
    }

    protected static List<String> texts(Object root, List<String> out) {
        View view = (View) root;
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
