/*
 * Sets up process-wide state when the application is created. It stores itself as the static
 * instance and configures Logger, then initializes the database, the payment helper and an
 * RxErrorHandler registration. After that it starts image loading, local game scanning, the
 * network client, crash handling, statistics and app locking, and finally initializes the member
 * and pay SDKs.
 */
package com.evrator.android.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.VrPackageUtils;
import com.evrator.android.logic.applock.AppLockManager;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.utils.ConnectivityUtils;
import com.evrator.android.utils.DeviceUtils;
import com.evrator.android.utils.LogTagUtils;
import com.evrator.android.utils.PaymentHelper;
import com.xunlei.common.member.XLUserUtil;
import com.xunlei.common.pay.XLPayUtil;

/**
 * Application implementation
 */
public class App extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null until the application has been created.
	 */
	private static App instance;

	private static final String TAG = LogTagUtils.getTagForClass(App.class);

	public static App getInstance() {
		return instance;
	}

	/**
	 * Initializes the database, helpers and the Rx error handler
	 */
	private void initLibraries() {
		ContentDbManager.initInstance(this);
		PaymentHelper.init(this);
		rx.plugins.RxJavaPlugins.getInstance().registerErrorHandler(new RxErrorHandler(this));
	}

	public String getVersionName(){
		// Falls back to "1.0" when the package manager cannot find this package's info.
		String versionName = "1.0";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			versionName = packageInfo.versionName;
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return versionName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Logger is configured first so every later step logs under the "XVR" tag with its
		// threshold already set.
		Logger.init(true, "XVR", true);
		initLibraries();
		ImageLoader.getInstance().checkContext(this);
		RetrofitClient.getInstance().init(this, ConnectivityUtils.isNetworkAvailable(this));
		VrPackageUtils.startLocalGameScan(this);
		CrashHandler.getInstance().init(this);
		StatisticsUtils.getInstance().setContext(this);
		Logger.getInstance().debugArgs("mythApplication onCreate", DeviceUtils.getDeviceInfo());
		AppLockManager.start(this);

		// Both SDKs receive the same numeric id, version name and key pair.
		XLUserUtil.getInstance().Init(this,93, getVersionName(),
				"YOUR_XL_APP_KEY", "YOUR_XL_APP_SECRET");
		XLPayUtil.getInstance().init(this,93, getVersionName(),
				"YOUR_XL_APP_KEY", "YOUR_XL_APP_SECRET");
	}

}
