/*
 * Turns a reply string for a points operation on id and score into one Message for the handler. It
 * sends 2457 with the parsed RetMsg when its result equals "1", ignoring case, and 2456 with a
 * text message otherwise.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsg;

public class ThreadJiFen implements Runnable {
	private static final String TAG = "" + ThreadJiFen.class;

	private Context context = null;
	private Handler handler = null;
	private String id, score;

	public ThreadJiFen(Context context, Handler handler, String id, String score) {
		this.context = context;
		this.handler = handler;
		this.id = id;
		this.score = score;
	}

	@Override
	public void run() {
		String str = "";

		// Unlike the other threads here, the failure payload is a String rather than a
		// RetMsgInfo_int, so receivers must treat obj as text on 2456.
		Message message = this.handler.obtainMessage();
		message.what = 2456;
		message.obj = "[我的]积分操作失败";

		if (CommTools.bCheckString(str)) {
			RetMsg list = GsonUtil.fromJson(str, RetMsg.class);
			LogUtil.debugLog(TAG, "Indexs_BannerList:" + list.toString());
			if (list != null && list.getResult() != null
					&& CommTools.sCheckString(list.getResult(),"").equalsIgnoreCase("1")) {
				message.what = 2457;
				message.obj = list;
			} else {
				message.what = 2456;
				// The failure text appends the parsed reply to the fixed prefix.
				message.obj = "[我的]积分操作失败" + list.toString();
			}
		}
		this.handler.sendMessage(message);
	}
}
