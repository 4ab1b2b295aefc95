/*
 * Exchanges an OAuth authorization code for an access token on a worker thread. It builds the
 * api.weixin.qq.com access_token URL from appid, secret and code, then fetches it with
 * HttpUtil.httpsGet. Any reply CommTools.bCheckString accepts is parsed as BeanWx_AccessToken and
 * sent to the caller's Handler with what 2457. No resultcode check is made here, so the handler
 * receives whatever fields the parsed reply carried.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.wxapi.HttpUtil;

/** 登陆系统——微信登录通过code获取AccessToken
 ******************************************************************************* 
 * 
 */
public class ThreadLogin_WxToken implements Runnable {
	private static final String TAG = ThreadLogin_WxToken.class + "";
	private Context context;
	private Handler handler;
	private String wx_appid;
	private String wx_appsecret;
	private String wx_code;
	
	public ThreadLogin_WxToken(Context context,Handler handler,String wx_appid,String wx_appsecret,String wx_code) {
		this.context = context;
		this.handler = handler;
		this.wx_appid = wx_appid;
		this.wx_appsecret = wx_appsecret;
		this.wx_code = wx_code;
	}
	
	@Override
	public void run() {
		 String jsonString = "";
		try {
            // grant_type=authorization_code is the fixed value for trading a one-time code. The
            // values are appended without URL encoding, so they must already be URL-safe.
            String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + wx_appid +
                    "&secret=" + wx_appsecret +
                    "&code=" + wx_code +
                    "&grant_type=authorization_code";
            // 不在日志中输出secret和code
            LogUtil.debugLog("wxlogin","accessTokenUrl appid="+wx_appid);
			 jsonString = HttpUtil.httpsGet(accessTokenUrl);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		LogUtil.debugLog("wxlogin","accessTokenUrl="+jsonString);
		// Failure default, sent when the fetch throws or the reply is rejected or fails to parse.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"微信登录获取Token操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				BeanWx_AccessToken accessToke = GsonUtil.fromJson(jsonString, BeanWx_AccessToken.class);
				LogUtil.debugLog(TAG, "[bean]" + accessToke.toString());
					msg.what = 2457;
					msg.obj = accessToke;
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		handler.sendMessage(msg);
	}

}
