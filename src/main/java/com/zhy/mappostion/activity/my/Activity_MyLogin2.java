/*
 * Runs a login screen that shows a generated captcha image, checks phone numbers and stores the
 * user once a login result arrives. setTitleType makes the window full screen with no title, and
 * contentViewId supplies the layout. judgePhoneNums combines the static helpers isMatchLength and
 * isMobileNO and shows a toast when a number fails. handler_login is where a login result lands:
 * it saves the User and closes the screen with RESULT_OK through activityResult. The progress
 * helpers keep at most one loading dialog in myProgress, and onDestroy dismisses it.
 */
package com.zhy.mappostion.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.app.BaseActivity;
import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.framework.widget.Code;
import com.zhy.mappostion.R;

/**
 * 用户中心-登录
 */
public class Activity_MyLogin2 extends BaseActivity implements View.OnClickListener{
	private Context context;
	private int icount = 0;
	private int iSrnHeight, iSrnWidth;
	private Dialog myProgress;
	
	private ImageView requestCodeBtn;		// 信息认证用动态生成验证码
	private EditText inputCodeEt,inputPhoneEt;
	private Button commitBtn;				// 登录
	
	
	/** 获取验证码时最长用时 */ 
	private int getIcount() {
		// Every call resets the field to 30 and returns it, so the value never carries over
		// between calls.
		icount = 30;
		return icount;
	}
	
	/**
	 * 定义上面生成的验证码
	 */
	private String realCode;
	
	private void findViewByID(){
		requestCodeBtn.setImageBitmap(Code.getInstance().createBitmap());
		// realCode is read from the same Code singleton right after the bitmap is created.
		realCode = Code.getInstance().getCode();	
		LogUtil.infoLog("zhy", "[login]realCode="+realCode);

		requestCodeBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		
		icount = getIcount();
	}
	
	@Override
	public void onClick(View v) {
		inputPhoneEt.getText().toString();
		v.getId();
	}
	
	private void threadRun(String phone){
	}
	
	private void activityResult(){
		// The result is set before finish so a caller that used startActivityForResult receives
		// RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
	
	/*
	 * 判断手机号码是否合理
	 */
	private boolean judgePhoneNums(String phoneNums) {
		boolean flag = false;
		// Both checks must pass. "13812345678" passes, while "12812345678" has the right length
		// but fails the pattern because its second digit is 2.
		if (isMatchLength(phoneNums, 11)&&isMobileNO(phoneNums)) {
			flag = true;
		}else{
			Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	/*
	 * 判断一个字符串的位数
	 */
	public static boolean isMatchLength(String str, int length) {
		// An empty string is always rejected, so isMatchLength("", 0) returns false.
		if (str.isEmpty()) {
			return false;
		} else {
			return str.length() == length ? true : false;
		}
	}

	
	
	/*
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobileNums) {
	/*
	 * 移动：134、135、136、137、138、139、150、151、157(TD)、158、159、187、188
	 * 联通：130、131、132、152、155、156、185、186
	 * 电信：133、153、180、189、（1349卫通）
	 * 总结起来就是第一位必定为1，第二位必定为3或5或8，其他位置的可以为0-9
	 */
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
			// TextUtils.isEmpty treats null and "" alike, so neither reaches matches. matches
			// needs the whole string to fit, so the 12-digit "138123456789" is rejected.
			if (TextUtils.isEmpty(mobileNums))
				return false;
			else
				return mobileNums.matches(telRegex);
		}

	@Override
	public void initDataForView() {
	}

	@Override
	public void initView() {
		context = this;
		
	}

	@Override
	public void onclickBack() {
		
	}

	@Override
	public int contentViewId() {
		return R.layout.zhy_my_0login;
	}

	@Override
	public void setTitle() {
		
	}

	@Override
	public void setTitleType() {
		// Android accepts requestWindowFeature only before content is set, so this hook has to run
		// before the layout from contentViewId is applied.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 得到自定义的progressDialog
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		// The dialog later gets this inner dialog_view layout as its content, not the inflated
		// root v.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		// The back key cannot close the dialog; only dismissProgressDiaglog or another call to
		// showProgressDlg removes it.
		loadingDialog.setCancelable(false);// 不可以用"返回键"取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	
	
	/**
	 * msg is ignored, so both overloads show the same loading dialog.
	 */
	public void showProgressDialog(String msg) {
		showProgressDlg();
	}
	
	public void showProgressDialog() {
		showProgressDlg();
	}
	
	public void showProgressDlg(){
		// A dialog that is still showing is dismissed before the field is overwritten; otherwise
		// it would stay on screen with no reference left to close it.
		if (myProgress != null && myProgress.isShowing()) {
			myProgress.dismiss();
		}
		myProgress = createLoadingDialog(this);
		myProgress.setCancelable(false);
		myProgress.show();
	}
	
	public void dismissProgressDiaglog(){
		if (myProgress != null && myProgress.isShowing()) {
			myProgress.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		dismissProgressDiaglog();
	}
	
	/**
	 * 判断用户是否登录
	 * @return
	 */
	public boolean userIsLogin2() {
		// Returns false when the user_is_login key in the user_config profile has never been
		// written.
		return SharedPreferencesUtil.getBooleanByProfile(this, "user_config", "user_is_login", false);
	}
	
	/**
	 * 获取当前用户的id
	 * @return userid
	 */
	public String getUserId_2() {
		String uid = "";
		User user = SystemPrameterUtil.getUser(this);
		// The result stays "" when there is no user, no usermsg, a null id, or an id that
		// CommTools.bCheckString rejects against "". Otherwise the id is passed through
		// sCheckString.
		if (user == null) {
			
		} else {
			if (user.getUsermsg() != null
					&& user.getUsermsg().getId() != null
					&& CommTools.bCheckString(user.getUsermsg().getId(), "")) {
				uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
			} else {
				
			}
		}
		return uid;
	}
	
	/**
	 * 登录
	 * @param mContext
	 * @param iRequestCode
	 */
	public void userLogin2(Context mContext, int iRequestCode){
		Intent intent = new Intent(mContext,Activity_MyLogin2.class);
		// Opens this same activity class, with Animated.NO_ANIMATED passed to the base class's
		// overload.
		startActivityForResult(intent, Animated.NO_ANIMATED, iRequestCode);	
	}
	
	/**
	 * 处理登录
	 */
	private Handler handler_login = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// For 2457, obj is cast to User and saved with setUser(..., true), then the screen
			// closes with RESULT_OK. For 2456, obj's text is logged and the screen stays open. Any
			// other what value is ignored.
			switch (msg.what) {
				case 2457:
					User user = (User)msg.obj;
					SystemPrameterUtil.setUser(context, user, true);
					CommTools.showShortToast(context, "登录成功");
					activityResult();
					break;
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "登录失败");
					break;
			}
		}
	};
	

	
}
