/*
 * Static settings; fileDirectory is built once at class load from appFolder, so later changes to
 * appFolder don't affect it.
 */
package com.evrator.android.app;

import android.os.Environment;

public class AppConfig {
    public static int port = 69;
    public static String appFolder = "xvr";
    public static String fileDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appFolder + "/file/";

}
