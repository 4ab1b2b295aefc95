/*
 * Keeps one process-wide stack of open Activity objects: pages push themselves with addActivity,
 * finishActivity takes one out and finishes it, and finishAllActivity finishes every page still
 * listed and empties the stack. The stack is created only on the first add, so the other methods
 * must cope with it being null.
 */
package com.android.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类: keeps every open page (BaseActivity adds itself in onCreate and is
 * removed again in onDestroy).
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * The instance is created on the first call, and nothing here synchronizes access.
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Removes the page from the stack and finishes it, unless it is already finishing (the call
	 * from onDestroy).
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			if (activityStack != null) {
				activityStack.remove(activity);
			}
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 结束所有Activity (exit of the app). */
	public void finishAllActivity() {
		if (activityStack == null) {
			return;
		}
		// A copy, because each finished page removes itself again from onDestroy.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing after the loop leaves the stack empty even if some onDestroy calls already
		// removed their entries.
		activityStack.clear();
	}
}
