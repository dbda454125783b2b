/*
 * Stands in for the Xunlei member SDK's XLAvatarItem, an avatar offered by the member service. The app only names the type in
 * listener signatures; the stand-in never creates one.
 */
package com.xunlei.common.member;

public class XLAvatarItem {
}
