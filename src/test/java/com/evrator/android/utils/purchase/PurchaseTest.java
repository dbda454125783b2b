/*
 * Buying a game through PurchaseManager and the cashier against the backend replacement and
 * the pay stand-in: the order is posted, the payment answers unpaid and nothing is delivered; the
 * purchase check answers only from the buy record of a signed-in user.
 */
package com.evrator.android.utils.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.logic.login.LoginTest;
import com.evrator.android.network.models.Order;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.ui.activitys.CashierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends ServerTestBase {

    /** Keeps the answer to createOrder. */
    static class OrderAnswer implements OrderCallback {
        /**
         * Both fields stay null until a callback fires. String.valueOf turns a null error message
         * into "null", so a failure still ends the wait in order().
         */
        Order order;
        String failure;

        @Override
        public void onSuccess(Order order) {
            this.order = order;
        }

        @Override
        public void onFailure(String errorMsg) {
            failure = String.valueOf(errorMsg);
        }
    }

    /**
     * This is the one shared PurchaseManager instance, and its buy record is cleared around every
     * test.
     */
    PurchaseManager purchases = PurchaseManager.getInstance();

    /**
     * Clearing before each test as well means that a record left by any earlier test in the same
     * process cannot answer here.
     */
    @Before
    @After
    public void forgetBuyRecord() {
        purchases.clearBuyRecord();
    }

    /**
     * Posts an order as the signed-in user for the given content, with "s3002" and "4K". It waits
     * until either callback has set its field, then returns the answer.
     */
    OrderAnswer order(String contentId) throws Exception {
        OrderAnswer answer = new OrderAnswer();
        purchases.createOrder(LoginHelper.getUserId(), contentId, "s3002", "4K", answer);
        waitUntil("the order", () -> answer.order != null || answer.failure != null);
        return answer;
    }

    @Test
    public void orderedGameStaysUndeliveredWhenPaymentAnswersUnpaid() throws Exception {
        LoginTest.wxLogin("buyer");
        Order order = order("g3002").order;
        // The order id starts with the user id and a dash, and the price comes back as the string
        // "600". An unknown content id such as "nothing" yields no order.
        assertTrue(order.orderId.startsWith(LoginHelper.getUserId() + "-"));
        assertEquals("600", order.price);
        assertNull(order("nothing").order);

        // GameDetailActivity.startCashier's intent for the created order.
        VrInfoDetail game = new VrInfoDetail();
        // The title and pay are set so that the cashier shows "Puzzle Room" for 600.
        game.contentId = "g3002";
        game.title = "Puzzle Room";
        game.pay = 600;
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, CashierActivity.createIntent(
                RuntimeEnvironment.getApplication(), game, LoginHelper.getUserId(), order.orderId)).setup().get();
        waitForTexts(cashier, "Puzzle Room");
        // When the pay answer is unpaid, the cashier shows a toast, stays open, does not set
        // RESULT_OK and delivers nothing.
        cashier.findViewById(R.id.cashier_pay_button).performClick();
        idleFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nothing was paid"));
        assertFalse(cashier.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertFalse(purchases.isDelivered("g3002"));
    }

    @Test
    public void onlyTheSignedInUsersBuyRecordDelivers() throws Exception {
        assertFalse(purchases.isDelivered("g3002"));
        // Even after 500 ms of idling, a logged-out check leaves buyRecord null, so nothing was
        // fetched.
        idleFor(500);
        assertNull("no record is loaded while logged out", purchases.buyRecord);

        LoginTest.wxLogin("owner");
        // After login the game is still undelivered until addGoods records it. Delivery is then
        // per content id, so g3002 is delivered and g3003 is not.
        assertFalse(purchases.isDelivered("g3002"));
        // Test code alone marks the game bought, as a paid cashier's result would.
        purchases.addGoods("g3002", "s3002", "4K");
        assertTrue(purchases.isDelivered("g3002"));
        assertFalse(purchases.isDelivered("g3003"));
    }
}
