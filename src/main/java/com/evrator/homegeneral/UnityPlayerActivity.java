/*
 * Hosts a UnityPlayer view as the whole content of a plain Activity and forwards lifecycle, focus,
 * configuration and input events to it. player is created in onCreate, and every other override
 * uses it without a null check.
 */
package com.evrator.homegeneral;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer player;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to the player. All others take the normal
        // dispatch path, which reaches onKeyDown and onKeyUp and so also ends at the player.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE?this.player.injectEvent(event):super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.player.configurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.RGBX_8888);
        this.player = new UnityPlayer(this);
        this.setContentView(this.player);
        this.player.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The player quits before the activity's own teardown runs.
        this.player.quit();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.player.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.player.windowFocusChanged(hasFocus);
    }
}
