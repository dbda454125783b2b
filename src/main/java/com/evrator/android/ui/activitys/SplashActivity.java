/*
 * Shows a splash layout for a delay, then sends message 0 to SplashHandler. When showSplashImage
 * is false, the message goes at once and no layout is set.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.evrator.android.R;

public class SplashActivity extends Activity {
    /**
     * Static, so its value is shared by every instance in the process.
     */
    static boolean showSplashImage = true;    //是否显示闪屏图标
    private ImageView splashImage;

    Handler delayHandler = new SplashHandler(this);

    /**
     * Returns 2000 ms when com.umeng.analytics.AnalyticsConfig.getChannel returns one specific channel string, otherwise
     * 1000 ms.
     */
    private int getSplashDelay() {
        if (com.umeng.analytics.AnalyticsConfig.getChannel(this).equals("xiaomi")) {
            return 2000;
        } else {
            return 1000;
        }
    }

    /**
     * -1 means no image, so the layout's own image stays; only that one channel string gets
     * R.mipmap.splash.
     */
    private int getSplashImageRes() {
        if (com.umeng.analytics.AnalyticsConfig.getChannel(this).equals("xiaomi")) {
            return R.mipmap.splash;
        } else {
            return -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showSplashImage) {// 显示闪屏图标时
            setContentView(R.layout.activity_splash_image);
            splashImage = (ImageView) findViewById(R.id.splash_image);
            if (getSplashImageRes() != -1) {
                splashImage.setImageResource(getSplashImageRes());
            }
            delayHandler.sendEmptyMessageDelayed(0, getSplashDelay());
        } else { // 不显示闪屏图标时
            delayHandler.sendEmptyMessage(0);
        }
    }
}
