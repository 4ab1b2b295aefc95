/*
 * Runs once per process before any page. It sets up the global image loader with default settings,
 * creates and registers the WeChat API object kept in wx_api, and picks and creates the directory
 * that becomes AppContants.SYSTEM.BASE_PATH.
 */
package com.zhy.framework.common;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Map;

/**
 * The Application: creates what the pages use from the start (image loader, WeChat api, the
 * app's file directory).
 */
public class AppContext extends Application {

	/** Countdown state of TimeButton; created by TimeButton itself. */
	public static Map<String, Long> map;
	public static String WX_NICKNAME;
	public static IWXAPI wx_api;

	@Override
	public void onCreate() {
		super.onCreate();
		// The isInited check keeps a second init from running if the loader is already set up.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APPID", true);
		wx_api.registerApp("YOUR_WX_APPID");

		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is not available, so the internal
		// files directory is used instead.
		if (dir == null) {
			dir = getFilesDir();
		}
		dir.mkdirs();
		AppContants.SYSTEM.BASE_PATH = dir.getAbsolutePath() + "/";
	}
}
