/*
 * Glide bitmap transformation that center-crops an image to a square of its shorter side and
 * paints it as an anti-aliased circle on an ARGB_8888 bitmap, reusing a pooled bitmap when the
 * pool gives one.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

	public CircleCropTransformation(Context context) {
		super(context);
	}

	private static Bitmap createCircleBitmap(BitmapPool pool, Bitmap toTransform) {
		if (toTransform == null) {
			return null;
		}

		int wid = Math.min(toTransform.getWidth(), toTransform.getHeight());

		// Offsets center the square: a 300x200 image gives wid 200 and a crop starting at x 50, y
		// 0.
		Bitmap roundBit = Bitmap.createBitmap(toTransform
				, (toTransform.getWidth() - wid) / 2, (toTransform.getHeight() - wid) / 2, wid, wid);

		Bitmap bitmap = pool.get(wid, wid, Bitmap.Config.ARGB_8888);
		// A null from the pool leads to a new bitmap of the same size and config.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(wid, wid, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(roundBit, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		// Center and radius are both wid/2, so the circle touches all four edges and the corners
		// are not drawn on.
		float r = wid / 2f;
		canvas.drawCircle(r, r, r, paint);

		return bitmap;
	}


	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return createCircleBitmap(pool, toTransform);
	}

	@Override
	public String getId() {
		// The id is the class name alone, since every instance draws the same way.
		return getClass().getName();
	}

}
