/*
 * Background task that fetches an image by URL and writes it as a PNG named after the content id
 * in the app picture directory. It then queues database callbacks that record the file path on the
 * matching content row. doInBackground does all the work through downloadAndSave, and
 * onPostExecute calls onSaved, which does nothing.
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

final class NetworkImageTask extends AsyncTask<Void, Void, Void> {
  final String imageUrl;
  /**
   * This key is used both in the file name and as the content id that the path-recording callbacks
   * query.
   */
  final String imageKey;

  NetworkImageTask(String url, String contentId) {
    this.imageUrl = url;
    this.imageKey = contentId;
  }

  protected void onSaved(Void nothing){ }

  protected Void downloadAndSave(Void... nothing) {
      // Looper.prepare throws if the thread already has a Looper, hence the check.
      if (Looper.myLooper() == null) {
          Looper.prepare();
      }
    try {
      // A null bitmap skips all file and database work. Exceptions are printed and swallowed, and
      // the task still returns normally.
      Bitmap bm = ImageLoader.getInstance().loadBitmapSync(imageUrl, -1);
      if (null != bm) {
        String dirName = AppConfig.fileDirectory + "picture";
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File targetFile = new File(dirFile, "/network_" + imageKey + ".png");
        if (targetFile.exists()) {
          (new ContentDbTask(new ContentImagePathUpdate(this,targetFile))).execute();
        } 
        try (FileOutputStream out = new FileOutputStream(targetFile)) {
          bm.compress(Bitmap.CompressFormat.PNG, 85, out);
          out.flush();
        }
        (new ContentDbTask(new ContentImagePathRefresh(this,targetFile))).execute();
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
