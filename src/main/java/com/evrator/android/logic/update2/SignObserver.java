/*
 * Receives the sign service response for UpdateManager on the main thread. A successful reply
 * starts a hidden download of the home package from the returned link. A failed reply is stored
 * and the request is scheduled again. A transport error resets the manager so the user can start
 * over.
 */
package com.evrator.android.logic.update2;

import android.annotation.TargetApi;
import android.os.Build;

import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.network.models.SignReturn;
import com.evrator.android.utils.ToastUtils;

import rx.Observer;

class SignObserver implements Observer<SignReturn> {
    final UpdateManager owner;

    SignObserver(UpdateManager updateManager) {
        owner = updateManager;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onNext(SignReturn signReturn) {
        // Storing the result first lets UpdateHandler's progress loop read its percent and success
        // flag on its next tick.
        owner.signResult = signReturn;
        if (!signReturn.isSuccess()) {
            //6秒后重试一遍
            owner.handler.sendEmptyMessageDelayed(0, 60 * 100);
        } else {
            //得到结果直接进行下载安装，并切换到安装之后的流程
            //直接安装
            VrDownloadLauncher.startHiddenDownload(App.getInstance(), GearVrHelper.EVRATOR_HOME_PACKAGE, App.getInstance().getString(R.string.install), owner.signResult.download, GearVrHelper.EVRATOR_HOME_PACKAGE, owner.updateItem.versionCode);
        }
        Logger.getInstance().debugArgs("myth getSign", signReturn.toString());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onError(Throwable e) {
        owner.downloadStarted = false;
        // The next accept starts the progress loop again.
        owner.handler.removeMessages(1);
        ToastUtils.showMessage("请求3D界面失败！请去设置页面重新请求");
        Logger.getInstance().infoArgs("myth getSign onError", e);
    }

    @Override
    public void onCompleted() {

    }
}
