/*
 * Sign-in through LoginHelper with the member SDK stand-in: a WeChat login whose code the
 * test hands back as WXEntryActivity would, the events and greeting that follow, the buy record
 * loaded for the user, logout from the Mine panel's menu, and MainTabActivity's auto login.
 */
package com.evrator.android.logic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrator.android.EventBus.LoginStatus;
import com.evrator.android.R;
import com.evrator.android.ServerTestBase;
import com.evrator.android.ui.activitys.MainTabActivity;
import com.evrator.android.ui.base.CommonActivity;
import com.evrator.android.ui.fragments.MineFragment;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.common.member.XLUserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Statuses as asserted here: 1 after a login, 2 after a logout, 3 after a failed login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {

    /** Collects the login statuses posted on the default EventBus. */
    public static class StatusRecorder {
        /**
         * Records only the status code of each LoginStatus, in posting order, so tests compare
         * whole lists such as [3, 1].
         */
        public final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onEvent(LoginStatus status) {
            statuses.add(status.status);
        }
    }

    StatusRecorder recorder = new StatusRecorder();

    @Before
    public void register() {
        // The buy record is cleared before the test so one left by an earlier test cannot satisfy
        // the buy record wait in wxLogin.
        PurchaseManager.getInstance().clearBuyRecord();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(recorder);
        // Cleared again so the next test class does not inherit a signed-in buy record.
        PurchaseManager.getInstance().clearBuyRecord();
    }

    /** LoginHelper.wxLogin, then WeChat's answer with the code as WXEntryActivity passes it on. */
    public static void wxLogin(String code) throws Exception {
        LoginHelper.wxLogin(RuntimeEnvironment.getApplication());
        // An error code of 0 with the given code completes the login; the user name becomes "wx_"
        // plus the code.
        XLUserUtil.getInstance().acceptWxCode(0, code, 1);
        // The buy record loads after a successful login, so its arrival marks the end of the whole
        // flow.
        waitUntil("the buy record", () -> PurchaseManager.getInstance().buyRecord != null);
    }

    @Test
    public void wxLoginThenLogoutFromMinePanel() throws Exception {
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(-1, LoginHelper.getUserId());

        wxLogin("code42");
        assertTrue(LoginHelper.isLoggedIn());
        int uid = LoginHelper.getUserId();
        // Exactly one event is posted: status 1.
        assertEquals(List.of(1), recorder.statuses);
        assertEquals("欢迎登录：wx_code42", ShadowToast.getTextOfLatestToast());
        // The buy record belongs to the user who just signed in.
        assertEquals(String.valueOf(uid), PurchaseManager.getInstance().buyRecord.userId);

        // CommonActivity shows the fragment named by the "fragmentName" extra, here the Mine
        // panel.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentName", MineFragment.class.getName());
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, mine).setup();
        CommonActivity activity = controller.get();
        assertTrue(waitForTexts(activity, "wx_code42").contains("wx_code42"));
        // The logout menu item signs out, appends status 2 and drops the buy record.
        shadowOf(activity).clickMenuItem(R.id.mine_logout);
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(List.of(1, 2), recorder.statuses);
        assertNull(PurchaseManager.getInstance().buyRecord);
        // The panel shows the login label again once the session is gone.
        waitForTexts(activity, activity.getString(R.string.login));
        controller.destroy();
    }

    @Test
    public void refusedWeChatAuthorizationFailsTheLogin() {
        LoginHelper.wxLogin(RuntimeEnvironment.getApplication());
        // A refused authorization fails at once and synchronously: status 3 and a toast starting
        // with the failure text.
        XLUserUtil.getInstance().acceptWxCode(-2, "", -1);
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(List.of(3), recorder.statuses);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败:"));
        // A failed user-info fetch, as the SDK reports it, announces no login either.
        new UserInfoListener().onUserInfoCatched(-1, List.of(), null, null, 1);
        assertEquals(List.of(3), recorder.statuses);
    }

    @Test
    public void mainScreenAutoLoginsOrReloadsTheBuyRecord() throws Exception {
        // Storage is granted before MainTabActivity starts.
        grantStorage();
        Robolectric.buildActivity(MainTabActivity.class).setup().destroy();
        // With no saved session, the auto login posts 3.
        assertEquals("no saved session: the auto login fails", List.of(3), recorder.statuses);

        wxLogin("code7");
        // The record is dropped while the session is kept, so the relaunch has to reload it.
        PurchaseManager.getInstance().buyRecord = null;
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        waitUntil("the buy record", () -> PurchaseManager.getInstance().buyRecord != null);
        main.destroy();
        // The 1 comes from wxLogin; the relaunch reloads the record without posting another
        // status.
        assertEquals(List.of(3, 1), recorder.statuses);
    }
}
