/*
 * Subclass whose Builder reuses CustomDialog_TiShi.Builder and only overrides create() to return a
 * CustomDialog_TiShi2, with the same layout and theme.
 */
package com.zhy.mappostion;

import android.content.Context;

/**
 * 提示对话框 (e.g. 请先登录): the same dialog as CustomDialog_TiShi.
 */
public class CustomDialog_TiShi2 extends CustomDialog_TiShi {

	public CustomDialog_TiShi2(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog_TiShi.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public CustomDialog_TiShi2 create() {
			return build(new CustomDialog_TiShi2(context, R.style.Dialog));
		}
	}
}
