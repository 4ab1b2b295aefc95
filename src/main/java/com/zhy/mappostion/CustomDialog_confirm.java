/*
 * Subclass whose Builder inherits all setters from CustomDialog_TiShi.Builder and only changes
 * create() to return a CustomDialog_confirm.
 */
package com.zhy.mappostion;

import android.content.Context;

/**
 * 确认对话框 (e.g. 确定要删除分组么？): the same dialog as CustomDialog_TiShi.
 */
public class CustomDialog_confirm extends CustomDialog_TiShi {

	public CustomDialog_confirm(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog_TiShi.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public CustomDialog_confirm create() {
			return build(new CustomDialog_confirm(context, R.style.Dialog));
		}
	}
}
