/*
 * Singleton that sends analytics events through Umeng's MobclickAgent. Each report method builds a
 * fresh parameter map and an event name, sometimes by joining caller-supplied page names and
 * numbers, and hands both to sendEvent. sendEvent adds the app version, user id and pid, sends the
 * event and logs it. setContext must be called first, because sendEvent reads the shared context
 * for the version name and for the send call.
 */
package com.evrator.android.logic;

import android.content.Context;

import com.evrator.android.app.Logger;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsUtils {

    private static StatisticsUtils instance;
    /**
     * Shared by every report; it stays null until setContext is called.
     */
    private Context context;

    private StatisticsUtils() {
    }

    public static StatisticsUtils getInstance() {
        if (instance == null) {
            synchronized (StatisticsUtils.class) {
                if (instance == null) {
                    instance = new StatisticsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 点击类 事件如果不需要键值对可以传空
     */
    private void sendEvent(String event, Map<String, String> map) {
        // Writes into the caller's map, so the map must be mutable, and these three keys overwrite
        // any caller keys with the same names. For example, reportPlayNum(3) sends play_num with
        // num=3, version, uid and pid.
        map.put("version", DeviceUtils.getVersionName(context));
        map.put("uid", String.valueOf(LoginHelper.getUserId()));
        map.put("pid", DeviceUtils.getPid());
        MobclickAgent.onEvent(context, event, map);
        Logger.getInstance().warnArgs("myth event", event, map.toString());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void reportLoginSucc(int result) {
        Map<String, String> map = new HashMap<>();
        map.put("result", String.valueOf(result));
        sendEvent("user_login_succ", map);
    }

    public void reportLoginClick() {
        Map<String, String> map = new HashMap<>();
        sendEvent("user_login_click", map);
    }

    public void reportLogoutClick() {
        Map<String, String> map = new HashMap<>();
        sendEvent("user_logout_click", map);
    }

    /**
     * Sends three separate events, each with a new map, so counts and common keys do not carry
     * over from one to the next.
     */
    public void reportDownloadInstallLaunchNum(int download, int install, int launch) {
        Map<String, String> map = new HashMap<>();
        map.put("num", String.valueOf(download));
        sendEvent("download_num", map);

        map = new HashMap<>();
        map.put("num", String.valueOf(install));
        sendEvent("install_num", map);

        map = new HashMap<>();
        map.put("num", String.valueOf(launch));
        sendEvent("launch_num", map);

    }

    public void reportPanelClick(int num) {
        Map<String, String> map = new HashMap<>();
        map.put("", String.valueOf(num));
        sendEvent("panel_click", map);
    }

    public void reportPlayNum(int num) {
        Map<String, String> map = new HashMap<>();
        map.put("num", String.valueOf(num));
        sendEvent("play_num", map);
    }

    public void reportTabClick(String tabName) {
        Map<String, String> map = new HashMap<>();
        // Login state is sent as 1 or 0.
        map.put("isLogin", String.valueOf(LoginHelper.isLoggedIn() ? 1 : 0));
        map.put("from", tabName);
        sendEvent("tab_click", map);
    }

    public void reportListIconClick() {
        Map<String, String> map = new HashMap<>();
        sendEvent("list_icon_click", map);
    }

    public void reportFileIconClick() {
        Map<String, String> map = new HashMap<>();
        sendEvent("file_icon_click", map);
    }


    public void reportBannerSwipe(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("isLogin", String.valueOf(LoginHelper.isLoggedIn() ? 1 : 0));
        // The page is joined with no separator, so page "home" gives "homebanner_swipe".
        sendEvent( page +"banner_swipe", map);
    }

    public void reportTopLabelClick(int labelNo, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("labelNo", String.valueOf(labelNo));
        // Page "home" gives "home_top_label_click", with the label number sent as a parameter.
        sendEvent( page + "_top_label_click", map);
    }

    public void reportSubcolumnListShow(int labelNo, String page) {
        Map<String, String> map = new HashMap<>();
        // Both values go into the name: page "home" with labelNo 2 gives
        // "home_label2_subcolumn_list_show", with only the common parameters.
        sendEvent( page + "_label" + labelNo + "_subcolumn_list_show", map);
    }

    public void reportSubcolumnIconClick(int labelNo, String page, int subcolumnNo) {
        Map<String, String> map = new HashMap<>();
        map.put("", String.valueOf(labelNo));
        // The name uses subcolumnNo, while labelNo is sent as a parameter: page "home" with
        // subcolumnNo 3 gives "homelable3_subcolumn_icon_click".
        sendEvent( page + "lable" + subcolumnNo + "_subcolumn_icon_click", map);
    }

    public void reportSubcolumnListButtonClick(String state, String page, int labelNo, int subcolumnNo) {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        map.put("", String.valueOf(labelNo));
        // Same naming but with no underscore before subcolumn: page "home" with subcolumnNo 3
        // gives "homelable3subcolumn_list_button_click".
        sendEvent( page + "lable" + subcolumnNo + "subcolumn_list_button_click", map);
    }

    public void reportSubcolumnMoreClick(int labelNo, String page, int subcolumnNo) {
        Map<String, String> map = new HashMap<>();
        map.put("", String.valueOf(labelNo));
        // This name is spelled "label": page "home" with subcolumnNo 3 gives
        // "homelabel3_subcolumn_more_click".
        sendEvent( page +"label"+ subcolumnNo + "_subcolumn_more_click", map);
    }

    public void reportGameDetailShow(String state) {
        sendDetailShowEvent(state, "game");
    }

    public void reportVideoDetailShow(String state) {
        sendDetailShowEvent(state, "video");
    }

    public void reportButtonClick(String state) {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        sendEvent("button_click", map);
    }

    /**
     * The page is both the name prefix and the type parameter, so reportGameDetailShow("x") sends
     * game_detail_show with name=x and type=game.
     */
    private void sendDetailShowEvent(String state, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("name", state);
        map.put("type", page);
        sendEvent(page + "_detail_show", map);
    }

    /**
     * Page "video" gives video_detail_button_click, carrying the button name and state.
     */
    public void reportDetailButtonClick(String page, String btnName, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("name", btnName);
        map.put("state", state);
        sendEvent(page + "_detail_button_click", map);
    }

    /**
     * Sends only the common parameters that sendEvent adds.
     */
    private void sendSimpleEvent(String tag) {
        Map<String, String> map = new HashMap<>();
        sendEvent(tag, map);
    }

    public void reportDownloadComplete() {
        Map<String, String> map = new HashMap<>();
        sendEvent("dl_complete", map);
    }

    public void reportDownloadCreate(String contentId, String from) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("from", from);
        sendEvent("dl_create", map);
    }

    public void reportDownloadTaskOpen(String contentId, String type, String button_stat) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("type", type);
        map.put("button_stat", button_stat);
        sendEvent("dl_task_open", map);
    }

    /**
     * The duration is sent as its decimal string, in whatever unit the caller passes.
     */
    public void reportVideoPlayDuration(String from, long duration) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("duration", String.valueOf(duration));
        sendEvent("video_play_duration", map);
    }

    public void reportTaskNotificationClick(String buttonState) {
        Map<String, String> map = new HashMap<>();
        map.put("state", buttonState);
        sendEvent("dl_task_top_notification_click", map);
    }

    public void reportDeleteDownload(String contentId) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("type", "dl_single");
        sendEvent("dl_delete_type", map);
    }

    public void reportDeleteState(String contentId, String buttonState) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        // The button state becomes a key with value 1, so buttonState "cancel" sends contentId
        // plus cancel=1.
        map.put(buttonState, String.valueOf(1));
        sendEvent("dl_delete_state", map);
    }

    public void reportLocalLabelClick(int labelNo) {
        // labelNo 4 gives the event name local_label4_click.
        String loc = "local_label" + labelNo + "_click";
        sendSimpleEvent(loc);
    }

    public void reportOnlineVideoClick(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", productId);
        sendEvent("online_video_click", map);
    }

    public void reportOcUpdate(int result) {
        Map<String, String> map = new HashMap<>();
        map.put("result", String.valueOf(result));
        sendEvent("OC_update", map);
    }

    public void reportOcOverseaPurchClick() {
        sendSimpleEvent("OC_oversea_purch_click");
    }

    public void reportWlanSharedIntro() {
        Map<String, String> map = new HashMap<>();
        sendEvent("wlan_shared_intro", map);
    }

    public void reportWlanShared(String scanMethod) {
        Map<String, String> map = new HashMap<>();
        map.put("connect_method", scanMethod);
        sendEvent("wlan_shared", map);
    }

    public void reportWlanSharedResults(String reportStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("connect_result", reportStatus);
        sendEvent("wlan_shared_results", map);
    }

    public void reportPrefixedTabClick(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("isLogin", String.valueOf(LoginHelper.isLoggedIn() ? 1 : 0));
        // Unlike reportTabClick, which sends a fixed tab_click with a from parameter, this puts
        // the page in front of the name, so "home" gives "hometab_click".
        sendEvent(page + "tab_click", map);
    }

    /**
     * These source-retention markers declare no members and leave nothing at runtime; none of them
     * is applied in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VIDEO_FROM_SOURCE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RESULT {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SCAN_METHOD {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TAB_TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface CLICK_EVENT_TYPE {
    }
}
