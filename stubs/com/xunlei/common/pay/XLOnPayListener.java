/*
 * Stands in for the Xunlei pay SDK's result listener: one callback per kind of payment request.
 */
package com.xunlei.common.pay;

public interface XLOnPayListener {
    void onAliPay(int result, String desc, Object userData, int orderStatus);

    void onWxPay(int result, String desc, Object userData, int orderStatus);

    void onNbPay(int result, String desc, Object userData, int orderStatus);

    void onBaiDuPay(int result, String desc, Object userData, int orderStatus);

    void onGetPrice(int result, String desc, Object userData, int orderStatus, String price);

    void onContractOperate(int result, String desc, Object userData, int orderStatus, XLContractResp contractResp);
}
