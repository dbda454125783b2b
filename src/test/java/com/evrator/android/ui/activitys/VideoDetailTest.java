/*
 * A video's detail screen as a list opens it: the detail from the backend replacement with its
 * episodes, an episode click reloading the screen, the no-data state for an id the server does not
 * know; Play through the router to the Unity home when Gear VR is not ready, and the preview
 * playing in place.
 */
package com.evrator.android.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.widget.EvraTorVideoView;
import com.evrator.homegeneral.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // the main screen shows its second section
public class VideoDetailTest extends ServerTestBase {

    /** The screen the main screen's last started activity is, built from its intent. */
    static Object next(Object main, Class<?> type) {
        Intent intent = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** The detail screen of the main screen's item with the title, opened by a click on it. */
    static Object openFromMain(String title) throws Exception {
        Object main = MainTabTest.startMain();
        waitForTexts(main, title);
        View item = (View) viewWithText(((Activity) main).getWindow().getDecorView(), title);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return main;
    }

    @Test
    public void detailShowsEpisodesReloadsOneAndPlaysInHome() throws Exception {
        VideoDetailActivity detail = (VideoDetailActivity) next(openFromMain("Mountain Flight VR"), VideoDetailActivity.class);
        List<String> texts = waitForTexts(detail, "Mountain Flight VR 1");
        assertTrue(texts.toString(), texts.containsAll(List.of("07:00", "36.0 KB", "4K", "VR up-down",
                "A glider follows the ridges of a snowy range, in two parts.", "选集", "1", "2")));

        RecyclerView episodes = detail.findViewById(R.id.episode_list);
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(waitForTexts(detail, "Mountain Flight VR 2").contains("32.0 KB"));

        ((View) viewWithText(detail.getWindow().getDecorView(), "Play")).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        VideoPlayerActivity router = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        Intent home = shadowOf(router).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("v1002", home.getStringExtra("contentId"));
        assertTrue(home.getStringExtra("path").endsWith("/files/mountain_flight_2.mp4"));
        assertTrue(router.isFinishing());

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/mountain_flight_2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the system creates the preview's surface; the player then draws onto it
        EvraTorVideoView preview = detail.findViewById(R.id.video_view);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        ((View) viewWithText(detail.getWindow().getDecorView(), "Preview")).performClick();
        waitUntil("the preview plays in place", preview::isPlaying);
        Object player = ReflectionHelpers.getField(preview, "mediaPlayer");
        assertSame(surface, ReflectionHelpers.getField(player, "mSurfaceHolder"));
    }

    @Test
    public void unknownVideoShowsNoData() throws Exception {
        Object main = MainTabTest.startMain();
        VrInfo gone = new VrInfo();
        gone.contentId = "v9999";
        VideoDetailActivity.start((Activity) main, gone, "hot");
        VideoDetailActivity detail = (VideoDetailActivity) next(main, VideoDetailActivity.class);
        waitForTexts(detail, detail.getString(R.string.no_data));
        assertEquals(View.GONE, detail.findViewById(R.id.contentContainer).getVisibility());
    }
}
