/*
 * Settings page. initView wires the six rows, initDataForView wires the title's left button, and
 * onClick either opens the matching page on top of this one or logs out. Every exit (the title
 * button, the back key or logging out) goes through finishActivity.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.common.Animated;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.Bean_IntroductoryVo;
import com.zhy.mappostion.activity.IntroductoryActivity;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;

/**
 * 设置: 手机号绑定, 邮箱绑定, 修改密码, 意见反馈, 新手引导, 退出登录.
 * Leaves with RESULT_OK so Activity_MyIndex (request 819) reloads its header.
 */
public class Activity_8set extends BaseAppActivityNoTitle implements OnClickListener {

	private Context context;

	@Override
	public int contentViewId() {
		return R.layout.zhy_my_8set;
	}

	@Override
	public void initView() {
		context = this;
		findViewById(R.id.line_8set_phone).setOnClickListener(this);
		findViewById(R.id.line_8set_email).setOnClickListener(this);
		findViewById(R.id.line_8set_edtpw).setOnClickListener(this);
		findViewById(R.id.line_8set_feedback).setOnClickListener(this);
		findViewById(R.id.line_8set_guide).setOnClickListener(this);
		findViewById(R.id.line_8set_logout).setOnClickListener(this);
	}

	@Override
	public void initDataForView() {
		findViewById(R.id.tv_title_left).setOnClickListener(this);
		titleSettings(1538);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:// 返回
			finishActivity();
			break;
		case R.id.line_8set_phone:// 手机号绑定
			// One page serves both bindings; the value from bangDingPhone or bangDingEmail is
			// passed as its page parameter.
			startActivityNoFinish(new Intent(context, Activity_MyBangDing.class), Activity_MyBangDing.bangDingPhone(), Animated.NO_ANIMATED);
			break;
		case R.id.line_8set_email:// 邮箱绑定
			startActivityNoFinish(new Intent(context, Activity_MyBangDing.class), Activity_MyBangDing.bangDingEmail(), Animated.NO_ANIMATED);
			break;
		case R.id.line_8set_edtpw:// 修改密码
			startActivityNoFinish(new Intent(context, Activity_MyEdtPw.class), Animated.NO_ANIMATED);
			break;
		case R.id.line_8set_feedback:// 意见反馈
			startActivityNoFinish(new Intent(context, Activity_8set_feedback.class), Animated.NO_ANIMATED);
			break;
		case R.id.line_8set_guide:// 新手引导
			startActivityNoFinish(new Intent(context, IntroductoryActivity.class), new Bean_IntroductoryVo(false), Animated.NO_ANIMATED);
			break;
		case R.id.line_8set_logout:// 退出登录
			// Logging out hands SystemPrameterUtil a new User with the flags false and true, then
			// leaves through finishActivity like the other exits.
			SystemPrameterUtil.setUserClear(context, new User(), false, true);
			finishActivity();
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
		// RESULT_OK is returned on every exit, even when nothing changed.
		setResult(RESULT_OK);
		finish();
	}
}
