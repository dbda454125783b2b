/*
 * Passes a "glide" folder under AppConfig.fileDirectory and 30*1024*1024 = 31,457,280 to k.a and
 * returns the result; MyGlideModule registers this factory.
 */
package com.evrator.android.app;

import java.io.File;

class GlideDiskCacheFactory implements com.bumptech.glide.load.engine.b.b {

    final MyGlideModule module;

    GlideDiskCacheFactory(MyGlideModule myGlideModule) {
        module = myGlideModule;
    }

    @Override
    public com.bumptech.glide.load.engine.b.a a() {
        return com.bumptech.glide.load.engine.b.k.a(new File(AppConfig.fileDirectory + "glide"), 30 * 1024 * 1024);
    }
}
