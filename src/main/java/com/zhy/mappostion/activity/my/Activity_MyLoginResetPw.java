/*
 * Runs a two-step password reset screen: step 1 takes a phone number and a code requested from the
 * server, and step 2 takes the new password. Tapping send starts ThreadCode_FaSong, and
 * handler_code keeps its successful reply in codeSend. Tapping next on step 1 checks the inputs
 * and moves to step 2 only when codeSend holds a message. Tapping next on step 2 starts
 * ThreadLoginResetPw with the phone, code and new password, and handler_reset closes the screen on
 * success. Worker threads report back with Message.what 2456 for failure and 2457 for success, and
 * istep records which panel is showing.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.TimeButton;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;

public class Activity_MyLoginResetPw extends BaseAppActivityNoTitle implements
		View.OnClickListener {
	private Context context;
	/* 1为输入手机号码和验证码，2为输入新密码 */
	private int istep = 1;
	private View left, centerText, right;
	private TimeButton tv_resetpw_codesend;
	private EditText tv_reset_usercode, tv_resetpw_code, tv_resetpw_new;
	private LinearLayout line_resetpw_next1, line_resetpw_next2;
	private LinearLayout line_resetpw_1, line_resetpw_2;
	private Bean_YanZhengCode code;
	/**
	 * Holds the last successful send-code reply. It stays null until one arrives, and a later
	 * failed send does not clear it.
	 */
	private RetMsgInfo_int codeSend = null;
	/**
	 * Created with the no-argument Handler constructor on the activity's thread, so it runs on
	 * that thread. Every case first dismisses the progress dialog that threadRun_codesend showed.
	 * Failure toasts the server's message or the thread's default text, and success stores the
	 * reply in codeSend.
	 */
	private Handler handler_code = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				RetMsgInfo_int ret = (RetMsgInfo_int) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"
						+ ret.toString());
				CommTools.showShortToast(context, ret.getMessage());
				break;
			case 2457:
				codeSend = (RetMsgInfo_int) msg.obj;
				LogUtil.infoLog("zhy", "codeSend="+codeSend.toString());
				CommTools.showShortToast(context, codeSend.getMessage());
				break;
			default:
				break;
			}
		}
	};
	private Handler handler_codeyy = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"
						+ msg.obj.toString());
				CommTools.showShortToast(context, "验证码验证失败");
				break;
			case 2457:
				CommTools.showShortToast(context, "验证码验证成功");
				setLineVisbile(2);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * On success the screen closes. On failure the user stays on step 2 with the inputs intact and
	 * can retry.
	 */
	private Handler handler_reset = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"
						+ msg.obj.toString());
				CommTools.showShortToast(context, "修改密码失败");
				break;
			case 2457:
				CommTools.showShortToast(context, "修改密码成功");
				finishActivity();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Caches the title view in centerText, which setMyTitle later casts, so this must run before
	 * that cast.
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

	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onclickLeftButton();
					}
				});
		findViewById(R.id.tv_title_right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onclickRightButton();
					}
				});
		// 是否显示标题
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.GONE);
		titleSettings(1538);
		// left was assigned by title_left just above. Calling this before title_left would leave
		// it null.
		TextView tv_left = ((TextView) left);
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		// setCompoundDrawables draws nothing without bounds, so they are set here at 75% of the
		// intrinsic minimum size; for example, a 40x40 drawable becomes 30x30.
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75),
				(int) (drawable.getMinimumHeight() * 0.75));
		tv_left.setCompoundDrawables(drawable, null, null, null);
		((TextView) centerText).setText("找回密码");
	}

	public void onclickRightButton() {

	}

	public void onclickLeftButton() {
		goback();
	}

	/**
	 * On step 2 the back arrow returns to the step 1 panel and keeps the typed phone and code. On
	 * step 1 it closes the screen.
	 */
	private void goback() {
		if (istep == 2) {
			setLineVisbile(1);
		} else if (istep == 1) {
			finishActivity();
		}
	}

	@Override
	public void onclickBack() {
		finishActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Makes no network call. It advances to step 2 when a successful send reply with a non-null
	 * message is held, and otherwise asks the user to request a new code.
	 */
	private void threadRun_codeyy(String usercode) {
		// 验证码随重置密码请求由服务器校验
		if (codeSend != null) {
			if (codeSend.getMessage() != null) {
				setLineVisbile(2);
			} else {
				CommTools.showShortToast(context, "验证码验证失败,请重新获取验证码");
			}

		} else {
			CommTools.showShortToast(context, "验证码验证失败,请重新获取验证码");
		}
	}

	/**
	 * Shows the progress dialog that handler_reset dismisses. The runnable takes the new password
	 * before the code, so the argument order differs from this method's own.
	 */
	private void threadRun_reset(String uid, String phoneOrEmail,
			String code, String pw_new) {
		showProgressDialog();
		new Thread(new ThreadLoginResetPw(context, handler_reset, uid,
				phoneOrEmail, pw_new, code)).start();
	}

	/**
	 * The progress dialog shown here is dismissed by handler_code whatever the outcome.
	 */
	private void threadRun_codesend(String usercode) {
		showProgressDialog();
		new Thread(new ThreadCode_FaSong(context, handler_code, usercode))
				.start();
	}

	@Override
	public int contentViewId() {
		return R.layout.zhy_my_0login_resetpw;
	}

	@Override
	public void initView() {
		// Must be set before any click or handler callback, because every toast here uses context.
		this.context = this;
		initLayout();
	}

	private void initLayout() {

		line_resetpw_1 = (LinearLayout) findViewById(R.id.line_resetpw_1);
		tv_reset_usercode = (EditText) findViewById(R.id.tv_reset_usercode);
		tv_resetpw_code = (EditText) findViewById(R.id.tv_resetpw_code);
		tv_resetpw_codesend = (TimeButton) findViewById(R.id.tv_resetpw_codesend);
		line_resetpw_next1 = (LinearLayout) findViewById(R.id.line_resetpw_next1);
		line_resetpw_2 = (LinearLayout) findViewById(R.id.line_resetpw_2);
		tv_resetpw_new = (EditText) findViewById(R.id.tv_resetpw_new);
		line_resetpw_next2 = (LinearLayout) findViewById(R.id.line_resetpw_next2);
		tv_resetpw_codesend.setOnClickListener(this);
		line_resetpw_next1.setOnClickListener(this);
		line_resetpw_next2.setOnClickListener(this);
		// The screen always opens on step 1.
		setLineVisbile(1);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown button before the activity is torn down.
		tv_resetpw_codesend.onDestroy();
		super.onDestroy();
	}

	/**
	 * Hides both panels and then shows the one for the step. Any value other than 1 or 2 is still
	 * stored in istep but leaves both panels hidden.
	 */
	private void setLineVisbile(int isetps) {
		istep = isetps;
		line_resetpw_1.setVisibility(View.GONE);
		line_resetpw_2.setVisibility(View.GONE);
		if (istep == 1) {
			line_resetpw_1.setVisibility(View.VISIBLE);
		} else if (istep == 2) {
			line_resetpw_2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关闭找回密码页面
	 */
	private void finishActivity() {
		this.finish();
	}

	@Override
	public void initDataForView() {
		setMyTitle();
	}

	private void setMyTitle2() {
		titleSettings(1538);
		TextView tv_left = ((TextView) left);
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_left.setCompoundDrawables(drawable, null, null, null);
		((TextView) centerText).setText("找回密码");
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		// Both fields are read on every click because step 2 submits the phone and code from the
		// hidden step 1 panel.
		String slogin_usercode = tv_reset_usercode.getText().toString().trim();
		String sedt_regedit_code = tv_resetpw_code.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_resetpw_codesend:
			LogUtil.infoLog("zhy", "[resetpw]tv_resetpw_codesend");
			if (!CommTools.bCheckString(slogin_usercode, "")) {
				CommTools.showShortToast(context, "请输入手机号");
				break;
			}
			if (!CommTools.isMobile(slogin_usercode)) {
				CommTools.showShortToast(context, "请输入有效的手机号");
				break;
			}
			// Clears any earlier code so it is not submitted together with the newly requested
			// one.
			tv_resetpw_code.setText("");
			tv_resetpw_codesend.setbRun(true);
			threadRun_codesend(slogin_usercode);

			break;

		case R.id.line_resetpw_next1:
			LogUtil.infoLog("zhy", "[resetpw]line_resetpw_next1");
			if (!CommTools.bCheckString(slogin_usercode, "")) {
				CommTools.showShortToast(context, "请输入手机号");
				break;
			}
			if (!CommTools.bCheckString(sedt_regedit_code, "")) {
				CommTools.showShortToast(context, "请输入验证码");
				break;
			}
			if (!CommTools.isMobile(slogin_usercode)) {
				CommTools.showShortToast(context, "请输入有效的手机号");
				break;
			}
			// A true flag is treated as an expired code, and the step stops here.
			boolean byzm = SystemPrameterUtil
					.getbYzmEnable(context);
			if (byzm) {
				CommTools.showShortToast(context, "验证码已过期，请重新获取验证码");
				break;
			}
			threadRun_codeyy(sedt_regedit_code);

			break;

		case R.id.line_resetpw_next2:
			LogUtil.infoLog("zhy", "[resetpw]line_resetpw_next2");
			String stv_resetpw_new = tv_resetpw_new.getText().toString().trim();
			if (!CommTools.bCheckString(stv_resetpw_new, "")) {
				CommTools.showShortToast(context, "请输入新密码");
				break;
			}
			// The uid is sent empty; the account is identified by the phone number.
			threadRun_reset("", slogin_usercode, sedt_regedit_code,
					stv_resetpw_new);
			break;

		default:
			break;
		}
	}
}
