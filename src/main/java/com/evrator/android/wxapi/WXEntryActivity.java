/*
 * Receives WeChat SDK requests and responses for the app and passes login-code results to
 * XLUserUtil. It then closes after each response.
 */
package com.evrator.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xunlei.common.member.XLUserUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api = null;

    private String appId = "";

    private void handleWxCode(int errCode, String code, int state) {
        XLUserUtil.getInstance().acceptWxCode(errCode, code, state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only responses tagged with this transaction are forwarded; all others fall through to
        // finish.
        if ("xl_sdk_get_access_code".equals(resp.transaction)) {
            int errCode = resp.errCode;
            String code = "";
            // On failure the code stays empty and the state stays -1, while the SDK's error code
            // is passed on.
            int state = -1;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp tmpResp = (SendAuth.Resp) resp;
                code = tmpResp.code;
                errCode = 0;
                // The returned state must be a decimal integer, or Integer.valueOf throws.
                state = Integer.valueOf(tmpResp.state);
            }
            handleWxCode(errCode, code, state);
        }

        if ("xl_sdk_contract".equals(resp.transaction)) {
        }
        // The activity finishes after every response, whether or not it was handled.
        finish();
    }
}
