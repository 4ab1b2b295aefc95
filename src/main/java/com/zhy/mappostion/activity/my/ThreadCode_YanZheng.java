/*
 * On a worker thread, sends a code to the server through ApiClient.getYzm_yanzheng and posts one
 * Message to the handler. Any non-empty reply counts as success and is not parsed.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

public class ThreadCode_YanZheng implements Runnable {
	private static final String TAG = "" + ThreadCode_YanZheng.class;

	private Handler handler = null;
	private String usercode;
	private Context context = null;

	public ThreadCode_YanZheng(Context context, Handler handler, String usercode) {
		this.context = context;
		this.handler = handler;
		this.usercode = usercode;
	}

	@Override
	public void run() {
		String str = "";
		try {
			str =  ApiClient.getYzm_yanzheng(usercode);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// The failure object is a RetMsgInfo_int but the success payload is a String, so the
		// receiver must check what before casting obj.
		RetMsgInfo_int ret = new RetMsgInfo_int();
		ret.setResult(6666);
		ret.setMessage("验证验证码操作失败");
		Message message = this.handler.obtainMessage();
		message.what = 2456;
		message.obj = ret;
		if (CommTools.bCheckString(str)) {
			message.what = 2457;
			// Joins the reply and the code with a semicolon; for example, reply "ok" and code
			// "1234" become "ok;1234".
			message.obj = str+";"+usercode;
		}
		this.handler.sendMessage(message);
	}
}
