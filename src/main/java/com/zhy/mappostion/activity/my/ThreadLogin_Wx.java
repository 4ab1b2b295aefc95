/*
 * Logs in on a worker thread by passing an access token and nickname to ApiClient.getlogin_wx,
 * then posts one Message to the caller's Handler. A resultcode of 1 makes the reply be parsed
 * again as User, saved with SystemPrameterUtil.setUser and sent as what 2457. Any other code sends
 * the parsed RetMsgInfo_int as 2456.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

/** 登陆系统_微信登录处理
 ******************************************************************************* 
 * 
 */
public class ThreadLogin_Wx implements Runnable {
	private static final String TAG = ThreadLogin_Wx.class + "";
	private Context context;
	private Handler handler;
	private String accesstoken;
	private String nicheng;
	
	public ThreadLogin_Wx(Context context,Handler handler,String accesstoken,String nicheng) {
		this.context = context;
		this.handler = handler;
		this.accesstoken = accesstoken;
		this.nicheng = nicheng;
	}
	
	@Override
	public void run() {
		 String jsonString = "";
		try {
			 jsonString = ApiClient.getlogin_wx(accesstoken,nicheng);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Default payload for when the call throws or the reply is not parsed.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"微信登录操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null  && bean.getResultcode() ==1) {
					//登录成功
					User beanUser = GsonUtil.fromJson(jsonString, User.class);
					//保存用户信息
					SystemPrameterUtil.setUser(context,beanUser,true);
					// An exception from setUser skips this log and the 2457 assignment, leaving
					// the preset failure message to be sent.
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					msg.what = 2457;
					msg.obj = beanUser;
				}else{
					msg.what = 2456;
					msg.obj = bean;
				}
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		handler.sendMessage(msg);
	}

}
