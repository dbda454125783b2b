/*
 * Hosts a UnityPlayer view on a NativeActivity base, forwarding lifecycle, focus, configuration
 * and input events just as UnityPlayerActivity does. player is created in onCreate and is used
 * without null checks everywhere else.
 */
package com.evrator.homegeneral;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity {
    protected UnityPlayer player;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_MULTIPLE?this.player.injectEvent(event):super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.player.configurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Clears the surface callback that NativeActivity.onCreate installs, leaving the window's
        // surface to the UnityPlayer view set as content next. This must come after
        // super.onCreate.
        this.getWindow().takeSurface(null);
        this.getWindow().setFormat(PixelFormat.RGBX_8888);
        this.player = new UnityPlayer(this);
        this.setContentView(this.player);
        this.player.requestFocus();
    }

    @Override
    protected void onDestroy() {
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
    public boolean onTouchEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.player.windowFocusChanged(hasFocus);
    }
}
