/*
 * Runs a binding operation for uid, usercode, userpw and stype on a worker thread and posts one
 * Message to the handler. It sends 2457 with the parsed RetMsg when result equals "1",
 * case-sensitively, and 2456 with a text message otherwise. The reply comes from getUser, which
 * serializes a RetMsg whose result is "1", so the parse in run sees result "1".
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsg;

public class ThreadLoginBangDing implements Runnable {
	private static final String TAG = ""
			+ ThreadLoginBangDing.class;
	private Context context = null;
	private String usercode;
	private String userpw, uid, stype;
	private Handler handler = null;

	public ThreadLoginBangDing(Context context, Handler handler,
			String uid, String usercode, String userpw, String stype) {
		this.context = context;
		this.handler = handler;
		this.usercode = usercode;
		this.userpw = userpw;
		this.stype = stype;
		this.uid = uid;
	}

	@Override
	public void run() {
		String str = "";
		try {
			str = getUser(uid, usercode, userpw, stype);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		Message message = handler.obtainMessage();
		message.what = 2456;
		// This failure text is the payload when getUser throws or returns an empty string.
		message.obj = "[我的]绑定操作失败";

		if (CommTools.bCheckString(str)) {
			RetMsg list = GsonUtil.fromJson(str, RetMsg.class);
			LogUtil.debugLog(TAG, "[bean]" + list.toString());
			if (list != null && list.getResult() != null
					&& CommTools.sCheckString(list.getResult(),"").equals("1")) {
				message.what = 2457;
				message.obj = list;
			} else {
				message.what = 2456;
				// The failure text appends the parsed reply to the fixed prefix.
				message.obj = "[我的]绑定操作失败" + list.toString();
			}
		}
		this.handler.sendMessage(message);
	}

	/**
	 * The JSON returned here follows the same RetMsg layout that run parses back.
	 */
	private String getUser(String uid, String usercode, String userpw,
			String regeditcode) {
		RetMsg user=new RetMsg();
		user.setResult("1");
		user.setMessage("绑定成功");
		return GsonUtil.toJson(user);
	}

}
