/*
 * The overseas Oculus screens: the account info opened by a long press in OculusSettingsFragment,
 * whose encrypted request and reply go through the backend replacement, and the purchased games
 * list loaded from buydetails.
 */
package com.evrator.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.logic.login.LoginTest;
import com.evrator.android.network.models.AccountInfo;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.utils.purchase.PurchaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverseaAccountTest extends ServerTestBase {

    /**
     * Runs after each test because PurchaseManager is one shared instance, so a buy record loaded
     * for one signed-in user would otherwise still be there in the next test.
     */
    @After
    public void forgetBuyRecord() {
        PurchaseManager.getInstance().clearBuyRecord();
    }

    /**
     * Puts the fragment's class name in the "fragmentName" extra that CommonActivity reads, then
     * drives the activity through setup (create, start, resume), so its views exist when it is
     * returned.
     */
    static Activity open(String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentName", fragmentName);
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    @Test
    public void longPressShowsTheDecryptedAccountOnlyWhenLoggedIn() throws Exception {
        Activity settings = open(OculusSettingsFragment.class.getName());
        // While logged out, the long press only shows the login hint toast and starts no activity.
        settings.findViewById(R.id.longpress_oversea_purch_row).performLongClick();
        assertEquals(settings.getString(R.string.login_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // After logging in, the same long press starts a CommonActivity whose extra names
        // AccountInfoFragment. Robolectric only records that start, so the intent is built into a
        // real activity here.
        LoginTest.wxLogin("oculus");
        settings.findViewById(R.id.longpress_oversea_purch_row).performLongClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountInfoFragment.class.getName(), next.getStringExtra("fragmentName"));
        Activity account = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        // The server answers only a key that decrypts to "uid|deviceid"; its reply is status 0.
        List<String> texts = waitForTexts(account, account.getString(R.string.account_status_empty));
        // With status 0, exactly two of the shown texts are the unknown text.
        assertEquals(2, texts.stream().filter(account.getString(R.string.unknown)::equals).count());

        // The account is passed straight to the hosted fragment, which is the first fragment in
        // the manager. With a status it has no text for, one more field shows the unknown text
        // than with status 0, so the count goes from 2 to 3.
        AccountInfo other = new AccountInfo();
        other.status = 2; // a status with no text of its own
        ((AccountInfoFragment) ((CommonActivity) account).getSupportFragmentManager().getFragments().get(0))
                .showAccountInfo(other);
        // The texts are collected again from the decor view, because the earlier list was taken
        // before this account was shown.
        assertEquals(3, texts(account.getWindow().getDecorView(), new ArrayList<String>()).stream()
                .filter(account.getString(R.string.unknown)::equals).count());
    }

    @Test
    public void purchasedGamesListLoadsOrShowsTheError() throws Exception {
        LoginTest.wxLogin("gamer");
        Activity list = open(GameListFragment.class.getName());
        String loading = list.getString(R.string.loading_tips);
        // The loading tip goes away whether the load succeeds or fails, so this wait ends either
        // way. The next assertion checks that it did not end with the network error.
        waitUntil("the list", () -> !texts(list.getWindow().getDecorView(), new ArrayList<String>()).contains(loading));
        assertFalse(texts(list.getWindow().getDecorView(), new ArrayList<String>())
                .contains(list.getString(R.string.network_error)));

        // The current server base URL is saved so that the finally block can put it back for the
        // tests that follow.
        String server = System.getProperty("evrator.server");
        // Port 0 binds a free port, and the socket is closed when this block ends. The property is
        // left pointing at a port where nothing listens, so the next request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("evrator.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            // A second GameListFragment, opened while the property points at the closed port, has
            // to show the network error text.
            assertTrue(waitForTexts(open(GameListFragment.class.getName()), list.getString(R.string.network_error))
                    .contains(list.getString(R.string.network_error)));
        } finally {
            System.setProperty("evrator.server", server);
        }
    }
}
