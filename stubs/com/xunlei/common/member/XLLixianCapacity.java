/*
 * Stands in for the Xunlei member SDK's XLLixianCapacity, a user's offline (lixian) download capacity. The app only names the type in
 * listener signatures; the stand-in never creates one.
 */
package com.xunlei.common.member;

public class XLLixianCapacity {
}
