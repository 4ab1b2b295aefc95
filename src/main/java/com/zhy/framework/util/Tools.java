/*
 * Forwards the screen scaling to CommTools and asks SystemPrameterUtil whether a position string
 * exists.
 */
package com.zhy.framework.util;

import android.content.Context;

/**
 * Older home of the screen scaling helpers (same as CommTools) and the location check.
 */
public class Tools {

	public static int getWidthTextDefSrn(Context context, int px) {
		return CommTools.getWidthTextDefSrn(context, px);
	}

	public static int getHeightTextDefSrn(Context context, int px) {
		return CommTools.getHeightTextDefSrn(context, px);
	}

	/**
	 * true once the map page has stored the own position ("lat;lng") in this process. Without a
	 * context the stored preference cannot be read, so only the cached value counts.
	 */
	public static boolean isLocationSuccess() {
		// Any RuntimeException from reading with a null context counts as no position.
		try {
			return CommTools.bCheckString(SystemPrameterUtil.getUserPostion(null));
		} catch (RuntimeException e) {
			return false;
		}
	}
}
