/*
 * Chooses and measures download storage. The chosen directory lives in default shared preferences
 * under "DownloadPath"; setDownloadPath creates and stores it, and getDownloadPath reads it back
 * with a fallback to DEFAULT_DOWNLOAD_DIR_ALT. isDownloadPathValid tells whether a chosen
 * directory is in effect. The free-space helpers report available bytes for external storage or
 * any given path.
 */
package com.evrator.android.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evrator.android.app.Logger;

import java.io.File;

public class DownloadPathUtils
{
  public static String DEFAULT_DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xvr/mine";
  public  static String DEFAULT_DOWNLOAD_DIR_ALT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xvr/mine";

  /**
   * Multiplies block size by available block count, e.g. 4096-byte blocks with 1000 available give
   * 4,096,000 bytes; both values are held as longs, so the product is computed in long.
   */
  public static long getExternalFreeSpace()
  {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSize = statFs.getBlockSize();
    long availableBlocks = statFs.getAvailableBlocks();
    return blockSize * availableBlocks;
  }

  public static long getFreeSpace(String path)
  {
    StatFs statFs = new StatFs(path);
    long blockSize = statFs.getBlockSize();
    long availableBlocks = statFs.getAvailableBlocks();
    return blockSize * availableBlocks;
  }


  public static String getDownloadPath(Context context)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	String str = preferences.getString("DownloadPath", "");

    // 下载的地址，不存在就用系统分配的
    if( !new File(str).exists() ) {
    	Logger.getInstance().d("myth getDownloadPath:" + str + "is not exist");
    	// The fallback directory is returned as is, without checking or creating it.
    	str = DEFAULT_DOWNLOAD_DIR_ALT;
    }
    return str;
  }

  public  static void setDownloadPath(Context context, String path)
  {
    // A null or empty path is ignored, leaving the stored value unchanged; commit writes
    // synchronously before returning.
    if (!TextUtils.isEmpty(path))
    {
      File file = new File(path);
      if (!file.exists())
        file.mkdirs();
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("DownloadPath", path);
      editor.commit();
      return;
    }
  }


  public static int isDownloadPathValid(Context context) {
	  SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	  String str = preferences.getString("DownloadPath", "");
	  // 1 if a custom, existing path is set; 0 otherwise
	  if( new File(str).exists() && !str.equals(DEFAULT_DOWNLOAD_DIR_ALT)) {
		  return 1;
	  }
	  Logger.getInstance().d("myth getDownloadPath:" + str + "is not exist");
	  return 0;
  }
}
