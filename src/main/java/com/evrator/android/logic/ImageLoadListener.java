package com.evrator.android.logic;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.b.k;

class ImageLoadListener implements RequestListener<String, b> {

    final ImageLoader owner;
    final ImageLoadCallback callback;

    ImageLoadListener(ImageLoader owner, ImageLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(b resource, String model, k<b> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(true, resource.getCurrent());
        }
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, k<b> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        return true;
    }
}
