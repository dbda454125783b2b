/*
 * Runs on the observer thread. It turns what=0 messages into a DownloadItemEvent holding the
 * message's DownloadItemInfo and what=1 messages into a DownloadRefreshEvent, passing each to
 * EventBus.getDefault().post; other codes are ignored.
 */
package com.evrator.android.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

class DownloadEventHandler extends Handler
{


	final DownloadTaskManager owner;
	
	DownloadEventHandler(DownloadTaskManager owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0)
		{
			DownloadItemEvent event = new DownloadItemEvent();
			event.item = (DownloadItemInfo)message.obj;
			EventBus.getDefault().post( event );
		}
		else if (message.what == 1)
		{
			   EventBus.getDefault().post(new DownloadRefreshEvent());
		}
	}
}
