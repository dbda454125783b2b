/*
 * Static helpers for download tasks: one turns a numeric status or error code into a fixed Chinese
 * message, and one resumes a download. When the task is waiting for a network, the user is asked
 * to confirm before it resumes. startDownload decides by status and isNetworkAvailable gates the
 * dialog. The dialog's buttons are handled by DownloadConfirmListener, which calls the same resume
 * path used directly for other statuses.
 */
package com.evrator.android.logic.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrator.android.R;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.download.format.NetworkUtils;

public class UpdateDialogs {

    /**
     * Pure lookup from code to text; any code without a case, such as 0 or 1003, keeps the default
     * "UNKNOWN". Codes 1011 and 1012 share one message.
     */
    public static String getErrorMessage(int code) {
        String msg = "UNKNOWN";
        switch (code) {
            case 3:
                msg = "等待Wifi";
                break;
            case 2:
                msg = "等待网络";
                break;
            case 1:
                msg = "等待重试";
                break;
            case 5:
                msg = "已暂停";
                break;
            case 4:
                msg = "未知暂停";
                break;
            case 1007:
                msg = "未找到设备";
                break;
            case 1008:
                msg = "不能恢复";
                break;
            case 1009:
                msg = "文件已经存在";
                break;
            case 1004:
                msg = "网络数据错误";
                break;
            case 1005:
                msg = "错误";
                break;
            case 1010:
                msg = "已中断";
                break;
            case 1002:
                msg = "未知http代码";
                break;
            case 1011:
                msg = "网络错误";
                break;
            case 1012:
                msg = "网络错误";
                break;
            case 1006:
                msg = "存储空间不足";
                break;
            case 1001:
                msg = "文件错误";
                break;
            case 1000:
                msg = "未知错误";
        }

        return msg;
    }

    private static void showRetryDialog(Context context, long id) {
        DialogInterface.OnClickListener listener = new DownloadConfirmListener(context, id);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.download_title_cautious);
        builder.setMessage(R.string.download_msg_retry);
        builder.setNegativeButton(R.string.download_action_retry, listener);
        builder.setPositiveButton(R.string.download_action_continue, listener);
        builder.show();
    }

    /**
     * Statuses 2 and 3 are the codes getErrorMessage labels as waiting for network and waiting for
     * Wi-Fi. For these the user is asked first, and nothing happens when isNetworkAvailable is
     * false. Any other status, e.g. 5 (paused), resumes at once.
     */
    public static void startDownload(Context context, long id, long status) {
        if (status == 3L || status == 2L) {
            if (isNetworkAvailable(context)) {
                showRetryDialog(context, id);
            }
        } else {
            DownloadTaskManager.getInstance(context)
                    .resumeDownload(true, true, id);
        }
    }

    /**
     * True only when a ConnectivityManager exists, an active network is connected and NetworkUtils
     * accepts its type; a missing service or no active network gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        ConnectivityManager connectivity
                = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            available = false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                available = NetworkUtils.isAllowedNetworkType(info.getType());
            }
        }

        return available;
    }

}
