/*
 * Glide transformation that redraws an image at its own size with rounded corners through a bitmap
 * shader, taking the radius in dp and converting it to pixels with the system display density.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Each instance draws with its own radius and reports it in getId.
     */
    private float cornerRadius = 0f;

    public RoundedCornersTransformation(Context context) {
        // Defaults to 8 dp, which is 24 px at density 3.
        this(context, 8);
    }

    public RoundedCornersTransformation(Context context, int radiusDps) {
        super(context);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Converts dp to px, for example 8 dp at density 2.0 gives 16 px.
        cornerRadius = radiusDps * dm.density;
    }

    private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        // The output matches the input size; outWidth and outHeight are ignored, so no scaling
        // happens here.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // The rounded rectangle covers the whole bitmap, so only the four corners are cut.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return bitmap;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // Appends the rounded pixel radius so different radii give different ids, for example 16.0
        // px ends the class name with 16.
        return getClass().getName() + Math.round(cornerRadius);
    }


}
