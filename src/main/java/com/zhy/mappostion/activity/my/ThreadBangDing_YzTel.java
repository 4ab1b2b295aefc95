/*
 * Runs on a worker thread to ask the server, through ApiClient.getYanZhengTel, whether a phone
 * number can be bound, and posts exactly one Message to the handler. The handler gets what 2457
 * with the parsed RetMsgInfo_int when resultcode is 1. Otherwise it gets 2456 with the parsed
 * reply, or with a default failure object when the request threw or returned nothing.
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

public class ThreadBangDing_YzTel implements Runnable {
	private static final String TAG = "" + ThreadBangDing_YzTel.class;
	private Context context = null;

	private Handler handler = null;
	private String phone;

	public ThreadBangDing_YzTel(
			Context context, Handler handler,String phone) {
		this.context = context;
		this.handler = handler;
		this.phone= phone;
	}

	@Override
	public void run() {
		String str = "";
		try {
			str = ApiClient.getYanZhengTel(phone);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// This default is what gets sent when the request threw or the reply was empty.
		RetMsgInfo_int ret = new RetMsgInfo_int(666, "验证手机号是否可以绑定失败");
		Message message = this.handler.obtainMessage();
		message.what = 2456;
		message.obj = ret;

		try {
			// A parse exception is caught below, and the message keeps whatever it held at that
			// point.
			if (CommTools.bCheckString(str)) {
				RetMsgInfo_int list = GsonUtil.fromJson(str, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]"+ list.toString());
				if (list != null && list.getResultcode()!= null
						&& list.getResultcode() == 1) {
					LogUtil.debugLog(TAG,"[bean]" + list.toString());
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
		this.handler.sendMessage(message);
	}
}
