/*
 * Rx observer for the package info query sent by VrPackageUtils.uploadLocalGames, and it is called
 * on the main thread. Each returned detail updates its cached content row and caches the subposter
 * image for that package. A single ContentUpdatedEvent is posted afterwards if at least one detail
 * arrived.
 */
package com.evrator.android.logic;

import android.content.Context;

import com.evrator.android.EventBus.ContentUpdatedEvent;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.contentcache.ContentImageSaver;
import com.evrator.android.network.models.PackageInfo;
import com.evrator.android.network.models.PackageInfoDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.Observer;

final class PackageInfoCallback implements Observer<PackageInfo> {
    final Context context;

    PackageInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(PackageInfo info) {
        Logger.getInstance().debug(info);
        boolean bGetInfo = false; //从服务器上是否获取到

        // A null response or an empty list writes nothing and posts no event.
        if (info != null && info.infoList != null && info.infoList.size() > 0) {
            List<PackageInfoDetail> infoList = info.infoList;
            for (PackageInfoDetail infoDetail : infoList) {
                ContentDbWriter.updateContentFromDetail(infoDetail);
                ContentImageSaver.cacheNetworkImageForPackage(context,
                        infoDetail.subposter,
                        infoDetail.packagename);
                bGetInfo = true;
            }
        }

        if (bGetInfo) {
            EventBus.getDefault().post(new ContentUpdatedEvent());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure is only logged; nothing here retries the query.
        Logger.getInstance().error(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
