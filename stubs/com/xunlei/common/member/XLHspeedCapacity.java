/*
 * Stands in for the Xunlei member SDK's XLHspeedCapacity, a user's high-speed download capacity. The app only names the type in
 * listener signatures; the stand-in never creates one.
 */
package com.xunlei.common.member;

public class XLHspeedCapacity {
}
