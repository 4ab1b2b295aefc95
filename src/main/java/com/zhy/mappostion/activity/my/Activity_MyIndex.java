/*
 * Shows the user's own page: initView binds the header and three menu rows, then fills nickname,
 * signature, code, avatar and a blurred header background from the stored User. initDataForView
 * sets up the bottom bar and a double-back-to-exit helper. Each tap on a row or the edit link
 * re-reads the login flag from shared preferences and opens the login screen when it is false. The
 * profile detail and settings screens start for result, and any result re-runs setUserInfo so
 * changes appear in the header.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.Animated;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.DoubleClickExitHelper;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_Code2;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.zhytools.Code2AndPic;
import com.zhy.mappostion.util.CheckedBottomUtil;

public class Activity_MyIndex extends BaseAppActivityNoTitle implements
		OnClickListener {
	/**
	 * Concatenating the Class object gives its toString, so TAG reads "class " followed by the
	 * full class name.
	 */
	private static final String TAG = "" + Activity_MyIndex.class;

	private LinearLayout img_myinfo_1;// 二维码
	private LinearLayout img_myinfo_2;// 用户ID
	private LinearLayout img_myinfo_3;// 设置 
	private TextView tv_myinfo_1,tv_myinfo_2;// 二维码
	
	
	private TextView myinfo_edtuser;// 编辑个人信息
 

	private ImageView img_myinfo_head;// 头像
	private ImageView img_myinfo_headmohu;// 头像模糊背景

	private TextView img_myinfo_uname;// 用户名称
	private TextView img_myinfo_qianming;// 签名

	private Context context;

	private DoubleClickExitHelper doubleClick;

	/**
	 * Overwritten by every userIsLogin call; it only holds the latest read.
	 */
	private boolean userFlag = false;

	@Override
	public void initDataForView() {

		initBottomBar(CheckedBottomUtil.MYDE, this);
		// doubleClick stays null until this runs, and onclickBack depends on it.
		doubleClick = new DoubleClickExitHelper(this);
	}

	@Override
	public void initView() {
		context = this;
		layoutSet();

	}

	private void layoutSet() {
		myinfo_edtuser = (TextView) findViewById(R.id.myinfo_edtuser);

		img_myinfo_headmohu = (ImageView) findViewById(R.id.img_myinfo_headmohu);

		img_myinfo_head = (ImageView) findViewById(R.id.img_myinfo_head);
		img_myinfo_uname = (TextView) findViewById(R.id.img_myinfo_uname);
		img_myinfo_qianming = (TextView) findViewById(R.id.img_myinfo_qianming);
		img_myinfo_1 = (LinearLayout) findViewById(R.id.img_myinfo_1);
		img_myinfo_2 = (LinearLayout) findViewById(R.id.img_myinfo_2);
		img_myinfo_3 = (LinearLayout) findViewById(R.id.img_myinfo_3);
		tv_myinfo_1 = (TextView) findViewById(R.id.tv_myinfo_1);
		tv_myinfo_2 = (TextView) findViewById(R.id.tv_myinfo_2);

		img_myinfo_1.setOnClickListener(this);
		img_myinfo_2.setOnClickListener(this);
		img_myinfo_3.setOnClickListener(this);
		myinfo_edtuser.setOnClickListener(this);

		// Runs last because setUserInfo writes into every view bound above.
		setUserInfo();
	}

	/**
	 * 设置用户信息与模糊背景
	 */
	private void setUserInfo() {
		User user = SystemPrameterUtil.getUser(this.context);
		// With no stored user or user message, the else branch clears the texts and shows blurred
		// defaults.
		if (user != null && user.getUsermsg() != null) {
			LogUtil.infoLog("zhy", user.toString());
			UserInfo uinfo = user.getUsermsg();
			LogUtil.infoLog("zhy", uinfo.toString());

			if (uinfo != null) {
				LogUtil.infoLog("zhy", uinfo.toString());
				img_myinfo_uname.setText(CommTools.sCheckString(
						uinfo.getNicheng(), ""));
				img_myinfo_qianming.setText(CommTools.sCheckString(
						uinfo.getSignup(), ""));
				tv_myinfo_2.setText(CommTools.sCheckString(uinfo.getCode(), ""));

				try {
					// A usable image URL is loaded asynchronously with pic_default_1 options;
					// otherwise the default avatar is set at once.
					if (CommTools.bCheckString(uinfo.getImg(), "")) {

						ImageLoader.getInstance().displayImage(
								uinfo.getImg(),
								img_myinfo_head,
								ImageLoaderConfig
										.initDisplayOptions(R.drawable.pic_default_1));
					} else {
						img_myinfo_head.setImageDrawable(context
								.getResources().getDrawable(
										R.drawable.pic_default_1));

					}
				} catch (Exception e) {
					e.printStackTrace();
					img_myinfo_head.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.pic_default_1));

				}

				// The image loads off the UI thread and its blur is set when it arrives. It is
				// attempted even when the URL is blank, and any exception falls back to the
				// default background.
				try {
					ImageLoader.getInstance().loadImage(
									uinfo.getImg(),
									ImageLoaderConfig
											.initDisplayOptions(R.drawable.pic_default_2),
									new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap image) {
							// Uses a blur radius of 50, the same as the logged-out default below.
							// This sets the view's image, while the catch below sets its
							// background resource instead.
							img_myinfo_headmohu.setImageBitmap(Code2AndPic.fastblur(
									context, image, 50));
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					img_myinfo_headmohu
							.setBackgroundResource(R.drawable.pic_default_2);

				}

			}
		} else {
			// Decodes the default background on the calling thread and blurs it directly, since no
			// download is involved.
			Resources res = getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(res,
					R.drawable.pic_default_2);

			img_myinfo_headmohu.setImageBitmap(Code2AndPic.fastblur(context,
					bitmap, 50));

			img_myinfo_uname.setText("");
			img_myinfo_qianming.setText("");
			tv_myinfo_2.setText("");
			img_myinfo_head.setImageDrawable(context.getResources().getDrawable(
					R.drawable.pic_default_1));

		}
	}

	/**
	 * 清理用户登录数据
	 */
	private void userRelogin() {
		// Replaces the stored user with an empty User through setUserClear.
		SystemPrameterUtil.setUserClear(this.context, new User(), false, true);
	}

	@Override
	public void onclickBack() {
		// Passes the back key code with a null event to the helper, which decides whether to exit.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	private void userLogin() {
		// The login screen gets a Vo_Enter_Login with setbExter(true) and request code 1638.
		Vo_Enter_Login vo = new Vo_Enter_Login();
		vo.setbExter(true);
		Intent intent = new Intent(context, Activity_MyLogin.class);
		startActivityForResult(intent, vo, Animated.NO_ANIMATED,
				1638);
	}

	@Override
	public int contentViewId() {
		return R.layout.index_my;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debugLog(TAG, "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.debugLog(TAG, "onResume");
	}

	/**
	 * 判断用户登录
	 * 
	 * @return
	 */
	private boolean userIsLogin() {
		// Reads "user_is_login" from the "user_config" profile and defaults to false, so a user
		// with no stored value counts as logged out.
		userFlag = SharedPreferencesUtil.getBooleanByProfile(this,
				"user_config", "user_is_login", false);
		LogUtil.infoLog("zhy", "userFlag=" + userFlag);
		return userFlag;
	}

	/**
	 * 从子Activity返回的结果
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// Refreshes for any request and result code, cancels included, so the header matches the
		// stored user after every child screen returns.
		setUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myinfo_edtuser:// 编辑
			LogUtil.infoLog("zhy", "编辑个人信息");
			if (userIsLogin()) {
				Intent intent = new Intent(
						this.context, Activity_MyInfoDetail.class);
				startActivityForResult(intent, Animated.NO_ANIMATED,
						819);
			} else {
				userLogin();
			}
			break;
		case R.id.img_myinfo_1:
			LogUtil.infoLog("zhy", "二维码");
			if (userIsLogin()) {

				// The QR code dialog is built from the context alone; nothing about the user is
				// passed here.
				CustomDialog_Code2.Builder builder2 = new CustomDialog_Code2.Builder(
						context);

				builder2.create().show();
			} else {
				userLogin();
			}
			break;
		case R.id.img_myinfo_2:
			LogUtil.infoLog("zhy", "用户账号");
			if (userIsLogin()) {

			} else {
				userLogin();
			}
			break;
		case R.id.img_myinfo_3:
			LogUtil.infoLog("zhy", "设置");
			if (userIsLogin()) {
				Intent intent = new Intent(context, Activity_8set.class);
				startActivityForResult(intent, Animated.NO_ANIMATED,
						819);
			} else {
				userLogin();
			}

			break;
		default:
			break;
		}
	}
}
