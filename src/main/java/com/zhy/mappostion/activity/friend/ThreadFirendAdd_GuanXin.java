/*
 * Calls ApiClient.getFirend_GuanXinAdd on a worker thread and reports the outcome to the given
 * Handler as one Message. run prepares a failure message (what 2456 holding a RetMsgInfo_int with
 * code 666). It switches to what 2457 with the parsed reply only when resultcode is 1, then posts
 * the message.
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
 * 特别关心 添加
 */
public class ThreadFirendAdd_GuanXin implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendAdd_GuanXin.class;
	private Context context;
	private Handler handler;
	// 用户id
	private String uid;
	// 好友id
	private String user_id;
	// 好友id
	private String gid;

	public ThreadFirendAdd_GuanXin(Context context, Handler handler, String uid,
			String user_id, String gid) {
		this.context = context;
		this.handler = handler;
		this.uid = uid;
		this.user_id = user_id;
		this.gid = gid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			// Arguments go as uid, gid, user_id. If the call throws, rs stays empty and the
			// prepared failure is sent.
			rs = ApiClient.getFirend_GuanXinAdd(uid, gid, user_id);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "添加特别关心操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
				// The null test must come first, because comparing a null Integer with 1 would
				// throw on unboxing.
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
