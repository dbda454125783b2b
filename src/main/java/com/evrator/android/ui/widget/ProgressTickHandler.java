/*
 * Each tick raises the owner's progress by one while it is below maxProgress, then always queues
 * the next tick 1200 ms later. The loop therefore runs until setProgress removes the message.
 */
package com.evrator.android.ui.widget;

import android.os.Handler;
import android.os.Message;

class ProgressTickHandler extends Handler {
    final DownloadProgressDialog owner;

    ProgressTickHandler(DownloadProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(owner.progress<owner.maxProgress){
            owner.progress++;
            owner.progressBar.setProgress(owner.progress);
            owner.percentView.setText(owner.progress+"%");
        }
        owner.tickHandler.sendEmptyMessageDelayed(0, 1200);
        super.handleMessage(msg);
    }
}
