/*
 * Glide configuration module: it passes a low memory category to one builder, and to the other an
 * RGB_565 decode preference, a GlideDiskCacheFactory and two objects sized from the device.
 */
package com.evrator.android.app;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.b.q;

public class MyGlideModule implements com.bumptech.glide.e.a{

	@Override
	public void a(Context context, com.bumptech.glide.i builder) {
		builder.a(MemoryCategory.LOW);
	}

	@Override
	public void a(Context context, com.bumptech.glide.j builder) {
		builder.a(DecodeFormat.PREFER_RGB_565);
		builder.a(new GlideDiskCacheFactory(this));


		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass();
		int sizeMultiplier = new q(context).a();
		// Takes the smaller of the two values; e.g. a memory class of 192 and 100 from
		// q(context).a() give 100, since x*3/3 is x here.
		int maxPoolLength = memoryClass < sizeMultiplier ? memoryClass*3/3 : sizeMultiplier*3/3;
		builder.a(new com.bumptech.glide.load.engine.b.n(maxPoolLength));
		builder.a(new com.bumptech.glide.load.engine.a.i(maxPoolLength));
	}
}
