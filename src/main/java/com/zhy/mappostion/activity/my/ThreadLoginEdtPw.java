/*
 * Runs a password change on a worker thread. uid, pw1 and pw2 go to ApiClient.getUserXiuGaiMiMa,
 * the JSON reply is parsed as RetMsgInfo_int, and exactly one Message is posted back to the
 * caller's Handler. That message starts as what 2456 with a local failure bean and becomes 2457
 * only when the parsed resultcode equals 1.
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

/** 登陆系统修改密码
 ******************************************************************************* 
 * 
 */
public class ThreadLoginEdtPw implements Runnable {
	private static final String TAG = ThreadLoginEdtPw.class + "";
	private Context context;
	private Handler handler;
	private String pw1;
	private String pw2;
	private String uid;

	public ThreadLoginEdtPw(Context context, Handler handler, String uid,
			String pw1, String pw2) {
		this.context = context;
		this.handler = handler;
		this.pw1 = pw1;
		this.pw2 = pw2;
		this.uid = uid;
	}

	@Override
	public void run() {
		String jsonString = "";
		try {
			// If this call throws, jsonString keeps its initial value and run still goes on to
			// build and send a message.
			jsonString = ApiClient.getUserXiuGaiMiMa(uid, pw1, pw2);

		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"修改密码操作失败");
		// obtainMessage ties the Message to this handler. what and obj are preset to the failure
		// case, so every path below has something to send.
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		// A malformed or null reply is caught here, so handler.sendMessage below is still reached.
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null
						&& bean.getResultcode() == 1) {
					msg.what = 2457;
					msg.obj = bean;
				} else {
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
