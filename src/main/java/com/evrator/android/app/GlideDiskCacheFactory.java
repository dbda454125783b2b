/*
 * Passes a "glide" folder under AppConfig.fileDirectory and 30*1024*1024 = 31,457,280 to DiskLruCacheWrapper.get and
 * returns the result; MyGlideModule registers this factory.
 */
package com.evrator.android.app;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

class GlideDiskCacheFactory implements DiskCache.Factory {

    final MyGlideModule module;

    GlideDiskCacheFactory(MyGlideModule myGlideModule) {
        module = myGlideModule;
    }

    @Override
    public DiskCache build() {
        return DiskLruCacheWrapper.get(new File(AppConfig.fileDirectory + "glide"), 30 * 1024 * 1024);
    }
}
