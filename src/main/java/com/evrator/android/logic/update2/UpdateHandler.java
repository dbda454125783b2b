/*
 * Runs UpdateManager's background work on the Looper it was created with. Message 0 requests sign
 * data over the network and delivers the response to the manager's signObserver on the main
 * thread. Message 1 runs a self-rescheduling loop that raises progress step by step according to
 * the latest sign result.
 */
package com.evrator.android.logic.update2;

import android.os.Handler;
import android.os.Message;

import com.evrator.android.EventBus.UpdateProgressEvent;
import com.evrator.android.app.App;
import com.evrator.android.app.Logger;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.utils.DeviceUtils;

class UpdateHandler extends Handler {
    final UpdateManager owner;

    UpdateHandler(UpdateManager updateManager) {
        owner = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {  // 轮询获取sign信息
            Logger.getInstance().warnArgs("myth", "handleMessage" + GearVrHelper.getDeviceSerial(App.getInstance()));
            RetrofitClient.getInstance().getSignService().getSign(DeviceUtils.getDeviceId(), "XVR").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(owner.signObserver);
        } else if (msg.what == 1) {  // 在"开始更新"和远程下载服务请求完毕之间的时候，逐步增加进度
            // Once a download link exists, progress jumps to the reported percent and the loop
            // ends without posting an event or rescheduling itself.
            if (owner.signResult.isSuccess()) {
                //有了download链接, 就要显示更满的进度条了
                owner.progress = owner.signResult.percent;
                return;
            } else {
                // Progress climbs one point per tick up to the reported percent and then waits:
                // with percent 30 and progress 28, the ticks post 29 and 30, then keep running
                // without events until the result changes.
                if (owner.progress < owner.signResult.percent) {
                    owner.progress++;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateProgressEvent(owner.progress));
                }

                // Rescheduling stops at MAX_PROGRESS (70), which takes at least 84 seconds from 0
                // at 1.2 s per point.
                if (owner.progress < UpdateManager.MAX_PROGRESS) {
                    owner.handler.sendEmptyMessageDelayed(1, 1200);
                }
            }
        }
        super.handleMessage(msg);
    }
}
