/*
 * Turns two back presses within two seconds into closing the app. The first press sets
 * isOnKeyBacking, shows a toast and schedules backTimeout on the main looper to clear the flag. A
 * press while the flag is set cancels the timeout, finishes every page through AppManager, and
 * then finishes this one.
 */
package com.zhy.framework.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.common.AppManager;

/**
 * Back on a tab page: the first press only warns, a second press within 2 s closes every page.
 */
public class DoubleClickExitHelper {

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean isOnKeyBacking = false;
	private final Runnable backTimeout = new Runnable() {
		@Override
		public void run() {
			isOnKeyBacking = false;
		}
	};

	public DoubleClickExitHelper(Activity activity) {
		this.activity = activity;
	}

	/** event may be null; only KEYCODE_BACK is handled. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (isOnKeyBacking) {
			handler.removeCallbacks(backTimeout);
			isOnKeyBacking = false;
			AppManager.getAppManager().finishAllActivity();
			activity.finish();
		} else {
			isOnKeyBacking = true;
			CommTools.showShortToast(activity, "再按一次退出程序");
			handler.postDelayed(backTimeout, 2000);
		}
		// Back is always consumed, so the system never handles it on this page.
		return true;
	}
}
