/*
 * Glide request listener that passes success or failure to an optional ImageLoadCallback;
 * ImageLoader.loadImageWithCallback uses it.
 */
package com.evrator.android.logic;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    final ImageLoader owner;
    final ImageLoadCallback callback;

    ImageLoadListener(ImageLoader owner, ImageLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(true, resource.getCurrent());
        }
        // Returning false lets Glide still set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling, even when callback is null.
        return true;
    }
}
