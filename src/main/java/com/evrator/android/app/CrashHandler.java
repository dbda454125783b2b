/*
 * Singleton that init installs as the default uncaught exception handler, keeping the previous
 * handler. For any non-null throwable it starts a CrashLogThread, waits three seconds, then kills
 * the process. Only a null throwable, and only when a previous handler exists, is passed on.
 */
package com.evrator.android.app;

import android.content.Context;
import android.util.Log;

/**
 * 异常捕捉
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashHandler.class.getSimpleName();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Context context;


	private CrashHandler() {

	}

	/**
	 * 获取实例 ,单例模式
	 */
	public static CrashHandler getInstance() {
		// Lazily creates the instance, rechecking under the class lock.
		if (instance == null) {
			 synchronized (CrashHandler.class) {
				 if (instance == null) {
					 instance = new CrashHandler();
				 }
			 }
		}
		return instance;
	}

	/**
	 * Splits the trimmed text into 4000-character chunks for Log.wtf; e.g. 9000 characters are
	 * logged as 0–4000, 4000–8000 and 8000–9000.
	 */
	public static void logLongMessage( String str)
	{
		str = str.trim();
		int index = 0;
		int maxLength = 4000;
		String sub;
		while (index <str.length()) {
			if (str.length() <= index + maxLength ) {
				sub = str.substring(index);
			} else {
				sub = str.substring(index, index + maxLength);
			}

			index += maxLength;
			Log.wtf("CrashHandler", sub.trim());
		        }
	}
	
	/**
	 * 处理异常
	 */
	private boolean handleCrash(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new CrashLogThread(this,ex).start();
		return true;
	}

	/**
	 * 初始化 ，进行系统默认异常捕捉
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		if (!handleCrash(ex) && defaultHandler != null) {
			// 交给系统自己处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 自己处理
			try {
				// Gives CrashLogThread up to three seconds to log before the process ends.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

}
