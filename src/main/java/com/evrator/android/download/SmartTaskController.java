/*
 * Reacts to a broadcast by checking the active network. When that network is not one of the listed
 * type codes, it writes allowed_network_types 2 into matching rows of the download table through
 * the content resolver. All three fields must be set before a broadcast arrives.
 */
package com.evrator.android.download;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.xunlei.download.DownloadManager;

public class SmartTaskController extends BroadcastReceiver {
	ContentResolver contentResolver;
	DownloadManager downloadManager;
	ConnectivityManager connectivityManager;
	/**
	 * Returns true only for an active network whose type is one of the listed codes; with no
	 * active network it gives false.
	 */
	boolean isMobileNetwork() {
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean flag = false;
		if (networkInfo != null)
			switch (networkInfo.getType()) {
			case 0:
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 11:
			case 12:
			case 14: {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			
			ContentValues contentValues = new ContentValues();

			if (!isMobileNetwork()) {
				// restrict pending, running and paused tasks to wifi
				contentValues.put("allowed_network_types", 2);
				Log.d("SmartTaskController", "onReceive wifi");
				// Matches rows whose status is any of the four listed codes, plus every row with
				// group_id '0' whatever its status.
				contentResolver.update(downloadManager.getDownloadUri(), contentValues, "status=? OR status=? OR status=? OR status=? OR group_id = '0'", new String[]{"190", "192", "195", "194"});			
			}
			
		}

	}
}
