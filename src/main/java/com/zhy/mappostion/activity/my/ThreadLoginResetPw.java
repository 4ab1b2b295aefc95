/*
 * Resets a password on a worker thread. phone, userpw and regeditcode go to
 * ApiClient.getUserWangJiMiMa, and the JSON reply is parsed as RetMsgInfo_int and handed to the
 * caller's Handler in one Message. Unlike registration, nothing is stored locally, and whenever
 * the reply parses, the server's own bean is the payload in both outcomes.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

/** 登陆系统重置密码操作
 ******************************************************************************* 
 * 
 */
public class ThreadLoginResetPw implements Runnable {
	private static final String TAG = ThreadLoginResetPw.class + "";
	private Context context;
	private Handler handler;
	private String phone;
	private String userpw;
	private String regeditcode;
	private String uid;

	public ThreadLoginResetPw(Context context,Handler handler,String uid,String phone,String userpw,String regeditcode) {
		this.context = context;
		this.handler = handler;
		this.phone = phone;
		this.userpw = userpw;
		this.regeditcode = regeditcode;
		this.uid=uid;
	}
	
	/**
	 * Resets the password for phone to userpw, with regeditcode for the server to check. 2457
	 * carries the server's RetMsgInfo_int when resultcode is 1; otherwise it is 2456.
	 */
	@Override
	public void run() {
		 String jsonString = "";
		try {
			 jsonString = ApiClient.getUserWangJiMiMa(phone,userpw,regeditcode);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Preset failure payload. It reaches the handler when the call throws, when
		// CommTools.bCheckString rejects the reply, or when parsing throws.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"重置密码操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				// resultcode is a boxed value, so the null check must come first; comparing a null
				// Integer with 1 would throw on unboxing.
				if (bean != null && bean.getResultcode() != null  && bean.getResultcode() ==1) {
					//重置成功
					msg.what = 2457;
					msg.obj = bean;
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
