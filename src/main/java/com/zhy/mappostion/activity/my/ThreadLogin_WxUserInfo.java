/*
 * Reads the user's profile from the sns/userinfo endpoint on a worker thread, using an access
 * token and openid obtained earlier. A reply CommTools.bCheckString accepts is parsed as
 * BeanWx_UserInfo. Its nickname is written both to the static AppContext.WX_NICKNAME and to the
 * WX_NICKNAME preferences file before the bean is sent to the caller's Handler as what 2457.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.common.AppContext;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.wxapi.HttpUtil;

/** 登陆系统——微信登录通过AccessToken读取用户信息
 ******************************************************************************* 
 * 
 */
public class ThreadLogin_WxUserInfo implements Runnable {
	private static final String TAG = ThreadLogin_WxUserInfo.class + "";
	private Context context;
	private Handler handler;
	private String accessToken;
	private String openId;

	public ThreadLogin_WxUserInfo(Context context,Handler handler,String accessToken,String openId) {
		this.context = context;
		this.handler = handler;
		this.accessToken = accessToken;
		this.openId = openId;
	}
	
	@Override
	public void run() {
		 String jsonString = "";
		try {
			String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId ;
			// 不在日志中输出access_token
			LogUtil.debugLog("wxlogin","userUrl openid="+openId);
			jsonString = HttpUtil.httpsGet(userUrl);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		LogUtil.debugLog("wxlogin","userUrl="+jsonString);
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"微信登录获取用户信息操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				BeanWx_UserInfo userInfo = GsonUtil.fromJson(jsonString, BeanWx_UserInfo.class);
				LogUtil.debugLog(TAG, "[bean]" + userInfo.toString());
				// The static field serves readers in this process, while the preferences copy
				// below lasts across process restarts.
				AppContext.WX_NICKNAME = userInfo.getNickname();

				SharedPreferences sp = context.getSharedPreferences("WX_NICKNAME", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("WX_NICKNAME", userInfo.getNickname());
				// commit blocks until the preferences are written, so the 2457 message is sent
				// only after the nickname is stored.
				editor.commit();

				msg.what = 2457;
				msg.obj = userInfo;
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		handler.sendMessage(msg);
	}

}
