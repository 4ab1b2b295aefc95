/*
 * Subclass whose Builder inherits all setters from CustomDialog_TiShi.Builder and only changes
 * create() to return a CustomDialog_bangding.
 */
package com.zhy.mappostion;

import android.content.Context;

/**
 * 绑定结果对话框 (绑定成功 / 绑定失败): the same dialog as CustomDialog_TiShi.
 */
public class CustomDialog_bangding extends CustomDialog_TiShi {

	public CustomDialog_bangding(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog_TiShi.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public CustomDialog_bangding create() {
			return build(new CustomDialog_bangding(context, R.style.Dialog));
		}
	}
}
