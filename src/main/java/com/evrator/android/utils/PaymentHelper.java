/*
 * Wraps XLPayUtil for WeChat and Alipay purchases. init must run first: it sets up the library
 * with the app version and a device id and attaches the shared result listener. Each pay call
 * stores its PayCallback in a static field, replacing any earlier one, and then submits a
 * parameter object whose first extension field carries the order id as URL-encoded JSON.
 */
package com.evrator.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.xunlei.common.pay.XLOnPayListener;
import com.xunlei.common.pay.XLPayUtil;
import com.xunlei.common.pay.param.XLAlipayParam;
import com.xunlei.common.pay.param.XLWxPayParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
	final static String logTag = LogTagUtils.getTagForClass(PaymentHelper.class);

	public static void init(Context context) {
		String version;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Without a version name init stops here, leaving the library uninitialised and no
			// listener attached.
			return;
		}

		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Appending the current milliseconds makes the id differ on every init call.
		deviceId += System.currentTimeMillis();

		XLPayUtil.getInstance().init(context, 93, version, deviceId, "YOUR_PAY_APP_KEY");

		XLPayUtil.getInstance().attachListener(payListener);
	}

	private static String buildOrderExtJson(String orderId) {
		// Produces a one-key object such as {"vrorderid":"A1"}.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("vrorderid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	public static void payWithWeChat(int userId, String orderId, PayCallback payCallback) {
		callback = payCallback;

		XLWxPayParam wxParam = new XLWxPayParam();

		wxParam.mAppId = "YOUR_WECHAT_APP_ID";

		wxParam.mVasType = 210;
		wxParam.mMonth = 1;
		wxParam.mOrderType = 0;
		wxParam.mUserId = userId;

		wxParam.mSource = "android_xrv_client";
		wxParam.mReferFrom = "android_xrv";

		try {
			// If encoding fails, mParamExt1 stays unset and the payment is still submitted.
			wxParam.mParamExt1 = URLEncoder.encode(buildOrderExtJson(orderId), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		XLPayUtil.getInstance().userWxPay(wxParam, "sence-wx-pay");
	}


	public static void payWithAlipay(Activity activity, int userId, String orderId, PayCallback payCallback) {
		callback = payCallback;

		XLAlipayParam alipayParam = new XLAlipayParam();

		alipayParam.mVasType = 210;
		alipayParam.mMonth = 1;
		alipayParam.mOrderType = 0;
		alipayParam.mUserId = userId;
		alipayParam.mActivity = activity;


		alipayParam.mSource = "android_xrv_client";
		alipayParam.mReferFrom = "android_xrv";
		try {
			// Same encoding of the order id as the WeChat path, so both carry identical extension
			// data.
			alipayParam.mParamExt1 = URLEncoder.encode(buildOrderExtJson(orderId), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		XLPayUtil.getInstance().userAliPay(alipayParam, "sence-ali-pay");
	}

	/**
	 * Created when the class loads, so it exists before init attaches it.
	 */
	private static XLOnPayListener payListener = new PayResultListener();

	/**
	 * Holds only the latest callback; each pay call overwrites it.
	 */
	static PayCallback callback;

}
