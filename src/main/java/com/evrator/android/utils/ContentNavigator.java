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

	public static void openListPage(Context context, String classId, String listType, int listTag, String listTitle, String disType, String tabTypeFrom, int originalNo) {
		Bundle bundle = new Bundle();
		bundle.putString("key_class_id", classId);
		bundle.putString("key_dis_type", disType);
		bundle.putString("KEY_TAB_TYPE_FROM", tabTypeFrom);
		bundle.putString("key_list_type", listType);
		bundle.putInt("key_list_tag", listTag);
		bundle.putString("key_list_title", listTitle);
        bundle.putInt("KEY_LIST_ORIGINAL_NO", originalNo);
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
