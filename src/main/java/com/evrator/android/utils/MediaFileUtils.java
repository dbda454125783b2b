/*
 * Helpers for local media files: reading a file's byte count and removing a video's entry from the
 * system media store by its path.
 */
package com.evrator.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 媒体文件工具
 * 
 */
public class MediaFileUtils {

	/**
	 * 获取本地文件大小
	 *
	 */
	public static long getFileSize(String path) {
		long blockSize = 0;
		if(!TextUtils.isEmpty(path)){
			File file = new File(path);
			if(file.exists()){
				try {
					FileInputStream fis = new FileInputStream(file);
					// The file's length, which an int would cap at 2 GB; blockSize stays 0 for an
					// empty path, a missing file or an I/O error.
					long available = file.length();
					fis.close();
					blockSize = available;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return blockSize;
	}

	/**
	 * 通过文件路径删除媒体库数据
	 *
	 * @param context 上下文
	 * @param filePath 文件路劲
	 */
	public static void deleteMediaByPath(Context context,String filePath) {
		if(!TextUtils.isEmpty(filePath)){
			ContentResolver localContentResolver = context.getContentResolver();
			Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			// Removes every external video row whose DATA column equals the path; the file on disk
			// is not deleted here.
			localContentResolver.delete(uri,MediaStore.Video.Media.DATA + " = ?", new String[]{filePath});
		}
	}
}
