/*
 * Glide configuration module: it passes a low memory category to one builder, and to the other an
 * RGB_565 decode preference, a GlideDiskCacheFactory and two objects sized from the device.
 */
package com.evrator.android.app;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {

	@Override
	public void registerComponents(Context context, Glide builder) {
		builder.setMemoryCategory(MemoryCategory.LOW);
	}

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
		builder.setDiskCache(new GlideDiskCacheFactory(this));


		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass() * 1024 * 1024;
		int sizeMultiplier = new MemorySizeCalculator(context).getMemoryCacheSize();
		// Takes the smaller of the two byte sizes (the memory class is given in megabytes); x*3/3
		// is x here.
		int maxPoolLength = memoryClass < sizeMultiplier ? memoryClass*3/3 : sizeMultiplier*3/3;
		builder.setMemoryCache(new LruResourceCache(maxPoolLength));
		builder.setBitmapPool(new LruBitmapPool(maxPoolLength));
	}
}
