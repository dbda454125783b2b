/*
 * Wraps a single download engine instance for the app. It opens the engine on a database in the
 * app's files directory, starts, pauses, resumes, restarts and removes tasks by id, and reads task
 * rows into DownloadItemInfo objects. On first use it also starts a background looper thread and
 * registers a DownloadContentObserver on the download URI, whose messages go to a
 * DownloadEventHandler on that thread. Callers must go through getInstance, which builds the
 * manager with the application context.
 */
package com.evrator.android.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evrator.android.app.Logger;
import com.xunlei.download.DownloadManager;
import com.xunlei.download.DownloadManager.Query;
import com.xunlei.download.DownloadManager.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager {
	private Context context;
	private static final String TAG = DownloadTaskManager.class.getSimpleName();
	private DownloadManager downloadManager;
	/**
	 * Created lazily in getInstance and kept for the life of the process.
	 */
	private static DownloadTaskManager instance;
	private DownloadContentObserver observer;
	private HandlerThread observerThread;
	private Handler observerHandler;
	public static String APK_MIME_TYPE = "application/vnd.android.package-archive";


	
	private DownloadTaskManager(Context context){
		this.context = context;
		initDownloadManager();
	}
	
	
	/**
	 * The first call fixes the context; later calls ignore their argument and return the same
	 * instance.
	 */
	public static DownloadTaskManager getInstance(Context context) 
	{
		if (instance==null)
		{
			instance = new DownloadTaskManager(context.getApplicationContext());
		}
		return  instance;
	}

	private void setObserverHandler(Looper looper){
		observerHandler = new DownloadEventHandler(this, looper);
	}
	
	/**
	 * Each null check makes a repeat call reuse the existing thread, handler and observer rather
	 * than starting another; the thread is started before getLooper so the handler gets a running
	 * looper.
	 */
	private void registerObserver(){
		if(null == observerThread){
			observerThread = new HandlerThread("downloads_observe_thread");
			observerThread.start();
			Looper looper = observerThread.getLooper();
			setObserverHandler(looper);
		}
		if(null == observer){
			Uri downloadUri = downloadManager.getDownloadUri();
			Logger.getInstance().w("myth downloadUri", downloadUri.toString());
			observer = new DownloadContentObserver(context, downloadUri, observerHandler);
			ContentResolver contentResolver = context.getContentResolver();
			// Passing true also delivers changes on descendant URIs, such as a single task's URI,
			// which the observer turns into per-task updates.
			contentResolver.registerContentObserver(downloadUri, true, observer);
		}
	}	
	
	
	/**
	 * start download task
	 * @param url
	 * @param downloadFilename the destination file path
	 * @param titleName
	 * @param isApk  whether to set the APK mime type
	 * @return the download id, or 0 on failure
	 */
	public long startDownload(String url, String downloadFilename, String titleName, boolean isApk) {
		// Stays 0 if building or enqueueing the request throws, so 0 means no task was created;
		// getDownloadItemInfo treats id 0 as nothing to look up.
		long downloadId = 0;
		try {
			Request request = new Request(Uri.parse(url));

			request.setAllowedOverRoaming(false);
			request.setAllowedNetworkTypes(8);
			request.setNotificationVisibility(1);
			// The destination is the exact file path given, turned into a file URI, not a
			// directory.
			request.setDestinationUri(Uri.fromFile(new File(downloadFilename)));
			request.setDownloadSpdy(true);
			request.setVisibleInDownloadsUi(true);
			request.setDownloadTaskXLOrigin("XL_XVR_DOWNLOAD");
			request.setDownloadDelay(false);
			request.allowScanningByMediaScanner();
			request.setTitle(titleName);
			if(isApk) {
				request.setMimeType(APK_MIME_TYPE);
			}
			request.setAllowedNetworkTypes(2);
			 
			downloadId =downloadManager.enqueue(request);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadId;
	}
	
	
	/**
	 * get {@link #downloadManager}
	 * @return DownloadManager
	 */
	public DownloadManager getDownloadManager() {
		return downloadManager;
	}


	public void removeDownload(long downloadId) {
		downloadManager.remove(downloadId);
	}

	public void removeDownload(boolean isdeltaskfile, long downloadId) {
		downloadManager.remove(isdeltaskfile, downloadId);
	}

	public void resumeDownload(boolean isdeltaskfile, boolean ignorenet, long downloadId) {
		downloadManager.resumeDownload(isdeltaskfile, ignorenet, downloadId);
	}

	/**
	 * The engine is configured before registerObserver runs because the observer needs its
	 * download URI; calling this again replaces the engine but keeps the first observer and
	 * thread.
	 */
	public void initDownloadManager(){
		String defaultDstDir = context.getFilesDir().getPath();
		downloadManager = DownloadManager.getInstanceFor(context, null, new File(defaultDstDir, "xl_downloads.db"));
		downloadManager.setRecommandMaxConcurrentDownloads(2);
		registerObserver();
	}


	public void restartDownload(long taskId) {
		downloadManager.restartDownload(true, true, taskId);
	}


	//获取所有的下载任务的信息
	public List getDownloadItemInfoList(){	
		Logger.getInstance().d("myth getDownloadItemInfoList");

		DownloadManager.Query query = new Query();
		query.orderBy("create_time", Query.ORDER_DESCENDING);
		
		List downloadTaskInfoList = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			// Rows are read until the cursor is exhausted. An exception midway is logged and the
			// rows read so far are still returned, so an empty list means either no tasks or an
			// early failure.
			if(cursor != null){
				while( cursor.moveToNext() ) {
					DownloadItemInfo itemInfo = new DownloadItemInfo();
					
					itemInfo.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
					itemInfo.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
					itemInfo.uri = cursor.getString(cursor.getColumnIndex("uri"));
					itemInfo.status = cursor.getInt(cursor.getColumnIndex("status_original"));
					itemInfo.filePath = cursor.getString(cursor.getColumnIndex("_data"));
					itemInfo.id = cursor.getInt(cursor.getColumnIndex("_id"));
					itemInfo.mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
					itemInfo.downloadSpeed = cursor.getLong(cursor.getColumnIndex("download_speed"));
					downloadTaskInfoList.add(itemInfo);
				}

			}
		} catch (Exception e) {
			Logger.getInstance().error(TAG, e.toString());
		}finally{
			// The cursor is closed whatever happened, and a failure while closing is swallowed.
			try {
				if(cursor != null && !cursor.isClosed()){
					cursor.close();				
				}
			} catch (Exception e2) {
			}
		}
		return downloadTaskInfoList;
	}


	public void resumeDownload(long downloadId) {
		downloadManager.resumeDownload(downloadId);
	}


	/**
	 * Counts the running downloads; a null cursor gives 0.
	 */
	public int getDownloadingNum() {
		int downloadingNum = 0;
		DownloadManager.Query query = new Query();
		query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
		Cursor cursor = downloadManager.query(query);
		
		if( cursor != null){
			downloadingNum = cursor.getCount();
			cursor.close();
		}
		Logger.getInstance().w("myth getDownloadingNum", downloadingNum);
		return downloadingNum;
	}


	public void pauseDownload(long downloadId) {
		downloadManager.pauseDownload(downloadId);
	}
	
	//获取一个下载任务的信息
	
	public DownloadItemInfo getDownloadItemInfo(long taskid){
	//根据taskid获取对象
		DownloadItemInfo itemInfo = null;
		Logger.getInstance().w("myth getDownloadItemInfo",taskid);

		// Id 0, the failure value of startDownload, returns null without querying; an unknown id
		// also returns null because the cursor has no row.
		if(taskid!=0){
			Query query = new Query();
			query.setFilterById(taskid);
			Cursor cursor = downloadManager.query(query);
			
			if( cursor != null){			
				// Only the first row is read, and the cursor is closed on both branches.
				if( cursor.moveToNext() ) {
					 itemInfo = new DownloadItemInfo();
					 
					itemInfo.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
					itemInfo.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
					itemInfo.uri = cursor.getString(cursor.getColumnIndex("uri"));
					itemInfo.status = cursor.getInt(cursor.getColumnIndex("status_original"));
					itemInfo.filePath = cursor.getString(cursor.getColumnIndex("_data"));
					itemInfo.id = cursor.getInt(cursor.getColumnIndex("_id"));
					itemInfo.mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
					itemInfo.downloadSpeed = cursor.getLong(cursor.getColumnIndex("download_speed"));
					
					cursor.close();

				}else{
					cursor.close();	
				}
			}		
		}
		return itemInfo;
	}


	public void deleteDownload(long downloadId) {
		downloadManager.remove(downloadId);
	}
	
}
