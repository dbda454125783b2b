/*
 * Turns change notifications on the download table into handler messages. A URI ending in a
 * numeric task id leads to a query for that one task and a what=0 message carrying its
 * DownloadItemInfo. Any other URI sends an empty what=1 message. Callbacks arrive on the handler's
 * thread, so the query runs there too.
 */
package com.evrator.android.download;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evrator.android.app.Logger;
import com.xunlei.download.DownloadManager.Query;

public class DownloadContentObserver extends ContentObserver {
	
    private Context context;
    private Handler handler;
    private Uri uri;
    
    private static int DEFAULT_COUNT = 1;
	private static String TAG = "AirplaneContentObserver";
	    
	public DownloadContentObserver(Context context, Uri uri, Handler handler) {
		super(handler);
		this.context = context;
	    this.handler = handler;
	    this.uri = uri;
	}

	/**
	 * Returns the id only when the last path segment is all digits, e.g. .../downloads/42 gives 42
	 * and .../downloads gives -1; a digit run too long for a long makes parseLong throw.
	 */
	private long getIdFromUri(Uri uri) {
		long id = -1L;
		String segment = uri.getLastPathSegment();
		if (segment.matches("\\d+")) {
			id = Long.parseLong(segment);
		}
		return id;
	}

	private void queryAndNotify(long id) {
		
			Query query = new Query();
			query.setFilterById(id);
			// Goes through the DownloadTaskManager singleton, which already exists because it is
			// what creates and registers this observer.
			Cursor cursor = DownloadTaskManager.getInstance(context).getDownloadManager().query(query);
			
			while( cursor.moveToNext() ) {
				DownloadItemInfo itemInfo = new DownloadItemInfo();
				
				itemInfo.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
				itemInfo.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
				itemInfo.uri = cursor.getString(cursor.getColumnIndex("uri"));
				itemInfo.status = cursor.getInt(cursor.getColumnIndex("status_original"));
				itemInfo.id = cursor.getLong(cursor.getColumnIndex("_id"));
				itemInfo.filePath = cursor.getString(cursor.getColumnIndex("_data"));
				itemInfo.mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
				itemInfo.downloadSpeed= cursor.getLong(cursor.getColumnIndex("download_speed"));
	            // Sends one message per matching row; the cursor is closed after all rows are
	            // sent.
	            Message message = Message.obtain(handler, 0, itemInfo);
	            handler.sendMessage(message);					
				
			}
			cursor.close();

	}
	
	@Override
	public void onChange(boolean selfChange, Uri uri)
	{
		Logger.getInstance().w("myth", "onChange" + uri.toString());
		long id = getIdFromUri(uri);
		if(id != -1){
			queryAndNotify(id);
		}else{
			// no task id in the uri: ask for a full refresh
			Message message = Message.obtain(handler, 1);
			handler.sendMessage(message);
		}
	}

}
