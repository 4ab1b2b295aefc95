/*
 * An abstract base for activities that run without a title bar. It reads the login flag and user
 * id from stored profile data. It wires a three-tab bottom bar in which the tab for the current
 * screen stays inert and each other tab starts its own activity through startActivityFinish. It
 * also owns one loading dialog, which is replaced on each show and dismissed in onDestroy. A
 * subclass must have set a layout holding the tab ids before it calls initBottomBar.
 */
package com.zhy.mappostion.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.BaseActivity;
import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.friend.Activity_FirendIndex;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.my.Activity_MyIndex;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.util.CheckedBottomUtil;

/**
 * 类名称：BaseAppActivityNoTitle
 */
public abstract class BaseAppActivityNoTitle extends BaseActivity {
	/**
	 * The single loading dialog opened by showProgressDlg. It stays null until the first show and
	 * is kept so that a later show, or onDestroy, can dismiss it.
	 */
	private Dialog myProgress;

	public static final int HTTP_0SUCCESS = 1;
	public static final int HTTP_1FAILD = 2;
	public static final int HTTP_2NULL = 3;

	/**
	 * 获取用户是否登录
	 * 
	 * @return true:已经登录
	 */
	public boolean userIsLogin2() {
		// Reads the boolean "user_is_login" from the "user_config" profile and falls back to false
		// when nothing is stored.
		return SharedPreferencesUtil.getBooleanByProfile(this, "user_config", "user_is_login", false);
	};

	/**
	 * 获取用户ID
	 * 
	 * @return user_id
	 */
	public String getUserId_2() {
		String uid = "";
		User user = SystemPrameterUtil.getUser(this);
		// The uid stays an empty string unless the user, its message and its id are all non-null
		// and the id passes bCheckString. Only then does it become the sCheckString value.
		if (user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null
				&& CommTools.bCheckString(user.getUsermsg().getId(), ""))
			uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
		return uid;
	};

	/**
	 * 跳转到登录
	 * 
	 * @param packageContext
	 * @param requestCode
	 */
	public void userLogin2(Context packageContext, int requestCode) {
		Intent intent = new Intent(packageContext, Activity_MyLogin.class);
		// packageContext only names the intent's source; the launch goes through this activity
		// with no animation, and requestCode is handed on so that the returning result can be told
		// apart.
		startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);
	}

	/********** 底层菜单 **********/

	// 我的
	private LinearLayout line_tab_2;
	private TextView tv_tabimg_2;
	private TextView tv_tabtxt_2;

	private LinearLayout line_tab_1;
	private TextView tv_tabimg_1;
	private TextView tv_tabtxt_1;

	private LinearLayout line_tab_0;
	private TextView tv_tabimg_0;
	private TextView tv_tabtxt_0;

	/**
	 * The order is required: the tab views must be looked up first, because initClick and
	 * initChecked dereference those fields and would throw on null.
	 */
	public void initBottomBar(final CheckedBottomUtil checkedBottom, Context context) {
		findViewByIdBottomBar();
		initClick(checkedBottom, context);
		initChecked(checkedBottom);
	};

	private void findViewByIdBottomBar() {
		line_tab_0 = (LinearLayout) findViewById(R.id.line_tab_0);
		tv_tabimg_0 = (TextView) findViewById(R.id.tv_tabimg_0);
		tv_tabtxt_0 = (TextView) findViewById(R.id.tv_tabtxt_0);

		line_tab_1 = (LinearLayout) findViewById(R.id.line_tab_1);
		tv_tabimg_1 = (TextView) findViewById(R.id.tv_tabimg_1);
		tv_tabtxt_1 = (TextView) findViewById(R.id.tv_tabtxt_1);

		line_tab_2 = (LinearLayout) findViewById(R.id.line_tab_2);
		tv_tabimg_2 = (TextView) findViewById(R.id.tv_tabimg_2);
		tv_tabtxt_2 = (TextView) findViewById(R.id.tv_tabtxt_2);
	};

	private void initClick(final CheckedBottomUtil checkedBottom, final Context context) {
		// The tab matching checkedBottom gets no listener, so tapping it does nothing. For
		// example, with HOME only tabs 1 and 2 become clickable.
		if (checkedBottom != CheckedBottomUtil.HOME) {
			line_tab_0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_HomeIndex.class);
					startActivityFinish(intent, Animated.NO_ANIMATED);
				}
			});
		}
		if (checkedBottom != CheckedBottomUtil.FIND) {
			line_tab_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_FirendIndex.class);
					startActivityFinish(intent, Animated.NO_ANIMATED);
				}
			});
		}
		if (checkedBottom != CheckedBottomUtil.MYDE) {
			line_tab_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_MyIndex.class);
					startActivityFinish(intent, Animated.NO_ANIMATED);
				}
			});
		}
	};

	public void startLocation() {

	};

	/**
	 * Every tab is first reset to its unselected icon and colour, and then at most one is
	 * highlighted. This means a screen never shows two selected tabs.
	 */
	private void initChecked(CheckedBottomUtil checkedBottom) {
		// 设置默认为未选中
		tv_tabimg_0.setBackgroundResource(R.drawable.zhy_bar_02);
		tv_tabimg_1.setBackgroundResource(R.drawable.zhy_bar_12);
		tv_tabimg_2.setBackgroundResource(R.drawable.zhy_bar_22);
		tv_tabtxt_0.setTextColor(getResources().getColor(R.color.main_text_normal));
		tv_tabtxt_1.setTextColor(getResources().getColor(R.color.main_text_normal));
		tv_tabtxt_2.setTextColor(getResources().getColor(R.color.main_text_normal));

		// FIND switches tab 1 to zhy_bar_11 and the select colour. Any value not listed leaves all
		// three tabs unselected.
		switch (checkedBottom) {
		case HOME:
			tv_tabimg_0.setBackgroundResource(R.drawable.zhy_bar_01);
			tv_tabtxt_0.setTextColor(getResources().getColor(R.color.main_text_select));
			break;
		case FIND:
			tv_tabimg_1.setBackgroundResource(R.drawable.zhy_bar_11);
			tv_tabtxt_1.setTextColor(getResources().getColor(R.color.main_text_select));
			break;
		case MYDE:
			tv_tabimg_2.setBackgroundResource(R.drawable.zhy_bar_21);
			tv_tabtxt_2.setTextColor(getResources().getColor(R.color.main_text_select));
			break;
		default:
			break;
		}
	};

	// ********************** 底层菜单 ********************** //

	/**
	 * setTitleType
	 * <p>
	 * 配置标题格式：隐藏标题栏
	 */
	@Override
	public void setTitleType() {
		/***************** zhy没有标题栏 ***************/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/***************** zhy没有标题栏 ***************/
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a loading dialog that is still showing when the activity is destroyed.
		dismissProgressDiaglog();// 关闭对话框
	}

	/**
	 * 
	 * 创建加载对话框
	 * 
	 * @param Context
	 *            context
	 * 
	 * @return Dialog
	 */
	public static Dialog createLoadingDialog(Context context) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		// 页面中的LoadingView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画效果
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		// 开始动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		// 创建自定义样式的Dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// 点击返回键不取消
		loadingDialog.setCancelable(false);
		// 设置布局
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The dialog is not stored in myProgress and cannot be cancelled with the back key, so
		// whoever calls this must dismiss it.
		return loadingDialog;
	}

	/**
	 * Both overloads end in showProgressDlg, so they show the same dialog.
	 */
	public void showProgressDialog(String msg) {
		showProgressDlg();
	}// 显示进度对话框

	public void showProgressDialog() {
		showProgressDlg();
	}// 显示进度对话框

	public void showProgressDlg() {
		// Any dialog still on screen is dismissed before the reference is overwritten. Otherwise
		// it would stay visible with nothing left to close it.
		if (myProgress != null && myProgress.isShowing())
			myProgress.dismiss();
		myProgress = createLoadingDialog(this);
		myProgress.setCancelable(false);
		myProgress.show();
	}// 显示进度对话框

	/**
	 * Does nothing when no dialog was ever created or when it is already hidden.
	 */
	public void dismissProgressDiaglog() {
		if (myProgress != null && myProgress.isShowing())
			myProgress.dismiss();
	}// 移除进度对话框

	/**************************** 创建页面标题 ****************************/

	private int iSrnWidth;
	private int iSrnHeight;

	public void titleSettings(int titleType) {
		// Stores the screen width and height in fields; titleType is only written to the log.
		iSrnWidth = SystemPrameterUtil.getSystemScreen(this).getWidth();
		iSrnHeight = SystemPrameterUtil.getSystemScreen(this).getHigh();
		LogUtil.debugLog("zqy", "[titleSettings]titleType=" + titleType + ";iSrnWidth=" + iSrnWidth + ";iSrnHeight=" + iSrnHeight);
	}

	@Override
	public void setTitle() {
		
	}

}
