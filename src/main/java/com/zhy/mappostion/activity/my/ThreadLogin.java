/*
 * On a worker thread, logs in through ApiClient.getlogin, parses the reply and posts one Message
 * to the handler. When resultcode is 1, the same JSON is parsed again as a User, saved through
 * SystemPrameterUtil.setUser, and sent with what 2457. Otherwise the handler gets 2456 with the
 * parsed reply or a default failure object. Receivers must therefore cast obj to User on success
 * and to RetMsgInfo_int on failure.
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

public class ThreadLogin implements Runnable {
	private static final String TAG = "" + ThreadLogin.class;
	private Context context = null;
	private String usercode;
	private String userpw;
	private Handler handler = null;

	public ThreadLogin(Context context, Handler handler, String usercode,
			String userpw) {
		this.context = context;
		this.handler = handler;
		this.usercode = usercode;
		this.userpw = userpw;
	}

	@Override
	public void run() {
		String str = "";
		try {
			str = ApiClient.getlogin(usercode, userpw);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// 默认为登录失败
		RetMsgInfo_int ret = new RetMsgInfo_int(666, "登录操作失败");
		Message message = this.handler.obtainMessage();
		message.what = 2456;
		message.obj = ret;
		try {
			if (CommTools.bCheckString(str)) {
				RetMsgInfo_int list = GsonUtil.fromJson(str,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + list.toString());
				if (list != null && list.getResultcode() != null
						&& list.getResultcode() == 1) {
					// The same JSON is parsed again as User, so the login reply must carry the
					// user fields at its top level.
					User beanUser = GsonUtil.fromJson(str, User.class);
					// The user is saved before the message is sent, so a handler that reads the
					// stored user on 2457 sees the new login.
					SystemPrameterUtil.setUser(context, beanUser, true);
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					message.what = 2457;
					message.obj = beanUser;
				} else {
					message.what = 2456;
					message.obj = list;
				}
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		this.handler.sendMessage(message);
	}
}
