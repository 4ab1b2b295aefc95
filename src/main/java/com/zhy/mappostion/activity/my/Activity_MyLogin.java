/*
 * Signs a user in, either with a phone number and password or through WeChat OAuth, then stores
 * the user and opens Activity_HomeIndex. A password login goes from onClick to threadRun, then
 * ThreadLogin, then handler_login. WeChat login is spread over the activity lifecycle. wxlogin
 * sets AppContants.WX_PRAR.isWXLogin and sends an auth request to the WeChat app. When this screen
 * resumes, onResume uses WX_CODE to chain the token, user-info and server-login threads, each
 * reporting to its own Handler. All handlers are created on the main thread, so their results run
 * on the UI thread and may touch views, dialogs and toasts.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.Animated;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.zhy.framework.common.AppContants;
import com.zhy.framework.common.AppContext;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_TiShi;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.home.ThreadUserTimes;
import com.zhy.mappostion.beandb.Dao_User_Img;
import com.zhy.mappostion.beandb.User_Img;
import com.zhy.mappostion.wxapi.HttpUtil;

/**
 * 登录
 */
public class Activity_MyLogin extends BaseAppActivityNoTitle implements View.OnClickListener {

	/**
	 * Launch parameters, read once in initLayout through getBudle; a null value closes the screen
	 * at once.
	 */
	private Vo_Enter_Login vo = null;

	private Context context;

	private LinearLayout login_tv_goback;

	private ImageView login_img_head;

	private EditText login_usercode;

	private EditText login_userpw;

	private LinearLayout line_login_log;

	private LinearLayout line_login_resetpw;

	private LinearLayout line_login_weixin;

	private LinearLayout line_login_regedit;

	private TextView login_tv_goback2;

	/**
	 * Copied from vo.isbExter(). It chooses which back control is shown and whether leaving
	 * returns RESULT_OK to the caller. It stays true when no vo arrived, so that early
	 * finishActivity still sets RESULT_OK.
	 */
	private boolean bEnter = true;

	// 微信获取 token
	private Handler handler_wxtoken = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			// First step of the WeChat chain. On the success code isWXLogin stays true while the
			// user-info request runs. A missing or failing token or openid clears the flag, so the
			// next onResume does not start the chain again.
			switch (msg.what) {
			case 2457:// 成功
				AppContants.WX_PRAR.isWXLogin = true;
				BeanWx_AccessToken bean = (BeanWx_AccessToken) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS[BeanWx_AccessToken]:" + bean.toString());
				if (bean != null && bean.getAccess_token() != null && bean.getOpenid() != null
						&& CommTools.bCheckString(bean.getAccess_token(), "")
						&& CommTools.bCheckString(bean.getOpenid(), "")) {
					threadRun_WX_userinfo(bean.getAccess_token(), bean.getOpenid());
				} else {
					AppContants.WX_PRAR.isWXLogin = false;
					CommTools.showShortToast(context, "微信登录获取token失败");
				}
				break;
			case 2456:// 失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				AppContants.WX_PRAR.isWXLogin = false;
				CommTools.showShortToast(context, "微信登录获取token失败");
				break;
			default:
				break;
			}
		}
	};

	// 微信获取用户信息
	private Handler handler_wxuserinfo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			// Second step. The nickname is kept in AppContext.WX_NICKNAME, and isWXLogin is
			// cleared before the openid check, so onResume will not restart the chain whatever
			// happens next. A usable openid moves on to threadRun_WX_login.
			switch (msg.what) {
			case 2457:// 成功
				BeanWx_UserInfo bean = (BeanWx_UserInfo) msg.obj;
				AppContext.WX_NICKNAME = bean.getNickname();
				Log.i("dsadsa", bean.getNickname() + "===");
				LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS[BeanWx_UserInfo]:" + bean.toString());
				AppContants.WX_PRAR.isWXLogin = false;
				if (bean != null && bean.getOpenid() != null && CommTools.bCheckString(bean.getOpenid(), "")) {
					threadRun_WX_login(bean);
				} else {
					CommTools.showShortToast(context, "微信登录获取用户信息失败");
				}
				break;
			case 2456:// 失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				AppContants.WX_PRAR.isWXLogin = false;
				CommTools.showShortToast(context, "微信登录获取用户信息失败");
				break;
			default:
				break;
			}
		}
	};

	// 微信登录
	private Handler handler_loginwx = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			// Final WeChat step, handled like handler_login: save the user, replace the cached
			// account record, count the login in the background and go to the home screen.
			switch (msg.what) {
			case 2457:// 成功
				User bean = (User) msg.obj;
				bean.getUsermsg();
				SystemPrameterUtil.setUser(context, bean, true);
				insertDatabase(bean.getUsermsg().getPhone(), bean.getUsermsg().getImg());
				// 首次在此统计次数
				try {
					// The counting thread runs on its own, and any exception while starting it is
					// swallowed, so it never stops entry to the home screen.
					new Thread(new ThreadUserTimes(bean.getUsermsg().getId())).start();
				} catch (Exception e) {
				}
				// The stored flag is false only before the first successful login on this device.
				// In that case it is set and a notice about contacts and location permissions is
				// shown, and either button leads to Activity_HomeIndex. Later logins go straight
				// there.
				boolean bLoginflgs= SystemPrameterUtil.getbLoginflgs(context);
				if (!bLoginflgs) {
					SystemPrameterUtil.setbLoginflgs(context, true);
					CustomDialog_TiShi.Builder builder2 = new CustomDialog_TiShi.Builder(context);
					builder2.setMessage("本App需要获取通讯录、位置定位等等权限");
					builder2.setTitle("提示");
					builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (bEnter) {
								Intent intent = new Intent(context, Activity_HomeIndex.class);
								startActivityFinish(intent, Animated.NO_ANIMATED);
							} else {
								Intent intent = new Intent(context, Activity_HomeIndex.class);
								startActivityFinish(intent, Animated.NO_ANIMATED);
							}
							dialog.dismiss();
						}
					});
					builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 已登录，同样进入首页
							startActivityFinish(new Intent(context, Activity_HomeIndex.class), Animated.NO_ANIMATED);
							dialog.dismiss();
						}
					});
					builder2.create().show();
				} else {
					SystemPrameterUtil.setbLoginflgs(context, true);
					if (bEnter) {
						Intent intent = new Intent(context, Activity_HomeIndex.class);
						startActivityFinish(intent, Animated.NO_ANIMATED);
					} else {
						Intent intent = new Intent(context, Activity_HomeIndex.class);
						startActivityFinish(intent, Animated.NO_ANIMATED);
					}
				}
				break;
			case 2456:// 失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "微信登录失败");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the result of the phone/password login from ThreadLogin. On the success code
	 * msg.obj is the User. It is saved as the logged-in user, and its phone and image are written
	 * to the local cache that initLayout uses to prefill the form next time.
	 */
	private Handler handler_login = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2457:// 成功
				User bean = (User) msg.obj;
				SystemPrameterUtil.setUser(context, bean, true);
				insertDatabase(bean.getUsermsg().getPhone(), bean.getUsermsg().getImg());
				// 首次在此统计次数
				try {
					new Thread(new ThreadUserTimes(bean.getUsermsg().getId())).start();
				} catch (Exception e) {
				}
				// Same first-login notice as in handler_loginwx: shown once, then the flag keeps
				// later logins going straight to the home screen.
				boolean bLoginflgs= SystemPrameterUtil.getbLoginflgs(context);
				if (!bLoginflgs) {
					SystemPrameterUtil.setbLoginflgs(context, true);
					CustomDialog_TiShi.Builder builder2 = new CustomDialog_TiShi.Builder(context);
					builder2.setMessage("本App需要获取通讯录、位置定位等等权限");
					builder2.setTitle("提示");
					builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (bEnter) {
								Intent intent = new Intent(context, Activity_HomeIndex.class);
								startActivityFinish(intent, Animated.NO_ANIMATED);
							} else {
								Intent intent = new Intent(context, Activity_HomeIndex.class);
								startActivityFinish(intent, Animated.NO_ANIMATED);
							}
							dialog.dismiss();
						}
					});
					builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 已登录，同样进入首页
							startActivityFinish(new Intent(context, Activity_HomeIndex.class), Animated.NO_ANIMATED);
							dialog.dismiss();
						}
					});
					builder2.create().show();
				} else {
					SystemPrameterUtil.setbLoginflgs(context, true);
					if (bEnter) {
						Intent intent = new Intent(context, Activity_HomeIndex.class);
						startActivityFinish(intent, Animated.NO_ANIMATED);
					} else {
						Intent intent = new Intent(context, Activity_HomeIndex.class);
						startActivityFinish(intent, Animated.NO_ANIMATED);
					}
				}

				break;
			// A failure only logs and shows a toast; the form keeps its input so the user can try
			// again.
			case 2456:// 失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "登录失败");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public int contentViewId() {
		return R.layout.zhy_my_0login;
	}

	@Override
	public void initView() {
		// context must be set before initLayout, because the DAO, the default images and every
		// handler use it.
		context = Activity_MyLogin.this;
		initLayout();
	}

	private void initLayout() {
		login_tv_goback = ((LinearLayout) findViewById(R.id.login_tv_goback));
		login_img_head = ((ImageView) findViewById(R.id.login_img_head));
		login_usercode = ((EditText) findViewById(R.id.login_usercode));
		login_userpw = ((EditText) findViewById(R.id.login_userpw));
		line_login_log = ((LinearLayout) findViewById(R.id.line_login_log));
		line_login_resetpw = ((LinearLayout) findViewById(R.id.line_login_resetpw));
		line_login_weixin = ((LinearLayout) findViewById(R.id.line_login_weixin));
		line_login_regedit = ((LinearLayout) findViewById(R.id.line_login_regedit));
		login_tv_goback2 = ((TextView) findViewById(R.id.login_tv_goback2));
		line_login_log.setOnClickListener(this);
		line_login_resetpw.setOnClickListener(this);
		line_login_weixin.setOnClickListener(this);
		line_login_regedit.setOnClickListener(this);
		login_tv_goback2.setOnClickListener(this);

		// Prefills from the single cached account record. The phone goes into the account field,
		// and the record is used only when its image passes the non-empty check.
		Dao_User_Img dao = new Dao_User_Img(context);
		User_Img img = dao.FindUser();
		if (img != null && img.getImg() != null && CommTools.bCheckString(img.getImg(), "")) {
			login_usercode.setText(CommTools.sCheckString(img.getPhone(), ""));
			try {
				// A value starting with "http" is loaded through ImageLoader with the default
				// picture as placeholder. Any other value is decoded as Base64, and an exception
				// while decoding falls back to the default picture.
				if (!img.getImg().startsWith("http")) {// 个人资料页保存的Base64头像
					login_img_head.setImageBitmap(CommTools.base64ToBitmap(img.getImg()));
				} else if (CommTools.bCheckString(img.getImg(), "")) {
					ImageLoader.getInstance().displayImage(img.getImg(), login_img_head,
							ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				} else {
					login_img_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			} catch (Exception e) {
				e.printStackTrace();
				login_img_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
		} else {
			login_img_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
		}

		// When vo is present and bEnter is true, login_tv_goback is shown and given its click
		// listener, and login_tv_goback2 is hidden. When bEnter is false, the first stays hidden
		// but keeps its space and the second is shown. login_tv_goback gets a listener only in the
		// true case.
		vo = getBudle(Vo_Enter_Login.class);
		if (vo != null) {
			bEnter = vo.isbExter();
			if (bEnter) {
				login_tv_goback.setVisibility(View.VISIBLE);
				login_tv_goback.setOnClickListener(this);
				login_tv_goback2.setVisibility(View.GONE);
			} else {
				login_tv_goback.setVisibility(View.INVISIBLE);
				login_tv_goback2.setVisibility(View.VISIBLE);
			}
		} else {
			finishActivity();
		}
	}

	// 用本次登录的账号和头像替换本地保存的记录
	private void insertDatabase(String id, String img) {
		// Nothing is written unless both phone and image pass the check, so a login whose user has
		// no image keeps the previous record. Otherwise the old record is deleted before the new
		// one is added, which keeps at most one row for FindUser to return.
		LogUtil.infoLog("zhy", "id=" + id + ";img=" + img);
		if (CommTools.bCheckString(id) && CommTools.bCheckString(img)) {
			Dao_User_Img dao = new Dao_User_Img(context);
			User_Img userimg = dao.FindUser();
			if (userimg != null) {
				dao.del(userimg);
			}
			User_Img userimg2 = new User_Img(id, img);
			dao.add(userimg2);
		}
	}

	/**
	 * With bEnter true, leaving reports RESULT_OK to the starting activity; otherwise the screen
	 * closes with no result set.
	 */
	private void finishActivity() {
		if (bEnter) {
			setResult(RESULT_OK);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void initDataForView() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// intent starts empty and gets a target only in the reset-password and register cases.
		switch (v.getId()) {
		case R.id.login_tv_goback:
			LogUtil.infoLog("zhy", "[login]login_tv_goback");
			finishActivity();
			break;
		case R.id.login_tv_goback2:
			LogUtil.infoLog("zhy", "[login]login_tv_goback2");
			// With bEnter false this control opens the home screen instead of returning a result
			// to a caller.
			if (bEnter) {
				setResult(RESULT_OK);
				finish();
			} else {
				intent = new Intent(context, Activity_HomeIndex.class);
				startActivityFinish(intent, Animated.NO_ANIMATED);
			}
			break;
		case R.id.line_login_log:
			LogUtil.infoLog("zhy", "[login]line_login_log");
			// Both fields are trimmed, so input of only spaces counts as missing. The progress
			// dialog is shown before validation and dismissed on every rejection. Only an account
			// that CommTools.isMobile accepts reaches threadRun.
			String slogin_usercode = login_usercode.getText().toString().trim();
			String slogin_userpw = login_userpw.getText().toString().trim();
			showProgressDialog();
			if (!CommTools.bCheckString(slogin_usercode, "")) {
				dismissProgressDiaglog();
				CommTools.showShortToast(context, "请输入账号");
			} else if (!CommTools.bCheckString(slogin_userpw, "")) {
				dismissProgressDiaglog();
				CommTools.showShortToast(context, "请输入密码");
			} else {
				if (CommTools.isMobile(slogin_usercode)) {
					threadRun(slogin_usercode, slogin_userpw);
				} else {
					dismissProgressDiaglog();
					CommTools.showShortToast(context, "请输入有效的手机号");
				}
			}

			break;
		case R.id.line_login_resetpw:
			LogUtil.infoLog("zhy", "[login]line_login_resetpw");
			intent.setClass(context, Activity_MyLoginResetPw.class);
			// Password reset opens on top of this screen, which stays in the back stack;
			// registration below finishes this screen instead.
			startActivityNoFinish(intent, Animated.NO_ANIMATED);
			break;
		case R.id.line_login_weixin:
			LogUtil.infoLog("zhy", "[login]line_login_weixin");
			wxlogin();

			break;
		case R.id.line_login_regedit:
			LogUtil.infoLog("zhy", "[login]line_login_regedit");
			intent.setClass(context, Activity_MyLoginRegedit.class);
			startActivityFinish(intent, Animated.NO_ANIMATED);
			break;
		default:
			break;
		}
	}

	private void wxlogin() {// 微信登录
		LogUtil.infoLog("zhy", "[WX_APPID]" + "YOUR_WX_APPID" + ";" + "[WX_APPSECRET]"
				+ "***" + ";" + "[WX_CODE]" + AppContants.WX_PRAR.WX_CODE);
		// The configured AppID and AppSecret go through CommTools.bCheckString. If either fails,
		// no request is sent and a toast asks for the configuration.
		if (!CommTools.bCheckString("YOUR_WX_APPID", "") || !CommTools.bCheckString("YOUR_WX_APPSECRET", "")) {
			CommTools.showShortToast(context, "请选配置微信AppID和AppSecret");
			return;
		}

		try {
            // AppContext.wx_api must already be set up. Any exception here, including from it, is
            // caught below, which closes the dialog and shows a failure toast.
            if (!AppContext.wx_api.isWXAppInstalled()) {
				CommTools.showShortToast(context, "没有安装微信");
                return;
            }
			showProgressDialog();
			// The flag is set before sendReq so that, when the user comes back from the WeChat
			// app, onResume knows to continue with the returned code. The snsapi_userinfo scope
			// asks for the user-info access that the later request depends on.
			AppContants.WX_PRAR.isWXLogin = true;
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "msdgw_wx_login";
            AppContext.wx_api.sendReq(req);
			Log.i("asdasd", ""+AppContext.wx_api);
			Log.i("asdasd", "YOUR_WX_APPID");
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDiaglog();
			CommTools.showShortToast(context, "微信第三方登陆失败");
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the dialog that wxlogin left open while WeChat was in front.
		dismissProgressDiaglog();
		LogUtil.infoLog("zhy", "onResume()" + AppContants.WX_PRAR.isWXLogin);
		LogUtil.infoLog("zhy", "[WX_APPID]" + "YOUR_WX_APPID" + ";" + "[WX_APPSECRET]"
				+ "***" + ";" + "[WX_CODE]" + AppContants.WX_PRAR.WX_CODE);
		LogUtil.infoLog("zhy",
				"[WX_APPID]" + CommTools.bCheckString("YOUR_WX_APPID", "") + ";" + "[WX_APPSECRET]"
						+ CommTools.bCheckString("YOUR_WX_APPSECRET", "") + ";" + "[WX_CODE]"
						+ CommTools.bCheckString(AppContants.WX_PRAR.WX_CODE, "") + "[WX_CODE]" + AppContants.WX_PRAR.WX_CODE);

		// Runs on every resume while isWXLogin is true. If AppID, secret and WX_CODE all pass the
		// check, the token request starts. Otherwise the flag is cleared, so a later resume does
		// not retry with a missing code.
		if (AppContants.WX_PRAR.isWXLogin) {
			if (CommTools.bCheckString("YOUR_WX_APPID", "")
					&& CommTools.bCheckString("YOUR_WX_APPSECRET", "")
					&& CommTools.bCheckString(AppContants.WX_PRAR.WX_CODE, "")) {
				threadRun_WX_token("YOUR_WX_APPID", "YOUR_WX_APPSECRET",
						AppContants.WX_PRAR.WX_CODE);
			} else {
				AppContants.WX_PRAR.isWXLogin = false;
				CommTools.showShortToast(context, "微信登陆失败(code)");
			}
		}
	}

	public void onclickLeftButton() {
	}

	public void onclickRightButton() {
	}

	@Override
	public void onclickBack() {
		// The back action shares finishActivity, so it also returns RESULT_OK when bEnter is true.
		finishActivity();
	}

	/**
	 * 多线程方式请求url
	 */
	private void threadRun(String usercode, String userpw) {
		// The dialog stays up until handler_login receives the thread's message and dismisses it,
		// whatever the result code.
		showProgressDialog();
		Thread thread = new Thread(new ThreadLogin(context, handler_login, usercode, userpw));
		thread.start();
	}

	/**
	 * Requests an access token by HTTPS GET on a background thread, using the configured ID,
	 * secret and current WX_CODE, and only logs the response. isWXLogin is cleared on the calling
	 * thread right after the thread starts, not when the request finishes.
	 */
	private void loadWXUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ "YOUR_WX_APPID" + "&secret=" + "YOUR_WX_APPSECRET" + "&code="
						+ AppContants.WX_PRAR.WX_CODE + "&grant_type=authorization_code";
				String tokenResult = HttpUtil.httpsGet(accessTokenUrl);
				if (tokenResult != null) {
					Log.i("asdasd", tokenResult + "----------");
				}
			}
		}).start();
		AppContants.WX_PRAR.isWXLogin = false;
	}

	/**
	 * 多线程方式请求url
	 */
	private void threadRun_WX_token(String wx_appid, String wx_appsecret, String wx_code) {
		// Each WeChat step shows the dialog before its thread starts, and the matching handler
		// dismisses it for any result code.
		showProgressDialog();
		Thread thread = new Thread(new ThreadLogin_WxToken(context, handler_wxtoken, wx_appid, wx_appsecret, wx_code));
		thread.start();
	}

	/**
	 * 多线程方式请求url
	 */
	private void threadRun_WX_userinfo(String token, String openid) {
		showProgressDialog();
		Thread thread = new Thread(new ThreadLogin_WxUserInfo(context, handler_wxuserinfo, token, openid));
		thread.start();
	}

	/**
	 * 多线程方式请求url
	 */
	private void threadRun_WX_login(BeanWx_UserInfo bean) {
		// openid and nickname go through CommTools.sCheckString with an empty default before the
		// server-login thread receives them.
		showProgressDialog();
		Thread thread = new Thread(new ThreadLogin_Wx(context, handler_loginwx,
				CommTools.sCheckString(bean.getOpenid(), ""), CommTools.sCheckString(bean.getNickname(), "")));
		thread.start();
	}
}
