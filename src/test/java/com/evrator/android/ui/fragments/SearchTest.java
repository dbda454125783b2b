/*
 * Search as the main screen's search box opens it: a word that matches shows the games and videos
 * tabs with their counts and a found item opens its detail screen, an empty box sends nothing and
 * a word with no match shows none.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.activitys.MainTabTest;
import com.evrator.android.ui.activitys.VideoDetailActivity;
import com.evrator.android.ui.adapter.MainPagerAdapter;
import com.evrator.android.ui.base.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTestBase {

    @Test
    public void searchShowsCountedTabsAndOpensAFoundItem() throws Exception {
        MainTabActivity main = (MainTabActivity) MainTabTest.startMain();
        // Clicking feedback_text on the main screen starts the search screen. Its recorded intent
        // is built into the CommonActivity under test.
        main.findViewById(R.id.feedback_text).performClick();
        CommonActivity screen = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText input = screen.findViewById(R.id.search_input);
        View tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The pager's item 0 is the games list and item 1 is the videos list. Both are fetched
        // once here and checked after every search below.
        VrInfoListFragment games = (VrInfoListFragment) ((MainPagerAdapter) pager.getAdapter()).getItem(0);
        VrInfoListFragment videos = (VrInfoListFragment) ((MainPagerAdapter) pager.getAdapter()).getItem(1);

        // A box holding only spaces counts as empty. After 500 ms the tab layout is still
        // INVISIBLE, so no result was shown.
        input.setText("   ");
        screen.findViewById(R.id.search_button).performClick();
        idleFor(500);
        assertEquals(View.INVISIBLE, tabs.getVisibility());

        // The word with spaces around it still matches. Each tab shows its count in full-width
        // parentheses. With 0 games and 3 videos the pager sits on tab 1, and with one game for
        // "star" below it sits on tab 0.
        input.setText(" vr ");
        screen.findViewById(R.id.search_button).performClick();
        waitForTexts(screen, "VR videos（3）");
        assertEquals(Arrays.asList("Games（0）", "VR videos（3）"), texts(tabs, new ArrayList<String>()));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, games.adapter.getItemCount());
        assertEquals(3, videos.adapter.getItemCount());

        RecyclerView list = videos.rootView.findViewById(R.id.list_recycler_view);
        // Clicking row 1 of the videos list starts VideoDetailActivity. The intent carries that
        // row's VrInfo (contentId v1002) as "EXTRA_KEY" and "search" as KEY_EXTRA_VIDEO_FROM.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v1002", ((VrInfo) detail.getSerializableExtra("EXTRA_KEY")).contentId);
        assertEquals("search", detail.getStringExtra("KEY_EXTRA_VIDEO_FROM"));

        input.setText("star");
        shadowOf(screen).setCurrentFocus(input); // Robolectric tracks no window focus of its own
        // The keyboard's search action runs a search just as the button does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForTexts(screen, "Games（1）");
        assertEquals(0, pager.getCurrentItem());

        // A word with no match replaces the earlier results: both tabs show 0 and both adapters
        // end up empty.
        input.setText("zeppelin");
        screen.findViewById(R.id.search_button).performClick();
        waitForTexts(screen, "Games（0）");
        assertTrue(texts(tabs, new ArrayList<String>()).contains("VR videos（0）"));
        assertEquals(0, games.adapter.getItemCount() + videos.adapter.getItemCount());
    }
}
