/*
 * Shared by the tests: starts the backend replacement on this machine and points the app at it,
 * lets the main looper and the app's background requests run, and reads the texts a screen shows.
 */
package com.evrator.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
