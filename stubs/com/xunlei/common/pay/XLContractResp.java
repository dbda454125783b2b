/*
 * Stands in for the Xunlei pay SDK's contract (subscription) reply: its type, operation and status
 * codes. The billing stand-in never signs contracts, so it never sends one.
 */
package com.xunlei.common.pay;

public class XLContractResp {
    public int mContractType;
    public int mOperateType;
    public int mContractStatus;
}
