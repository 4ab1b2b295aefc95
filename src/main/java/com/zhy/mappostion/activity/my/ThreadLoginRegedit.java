/*
 * Registers a new account on a worker thread and reports the outcome to the caller's Handler as
 * one Message. The server reply is read twice: first as RetMsgInfo_int to check resultcode, then,
 * on success, as User, which is stored through SystemPrameterUtil.setUser before it is sent. A
 * failed call, a reply CommTools.bCheckString rejects, or an exception in parsing or saving leaves
 * the preset 2456 message with the local failure bean.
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

/** 登陆系统_注册处理
 ******************************************************************************* 
 * 
 */
public class ThreadLoginRegedit implements Runnable {
	private static final String TAG = ThreadLoginRegedit.class + "";
	private Context context;
	private Handler handler;
	private String usercode;
	private String userpw;
	private String regeditcode;
	
	public ThreadLoginRegedit(Context context,Handler handler,String usercode,String userpw,String regeditcode) {
		this.context = context;
		this.handler = handler;
		this.usercode = usercode;
		this.userpw = userpw;
		this.regeditcode = regeditcode;
	}
	
	/**
	 * Registers usercode with userpw and regeditcode, the code the server checks. On resultcode 1
	 * the same JSON is parsed again as User, saved through SystemPrameterUtil.setUser, and sent as
	 * 2457; otherwise 2456 carries the RetMsgInfo_int.
	 */
	@Override
	public void run() {
		 String jsonString = "";
		try {
			 jsonString = ApiClient.getZhuCe(usercode,userpw,regeditcode);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Failure default: if the reply is never parsed, the handler receives this bean rather
		// than null.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"注册操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null  && bean.getResultcode() ==1) {
					//注册成功
					User beanUser = GsonUtil.fromJson(jsonString, User.class);
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					//保存用户信息
					SystemPrameterUtil.setUser(context,beanUser,true);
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
