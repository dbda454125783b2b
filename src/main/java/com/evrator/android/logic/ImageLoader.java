package com.evrator.android.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.resource.bitmap.d;
import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.utils.CircleCropTransformation;
import com.evrator.android.utils.RoundedCornersTransformation;

import java.util.concurrent.ExecutionException;

public class ImageLoader {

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

    public Bitmap loadBitmapSync(String path, int size) throws ExecutionException, InterruptedException {
        return i.b(App.getInstance()).a(path).h().c(size, size).get();
    }

    public void checkContext(Context context) {
        if (context == null) {
            throw new RuntimeException("bug，the context is null!!!");
        }
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadImageWithCallback(context, imageUrl, imageView, R.mipmap.default_icon, null);
    }

    public void loadImageWithPlaceholder(Context context,
                                         String imageUrl, ImageView imageView,
                                         @DrawableRes int placeholderResId) {
        loadImageWithCallback(context, imageUrl, imageView, placeholderResId, null);
    }

    public void loadImageWithCallback(Context context,
                                      String imageUrl,
                                      ImageView imageView,
                                      @DrawableRes int placeholderResId,
                                      ImageLoadCallback callback) {
        i.b(context)
                .a(imageUrl)
                .a(placeholderResId)
                .a(new ImageLoadListener(this, callback))
                .a(imageView);
    }

    public void loadTransformedImage(Context context, String imageUrl,
                                     ImageView imageView, ImageLoadCallback callback) {
        i.b(context)
                .a(imageUrl)
                .a(new d[]{new RoundedCornersTransformation(context)})
                .a(R.mipmap.default_icon)
                .a(new PlaceholderLoadListener(this, callback))
                .a(imageView);
    }

    public void loadFragmentImage(Fragment fragment, String imageUrl, ImageView imageView) {
        i.a(fragment).a(imageUrl)
                .a(imageView);
    }

    public void loadIconImage(Context context, String imageUrl, ImageView imageView) {
        i.b(context)
                .a(imageUrl)
                .a(new d[]{new CircleCropTransformation(context)})
                .a(R.mipmap.default_icon)
                .a(imageView);
    }

    public void loadFragmentIconImage(Fragment fragment, String imageUrl, ImageView imageView) {
        i.a(fragment).a(imageUrl)
                .a(new d[]{new RoundedCornersTransformation(App.getInstance())})
                .a(R.mipmap.default_icon)
                .a(imageView);
    }

    public void loadRoundImage(Context context, String imageUrl, ImageView imageView) {
        i.b(context)
                .a(imageUrl)
                .a(new d[]{new RoundedCornersTransformation(context)})
                .a(R.mipmap.default_icon)
                .a(imageView);
    }
}
