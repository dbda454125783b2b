/*
 * Shows download progress for one content id. It subscribes to EventBus download events, turns
 * matching ones into a percentage, and hands that to the UI thread through small runnables. In
 * mode 0, a ticking handler also creeps the bar forward until a real update arrives, because
 * setProgress cancels the pending tick. For the home package, real progress is squeezed into the
 * range from minProgress to 100 instead of 0 to 100.
 */
package com.evrator.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.logic.update2.GearVrHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadProgressDialog extends Dialog {

    private TextView titleView;
    TextView percentView;
    ProgressBar progressBar;

    private TextView messageView;
    private TextView subtitleView;

    private String contentId;

    private int mode = 0;

    /**
     * Static, so this floor is shared by every instance, and changing it affects all dialogs.
     */
    public static int minProgress = 70;

    int progress;
    int maxProgress = 0;

    /**
     * Created with the dialog, so its ticks run on the looper of the thread that constructs the
     * dialog.
     */
    Handler tickHandler = new ProgressTickHandler(this);

    Activity activity;

    public DownloadProgressDialog(Activity context, String contentId, int titleRes, int messageRes, int mode) {
        super(context);
        this.activity = context;
        this.mode = mode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_download_progress);
        bindViews();
        // Registered before setContent and before show, so events can arrive while the dialog is
        // still hidden.
        EventBus.getDefault().register(this);

        setContent(contentId, titleRes, messageRes);
    }

    private void bindViews(){
        titleView = (TextView) findViewById(R.id.progress_title);
        percentView = (TextView) findViewById(R.id.progress_percent);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        messageView = (TextView) findViewById(R.id.progress_message);
        subtitleView = (TextView) findViewById(R.id.dialog_subtitle);
    }

    public void setProgress(int p){
        this.progress = p;
        // Removing the queued tick ends the creeping loop for good, since only handleMessage
        // reschedules it.
        tickHandler.removeMessages(0);
        progressBar.setProgress(p);
        percentView.setText(p + "%");
    }

    public void setContent(String contentId, int titleRes, int messageRes) {
        titleView.setText(titleRes);
        messageView.setText(messageRes);
        this.contentId = contentId;
    }

    /**
     * Only events whose stored content matches this dialog's id are used; for example, 30 of 120
     * downloaded gives 25 through float division. View changes go through runOnUiThread because
     * this handler runs on the posting thread.
     */
    @Subscribe
    public void onBackgroundThread(DownloadItemEvent event){
        VrContent content = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (content != null && content.getContentId().equals(contentId)) {
            final int tempProgress = (int)((float)event.item.currentBytes / event.item.totalBytes * 100);
            Logger.getInstance().warnArgs("jdoe ProgressDialogrefresh " + contentId, tempProgress);
            if (GearVrHelper.EVRATOR_HOME_PACKAGE.equals(contentId)) {
                activity.runOnUiThread(new ProgressOffsetRunnable(this, tempProgress));
            } else {
                activity.runOnUiThread(new ProgressUpdateRunnable(this, tempProgress));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        // Only mode 0 starts the tick, with its first step after 500 ms.
        if(mode==0){
            tickHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Registered in the constructor; a dismissed dialog takes no more download events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
