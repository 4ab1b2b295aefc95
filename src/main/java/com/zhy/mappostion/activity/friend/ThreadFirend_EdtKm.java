/*
 * Sends an id and a distance value to ApiClient.getFirend_EdtKm on a worker thread and posts one
 * Message to the handler. The message is what 2457 with the parsed reply when resultcode is 1.
 * Otherwise it is what 2456 with the server's reply or a code 666 default.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

/**
 * 
 * 修改我的设置
 */
public class ThreadFirend_EdtKm implements Runnable {
	private static final String TAG = ""
			+ ThreadFirend_EdtKm.class;
	private Context context;
	private Handler handler;
	// 用户id
	private String id;
	// 距离点
	private String pos;

	public ThreadFirend_EdtKm(Context context, Handler handler,
			String id, String pos) {
		this.context = context;
		this.handler = handler;
		this.id = id;
		this.pos = pos;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			// pos is forwarded as the string it was given, and no parsing or range check happens
			// here.
			rs = ApiClient.getFirend_EdtKm(id, pos);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "上传距离提示操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
				// An unparseable reply never reaches this test. The catch below logs it and the
				// default is sent.
				if (vo != null && vo.getResultcode()!=null && vo.getResultcode() == 1) {
					msg.what = 2457;
					msg.obj = vo;
				} else {
					msg.what = 2456;
					msg.obj = vo;
				}
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		handler.sendMessage(msg);
	}
}
