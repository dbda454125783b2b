/*
 * The four-tab main screen as the splash hands off to it: its tabs, tab 0 filled from
 * /home?class=hot, the two lists of tabs 1 and 2, a list item opening its detail screen, the
 * toolbar's buttons, the double back press that exits and the Xunlei VR confirm/exit dialog.
 */
package com.evrator.android.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.logic.update.OculusUpdateCheckerTest;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.ui.fragments.MineFragment;
import com.evrator.android.ui.fragments.SearchFragment;
import com.evrator.android.ui.widget.FlyBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every test builds the main screen through startMain, which grants storage first. It then reads
 * the screen as text lists or through the intents Robolectric records for started activities.
 * fragmentTexts reaches a tab's fragment through the pager's MainPagerAdapter and collects the
 * texts under its rootView, so one tab's content can be checked apart from the others. Checks on
 * content first wait for a known section title to appear before reading the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainTabTest extends ServerTestBase {

    /** Opens the main screen with the intent SplashHandler sends. */
    public static Object startMain() {
        // The grant comes before the build, so the activity sees it from its first lifecycle call.
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    static List<String> fragmentTexts(Object activity, int page) {
        ViewPager pager = ((MainTabActivity) activity).findViewById(R.id.view_pager);
        // The fragment comes from the adapter's getItem for the page; its rootView holds
        // everything that tab shows.
        BaseFragment fragment = (BaseFragment) ((MainPagerAdapter) pager.getAdapter()).getItem(page);
        return texts(fragment.rootView, new ArrayList<String>());
    }

    @Test
    public void showsFourTabsAndHotSections() throws Exception {
        MainTabActivity main = (MainTabActivity) startMain();
        RadioGroup tabs = main.findViewById(R.id.tab_group);
        // The bottom tabs' texts, in order, name the four pages, and the pager starts on page 0.
        assertEquals(Arrays.asList("Recommended", "VR videos", "Games", "Mine"), texts(tabs, new ArrayList<String>()));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        waitForTexts(main, "Hot games");
        RecyclerView list = main.findViewById(R.id.recycle_view);
        // Once "Hot games" shows, the recommended list holds four items.
        assertEquals(4, list.getAdapter().getItemCount());
        FlyBanner banner = main.findViewById(R.id.banner);
        // three banner pages plus the wrap-around page at each end
        assertEquals(5, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        List<String> texts = fragmentTexts(main, 0);
        // Prices show as "Free" or "¥6.00" and a video's length as "05:00", all under page 0's
        // fragment.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Star Pilot", "Free", "Puzzle Room", "¥6.00",
                "Deep Sea Quest", "Sky Racer", "Hot VR videos", "Ocean Dive VR", "05:00", "Mountain Flight VR")));
    }

    @Test
    public void tabsOneAndTwoSwitchBetweenTheirLists() throws Exception {
        MainTabActivity main = (MainTabActivity) startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Tapping the video tab moves the pager to page 1; the second child of tabLayout then
        // switches that page to its 3D list.
        main.findViewById(R.id.tab_video).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitForTexts(main, "New VR videos");
        assertTrue(fragmentTexts(main, 1).contains("Mountain Flight VR"));
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        waitForTexts(main, "New 3D videos");
        assertTrue(fragmentTexts(main, 1).contains("Coral Reef 3D"));

        pager.setCurrentItem(2); // a swipe checks the bottom tab
        assertEquals(R.id.tab_game, ((RadioGroup) main.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
        waitForTexts(main, "Oculus games");
        assertTrue(fragmentTexts(main, 2).contains("Deep Sea Quest"));
        // the game tab's own tabs: the second one is "Games"
        ViewGroup gameTabs = main.findViewById(R.id.tl_id_navigator);
        gameTabs.getChildAt(1).performClick();
        waitForTexts(main, "VR games");
        assertTrue(fragmentTexts(main, 2).contains("Puzzle Room"));
    }

    @Test
    public void listItemsOpenTheirDetailScreens() throws Exception {
        MainTabActivity main = (MainTabActivity) startMain();
        waitForTexts(main, "Hot games");
        // game_2_bg opens the game g3002 and item_right opens the video v1002; the game's VrInfo
        // travels under "KEY_EXTRA" but the video's under "EXTRA_KEY", with "recomm" as its
        // source.
        main.findViewById(R.id.game_2_bg).performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("g3002", ((VrInfo) game.getSerializableExtra("KEY_EXTRA")).contentId);

        main.findViewById(R.id.item_right).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1002", ((VrInfo) video.getSerializableExtra("EXTRA_KEY")).contentId);
        assertEquals("recomm", video.getStringExtra("KEY_EXTRA_VIDEO_FROM"));

        ViewPager bannerPages = (ViewPager) ((FlyBanner) main.findViewById(R.id.banner)).getChildAt(0);
        // Every banner page whose banner_fly_id tag is 2 is clicked, and the next started intent
        // is read after the loop.
        for (int i = 0; i < bannerPages.getChildCount(); i++) {
            if (Integer.valueOf(2).equals(bannerPages.getChildAt(i).getTag(R.id.banner_fly_id))) {
                bannerPages.getChildAt(i).performClick(); // the second banner
            }
        }
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("g3003", ((VrInfo) banner.getSerializableExtra("KEY_EXTRA")).contentId);
    }

    @Test
    public void toolbarOpensItsScreensAndBackTwiceExits() throws Exception {
        MainTabActivity main = (MainTabActivity) startMain();
        // The head image opens MineFragment inside CommonActivity, the download icon opens
        // DownloadActivity, and feedback_text opens SearchFragment, each read from the next
        // started intent.
        main.findViewById(R.id.head_image).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(MineFragment.class.getName(), mine.getStringExtra("fragmentName"));
        main.findViewById(R.id.download_layout).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.feedback_text).performClick();
        assertEquals(SearchFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragmentName"));

        main.onBackPressed();
        // The first back press only shows the toast and keeps the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping 2.1 s lets the first press lapse, so the next press again only shows the toast,
        // and the third, right after it, finishes the screen.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void xunleiVrInstalledAsksToConfirmOrExit() {
        // The Xunlei VR package is installed before the screen starts, and the alert must already
        // be showing once setup returns.
        OculusUpdateCheckerTest.install("com.xunlei.xvr", 1);
        MainTabActivity main = (MainTabActivity) startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.not_support_double_video_remind), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before the dialog and activity are checked.
        idleFor(1);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // The package is still installed, so a second screen shows the same dialog, and its
        // negative button finishes that screen.
        main = (MainTabActivity) startMain();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(1);
        assertTrue(main.isFinishing());
    }
}
