/*
 * Routes a content item to its detail screen: items whose type is exactly "game" open the game
 * detail screen, and any other type, null included, is first reported as an online video click and
 * then opens the video detail screen with the tab it came from. A list page is opened by packing
 * its arguments into a Bundle and hosting the paged video list fragment inside the common
 * activity.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.os.Bundle;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.ui.activitys.GameDetailActivity;
import com.evrator.android.ui.activitys.VideoDetailActivity;
import com.evrator.android.ui.fragments.PagedVideoListFragment;
import com.evrator.android.ui.base.CommonActivity;

public class ContentNavigator {

	public static void openContent(Context context, VrInfo vrInfo, String tabFrom) {
		if ("game".equals(vrInfo.type)) {
			GameDetailActivity.start(context, vrInfo);
		} else {
			StatisticsUtils.getInstance().reportOnlineVideoClick(vrInfo.contentId);
			VideoDetailActivity.start(context, vrInfo, tabFrom);
		}
	}

	public static void openListPage(Context context, String title, String discloudid, int tagid, String type, String tabFrom, String category, int cate) {
		Bundle bundle = new Bundle();
		// The parameter names do not follow the keys: title goes under key_class_id, category
		// under KEY_TAB_TYPE_FROM and type under key_list_title, so callers must pass values in
		// the slots the fragment reads.
		bundle.putString("key_class_id", title);
		bundle.putString("key_dis_type", tabFrom);
		bundle.putString("KEY_TAB_TYPE_FROM", category);
		bundle.putString("key_list_type", discloudid);
		bundle.putInt("key_list_tag", tagid);
		bundle.putString("key_list_title", type);
        bundle.putInt("KEY_LIST_ORIGINAL_NO", cate);
		CommonActivity.start(context, PagedVideoListFragment.class.getName(), bundle);
	}

	public static void openContentFromParams(Context context, String cid, String title, String contType, String tabFrom) {
		// Builds a VrInfo with only id, title and type set, then applies the same game-or-video
		// rule as openContent.
		VrInfo vrInfo = new VrInfo();
		vrInfo.contentId = cid;
		vrInfo.title = title;
		vrInfo.type = contType;
		if ("game".equals(vrInfo.type)) {
			GameDetailActivity.start(context, vrInfo);
		} else {
			StatisticsUtils.getInstance().reportOnlineVideoClick(vrInfo.contentId);
			VideoDetailActivity.start(context, vrInfo, tabFrom);
		}
	}

}
