/*
 * Routes play requests. Static helpers build intents that carry either a content id and path or a
 * data URI, and handleIntent forwards them on create and on every new intent. When GearVrHelper
 * reports not ready, the request is passed to HomeActivity; otherwise a play task is set with
 * PlayTaskManager and the home package is launched. The activity then finishes itself, except when
 * a URI resolves to an empty path.
 */
package com.evrator.android.ui.activitys;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evrator.android.app.Logger;
import com.evrator.android.logic.update2.GearVrHelper;
import com.evrator.android.ui.base.BaseActivity;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.ToastUtils;
import com.evrator.homegeneral.HomeActivity;
import com.evrator.homegeneral.PlayTaskManager;

/**
 * player.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Turns a Uri into a file path. No scheme or the file scheme gives the path part; content
     * queries the DATA column and keeps the whole Uri string if the row or column is missing; any
     * other scheme, e.g. http, returns the Uri string. A null Uri gives null.
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) return null;
        String scheme = contentUri.getScheme();
        String filePath = contentUri.toString();
        if (null == scheme) {
            filePath = contentUri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = contentUri.getPath();
        } else if ("content".equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return filePath;
    }

    public static void openHomeOrPlay(Context context) {
        if (GearVrHelper.isGearVrReady(context))
            AppLauncher.launchApp(context, GearVrHelper.EVRATOR_HOME_PACKAGE);
        else
            context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void playUrl(Context context, String url) {
        // A null or empty url shows a toast and launches nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showMessage("播放地址不能为空");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void playContent(Context context, String contentId, String downloadUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("path", downloadUrl);
        context.startActivity(intent);
    }

    private void handleIntent(Intent intent) {
        Uri videoUri = intent.getData();
        if (!GearVrHelper.isGearVrReady(activity)) {
            Intent intent2 = new Intent(activity, HomeActivity.class);
            // contentId extras take priority over the data Uri; with neither, HomeActivity starts
            // with no payload.
            if (intent.hasExtra("contentId")) {
                intent2.putExtras(intent.getExtras());
            } else if (videoUri != null) {
                intent2.setData(videoUri);
            }
            startActivity(intent2);
            finish();

        } else {
            if (intent.hasExtra("contentId")) {// download url or id
                String contentId = intent.getStringExtra("contentId");
                String path = intent.getStringExtra("path");
                Logger.getInstance().debug("myth path:" + path);
                // A content request passes the content id and path to setPlayTask; a Uri request
                // below passes the resolved path and an empty string.
                PlayTaskManager.getInstance().setPlayTask(activity, 3, contentId, path);
                AppLauncher.launchApp(activity, GearVrHelper.EVRATOR_HOME_PACKAGE);
                finish();
            } else if (videoUri != null) {
                String path = getPathFromUri(this, videoUri);
                Logger.getInstance().debug("myth path:" + path);
                // If the path is empty, the activity neither launches nor finishes, so it stays
                // open.
                if (!TextUtils.isEmpty(path)) {
                    PlayTaskManager.getInstance().setPlayTask(activity, 1, path, "");
                    AppLauncher.launchApp(activity, GearVrHelper.EVRATOR_HOME_PACKAGE);
                    finish();
                }
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same routing runs on first creation and in onNewIntent, so a reused instance handles
        // each new request.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
