/*
 * Static helpers for Android Bitmaps: they work out decode sample sizes, crop, scale, rotate, add
 * backgrounds and compress to JPEG or PNG. Instance methods write and look up thumbnail files in a
 * hidden folder on external storage, and read or write image orientation in MediaStore and EXIF.
 * Most transforms draw the source into a new Bitmap through a Canvas with bitmap filtering. When
 * their recycle flag is true they recycle the source afterwards, so the caller must switch to the
 * returned bitmap. Resize helpers end up in resizeBitmapByScale, and face crops use calcCropRect
 * to place their window.
 */
package com.evrator.android.mediastore;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.evrator.android.app.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Mixes static helpers with instance methods; the constructor is package-private, so outside code
 * reaches the instance methods through getInstance.
 */
@SuppressLint("NewApi")
public class BitmapUtils {
    /**
     * Quality shared by compressBitmap and the one-argument compressToBytes.
     */
    private static final int DEFAULT_JPEG_QUALITY = 90;
    /**
     * With DEFAULT_THUMBNAIL_WIDTH this gives the 200x150 target of the two-argument
     * cropThumnailBitmap.
     */
    public static final int DEFAULT_THUMBNAIL_HEIGHT = 150;
    public static final int DEFAULT_THUMBNAIL_WIDTH = 200;
    public static final String SDCARD_CAMERA_BUCKET_NAME = "/storage/extSdCard/DCIM/Camera";
    /**
     * computeSampleSizeLarger only applies its aspect-ratio adjustment when the requested side is
     * below this value.
     */
    public static final int THUMBNAIL_TARGET_SIZE = 640;
    /**
     * Sentinel for computeInitialSampleSize meaning that limit is not applied; passing it for both
     * limits yields 1.
     */
    public static final int UNCONSTRAINED = -1;
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * volatile is required for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    public volatile static BitmapUtils instance = null;

    /**
     * Read once when the class loads, so every path built from it stays fixed for the life of the
     * process.
     */
    private static final String INTERNAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
    
    /**
     * The trailing slash lets file names be appended directly, as isThumbnail and setThumbnail do.
     */
    private static final String baseThumbnailPath = INTERNAL_ROOT_PATH + "/.thumbnails/";
    private static final String CAMERA_BUCKET_NAME = Environment.getExternalStorageDirectory().toString()
            + "/DCIM/Camera";

    public final String THUMBNAIL_FILE_PATH = baseThumbnailPath;

    BitmapUtils() {}
    
    /**
     * equalsIgnoreCase is called on the literal, so a null mimeType returns false instead of
     * throwing.
     */
    public boolean canDefineExifParams(final String mimeType) {
        return "image/jpeg".equalsIgnoreCase(mimeType);
    }

    /**
     * Besides being JPEG, the uri must be classified as Scheme.FILE by Scheme.ofUri.
     */
    public boolean canDefineExifParams(final String uri, final String mimeType) {
        return "image/jpeg".equalsIgnoreCase(mimeType) && Scheme.ofUri(uri) == Scheme.FILE;
    }

    public static Rect calcCropRect(final Bitmap bmp, final int width, final int height, final RectF faceRect) {
        return calcCropRect(bmp, width, height, faceRect, 0);
    }

    /**
     * Returns the largest rectangle with the width:height proportion that fits inside bmp. It is
     * centred, or, when faceRect is given, centred on the face; faceRect uses fractions of the
     * bitmap size. Example: bmp 400x300, width=height=100, face centre x 0.8: dst is 300x300 and
     * cropLeft=320-150=170, clamped to 100, giving Rect(100,0,400,300).
     */
    public static Rect calcCropRect(final Bitmap bmp, int width, int height, RectF faceRect, final int degrees) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        if (faceRect != null && degrees != 0) {
            float gl_w = faceRect.width();
            float gl_h = faceRect.height();
            float gl_x = faceRect.left;
            float gl_y = faceRect.top;
            if (degrees == 90 || degrees == 180) {
                gl_x = 1.0F - gl_w - gl_x;
                gl_y = 1.0F - gl_h - gl_y;
            }
            if (degrees % 180 != 0) {
                float rotatedX = 1.0F - gl_y - gl_h;
                gl_y = gl_x;
                gl_x = rotatedX;
                float oldWidth = gl_w;
                gl_w = gl_h;
                gl_h = oldWidth;
            }
            faceRect = new RectF(gl_x, gl_y, gl_x + gl_w, gl_y + gl_h);
        }
        if (degrees % 180 != 0) {
            int oldWidth = width;
            width = height;
            height = oldWidth;
        }
        int dstWidth;
        int dstHeight;
        int cropLeft;
        int cropTop;
        // Cross-multiplying compares aspect ratios without float division; true means the target
        // is wider than the bitmap, so the full width is kept and the height is trimmed.
        if (width * bmpHeight > height * bmpWidth) {
            dstWidth = bmpWidth;
            dstHeight = bmpWidth * height / width;
            cropLeft = 0;
            cropTop = (bmpHeight - dstHeight) / 2;
        } else {
            dstWidth = bmpHeight * width / height;
            dstHeight = bmpHeight;
            cropLeft = (bmpWidth - dstWidth) / 2;
            cropTop = 0;
        }
        // A negative left or top leaves that axis at the centred position computed above.
        if (faceRect != null) {
            if (faceRect.left >= 0.0F) {
                cropLeft = (int) ((faceRect.right + faceRect.left) / 2.0F * bmpWidth) - dstWidth / 2;
                // Clamping keeps the crop window inside the bitmap when the face lies near an
                // edge.
                if (cropLeft < 0) {
                    cropLeft = 0;
                } else if (cropLeft > bmpWidth - dstWidth) {
                    cropLeft = bmpWidth - dstWidth;
                }
            }
            if (faceRect.top >= 0.0F) {
                cropTop = (int) ((faceRect.bottom + faceRect.top) / 2.0F * bmpHeight) - dstHeight / 2;
                if (cropTop < 0) {
                    cropTop = 0;
                } else if (cropTop > bmpHeight - dstHeight) {
                    cropTop = bmpHeight - dstHeight;
                }
            }
        }
        return new Rect(cropLeft, cropTop, cropLeft + dstWidth, cropTop + dstHeight);
    }

    /**
     * Same JPEG encoding as compressToBytes(bitmap) except that the buffer starts at the default
     * capacity.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_JPEG_QUALITY, stream);
        return stream.toByteArray();
    }

    public static byte[] compressToBytes(Bitmap bitmap) {
        return compressToBytes(bitmap, DEFAULT_JPEG_QUALITY);
    }

    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        // A 64 KiB starting capacity means the buffer has to grow fewer times for typical JPEG
        // output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(65536);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * lowerBound is the smallest factor that brings w*h under maxNumOfPixels, for example
     * 4000x3000 with 1,000,000 gives ceil(sqrt(12))=4. The side limit gives the largest factor
     * that keeps both sides at least minSideLength, here with 1000 it is min(4,3)=3. The larger
     * value wins, so the pixel budget is always met: result 4.
     */
    private static int computeInitialSampleSize(int w, int h, int minSideLength, int maxNumOfPixels) {
        if (maxNumOfPixels == UNCONSTRAINED && minSideLength == UNCONSTRAINED) return 1;
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math.ceil(Math
                .sqrt((float) (w * h) / maxNumOfPixels));

        if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            int sampleSize = Math.min(w / minSideLength, h / minSideLength);
            return Math.max(sampleSize, lowerBound);
        }
    }

    public static int computeSampleSize(float scale) {
        // scale must be positive; 1/scale is taken next.
        Utils.assertTrue(scale > 0);
        // Rounds the reduction factor up so the decoded image is never larger than requested.
        // Example: scale 0.3 gives ceil(3.33)=4, and scale 0.1 gives 10, which the next line turns
        // into 16.
        int initialSize = Math.max(1, (int) Math.ceil(1 / scale));
        // Factors up to 8 go through Utils.nextPowerOf2; larger ones are rounded up to a multiple
        // of 8, as (10+7)/8*8=16.
        return initialSize <= 8 ? Utils.nextPowerOf2(initialSize) : (initialSize + 7) / 8 * 8;
    }

    public static int computeSampleSize(int width, int height, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(width, height, minSideLength, maxNumOfPixels);

        return initialSize <= 8 ? Utils.nextPowerOf2(initialSize) : (initialSize + 7) / 8 * 8;
    }

    /**
     * The counterpart of computeSampleSize that rounds down, so the decoded image may be larger
     * than asked for. Example: 1/scale of 13.5 floors to 13, which is above 8 and becomes
     * 13/8*8=8.
     */
    public static int computeSampleSizeLarger(float scale) {
        int initialSize = (int) Math.floor(1 / scale);
        if (initialSize <= 1)
            return 1;

        return initialSize <= 8 ? Utils.prevPowerOf2(initialSize) : initialSize / 8 * 8;
    }

    /**
     * Starts from the larger of the two side ratios. For small targets (below 640) and images at
     * least three times longer than wide, it divides that by ratio/2 so thin images keep more
     * detail. Example: 6000x1500 with 300 gives 20; ratio 4 gives 20/2=10, then 8. Without the
     * adjustment the result would be 16.
     */
    public static int computeSampleSizeLarger(int w, int h, int minSideLength) {
        int initialSize = Math.max(w / minSideLength, h / minSideLength);
        float limitSize = 3.0f;
        if(minSideLength < THUMBNAIL_TARGET_SIZE) {
            float ratio = 1.0f;
            if(w >= h) {
                ratio = ((float) w / (float) h);
            } else {
                ratio = ((float) h / (float) w);
            }
            if(ratio >= limitSize) {
                initialSize = (int)((float)initialSize / (ratio / 2.0f));
            }
        }
        if (initialSize <= 1)
            return 1;

        return initialSize <= 8 ? Utils.prevPowerOf2(initialSize) : initialSize / 8 * 8;
    }

    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        return bitmap;
    }

    /**
     * With a null dstRect the rect region is copied at its own size. Otherwise the region is
     * scaled into a transparent ARGB_8888 bitmap of dstRect's width and height, drawn at dstRect's
     * offset.
     */
    public static Bitmap cropBitmap(final Bitmap source, final Rect rect, final Rect dstRect, boolean recycle) {
        Bitmap bitmap;
        if (dstRect == null) {
            bitmap = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        } else {
            bitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawColor(Color.TRANSPARENT);

            canvas.drawBitmap(source, rect, dstRect, paint);
        }
        if (recycle) {
            source.recycle();
        }
        return bitmap;
    }

    /**
     * Square inputs are returned as they are and are not recycled, even when recycle is true.
     */
    public static Bitmap cropCenter(final Bitmap bmp, boolean recycle) {
        final int width = bmp.getWidth();
        final int height = bmp.getHeight();
        if (width == height)
            return bmp;
        final int length = Math.min(width, height);
        final Bitmap cropped = Bitmap.createBitmap(length, length, getConfig(bmp));
        final Canvas canvas = new Canvas(cropped);
        // Shifting by half the difference centres the source; for 400x300 the length is 300 and
        // the shift is (-50,0), cutting 50 pixels from each side.
        canvas.translate((length - width) / 2f, (length - height) / 2f);
        canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle) {
            bmp.recycle();
        }
        return cropped;
    }

    public static Bitmap cropCenterByRatio(final Bitmap bmp, final float aspectRatio, final int degrees, boolean recycle) {
        int cropWidth;
        int cropHeight;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        if ((degrees / 90) % 2 != 0) {
            if (bmpHeight / (bmpWidth * 1.0f) >= aspectRatio) {
                cropWidth = bmpWidth;
                cropHeight = (int) (bmpWidth * aspectRatio);
            } else {
                cropWidth = (int) (bmpHeight / aspectRatio);
                cropHeight = bmpHeight;
            }
        } else {
            // Without rotation aspectRatio is width/height. For 400x300 with ratio 1: 1.33>=1
            // gives 300x300. With ratio 2 the width is kept and the height becomes 200, shifted by
            // (0,-50) below.
            if (bmpWidth / (bmpHeight * 1.0f) >= aspectRatio) {
                cropWidth = (int) (bmpHeight * aspectRatio);
                cropHeight = bmpHeight;
            } else {
                cropWidth = bmpWidth;
                cropHeight = (int) (bmpWidth / aspectRatio);
            }
        }

        Bitmap cropped;
        // Non-positive sizes, for example from an aspectRatio of 0, are logged and give null. The
        // source is still recycled when asked.
        if (cropWidth <= 0 || cropHeight <= 0) {
            Logger.getInstance().error(TAG, "cropCenterByRatio() error : dW=" + cropWidth + ", dH=" + cropHeight + ", w=" + bmpWidth + ", h=" + bmpHeight + ", ratio="
                            + aspectRatio + ", rotate=" + degrees);
            if (recycle) {
                bmp.recycle();
            }
            return null;

        } else {
            cropped = Bitmap.createBitmap(cropWidth, cropHeight, getConfig(bmp));
            Canvas canvas = new Canvas(cropped);
            canvas.translate((cropWidth - bmpWidth) / 2f, (cropHeight - bmpHeight) / 2f);
            final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            // Drawing a recycled bitmap throws, so the crop stays blank in that case instead.
            if (!bmp.isRecycled()) {
                canvas.drawBitmap(bmp, 0, 0, paint);
            }
            if (recycle) {
                bmp.recycle();
            }
        }

        return cropped;
    }

    /**
     * Sizes the output like cropCenterByRatio, but places the window with calcCropRect so it
     * follows the face centre instead of the image centre; returns null on non-positive sizes.
     */
    public static Bitmap cropFaceByRatio(final Bitmap bmp, final RectF faceRect, final float aspectRatio, final int degrees, boolean recycle) {
        int dstWidth;
        int dstHeight;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        if ((degrees / 90) % 2 != 0) {
            if (bmpHeight / (bmpWidth * 1.0f) >= aspectRatio) {
                dstWidth = (int) (bmpHeight / aspectRatio);
                dstHeight = bmpHeight;
            } else {
                dstWidth = bmpWidth;
                dstHeight = (int) (bmpWidth / aspectRatio);
            }
        } else {
            if (bmpWidth / (bmpHeight * 1.0f) >= aspectRatio) {
                dstWidth = (int) (bmpHeight * aspectRatio);
                dstHeight = bmpHeight;
            } else {
                dstWidth = bmpWidth;
                dstHeight = (int) (bmpWidth / aspectRatio);
            }
        }

        Bitmap cropped;
        if (dstWidth <= 0 || dstHeight <= 0) {
            Logger.getInstance().error(TAG, "cropCenterByRatio() error : dW=" + dstWidth + ", dH=" + dstHeight + ", w=" + bmpWidth + ", h=" + bmpHeight + ", ratio="
                            + aspectRatio + ", rotate=" + degrees);
            if (recycle) {
                bmp.recycle();
            }
            cropped = null;
        } else {
            cropped = Bitmap.createBitmap(dstWidth, dstHeight, getConfig(bmp));
            Rect pFaceRect = calcCropRect(bmp, dstWidth, dstHeight, faceRect);
            Canvas canvas = new Canvas(cropped);
            // Translating by the crop rectangle's top-left makes that corner land at (0,0) of the
            // output.
            canvas.translate(-pFaceRect.left, -pFaceRect.top);
            canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            if (recycle) {
                bmp.recycle();
            }
        }
        return cropped;
    }

    /**
     * Always produces a square of the shorter side taken from pRect's top-left; pRect's right and
     * bottom are not used. Square inputs are returned unchanged and not recycled.
     */
    public static Bitmap cropRect(final Bitmap bmp, final Rect pRect, boolean recycle) {
        final int width = bmp.getWidth();
        final int height = bmp.getHeight();

        if (width == height)
            return bmp;

        int length = Math.min(width, height);

        final Bitmap cropped = Bitmap.createBitmap(length, length, getConfig(bmp));
        final Canvas canvas = new Canvas(cropped);
        canvas.translate(-pRect.left, -pRect.top);
        canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle)
            bmp.recycle();
        return cropped;
    }

    public static Bitmap cropThumnailBitmap(Bitmap src, boolean isOriginalRotation) {
        return cropThumnailBitmap(src, isOriginalRotation, BitmapUtils.DEFAULT_THUMBNAIL_WIDTH,
                BitmapUtils.DEFAULT_THUMBNAIL_HEIGHT, false);
    }

    /**
     * isOriginalRotation swaps the target to thumbHeight x thumbWidth. The source is
     * centre-cropped to the target proportion and then scaled into it; src is never recycled.
     * Example: 400x400 into 200x150: 80000<60000 is false, so bh=150*400/200=300 and
     * by=min(100,50)=50. Rect(0,50,400,350) is drawn into 200x150.
     */
    public static Bitmap cropThumnailBitmap(Bitmap src, boolean isOriginalRotation, int thumbWidth, int thumbHeight, boolean copyOrigin) {
        Bitmap bitmap = src;
        if (bitmap == null) {
            return null;
        }
        int targetW, targetH;
        if (isOriginalRotation) {
            targetW = thumbHeight;
            targetH = thumbWidth;
        } else {
            targetW = thumbWidth;
            targetH = thumbHeight;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A source already at target size is returned as the same object, not a copy.
        if (w == targetW && h == targetH) {
            return bitmap;
        }
        int bh = h;
        int bw = w;
        int bx = 0;
        int by = 0;

        int cx = w / 2, cy = h / 2;
        // True when the target is narrower than the source, so the width is trimmed and centred;
        // otherwise the height is.
        if (targetW * h < targetH * w) {
            try {
                bw = targetW * h / targetH;
                bx = Math.min(w - bw, cx - bw / 2);
                bx = Math.max(0, bx);
            } catch (Exception e) {
                e.printStackTrace();
                bw = 0;
                bh = 0;
                bx = 0;
            }
        } else {
            bh = targetH * w / targetW;
            by = Math.min(h - bh, cy - bh / 2);
            by = Math.max(0, by);
        }
        // With copyOrigin the output keeps the unswapped thumbWidth x thumbHeight even when the
        // crop used the swapped target.
        Bitmap cropped = Bitmap.createBitmap(copyOrigin ? thumbWidth : targetW, copyOrigin ? thumbHeight : targetH,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawBitmap(bitmap, new Rect(bx, by, bw + bx, bh + by), new Rect(0, 0, copyOrigin ? thumbWidth : targetW,
                copyOrigin ? thumbHeight : targetH), paint);
        bitmap = cropped;

        return bitmap;
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    /**
     * BitmapFactory returns null when the bytes cannot be decoded; options may carry sample size
     * and config.
     */
    public static Bitmap decodeByteArray(byte data[], int offset, int length, BitmapFactory.Options options) {
        Bitmap result;
        result = BitmapFactory.decodeByteArray(data, offset, length, options);
        return result;
    }


    
    /**
     * Deletes only the direct children of the thumbnail folder; results of delete are not checked.
     */
    private void deleteAllThumbContents() {
        File f = new File(THUMBNAIL_FILE_PATH);
        File[] file = f.listFiles();
        for (int i = 0; i < file.length; i++) {
            file[i].delete();
        }
    }
    
    /**
     * The source is not scaled: it is centred, smaller sources are padded with backgroundColor and
     * larger ones are clipped. Example: 100x80 in 200x200 is drawn at (50,60).
     */
    public static Bitmap drawCenterOriginalSize(final Bitmap src, final int width, final int height, int backgroundColor, boolean recycle) {
        Config config = getConfig(src);
        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int left = (width - src.getWidth()) / 2;
        int top = (height - src.getHeight()) / 2;
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(src, left, top, paint);
        if (recycle) {
            src.recycle();
        }
        return result;
    }
        
    public static Config getConfig(final Bitmap src) {
        // Bitmap.getConfig can return null for formats it cannot describe, and createBitmap needs
        // a config, hence the ARGB_8888 fallback.
        Config config = src.getConfig();
        if (config == null) {
            config = Config.ARGB_8888;
        }
        return config;
    }

    public static BitmapUtils getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BitmapUtils.class) {
                if (instance == null) {
                    instance = new BitmapUtils();
                }
            }
        }
        return instance;
    }

    public static Bitmap getVideoThumbnail(Context context, Uri videouri) {
        Bitmap bitmap = null;

        return bitmap;
    }

    @SuppressLint("NewApi")
    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;

        return bitmap;
    }

    /**
     * Fits an image into a view keeping its proportion and may enlarge it. Example: view 1080x1920
     * and image 4000x3000: tempHeight=3000*1080/4000=810, which fits, so the result is 1080x810. A
     * square image takes the shorter view side, so 500x500 gives 1080x1080.
     */
    private ViewSize getViewSize(int viewW, int viewH, int imageW, int imageH) {
        int resultWidth = 0;
        int resultHeight = 0;

        int tempHeight = 0;
        int tempWidth = 0;

        if (imageW > imageH) {
            // 1. image is wider than it is high
            if (imageW >= viewW) {
                // 1-1. image width reaches the view width: fit to the view width
                tempHeight = (int) (imageH * ((double) viewW / imageW));
                if (tempHeight <= viewH) {
                    // resized height fits into the view height: use it
                    resultWidth = viewW;
                    resultHeight = tempHeight;

                } else {
                    // resized height is over the view height: recalculate width
                    resultWidth = (int) (viewW * ((double) viewH / tempHeight));
                    resultHeight = viewH;

                }
            } else if (imageW < viewW) {

                // 1-2. image width is smaller than the view width: fit to the view height
                tempWidth = (int) (imageW * ((double) viewH / imageH));
                if (tempWidth >= viewW) {
                    // resized width reaches the view width: recalculate height
                    resultWidth = viewW;
                    resultHeight = (int) (viewH * ((double) viewW / tempWidth));

                } else {
                    // resized width fits into the view width: use it
                    resultWidth = tempWidth;
                    resultHeight = viewH;
                }

            } else {
                // Unreachable: the two branches above cover every width.
            }

        } else {
            // 2. image width is not greater than its height
            if (imageW >= imageH) {
                // 2-1. square image
                if (imageW == imageH) {
                    // The shorter view side bounds both sides.
                    resultWidth = Math.min(viewW, viewH);
                    resultHeight = resultWidth;

                } else {

                    // Also unreachable: imageW >= imageH but not greater and not equal cannot
                    // happen; the result would stay 0x0.
                    tempHeight = 0;
                    tempWidth = 0;

                }
            } else {
                // 2-2. image is higher than it is wide
                if (imageH < viewH) {

                    tempHeight = (int) (imageH * ((double) viewW / imageW));
                    if (tempHeight > viewH) {
                        // resized height is over the view height: recalculate width
                        resultWidth = (int) (viewW * ((double) viewH / tempHeight));
                        resultHeight = viewH;
                    } else {
                        resultWidth = viewW;
                        resultHeight = tempHeight;
                    }

                } else {
                    tempWidth = (int) (imageW * ((double) viewH / imageH));
                    if (tempWidth > viewW) {
                        // resized width is over the view width: recalculate height
                        resultWidth = viewW;
                        resultHeight = (int) (viewH * ((double) viewW / tempWidth));
                    } else {
                        resultWidth = tempWidth;
                        resultHeight = viewH;
                    }

                }
            }
        }

        return new ViewSize(resultWidth, resultHeight);
    }
    
    /**
     * Only the exact "image/mpo" type, ignoring case; null is false.
     */
    public static boolean isMpoSupported(final String mimeType) {
        return mimeType == null ? false : "image/mpo".equalsIgnoreCase(mimeType);
    }

    /**
     * Accepts the standard "image/jpeg" and also "image/jpg"; null is false.
     */
    public static boolean isRotationSupported(final String mimeType) {
        return mimeType == null ? false : "image/jpeg".equalsIgnoreCase(mimeType)
                || "image/jpg".equalsIgnoreCase(mimeType);
    }

    public static boolean isSupportedByRegionDecoder(final String mimeType) {
        if (mimeType == null) {
            return false;
        }
        final String mime = mimeType.toLowerCase();
        // Any image type except GIF and any type ending in "bmp" (so both image/bmp and
        // image/x-ms-bmp are rejected).
        return mime.startsWith("image/")
                && (!mime.equals("image/gif") && !mime.endsWith("bmp"));
    }

    /**
     * fileName is relative to the thumbnail folder; decodeFile returns null for a missing or
     * unreadable file, and any exception is also turned into null.
     */
    private Bitmap readThumbnail(String fileName) {
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeFile(THUMBNAIL_FILE_PATH + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            bm = null;
        }

        return bm;
    }

    /**
     * Any Throwable from recycle is only logged, so callers never see an error here; null is
     * ignored.
     */
    public static void recycleSilently(final Bitmap bitmap) {
        if (bitmap == null)
            return;
        try {
            bitmap.recycle();
        } catch (Throwable t) {
            Logger.getInstance().warn(TAG, "unable recycle bitmap" + t);
        }
    }

    /**
     * Scales the shorter side to size and centre-crops the longer one, enlarging small images too.
     * Example: 400x300 with size 150: scale 0.5, drawn 200x150 shifted by (-25,0).
     */
    public static Bitmap resizeAndCropCenter(final Bitmap bitmap, final int size, boolean recycle) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (width == size && height == size)
            return bitmap;
        final float scale = (float) size / Math.min(width, height);
        final Bitmap target = Bitmap.createBitmap(size, size, getConfig(bitmap));
        final int dstWidth = Math.round(bitmap.getWidth() * scale);
        final int dstHeight = Math.round(bitmap.getHeight() * scale);
        final Canvas canvas = new Canvas(target);
        canvas.translate((size - dstWidth) / 2f, (size - dstHeight) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG));
        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    
    /**
     * Sizes are rounded. For example 3x3 at 0.1 rounds to 0x0 and returns null without recycling.
     * If rounding leaves the size unchanged, the same bitmap is returned and is not recycled even
     * when recycle is true.
     */
    public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            Logger.getInstance().error(TAG, "invalid image size..width = " + width + "  height = " + height);
            return null;
        }
        
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }

        Bitmap target = Bitmap.createBitmap(width, height, getConfig(bitmap));
        Canvas canvas = new Canvas(target);
        canvas.scale(scale, scale);
        Paint paint = new Paint( Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    
    public static Bitmap resizeBySideLength(Bitmap src, int maxLength, boolean recycle) {
        // A 120x120 image is returned unchanged.
        int w = src.getWidth();
        int h = src.getHeight();
        if(w == 120 && h == 120) {
            return src;
        }
        // Fits the longer side to maxLength and may enlarge; 400x200 with 100 gives scale 0.25 and
        // 100x50.
        float scale = Math.min((float) maxLength / w, (float) maxLength / h);

        return resizeBitmapByScale(src, scale, recycle);
    }

    /**
     * Never enlarges: the square side is the smaller of maxLength and the short side. Example:
     * 400x300 with 200: scale max(0.5,0.667)=0.667, drawn 267x200 and shifted by (-33.5,0). An
     * already small square is returned unchanged.
     */
    public static Bitmap resizeDownAndCropCenter(Bitmap src, int maxLength, boolean recycle) {
        final int w = src.getWidth();
        final int h = src.getHeight();
        final int minLength = Math.min(w, h);
        if (w == h && minLength <= maxLength){
            return src;           
        }
        
        final int length = Math.min(maxLength, minLength);
        final float scale = Math.max((float) length / src.getWidth(), (float) length / src.getHeight());
        final Bitmap target = Bitmap.createBitmap(length, length, getConfig(src));
        final int dstWidth = Math.round(src.getWidth() * scale);
        final int dstHeight = Math.round(src.getHeight() * scale);
        final Canvas canvas = new Canvas(target);
        canvas.translate((length - dstWidth) / 2f, (length - dstHeight) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        if (recycle) {
            src.recycle();
        }
        return target;
    }

    /**
     * Same square sizing as resizeDownAndCropCenter, but the window follows the face.
     */
    public static Bitmap resizeDownAndCropFace(final Bitmap src, final int maxLength, RectF faceRect, boolean recycle) {
        final int w = src.getWidth();
        final int h = src.getHeight();
        final int minLength = Math.min(w, h);
        if ((w == h) && (minLength <= maxLength)) {
            return src;
        }
        final int length = Math.min(maxLength, minLength);
        final float scale = Math.max((float) length / src.getWidth(), (float) length / src.getHeight());
        final Bitmap target = Bitmap.createBitmap(length, length, getConfig(src));
        // With a square target calcCropRect returns the face-centred square of the short side in
        // source pixels. Its offset is scaled below. Example: 400x300 with 150 and face centre x
        // 0.8: square left clamps to 100, scale is 0.5, and the shift is (-50,0).
        final Rect pFaceRect = calcCropRect(src, length, length, faceRect);

        int dstWidth = Math.round(pFaceRect.left * scale);
        int dstHeight = Math.round(pFaceRect.top * scale);
        Canvas canvas = new Canvas(target);
        canvas.translate(-dstWidth, -dstHeight);
        canvas.scale(scale, scale);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        if (recycle) {
            src.recycle();
        }
        return target;
    }
    
    /**
     * Always returns a sideLength square, and may enlarge the image. The image fits inside 85% of
     * it and is centred, leaving a margin. Example: 400x200 with 100: scale
     * min(0.2125,0.425)=0.2125, drawn 85x43 and shifted by (7.5,28.5).
     */
    public static Bitmap resizeDownAndFitToSize(Bitmap src, int sideLength, boolean recycle) {
        int w = src.getWidth();
        int h = src.getHeight();
        float scale = Math.min(((float) sideLength * 0.85f) / w, ((float) sideLength * 0.85f) / h);
        Bitmap target = Bitmap.createBitmap(sideLength, sideLength, getConfig(src));
        int dstWidth = Math.round(w * scale);
        int dstHeight = Math.round(h * scale);
        Canvas canvas = new Canvas(target);
        canvas.translate((sideLength - dstWidth) / 2f, (sideLength - dstHeight) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        if (recycle) {
            src.recycle();
        }
        return target;
    }

    /**
     * Only shrinks; images already within maxLength on both sides are returned unchanged.
     */
    public static Bitmap resizeDownBySideLength(Bitmap bitmap, int maxLength, boolean recycle) {
        float scale = Math.min((float) maxLength / bitmap.getWidth(), (float) maxLength / bitmap.getHeight());
        if (scale < 1.0f) {
            return resizeBitmapByScale(bitmap, scale, recycle);
        }
        return bitmap;
    }

    public static Bitmap resizeDownIfTooBig(Bitmap bitmap, int targetPixels, boolean recycle) {
        // Fits the shorter side to targetPixels, and resizes only when that halves the image or
        // more. Example: 4000x3000 with 1000 gives scale 0.333 and 1333x1000. 1600x1200 gives
        // 0.833 and is left as it is.
        float scale = Math.max((float) targetPixels / bitmap.getWidth(), (float) targetPixels / bitmap.getHeight());
        if (scale <= 0.5f) {
            return resizeBitmapByScale(bitmap, scale, recycle);
        }
        return bitmap;
    }

    public static Bitmap resizeDownToPixels(Bitmap bitmap, int targetPixels, boolean recycle) {
        // Scales by area: the square root keeps the proportion while reaching targetPixels in
        // total. 4000x3000 to 3,000,000 gives scale 0.5 and 2000x1500.
        float scale = (float) Math.sqrt((double) targetPixels / (bitmap.getWidth() * bitmap.getHeight()));
        if (scale < 1.0f) {
            return resizeBitmapByScale(bitmap, scale, recycle);
        }
        return bitmap;
    }
    
    /**
     * Null input gives null and a zero angle returns the source itself. The result is the bounding
     * box of the rotated image, so 90 or 270 swaps width and height.
     */
    public static Bitmap rotateBitmap(final Bitmap source, final int rotation, boolean recycle) {
        if (source == null) {
            return null;
        }
        if (rotation == 0) {
            return source;
        }
        final int w = source.getWidth();
        final int h = source.getHeight();
        final Matrix m = new Matrix();
        m.postRotate(rotation);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(source, 0, 0, w, h, m, true);
        } catch (OutOfMemoryError e) {
            System.gc();
            bitmap = Bitmap.createBitmap(source, 0, 0, w, h, m, true);
        }
        if (recycle) {
            if (!source.isRecycled()) {
                source.recycle();
            }
        }
        return bitmap;
    }

    /**
     * The file name is resolved under DCIM on external storage. An existing file is deleted first,
     * and if that fails the method returns false. Returns compress's result; an IOException, such
     * as a missing parent folder, gives false.
     */
    public static boolean saveBitmapPNG(String orignalFilepath, Bitmap bitmap) throws Throwable {
        if (orignalFilepath == null || bitmap == null) {
            return false;
        }

        String saveFile = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + orignalFilepath;
        File file = new File(saveFile);

        if ((file != null) && (file.exists())) {
            if (!file.delete()) {
                return false;
            }
        }
        
        OutputStream stream = null;
        try {
            file.createNewFile();
            stream = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException isx) {
            isx.printStackTrace();
        } finally {
            // Flushing and closing happen in finally so the stream is released whether compress
            // succeeded or threw.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Width and height are scaled independently and truncated toward zero; 101 at 0.5 gives 50.
     */
    public static Bitmap scaleBitmap(Bitmap o, float x, float y) {
        int width = o.getWidth();
        int height = o.getHeight();
        
        if(width > 0 && height > 0){
        return Bitmap.createScaledBitmap(o, (int)(width * x), (int)(height * y), true);
        }else{
            return null;
        }
    }

    /**
     * Draws the bitmap over a solid bgColor, so transparent pixels take that color; the result
     * uses the source's own config.
     */
    public static Bitmap setBGColor(final Bitmap bitmap, final int bgColor, boolean recycle) {
        Bitmap src = null;
        if (bitmap == null) {
            Logger.getInstance().debug(TAG , "srcBitmap is null at setBGColor");
            return src;
        } else {
            src = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas srcCanvas = new Canvas(src);
            final Paint srcPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            srcCanvas.drawColor(bgColor);
            srcCanvas.drawBitmap(bitmap, 0f, 0f, srcPaint);
            if (recycle) {
                bitmap.recycle();
            }
        }

        return src;
    }

    /**
     * Draws src at the origin without scaling onto dstBitmap, which must be mutable for the
     * Canvas; null arguments are only logged.
     */
    public static void setBGColor(Bitmap srcBitmap, Bitmap dstBitmap, final int bgColor) {
        if (srcBitmap == null) {
            Logger.getInstance().debug(TAG , "srcBitmap is null at setBGColor");
        } else if (dstBitmap == null) {
            Logger.getInstance().debug(TAG , "dstBitmap is null at setBGColor");
        } else {
            Canvas dstCanvas = new Canvas(dstBitmap);
            final Paint dstPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            dstCanvas.drawColor(bgColor);
            dstCanvas.drawBitmap(srcBitmap, 0f, 0f, dstPaint);
        }
    }

    /**
     * mkdir creates only the last folder level. fileName is passed to saveThumbContents as the
     * complete path, so it is not placed under THUMBNAIL_FILE_PATH here.
     */
    public void createThumbnailFile(String fileName, Bitmap original) {
        File f = new File(THUMBNAIL_FILE_PATH);
        if (!f.exists()) {
            f.mkdir();
        }
        Logger.getInstance().debug(TAG, "createThumbnailFile : " + fileName);

        saveThumbContents(fileName, original);
    }

    public void createThumbnailFile(String fileName, String videoPath) {
        File f = new File(THUMBNAIL_FILE_PATH);
        if (!f.exists()) {
            f.mkdir();
        }
        Logger.getInstance().debug(TAG, "createThumbnailFile : " + fileName);
        
        Bitmap bitmap = getVideoThumbnails(videoPath);
        saveThumbContents(fileName, bitmap);
    }
    
    /**
     * inJustDecodeBounds reads only the header without allocating pixels. A file that fails to
     * decode leaves outHeight at -1; 0 is returned only when an exception escapes.
     */
    public int getBitmapOfHeight(String path) {
        int NOT_FOUND = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return options.outHeight;
        } catch (Exception e) {
        }
        return NOT_FOUND;
    }

    /**
     * Same header-only decode as getBitmapOfHeight, returning outWidth.
     */
    public int getBitmapOfWidth(String path) {
        int NOT_FOUND = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);
            return options.outWidth;

        } catch (Exception e) {
        }
        return NOT_FOUND;
    }

    public ViewSize getDetailViewSize(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {

        return getViewSize(viewWidth, viewHeight, imageWidth, imageHeight);
    }

    /**
     * Returns two fits. For angles other than 0 and 180 the first uses swapped image sides,
     * matching the rotated image. Example: degree 90 with a 4000x3000 image fits 3000x4000 first,
     * then 4000x3000. For 0 and 180 the order of the two is reversed.
     */
    public ViewSize getDetailViewSize(int viewWidth, int viewHeight, int imageWidth, int imageHeight,
            long degree) {

        ViewSize vsPortrait;
        ViewSize vsLandScape;
        int resultWidth = 0;
        int resultHeight = 0;
        int resultWidth2 = 0;
        int resultHeight2 = 0;
        if (degree != 0 && degree != 180) {
            vsPortrait = getViewSize(viewWidth, viewHeight, imageHeight, imageWidth);
            vsLandScape = getViewSize(viewWidth, viewHeight, imageWidth, imageHeight);

            resultWidth = vsPortrait.resultW;
            resultHeight = vsPortrait.resultH;
            resultWidth2 = vsLandScape.resultW;
            resultHeight2 = vsLandScape.resultH;
        } else {
            vsPortrait = getViewSize(viewWidth, viewHeight, imageWidth, imageHeight);
            vsLandScape = getViewSize(viewWidth, viewHeight, imageHeight, imageWidth);

            resultWidth = vsPortrait.resultW;
            resultHeight = vsPortrait.resultH;
            resultWidth2 = vsLandScape.resultW;
            resultHeight2 = vsLandScape.resultH;
        }
        return new ViewSize(resultWidth, resultHeight, resultWidth2, resultHeight2);
    }
    
    public int getExifOrientation(String filepath) {
        int degree = 0;

        return degree;
    }
    
    /**
     * Looks up the MediaStore row whose _ID equals imageKey and reads its ORIENTATION column. Only
     * the first row counts; a null cursor or an empty result gives 0. The cursor is closed on both
     * paths.
     */
    public int getOrientationToImage(String imageKey, Context context) {
        
        Cursor cursor;
        long orientation = 0;
        
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media.ORIENTATION }, MediaStore.Images.Media._ID + "=?", new String[] { imageKey },
                CategoryInfo.getInstance().getCategorySortToImage());
        if (cursor != null && cursor.moveToFirst()) {
            int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            orientation = cursor.getLong(orientationIndex);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return (int) orientation;
    }

    /**
     * Same as getOrientationToImage but matches the row by its DATA file path.
     */
    public int getOrientationToImagePath(String path, Context ctx) {
        Cursor c = null;
        long orientation = 0;

        c = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media.ORIENTATION }, MediaStore.Images.Media.DATA + "=?", new String[] { path },
                CategoryInfo.getInstance().getCategorySortToImage());
        if (c != null && c.moveToFirst()) {
            int orientationIndex = c.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            orientation = c.getLong(orientationIndex);
            c.close();
        } else if (c != null) {
            c.close();
        }

        return (int) orientation;

    }
    
    public ViewSize getPanorama180ViewSize(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {

        return getViewSize(viewWidth, viewHeight, imageWidth, imageHeight);
    }

    @SuppressLint("NewApi")
    public Bitmap getVideoThumbnails(String videoPath) {
        Bitmap bitmap = null;

        return bitmap;
    }

    public boolean isFileExists(String filepath) {

        File f = new File(filepath);
        if (f.exists())
            return true;
        return false;
    }

    /**
     * Width at least three times the height at 0 or 180 degrees; 6000x2000 qualifies, 5999x2000
     * does not.
     */
    public boolean isPanorama180(int width, int height, long degree) {
        if (width >= height * 3 && (degree == 0 || degree == 180))
            return true;
        else
            return false;
    }

    /**
     * Thumbnails are named movie_<group_id>_<id>.jpg. When one is missing, the folder is created
     * as a side effect before returning false.
     */
    public boolean isThumbnail(String group_id, String id) {

        if (isFileExists(THUMBNAIL_FILE_PATH + "movie_" + group_id + "_" + id + ".jpg")) {
            return true;
        } else {

            File f = new File(THUMBNAIL_FILE_PATH);
            if (!f.exists()) {
                f.mkdir();
            }
            return false;
        }
    }

    // Decodes the image with a sample size chosen from the display size.
    public Bitmap loadBackgroundBitmap(Context context, String path) throws FileNotFoundException {
        // A missing file fails here, before any decoding starts.
        if (!isFileExists(path)) {
            throw new FileNotFoundException("loadBackgroundBitmap fuke bit found :" + path);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first pass reads only the image size, so no pixels are allocated.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, opts);

        float scaleWidth = (float) opts.outWidth / displayWidth;
        float scaleHeight = (float) opts.outHeight / displayHeight;
        float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;

        // The coarse scale is mapped onto a fixed set of sample sizes; anything below 2 decodes at
        // full size.
        if (scale >= 8.0f) {
            opts.inSampleSize = 8;
        } else if (scale >= 6.0f) {
            opts.inSampleSize = 6;
        } else if (scale >= 4.0f) {
            opts.inSampleSize = 4;
        } else if (scale >= 2.0f) {
            opts.inSampleSize = 2;
        } else {
            opts.inSampleSize = 1;
        }
        // Clearing the flag makes the second pass decode the pixels with the chosen sample size.
        opts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, opts);

    }

    /**
     * Rotates about the centre; the returned bitmap is the rotated bounding box. On success the
     * input is recycled whenever a new bitmap is made, so callers must use the return value. On
     * out-of-memory the original is returned unrotated.
     */
    public Bitmap rotate(Bitmap in, int angle) {
        if (angle == 0 || in == null)
            return in;
        Matrix mat = new Matrix();
        mat.setRotate(angle, in.getWidth() / 2.0f, in.getHeight() / 2.0f);
        try {
            Bitmap out = Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), mat, true);
            if (in != out) {
                in.recycle();
                in = out;
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return in;
    }

    
    /**
     * Writes JPEG at quality 100 to path and then recycles bitmapData, so the caller cannot use it
     * afterwards. File errors are logged, not thrown.
     */
    public void saveThumbContents(String path, Bitmap bitmapData) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            if (fos != null && bitmapData != null) {
                bitmapData.compress(CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                bitmapData.recycle();
            } else {
                Logger.getInstance().warn(TAG, "saveThumbContents bitmapData null path : " + path);
            }
        } catch (FileNotFoundException e) {
            Logger.getInstance().error(TAG, e.getMessage());
        } catch (IOException e) {
            Logger.getInstance().error(TAG, e.getMessage());
        }

    }

    /**
     * degree is written unchanged as the EXIF orientation attribute and saved to the file; an
     * IOException is only logged.
     */
    public void setExifOrientation(String filepath, String degree) {

        ExifInterface exif = null;
        try {

            // real local file path
            exif = new ExifInterface(Scheme.FILE.crop(filepath));

            exif.setAttribute(ExifInterface.TAG_ORIENTATION, degree);
            exif.saveAttributes();

        } catch (IOException e) {
            Logger.getInstance().warn(TAG, "Can't write EXIF tags from file [" + filepath + "]");
        }

    }

    /**
     * Writes degree into the ORIENTATION column of the MediaStore row whose _ID equals imageKey.
     */
    public void setOrientationToImage(String imageKey, Context context, int degree) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.ORIENTATION, degree);

        context.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.Images.Media._ID + "=?", new String[] { imageKey });

    }
    
    /**
     * Returns path when that file exists. Otherwise it returns the path where the movie thumbnail
     * for group_id and id is expected, without checking that it exists.
     */
    public String setThumbnail(String path, String group_id, String id, String savePath) {
        boolean isFile = path != null && isFileExists(path);

        if (isFile == true)
            return path;
        else
            return THUMBNAIL_FILE_PATH + "movie_" + group_id + "_" + id + ".jpg";
    }

    /**
     * Result of the view-size helpers: the fitted size, and for getDetailViewSize also the size
     * fitted with the image turned by 90 degrees.
     */
    public static class ViewSize {
        public int resultW;
        public int resultH;
        public int rotateResultW;
        public int rotateResultH;

        public ViewSize(int resultW, int resultH) {
            this.resultW = resultW;
            this.resultH = resultH;
        }

        public ViewSize(int resultW, int resultH, int rotateResultW, int rotateResultH) {
            this(resultW, resultH);
            this.rotateResultW = rotateResultW;
            this.rotateResultH = rotateResultH;
        }
    }
}
