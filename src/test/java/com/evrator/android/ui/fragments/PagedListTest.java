/*
 * The "more" link of a home section: it opens the section's paged list, a pull up at the end of
 * the list appends the second page, and a pull past the last page adds nothing.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.activitys.MainTabTest;
import com.evrator.android.ui.base.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Gives the screen a fixed size of 360 by 1200 dp, so the rows that are laid out and the 300-pixel
 * pull are the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PagedListTest extends ServerTestBase {

    /** A finger pulling the list up by 300 pixels. */
    static void pullUp(Object view) {
        // All three events share the down time `now` and come 0, 50 and 100 ms after it. At x 100,
        // the finger moves from y 500 to 350 to 200, which is 300 pixels upward. They are
        // dispatched straight to the given view, so only that view and its children see them.
        long now = SystemClock.uptimeMillis();
        View target = (View) view;
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 350, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void moreOpensTheSectionAndPagesThroughIt() throws Exception {
        MainTabActivity main = (MainTabActivity) MainTabTest.startMain();
        // Seeing the section title means the home screen has loaded, so the section's more button
        // is there to click.
        waitForTexts(main, "Hot VR videos");
        main.findViewById(R.id.section_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PagedVideoListFragment.class.getName(), intent.getStringExtra("fragmentName"));

        CommonActivity screen = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // CommonActivity adds the hosted fragment under the tag "main", which is how it is found
        // here.
        PagedVideoListFragment fragment = (PagedVideoListFragment)
                screen.getSupportFragmentManager().findFragmentByTag("main");
        waitForTexts(screen, "Ocean Dive VR");
        assertTrue(texts(screen.findViewById(R.id.titleView), new ArrayList<String>()).contains("Hot VR videos"));
        // The first page holds 10 items.
        assertEquals(10, fragment.adapter.getItemCount());

        RecyclerView list = screen.findViewById(R.id.list_recycler_view);
        // Scrolling to the last of the ten rows (index 9) and idling for 100 ms leaves the list at
        // its end. The pull then asks for the next page instead of refreshing.
        list.scrollToPosition(9);
        idleFor(100);
        pullUp(fragment.refreshLayout);
        Object shown = fragment; // lambdas capture no Android type (see ServerTestBase)
        // The second page adds one item, so the count goes from 10 to 11, and the item at index 10
        // is "Desert Dunes".
        waitUntil("the second page", () -> ((PagedVideoListFragment) shown).adapter.getItemCount() == 11);
        assertEquals("Desert Dunes", fragment.adapter.getItem(10).title);

        // At the new last row (index 10), one more pull gets only the end-of-list toast, and the
        // count stays at 11.
        list.scrollToPosition(10);
        idleFor(100);
        pullUp(fragment.refreshLayout);
        waitUntil("the end of the list", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, fragment.adapter.getItemCount());
    }
}
