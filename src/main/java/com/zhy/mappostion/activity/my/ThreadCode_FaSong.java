/*
 * On a worker thread, asks the server through ApiClient.getYzm_fasong to send a verification code
 * to usercode, then posts one Message to the handler. The handler gets what 2457 with the parsed
 * reply when resultcode is 1, and 2456 otherwise. The reset screen's handler_code stores the
 * success reply, which later gates step 2.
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

public class ThreadCode_FaSong implements Runnable {
	private static final String TAG = "" + ThreadCode_FaSong.class;

	private Handler handler = null;
	private String usercode;
	private Context context = null;

	public ThreadCode_FaSong(Context context, Handler handler, String usercode) {
		this.context = context;
		this.handler = handler;
		this.usercode = usercode;
	}

	@Override
	public void run() {
		String str = "";
		try {
			str =ApiClient.getYzm_fasong(usercode);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// The default failure carries a readable message, so the receiver can always toast
		// getMessage().
		RetMsgInfo_int ret = new RetMsgInfo_int();
		ret.setResult(666);
		ret.setMessage("发送验证码操作失败");
		Message message = this.handler.obtainMessage();
		message.what = 2456;
		message.obj = ret;
		try {
			if (CommTools.bCheckString(str)) {
				RetMsgInfo_int list = GsonUtil.fromJson(str, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + list.toString());
				if (list != null && list.getResultcode()!= null 
						&& list.getResultcode() == 1) {
					message.what = 2457;
					message.obj = list;
				} else {
					message.what = 2456;
					message.obj = list;
				}
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Exactly one message is sent per run, whatever happened above.
		this.handler.sendMessage(message);
	}
}
