/*
 * Lets the user change their password. The first field holds the old password, the second the new
 * one and the third its confirmation. Tapping the OK row checks them in order and stops at the
 * first failure with a toast. When all pass and the user is logged in, it shows a progress dialog
 * and runs ThreadLoginEdtPw on a new thread with the user id, old and new password. That worker
 * answers through handler_edtpw, which dismisses the dialog and either closes the screen on
 * success or shows a failure toast.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;

/**
 * 修改密码
 * 
 */

public class Activity_MyEdtPw extends BaseAppActivityNoTitle implements
		OnClickListener {

	/**
	 * Field roles follow the prompts shown when each is empty: the first is the old password, the
	 * second the new one and the third its confirmation.
	 */
	private EditText tv_edtpw_1, tv_edtpw_2, tv_edtpw_3;
	private LinearLayout line_edtpw_ok;
	private Context context;
	private View left;
	private View centerText = null;
	private View right;

	/**
	 * The title_* helpers look views up and cache them in left, centerText and right, and
	 * setMyTitle casts those fields afterwards, so these calls must come before the casts or the
	 * fields are still null.
	 */
	private void title_middle(int visibility) {
		findViewById(R.id.line_title_middle).setVisibility(visibility);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visibility);
	}

	private void title_left(int visibility) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visibility);
	}

	private void title_right(int visibility) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visibility);
	}
	/**
	 * 设置标题
	 */
	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						Activity_MyEdtPw.this.onclickLeftButton();
					}
				});

		findViewById(R.id.tv_title_right).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						Activity_MyEdtPw.this.onclickRightButton();
					}
				});

		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.GONE);

		titleSettings(1538);

		TextView tv_left = (TextView) left;

		// 先获取位图资源

		@SuppressWarnings("deprecation")
		Drawable drawable = this.getResources().getDrawable(R.drawable.goback);
		// Scales the back arrow to 75% of its minimum size, so a 48x48 drawable gets 36x36 bounds;
		// setCompoundDrawables draws with these bounds as set.
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75),
				(int) (drawable.getMinimumHeight() * 0.75));
		tv_left.setCompoundDrawables(drawable, null, null, null);

		TextView tv_mid = (TextView) centerText;

		tv_mid.setText("修改密码");

	}

	@Override
	public int contentViewId() {
		return R.layout.zhy_my_8set4edtpw;
	}

	private void initLayout() {
		tv_edtpw_1 = (EditText) findViewById(R.id.tv_edtpw_1);
		tv_edtpw_2 = (EditText) findViewById(R.id.tv_edtpw_2);
		tv_edtpw_3 = (EditText) findViewById(R.id.tv_edtpw_3);
		line_edtpw_ok = (LinearLayout) findViewById(R.id.line_edtpw_ok);
		line_edtpw_ok.setOnClickListener(this);
	}

	@Override
	public void initView() {
		// context must be set here because the toasts in onClick and handler_edtpw read this
		// field.
		context = this;
		initLayout();
	}

	@Override
	public void initDataForView() {
		setMyTitle();
	}

	private void setMyTitle2() {
		titleSettings(1538);

		TextView tv_left = (TextView) left;
		// 先获取位图资源
		@SuppressWarnings("deprecation")
		Drawable drawable = this.getResources().getDrawable(R.drawable.goback);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_left.setCompoundDrawables(drawable, null, null, null);

		TextView tv_mid = (TextView) centerText;

		tv_mid.setText("修改密码");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_edtpw_ok:
			LogUtil.infoLog("zhy", "[edtpw]line_edtpw_ok");

			// Trimming means input of only spaces counts as empty at the checks below, and the
			// passwords are sent trimmed.
			String stv_edtpw_1 = tv_edtpw_1.getText().toString().trim();
			String stv_edtpw_2 = tv_edtpw_2.getText().toString().trim();
			String stv_edtpw_3 = tv_edtpw_3.getText().toString().trim();

			// Each failed check shows its own prompt, and break leaves the switch without starting
			// a request.
			if (!CommTools.bCheckString(stv_edtpw_1, "")) {
				CommTools.showShortToast(context, "请输入原密码");
				break;
			}

			if (!CommTools.bCheckString(stv_edtpw_2, "")) {
				CommTools.showShortToast(context, "请输入新密码");
				break;
			}

			if (!CommTools.bCheckString(stv_edtpw_3, "")) {
				CommTools.showShortToast(context, "请输入确认密码");
				break;
			}

			// Comparison is exact and case-sensitive after trimming, so "Abc" and "abc" do not
			// match.
			if (!CommTools.sCheckString(stv_edtpw_2, "").equals(
					CommTools.sCheckString(stv_edtpw_3, ""))) {
				CommTools.showShortToast(context, "新密码与确认密码不一致");
				break;
			}

			// If the login flag is not set, the login screen opens with request code 1638 and
			// nothing is sent; onActivityResult only calls super, so the user must tap OK again.
			if (!userIsLogin2(this.context)) {
				userLogin2(this.context, 1638);
				break;
			} else {
				String uid = getUserId_2();
				// Only the old and new passwords go to the worker; the confirmation is used only
				// for the match check above.
				threadRun_edtpw(uid, stv_edtpw_1, stv_edtpw_2);
				break;
			}

		}
	}

	/**
	 * Reads the same stored flag as the no-argument version below; onClick calls this overload
	 * with the activity as context.
	 */
	public boolean userIsLogin2(Context context) {
		return SystemPrameterUtil.getbLoginflg(context);
	}

	@Override
	public boolean userIsLogin2() {
		return SystemPrameterUtil.getbLoginflg(this);
	}

	@Override
	public String getUserId_2() {
		// Returns "" when the user, its message or its id is missing or fails bCheckString, so
		// callers never get null.
		String uid = "";
		User user = SystemPrameterUtil.getUser(this);
		if (user != null && user.getUsermsg() != null
				&& user.getUsermsg().getId() != null
				&& CommTools.bCheckString(user.getUsermsg().getId(), "")) {
			uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
		}
		return uid;
	}

	@Override
	public void userLogin2(Context packageContext, int requestCode) {
		Intent intent = new Intent(packageContext, Activity_MyLogin.class);
		startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);

	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
	}

	public void onclickLeftButton() {
		goback();
	}

	private void goback() {
		this.finishActivity();
	}

	public void onclickRightButton() {

	}

	@Override
	public void onclickBack() {
		this.finishActivity();
	}

	private void finishActivity() {
		this.finish();
	}

	private void threadRun_edtpw(String uid, String pw_1, String pw_2) {
		// The dialog is dismissed only in handler_edtpw, when a message arrives from the worker.
		showProgressDialog();
		new Thread(new ThreadLoginEdtPw(this.context, handler_edtpw, uid, pw_1,
				pw_2)).start();
	};

	/**
	 * Built during construction on the main thread without an explicit Looper, so handleMessage
	 * runs on the main thread and may show toasts and finish the activity.
	 */
	private Handler handler_edtpw = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed for every message, including codes not handled below.
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2457:
				CommTools.showShortToast(context, "修改密码成功");
				finishActivity();

				break;
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "修改密码失败");
			default:
				break;
			}
		}
	};

}
