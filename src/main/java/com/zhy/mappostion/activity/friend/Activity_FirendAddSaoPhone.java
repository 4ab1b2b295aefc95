/*
 * Page with three entries. initView hooks the three rows to this listener, initDataForView hooks
 * the title's left button, and onClick opens the chosen page on top while this one stays
 * underneath. Every way out, whether the title button or the back key, goes through
 * finishActivity.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.common.Animated;
import com.zhy.mappostion.R;
import com.zhy.mappostion.Zxing.CaptureActivity;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;

/**
 * 添加好友: search on the server, scan a QR code, or the phone's contacts.
 * Leaves with RESULT_OK so Activity_FirendIndex (request 2049) reloads its lists.
 */
public class Activity_FirendAddSaoPhone extends BaseAppActivityNoTitle implements OnClickListener {

	private Context context;

	@Override
	public int contentViewId() {
		return R.layout.zhy_friend_addsaophone;
	}

	@Override
	public void initView() {
		context = this;
		findViewById(R.id.line_addsao_search).setOnClickListener(this);
		findViewById(R.id.line_addsao_scan).setOnClickListener(this);
		findViewById(R.id.line_addsao_phonebooks).setOnClickListener(this);
	}

	@Override
	public void initDataForView() {
		findViewById(R.id.tv_title_left).setOnClickListener(this);
		titleSettings(1539);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:// 返回
			finishActivity();
			break;
		case R.id.line_addsao_search:// 搜索 (on the server)
			// Vo_Search(true) puts the search page in server mode with no type or code set.
			startActivityNoFinish(new Intent(context, Activity_FirendSouSuoNeiBu.class), new Vo_Search(true), Animated.NO_ANIMATED);
			break;
		case R.id.line_addsao_scan:// 扫一扫
			// The scanner gets no parameter; it builds its own Vo_Search for the page it opens.
			startActivityNoFinish(new Intent(context, CaptureActivity.class), Animated.NO_ANIMATED);
			break;
		case R.id.line_addsao_phonebooks:// 手机通讯录
			startActivityNoFinish(new Intent(context, Activity_PhoneBooks.class), Animated.NO_ANIMATED);
			break;
		default:
			break;
		}
	}

	@Override
	public void onclickBack() {
		finishActivity();
	}

	private void finishActivity() {
		// RESULT_OK is set on every exit, even when nothing was added.
		setResult(RESULT_OK);
		finish();
	}
}
