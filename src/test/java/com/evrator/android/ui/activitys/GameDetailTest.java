/*
 * A game's detail screen as the main screen's list opens it: a free game's Download starts
 * the download and the button follows it to Install; a paid game's Buy orders it and opens the
 * cashier, whose unpaid answer leaves the game to buy; a tapped screenshot opens the gallery
 * on that picture; the extra details, set anew with fewer rows, show only those.
 */
package com.evrator.android.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.logic.login.LoginTest;
import com.evrator.android.ui.gallery.FullscreenGalleryActivity;
import com.evrator.android.ui.widget.ChoiceDataBuilder;
import com.evrator.android.ui.widget.DetailsView;
import com.evrator.android.utils.purchase.PurchaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // the main screen shows its second section
public class GameDetailTest extends ServerTestBase {

    @Before
    public void startUnpaid() {
        PurchaseManager.getInstance().clearBuyRecord();
    }

    /**
     * Chains VideoDetailTest's openFromMain and next to reach the GameDetailActivity for the
     * title, and returns only once the title is among the screen's texts.
     */
    static Object open(String title) throws Exception {
        Object detail = VideoDetailTest.next(
                VideoDetailTest.openFromMain(title), GameDetailActivity.class);
        waitForTexts(detail, title);
        return detail;
    }

    static Object button(Object detail) {
        // The listener's class stands for the button's state, so asserting on it checks what a tap
        // would do without tapping.
        return shadowOf((View) ((GameDetailActivity) detail).downloadProgressBar).getOnClickListener();
    }

    @Test
    public void freeGameDownloadsToInstall() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) open("Sky Racer");
        assertTrue(button(detail) instanceof GameDownloadClickListener);
        detail.downloadProgressBar.performClick();
        // The wait ends once the listener has become the install one, which needs both the
        // finished download and a refreshed button.
        waitUntil("the download and the button's refresh", () -> button(detail) instanceof GameInstallClickListener);
        // 49152 bytes is 48 × 1024, read from the task that the stored content's download id
        // points to.
        assertEquals(49152, DownloadTaskManager.getInstance(detail).getDownloadItemInfo(
                ContentDbManager.getInstance().getContentById("g3004").getDownloadId()).totalBytes);
        // the store now lists a newer version: the file is stale and is downloaded again
        detail.vrDetail.version = "1.2";
        detail.updateDownloadButton();
        // With the store's version changed, the same downloaded file is judged stale and the
        // button offers Download again.
        assertTrue(button(detail) instanceof GameDownloadClickListener);
    }

    @Test
    public void anotherScreensResultDoesNotReachTheCashierCallback() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) open("Sky Racer");
        // After startCashier, contentContainer stays GONE until this screen gets a cashier result;
        // 1000 is the request code the cashier start uses in the paid test.
        detail.startCashier(0, "order");
        Activity other = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((DownloadActivity) other).onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, detail.findViewById(R.id.contentContainer).getVisibility());
    }

    @Test
    public void paidGameOrdersAndStaysUnboughtWhenCashierAnswersUnpaid() throws Exception {
        // A logged-in user is needed for the order, whose id must start with that user's id and a
        // dash.
        LoginTest.wxLogin("buyer");
        GameDetailActivity detail = (GameDetailActivity) open("Puzzle Room");
        assertTrue(button(detail) instanceof GameBuyClickListener);

        detail.downloadProgressBar.performClick();
        ShadowActivity shadow = shadowOf(detail);
        ShadowActivity.IntentForResult[] cashierStart = new ShadowActivity.IntentForResult[1];
        // Robolectric also keeps the main screen's plain starts on this list.
        waitUntil("the cashier", () -> (cashierStart[0] = shadow.getNextStartedActivityForResult()) != null
                && cashierStart[0].requestCode == 1000);
        // Only a start with request code 1000 counts as the cashier's; the assignment inside the
        // condition keeps that match for use after the wait.
        ShadowActivity.IntentForResult started = cashierStart[0];
        assertEquals(CashierActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("KEY_ORDERID").startsWith(LoginHelper.getUserId() + "-"));
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, started.intent).setup().get();
        // The cashier shows the game's title and its price of ¥6.00.
        assertTrue(waitForTexts(cashier, "Puzzle Room").contains("¥6.00"));

        // The pay click gets an answer that nothing was paid, and the cashier stays open rather
        // than finishing.
        cashier.findViewById(R.id.cashier_pay_button).performClick();
        idleFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nothing was paid"));
        assertFalse(cashier.isFinishing());
        cashier.onBackPressed();
        // Robolectric does not pass a result between activities built apart, so the cashier's
        // result code after back is handed to the detail screen with receiveResult.
        shadow.receiveResult(started.intent, shadowOf(cashier).getResultCode(), null);
        // The container shows again, the button still offers Buy, and no delivery is recorded for
        // g3002.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contentContainer).getVisibility());
        assertTrue(button(detail) instanceof GameBuyClickListener);
        assertFalse(PurchaseManager.getInstance().isDelivered("g3002"));
    }

    @Test
    public void screenshotOpensTheGalleryAtIt() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) open("Star Pilot");
        RecyclerView shots = detail.findViewById(R.id.image_list);
        // Idling lets the screenshot list lay out, since findViewHolderForAdapterPosition gives
        // null for a position with no bound view.
        idleFor(20);
        shots.findViewHolderForAdapterPosition(1).itemView.performClick();
        FullscreenGalleryActivity gallery = (FullscreenGalleryActivity) Robolectric.buildActivity(
                FullscreenGalleryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.gallery_viewpager)).getCurrentItem());
        // Position 1 is the second of two pictures, so the pager starts at item 1 and the counter,
        // counting from one, reads "2/2".
        assertTrue(texts(gallery.getWindow().getDecorView(), new ArrayList<String>()).contains("2/2"));
    }

    @Test
    public void shorterDetailsLeaveNoRowsOfTheLongerOnes() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) open("Star Pilot");
        DetailsView details = detail.findViewById(R.id.details);
        // Star Pilot's details fill six rows; setting one entry must leave exactly one child, with
        // none of the older rows kept.
        assertEquals(6, details.getChildCount());
        details.setDetails(Collections.singletonList(new ChoiceDataBuilder().setTitle("Genre").addItem("Puzzle").build()));
        assertEquals(1, details.getChildCount());
    }
}
