package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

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
	private View left;
	private View centerText = null;
	private View right;

	private void title_middle(int k) {
		findViewById(R.id.line_title_middle).setVisibility(k);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(k);
	}

	private void title_left(int k) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(k);
	}

	private void title_right(int k) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(k);
	}

	/**
	 * 设置标题
	 */
	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finishActivity();
			}
		});

		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.GONE);

		titleSettings(1538);

		TextView tv_left = (TextView) left;
		Drawable drawable = this.getResources().getDrawable(R.drawable.goback);
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75),
				(int) (drawable.getMinimumHeight() * 0.75));
		tv_left.setCompoundDrawables(drawable, null, null, null);

		((TextView) centerText).setText("设置");
	}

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
		setMyTitle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_8set_phone:// 手机号绑定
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
		setResult(RESULT_OK);
		finish();
	}
}
