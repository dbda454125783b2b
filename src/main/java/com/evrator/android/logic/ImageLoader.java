/*
 * Lazily created singleton that wraps Glide. Each method builds one request from a context or
 * fragment and can add a rounded-corner or circle-crop transformation, a placeholder and a result
 * listener. The result is loaded into an ImageView. Passing a fragment or activity context ties
 * the request to that lifecycle. Only loadBitmapSync returns a value, and it waits for the decoded
 * bitmap.
 */
package com.evrator.android.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.utils.CircleCropTransformation;
import com.evrator.android.utils.RoundedCornersTransformation;

import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ImageLoader instance;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the application context and blocks the calling thread on get() until the bitmap is
     * ready; size is used as both width and height.
     */
    public Bitmap loadBitmapSync(String path, int size) throws ExecutionException, InterruptedException {
        return Glide.with(App.getInstance()).load(path).asBitmap().into(size, size).get();
    }

    /**
     * Fails fast with a RuntimeException when context is null.
     */
    public void checkContext(Context context) {
        if (context == null) {
            throw new RuntimeException("bug，the context is null!!!");
        }
    }

    /**
     * Uses the default icon as placeholder and attaches no callback.
     */
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadImageWithCallback(context, imageUrl, imageView, R.mipmap.default_icon, null);
    }

    public void loadImageWithPlaceholder(Context context,
                                         String imageUrl, ImageView imageView,
                                         @DrawableRes int placeholderResId) {
        loadImageWithCallback(context, imageUrl, imageView, placeholderResId, null);
    }

    /**
     * Core request. The listener is attached even when callback is null, so Glide's own failure
     * display is still suppressed.
     */
    public void loadImageWithCallback(Context context,
                                      String imageUrl,
                                      ImageView imageView,
                                      @DrawableRes int placeholderResId,
                                      ImageLoadCallback callback) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderResId)
                .listener(new ImageLoadListener(this, callback))
                .into(imageView);
    }

    /**
     * Same request as loadRoundImage, plus a PlaceholderLoadListener that reports the outcome to
     * callback.
     */
    public void loadTransformedImage(Context context, String imageUrl,
                                     ImageView imageView, ImageLoadCallback callback) {
        Glide.with(context)
                .load(imageUrl)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)})
                .placeholder(R.mipmap.default_icon)
                .listener(new PlaceholderLoadListener(this, callback))
                .into(imageView);
    }

    /**
     * No placeholder and no transformation; the request follows the fragment's lifecycle.
     */
    public void loadFragmentImage(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide.with(fragment).load(imageUrl)
                .into(imageView);
    }

    public void loadIconImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .placeholder(R.mipmap.default_icon)
                .into(imageView);
    }

    /**
     * Follows the fragment's lifecycle but builds the transformation with the application context.
     */
    public void loadFragmentIconImage(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide.with(fragment).load(imageUrl)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(App.getInstance())})
                .placeholder(R.mipmap.default_icon)
                .into(imageView);
    }

    public void loadRoundImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)})
                .placeholder(R.mipmap.default_icon)
                .into(imageView);
    }
}
