/*
 * Runs the registration screen: the user enters a phone number, asks for a verification code, then
 * submits the code and a password. onClick checks the input and starts worker threads, and each
 * worker reports to its own Handler. threadRun_codesend runs ThreadCode_FaSong and reports to
 * handler_code, which stores the reply in codeSend. Registration goes through threadRun_codeyy,
 * which refuses until codeSend holds a message, then threadRun runs ThreadLoginRegedit and reports
 * to handler_regedit. That handler saves the user, shows a one-time permission notice and opens
 * the home screen. A progress dialog is shown before each worker starts and dismissed first in
 * every handler.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.framework.widget.RoundCornerImageView;
import com.zhy.mappostion.CustomDialog_TiShi;
import com.zhy.mappostion.R;
import com.zhy.mappostion.TimeButton;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.home.ThreadUserTimes;

/**
 * 个人中心-登录（注册）
 */
public class Activity_MyLoginRegedit extends BaseAppActivityNoTitle implements View.OnClickListener{
	private Context context;

	private LinearLayout regedit_tv_goback,line_regedit_btn,line_regedit_logbtn;
	private RoundCornerImageView login_regedit_head;
	private EditText regedit_usercode;
	private EditText edt_regedit_code,tv_regedit_pw;
	private TimeButton tv_regedit_codesend;
	
	@Override
	public int contentViewId() {
		return R.layout.zhy_my_0login_regedit;
	}

	@Override
	public void initView() {
		context = this;
		
		// onClick reads these view fields, so the layout must be bound here before any click can
		// arrive.
		initLayout();
	}
	
	private void initLayout(){
		regedit_tv_goback = (LinearLayout)findViewById(R.id.regedit_tv_goback);
		login_regedit_head = (RoundCornerImageView)findViewById(R.id.login_regedit_head);
		
		regedit_usercode = (EditText)findViewById(R.id.regedit_usercode);
		edt_regedit_code = (EditText)findViewById(R.id.edt_regedit_code);
		tv_regedit_codesend = (TimeButton)findViewById(R.id.tv_regedit_codesend);
		tv_regedit_pw = (EditText)findViewById(R.id.tv_regedit_pw);
		
		line_regedit_btn = (LinearLayout)findViewById(R.id.line_regedit_btn);
		line_regedit_logbtn = (LinearLayout)findViewById(R.id.line_regedit_logbtn);
		
		
		regedit_tv_goback.setOnClickListener(this);
		tv_regedit_codesend.setOnClickListener(this);
		line_regedit_btn.setOnClickListener(this);
		line_regedit_logbtn.setOnClickListener(this);
	}
	
	/**
	 * 结束当前activity
	 */
	private void finishActivity(){
		finish();
	}
	

	@Override
	public void initDataForView() {
	
	}
	
	@Override
	protected void onDestroy() {
		// The code button is told about teardown before the base class finishes destroying the
		// activity.
		tv_regedit_codesend.onDestroy();
		super.onDestroy();
	}
	
	private Bean_YanZhengCode code = null;

	@Override
	public void onClick(View v) {
		// The phone number is read and trimmed once for all branches, so surrounding spaces never
		// fail validation.
		String slogin_usercode = regedit_usercode.getText().toString().trim();
		
		switch (v.getId()) {
		case R.id.regedit_tv_goback:
		// The back link and the login button share one branch: both open Activity_MyLogin with
		// bExter set to false and finish this screen.
		case R.id.line_regedit_logbtn:
			LogUtil.infoLog("zhy", "[regedit]line_regedit_logbtn");
			Intent intent = new Intent(context, Activity_MyLogin.class);
			Vo_Enter_Login vo = new Vo_Enter_Login();
			vo.setbExter(false);
			startActivityFinish(intent, vo, Animated.NO_ANIMATED);
			break;
		case R.id.tv_regedit_codesend:
			LogUtil.infoLog("zhy", "[regedit]tv_regedit_codesend");
			// The empty check comes first, so blank input gets the "enter phone" toast rather than
			// the "invalid number" one.
			if (!CommTools.bCheckString(slogin_usercode, "")) {
				CommTools.showShortToast(context, "请输入手机号");
				break;
			}
			if (!CommTools.isMobile(slogin_usercode)) {
				CommTools.showShortToast(context, "请输入有效的手机号");
				break;
			}
			
			// The old code is cleared and the button is marked running before the request thread
			// starts, whatever the request later returns.
			edt_regedit_code.setText("");
			tv_regedit_codesend.setbRun(true);
			threadRun_codesend(slogin_usercode);
			break;
		case R.id.line_regedit_btn:
			LogUtil.infoLog("zhy", "[regedit]line_regedit_btn");
			String sedt_regedit_code = edt_regedit_code.getText().toString().trim();
			String slogin_userpw = tv_regedit_pw.getText().toString().trim();
			
			// Each check ends at its own toast and break, so the first missing or invalid field
			// stops the request.
			if (!CommTools.bCheckString(slogin_usercode, "")) {
				CommTools.showShortToast(context, "请输入手机号");
				break;
			}
			if (!CommTools.bCheckString(sedt_regedit_code, "")) {
				CommTools.showShortToast(context, "请输入正确验证码");
				break;
			}
			if (!CommTools.bCheckString(slogin_userpw, "")) {
				CommTools.showShortToast(context, "请输入密码");
				break;
			}
			if (!CommTools.isMobile(slogin_usercode)) {
				CommTools.showShortToast(context, "请输入有效的手机号");
				break;
			}
			
			boolean byzm = SystemPrameterUtil.getbYzmEnable(context);
			// Registration continues only when getbYzmEnable returns false; true is reported as an
			// expired code.
			if (byzm) {
				CommTools.showShortToast(context, "验证码已过期，请重新获取验证码");
				break;
			}
			threadRun_codeyy(sedt_regedit_code);
			break;

		default:
			break;
		}
	}
	
	public void onclickLeftButton() {
		
	}

	public void onclickRightButton() {
		
	}

	@Override
	public void onclickBack() {
		finishActivity();
	}
	
	private RetMsgInfo_int codeSend = null;
	/**
	 * 已发送验证码后开始注册，验证码随注册请求由服务器校验
	 * @param usercode
	 */
	private void threadRun_codeyy(String usercode){
		// codeSend is set only by handler_code on 2457, so a successful code request in this
		// activity instance must come first. The code is then re-read from the fields, and the
		// usercode argument is not used.
		if (codeSend != null && codeSend.getMessage() != null) {
			
			String slogin_usercode = regedit_usercode.getText().toString().trim();
			String sedt_regedit_code = edt_regedit_code.getText().toString().trim();
			String slogin_userpw = tv_regedit_pw.getText().toString().trim();
			threadRun(slogin_usercode, slogin_userpw, sedt_regedit_code);
			
		} else {
			CommTools.showShortToast(context, "验证码验证失败,请重新获取验证码");
		}
	}
	
	/**
	 * 多线程处理、获取验证码
	 * @param usercode
	 */
	private void threadRun_codesend(String usercode){
		showProgressDialog();
		// The worker gets handler_code so its result is handled on the thread that created the
		// handler.
		new Thread(new ThreadCode_FaSong(context, handler_code, usercode)).start();
	}
	
	/**
	 * 多线程处理、验证码验证成功后、开始注册
	 * @param usercode
	 * @param userpw
	 * @param regeditcode
	 */
	private void threadRun(String usercode, String userpw, String regeditcode){
		showProgressDialog();
		new Thread(new ThreadLoginRegedit(context, handler_regedit, usercode, userpw, regeditcode)).start();
	}
	
	/**
	 * On 2457 the current field values are read again and registration starts at once; on 2456
	 * obj's text is logged.
	 */
	private Handler handler_codeyy = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2457:
					CommTools.showShortToast(context, "验证码验证成功");
					String slogin_usercode = regedit_usercode.getText().toString().trim();
					String sedt_regedit_code = edt_regedit_code.getText().toString().trim();
					String slogin_userpw = tv_regedit_pw.getText().toString().trim();
					threadRun(slogin_usercode, slogin_userpw, sedt_regedit_code);
					break;
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "验证码验证失败");
					break;
			}
		}
	};
	
	private Handler handler_code = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissing before the switch closes the dialog for every outcome, including
			// unhandled what values.
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2457:
					// A later 2456 does not clear this field, so an earlier success still lets
					// registration go ahead.
					codeSend = (RetMsgInfo_int)msg.obj;
					LogUtil.infoLog("zhy", "codeSend="+codeSend.toString());
					CommTools.showShortToast(context, codeSend.getMessage());
					break;
				case 2456:
					RetMsgInfo_int ret = (RetMsgInfo_int)msg.obj;
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+ret.toString());
					CommTools.showShortToast(context, ret.getMessage());
					break;
			}
		}
	};
	
	private Handler handler_regedit = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2457:
					User user = (User)msg.obj;
					SystemPrameterUtil.setUser(context, user, true);
					/** 使用用户ID统计用户使用次数 */
					try {
						// Any exception here is swallowed, for example when getUsermsg returns
						// null, so usage counting never blocks navigation.
						new Thread(new ThreadUserTimes(user.getUsermsg().getId())).start();
					} catch (Exception e) {
					}
					
					/** 首次登录时弹出提示，说明App需要的权限 */
					boolean bLoginflgs = SystemPrameterUtil.getbLoginflgs(context);
					// The flag is saved before the dialog is built, so the notice appears only
					// while the stored flag is false.
					if (!bLoginflgs) {
						SystemPrameterUtil.setbLoginflgs(context, true);
						
						CustomDialog_TiShi.Builder builder2 = new CustomDialog_TiShi.Builder(context);
						builder2.setMessage("本App需要获取通讯录、位置定位等等权限");
						builder2.setTitle("提示");
						// Both buttons open Activity_HomeIndex and finish this screen; only the
						// positive one uses the LEFT_TO_RIGHT animation.
						builder2.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// 跳转到首页
										Intent intent = new Intent(context, Activity_HomeIndex.class);
										startActivityFinish(intent, Animated.LEFT_TO_RIGHT);
										dialog.dismiss();
									}
								});
						builder2.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// 已注册并登录，同样进入首页
										startActivityFinish(new Intent(context, Activity_HomeIndex.class), Animated.NO_ANIMATED);
										dialog.dismiss();
									}
								});
						builder2.create().show();
					} else {
						// Users who have already seen the notice go straight to the home screen.
						startActivityFinish(new Intent(context, Activity_HomeIndex.class), Animated.NO_ANIMATED);
					}
					
					break;
				case 2456:
					// On failure the form stays filled in, so the user can retry without entering
					// the fields again.
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "注册失败");
					break;
			}
		}
	};
}
