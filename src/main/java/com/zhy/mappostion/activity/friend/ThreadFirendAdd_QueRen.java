/*
 * Calls ApiClient.getFirendAdd_QueRen with a friend id and a group id on a worker thread, then
 * posts one Message to the handler. The default is what 2456 with a code 666 bean. A reply whose
 * resultcode is 1 turns it into what 2457 carrying the parsed reply.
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
 * 确认添加好友信息
 */
public class ThreadFirendAdd_QueRen implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendAdd_QueRen.class;
	private Context context;
	private Handler handler;
	// 好友id
	private String userid;
	// 分组id
	private String gid;

	public ThreadFirendAdd_QueRen(Context context, Handler handler,
			String userid, String gid) {
		this.context = context;
		this.handler = handler;
		this.userid = userid;
		this.gid = gid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			// Group id is passed before friend id, the reverse of the constructor's order.
			rs = ApiClient.getFirendAdd_QueRen(gid,userid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "确认添加好友操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
				// Only resultcode 1 counts as success, and a missing resultcode falls to the
				// failure branch.
				if (vo != null && vo.getResultcode()!=null && vo.getResultcode() == 1) {
					msg.what = 2457;
					msg.obj = vo;
				} else {
					msg.what = 2456;
					msg.obj = vo;
				}
			}
		} catch (Exception e) {
			// A malformed reply is logged here, and the default failure message is still sent
			// below.
			LogUtil.debugLog(TAG, e.getMessage());
		}

		handler.sendMessage(msg);
	}
}
