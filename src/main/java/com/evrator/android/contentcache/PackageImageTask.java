/*
 * Background task that fetches an image by URL and caches it as a PNG keyed by package name, then
 * queues a callback that records the path on the matching content row. An existing file is not
 * rewritten; only its path is recorded. doInBackground runs downloadAndSave, and onPostExecute
 * calls the empty onSaved.
 */
package com.evrator.android.contentcache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.evrator.android.app.AppConfig;
import com.evrator.android.db.api.ContentDbTask;
import com.evrator.android.logic.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

final class PackageImageTask extends AsyncTask<Void, Void, Void> {
  final String imageUrl;
  final String imageKey;

  PackageImageTask(String url, String packageName) {
    this.imageUrl = url;
    this.imageKey = packageName;
  }

  protected void onSaved(Void nothing){ }

  protected Void downloadAndSave(Void... nothing) {
      // A Looper is prepared only when the worker thread lacks one, because preparing twice on the
      // same thread throws.
      if (Looper.myLooper() == null) {
          Looper.prepare();
      }
    try {
      Bitmap bm = ImageLoader.getInstance().loadBitmapSync(imageUrl, -1);
      if (null != bm) {
        String dirName = AppConfig.fileDirectory + "picture";
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
          dirFile.mkdirs();
        }
        // This shares the network_ prefix with NetworkImageTask, so a package name equal to some
        // content id maps to the same file.
        File targetFile = new File(dirFile, "/network_" + imageKey + ".png");
        if (targetFile.exists()) {
          (new ContentDbTask(new PackageImagePathUpdate(this, targetFile))).execute();
        } else {
          FileOutputStream out = new FileOutputStream(targetFile);
          bm.compress(Bitmap.CompressFormat.PNG, 85, out);
          out.flush();
          out.close();
          (new ContentDbTask(new PackageImagePathRefresh(this,targetFile))).execute();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;  
  }

  @Override
  protected Void doInBackground(Void... nothing) {
      return downloadAndSave(nothing);
  }

  @Override
  protected void onPostExecute(Void nothing) {
      onSaved(nothing);
  }
}
