/*
 * Saves content images as PNG files in the app picture directory and records their paths in the
 * database. Network images go to NetworkImageTask or PackageImageTask, which download on a
 * background thread. A local Drawable is compressed on the calling thread, and its path is then
 * queued through ContentDbTask.
 */
package com.evrator.android.contentcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrator.android.app.AppConfig;
import com.evrator.android.db.api.ContentDbTask;
import com.evrator.android.utils.LogTagUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ContentImageSaver {

  private static final String logTag = LogTagUtils.getTagForClass(ContentImageSaver.class);

  /**
   * The content id becomes the task key, which is used both in the network_ file name and in the
   * row lookup.
   */
  public static void cacheNetworkImage(
      final Context context, final String imageUrl,
      final String contentId) {
    (new NetworkImageTask(imageUrl,contentId)).execute();
  }

  public static void saveLocalImage(final Drawable image, final String packageName) {

    try {
      // A Drawable that is not a BitmapDrawable throws ClassCastException here; the catch swallows
      // it, so nothing is saved.
      Bitmap bm = ((BitmapDrawable) image).getBitmap();
      if (null != bm) {
        String dirName = AppConfig.fileDirectory + "picture";
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // There is one file per package. If it already exists it is not rewritten, and only its
        // path is recorded.
        File targetFile = new File(dirFile, "/local_" + packageName + ".png");
        if (targetFile.exists()) {
          (new ContentDbTask(new LocalImagePathUpdate(packageName, targetFile))).execute();
        } else {
          try (FileOutputStream out = new FileOutputStream(targetFile)) {
            bm.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
          }
          (new ContentDbTask(new LocalImagePathRefresh(packageName, targetFile))).execute();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void cacheNetworkImageForPackage(
      final Context context, final String imageUrl,
      final String packageName) {
    (new PackageImageTask(imageUrl,packageName)).execute();
  }
}
