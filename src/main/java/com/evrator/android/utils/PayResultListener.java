/*
 * Receives payment results from the XL pay SDK and builds a multi-line debug log entry for each
 * event under PaymentHelper.logTag. Only onAliPay and onWxPay pass the outcome on, to the static
 * PaymentHelper.callback. A result of 0 is the only value treated as success in every handler. Those
 * two handlers clear the callback after use, so a fresh callback must be set before each payment.
 * The other handlers only log and leave the callback untouched.
 */
package com.evrator.android.utils;

import com.evrator.android.app.Logger;
import com.xunlei.common.pay.XLContractResp;
import com.xunlei.common.pay.XLOnPayListener;

final class PayResultListener implements XLOnPayListener {

    @Override
    public void onAliPay(int result, String desc, Object obj, int orderStatus) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("支付宝支付结果：").append(result).append("\n");
        if (result == 0) {
            stringBuffer.append("支付成功").append("\n");
            // PaymentHelper.callback is used without a null check, so it must be set before the
            // payment starts.
            PaymentHelper.callback.onSuccess();
        } else {
            stringBuffer.append("支付失败").append("\n");
            // The SDK's desc text is passed on unchanged as the failure message.
            PaymentHelper.callback.onFailure(desc);
        }
        stringBuffer.append("信息：").append(desc);
        Logger.getInstance().debugArgs(PaymentHelper.logTag, stringBuffer.toString());
        // Clearing the callback here makes it single-use: each callback gets at most one result
        // from these handlers.
        PaymentHelper.callback = null;
    }

    @Override
    public void onWxPay(int result, String desc, Object obj, int orderStatus) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("微信支付结果：").append(result).append("\n");
        if (result == 0) {
            stringBuffer.append("支付成功").append("\n");
            PaymentHelper.callback.onSuccess();
        } else {
            stringBuffer.append("支付失败").append("\n");
            PaymentHelper.callback.onFailure(desc);
        }
        stringBuffer.append("信息：").append(desc);
        Logger.getInstance().debugArgs(PaymentHelper.logTag, stringBuffer.toString());
        PaymentHelper.callback = null;
    }

    @Override
    public void onNbPay(int result, String desc, Object obj, int orderStatus) {
        // Logs only. PaymentHelper.callback is neither notified nor cleared here, so a caller waiting
        // on it gets no result from this handler.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("网银支付结果：").append(result).append("\n");
        if (result == 0) {
            stringBuffer.append("支付成功").append("\n");
        } else {
            stringBuffer.append("支付失败").append("\n");
        }
        stringBuffer.append("信息：").append(desc);
        Logger.getInstance().debugArgs(PaymentHelper.logTag, stringBuffer.toString());
    }

    @Override
    public void onBaiDuPay(int result, String desc, Object obj, int orderStatus) {
    }

    @Override
    public void onGetPrice(int result, String desc, Object obj, int orderStatus, String price) {
        // The price string is only added to the log on success, and desc is always appended.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("获取价格结果：").append(result).append("\n");
        if (result == 0) {
            stringBuffer.append("成功:").append(price).append("\n");
        } else {
            stringBuffer.append("失败").append("\n");
        }
        stringBuffer.append("信息：").append(desc);
        Logger.getInstance().debugArgs(PaymentHelper.logTag, stringBuffer.toString());
    }

    @Override
    public void onContractOperate(int result, String desc, Object obj, int orderStatus,
                                  XLContractResp xlContractResp) {
        StringBuffer stringBuffer = new StringBuffer();
        // This default text stays in place unless the operation is a query and the status matches
        // one of the three checked codes.
        String msgStr = "未知状态";

        // The contract type code picks the label prefix. Any other code adds no prefix, and the
        // log goes straight to the operation label.
        if (xlContractResp.mContractType == 4096) {
            stringBuffer.append("支付宝签约");
        }
        if (xlContractResp.mContractType == 4097) {
            stringBuffer.append("微信签约");
        }
        // Operate types other than the two listed add no operation label and leave msgStr at its
        // default.
        switch (xlContractResp.mOperateType) {
            case 8193:
                stringBuffer.append("查询");
                if (xlContractResp.mContractStatus == 12288) {
                    msgStr = "正常签约状态";
                }
                if (xlContractResp.mContractStatus == 12290) {
                    msgStr = "未签约状态";
                }
                if (xlContractResp.mContractStatus == 12289) {
                    msgStr = "暂停签约状态";
                }
                break;
            case 8194:
                stringBuffer.append("取消");
                break;
        }

        stringBuffer.append("操作结果：").append(result).append("\n");
        if (result == 0) {
            stringBuffer.append("成功").append("\n");
            // The status text is logged only for a successful query, because msgStr is only filled
            // in the query branch.
            if (xlContractResp.mOperateType == 8193) {
                stringBuffer.append(msgStr).append("\n");
            }

        } else {
            stringBuffer.append("失败").append("\n");
        }
        stringBuffer.append("信息：").append(desc);
        Logger.getInstance().debugArgs(PaymentHelper.logTag, stringBuffer.toString());
    }
}
