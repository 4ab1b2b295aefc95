/*
 * Base for app screens: onCreate runs the subclass hooks in a fixed order, reads a JSON page
 * parameter from the launching intent, and registers the screen with AppManager; onDestroy hands
 * it to AppManager.finishActivity. The start helpers serialize any object to JSON with GsonUtil
 * under one shared extra key, start the target, optionally finish, then apply an Animated
 * transition. The receiving screen reads the value back with getBudle or getPageOject. The raw
 * JSON string is saved and restored when the screen is recreated.
 */
package com.android.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.android.common.Animated;
import com.android.common.AppManager;
import com.android.common.Constants;
import com.android.util.AnimatedUtil;
import com.android.util.GsonUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * @功能 App基类.初始化通用功能.初始化基础数据.
 */
public abstract class BaseActivity extends AutoLayoutActivity {

	public Bundle savedInstanceState;
	/**
	 * Raw JSON text of the page parameter, or null when none was passed; getPageOject parses it on
	 * demand.
	 */
	private String pagePrameter;

	public String getPagePrameter() {
		return pagePrameter;
	}

	public void setPagePrameter(String pageData) {
		pagePrameter = pageData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before the hooks run, so subclass code called below can read the saved state
		// through this field.
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Hook order matters: title type and window flags come before setContentView, setTitle
		// comes after it, and initView and initDataForView run last, once the layout and parameter
		// are in place.
		setTitleType();
		setImmersionStatus();
		setContentView(contentViewId());
		setTitle();
		// The null check keeps a value a subclass already set through setPagePrameter in the
		// earlier hooks; overriding autoSetPrameter to return false skips the intent read.
		if (autoSetPrameter() && pagePrameter == null) {
			pagePrameter = getPrameter();
		}
		initView();
		initDataForView();
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * Puts pramter into the intent as JSON, then starts for a result; a null intent does nothing,
	 * not even the transition.
	 */
	public void startActivityForResult(Intent intent, Object pramter, Animated animated, int requestCode) {
		if (intent != null) {
			setBudle(intent, pramter);
			startActivityForResult(intent, requestCode);
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	public void startActivityForResult(Intent intent, Animated animated, int requestCode) {
		if (intent != null) {
			startActivityForResult(intent, requestCode);
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	/**
	 * Adds one string extra under PAGE_PRAMETER; putExtras merges, so extras already on the intent
	 * stay.
	 */
	private void setBudle(Intent intent, Object pramter) {
		final Bundle bundle = new Bundle();
		String pramter_gson = GsonUtil.toJson(pramter);
		bundle.putString(Constants.SYSTEM.PAGE_PRAMETER, pramter_gson);
		intent.putExtras(bundle);
	}

	/**
	 * Reads the current intent on every call, so values set through setPagePrameter or restored
	 * state are not seen; returns null when there are no extras or the key is absent.
	 */
	public <T> T getBudle(Class<T> type) {
		Intent it = this.getIntent(); // 获取已有的intent对象
		T result = null;
		Bundle bundle0 = it.getExtras(); // 获取intent里面的bundle对象
		String pramter_result = null;
		if (bundle0 == null) {
			result = null;
		} else {
			pramter_result = bundle0.getString(Constants.SYSTEM.PAGE_PRAMETER);
			result = GsonUtil.fromJson(pramter_result, type);
		}
		return result;
	}

	public void startActivityNoFinish(Intent intent, Object pramter, Animated animated) {
		if (intent != null) {
			setBudle(intent, pramter);
			startActivity(intent);
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	public void startActivityNoFinish(Intent intent, Animated animated) {
		if (intent != null) {
			startActivity(intent);
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	/**
	 * The transition is set after finish, so it also covers this screen's exit.
	 */
	public void startActivityFinish(Intent intent, Animated animated) {
		if (intent != null) {
			startActivity(intent);
			finish();
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	public void startActivityFinish(Intent intent, Object pramter, Animated animated) {
		if (intent != null) {
			setBudle(intent, pramter);
			startActivity(intent);
			finish();
			AnimatedUtil.overridePendingTransition(this, animated);
		}
	}

	/**
	 * Ends this screen with the given result code and data, then animates the exit.
	 */
	public void setRsult(int reslut, Intent intent, Animated animated) {
		setResult(reslut, intent);
		finish();
		AnimatedUtil.overridePendingTransition(this, animated);

	}

	/**
	 * Null-safe read of the raw JSON string; onCreate uses it once.
	 */
	private String getPrameter() {
		Intent intent = null;
		String pramter_result = null;
		intent = this.getIntent(); // 获取已有的intent对象
		if (intent != null) {
			Bundle bundle0 = intent.getExtras(); // 获取intent里面的bundle对象
			if (bundle0 != null) {
				pramter_result = bundle0.getString(Constants.SYSTEM.PAGE_PRAMETER);
			}
		}
		return pramter_result;
	}

	/**
	 * @功能 用于屏蔽实体按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so the default key handling is skipped and back goes to
		// onclickBack instead.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onclickBack();
			return false;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the raw JSON under PAGE_BACKUPS, so a screen recreated after a rotation gets the
		// same parameter.
		outState.putString(Constants.SYSTEM.PAGE_BACKUPS, pagePrameter);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Android calls this after onCreate, so it replaces the value read from the intent after
		// initView and initDataForView have run.
		pagePrameter = savedInstanceState.getString(Constants.SYSTEM.PAGE_BACKUPS);
	}

	/**
	 * Parses the current field value; returns null when the field is null or empty.
	 */
	public <T> T getPageOject(Class<T> t) {
		T result = null;
		result = GsonUtil.fromJson(pagePrameter, t);
		return result;
	}

	/**
	 * 不需要参数传递的是. override return false
	 */
	public boolean autoSetPrameter() {
		return true;
	}

	/**
	 * @功能 设置沉浸模式
	 */
	@SuppressLint("NewApi")
	private void setImmersionStatus() {
		// Translucent status and navigation bars exist from API 19; older versions keep opaque
		// bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 设置透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 设置透明导航栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	/**
	 * @卫星 初始化布局视图布局文件
	 */
	public abstract int contentViewId();

	/**
	 * @卫星 初始化视图组件
	 */
	public abstract void initView();

	/**
	 * @卫星 初始化数据
	 */
	public abstract void initDataForView();

	/**
	 * @卫星 配置页面Title样式
	 */
	public abstract void setTitle();

	/**
	 * @卫星 对应的实体按键
	 */
	public abstract void onclickBack();

	/**
	 * @卫星 设置标题栏类型
	 */
	public abstract void setTitleType();
}
