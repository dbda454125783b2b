/*
 * Result callback that starts a download from a loaded VrInfoDetail by passing it to
 * VrDownloadLauncher.startDownload.
 */
package com.evrator.android.contentcache;

import android.content.Context;

import com.evrator.android.logic.request.ResultCallback;
import com.evrator.android.network.models.VrInfoDetail;

final class VrInfoDetailCallback implements ResultCallback<VrInfoDetail> {
  final Context context;


  VrInfoDetailCallback(Context context) {
	  this.context = context;
  }

  @Override
  public void onSuccess(VrInfoDetail vrInfo) {
    // A null result starts nothing, and onFailure does nothing.
    if (null != vrInfo) {
      VrDownloadLauncher.startDownload(context, vrInfo);
    }
  }

  @Override
  public void onFailure(String msg, int code) { }
}
