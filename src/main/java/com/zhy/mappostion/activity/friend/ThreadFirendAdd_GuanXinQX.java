/*
 * Sends one id to ApiClient.getFirend_GuanXinQx on a worker thread and posts the outcome to the
 * given Handler. A prepared failure message (what 2456, code 666) goes out unless the reply parses
 * with resultcode 1, which gives what 2457 and the parsed bean.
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

/*
 * 特别关心 取消
 */
public class ThreadFirendAdd_GuanXinQX implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendAdd_GuanXinQX.class;
	private Context context;
	private Handler handler;
	// 好友id
	private String id;
	public ThreadFirendAdd_GuanXinQX(Context context, Handler handler, String id) {
		this.context = context;
		this.handler = handler;
		this.id = id;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			rs = ApiClient.getFirend_GuanXinQx(id);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "取消特别关心操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			// When bCheckString rejects rs, parsing is skipped and the default failure bean is
			// sent.
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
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
