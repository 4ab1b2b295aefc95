/*
 * Fetches the profile for uid on a worker thread through ApiClient.getlogin_show and posts the
 * result to the caller's Handler. When the reply's resultcode is 1, the same JSON is parsed again
 * as User and sent with what 2457. Unlike the login and edit tasks, this path does not save the
 * user locally.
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

/** 登陆系统——获取用户信息
 ******************************************************************************* 
 * 
 */
public class ThreadLogin_Show implements Runnable {
	private static final String TAG = ThreadLogin_Show.class + "";
	private Context context;
	private Handler handler;
	private String uid;

	public ThreadLogin_Show(Context context, Handler handler, String uid) {
		this.context = context;
		this.handler = handler;
		this.uid = uid;
	}

	@Override
	public void run() {
		String jsonString = "";
		try {
			jsonString = ApiClient.getlogin_show(uid);

		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Sent as is when the request or parsing fails. The else branch also sends a
		// RetMsgInfo_int, so the handler's 2456 case always receives that type.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"用户信息操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null
						&& bean.getResultcode() == 1) {
					// 获取成功
					User beanUser = GsonUtil
							.fromJson(jsonString, User.class);
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					msg.what = 2457;
					msg.obj = beanUser;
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
