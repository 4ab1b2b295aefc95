/*
 * Calls ApiClient.getFriendDel with a friend id and a group id on a worker thread and posts the
 * result to the handler. msg starts as what 2456 with a code 666 bean. A reply with resultcode 1
 * becomes what 2457 with the parsed bean. Other replies keep 2456 but carry the server's bean.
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
 * 删除好友信息
 */
public class ThreadFirendDel implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendDel.class;
	private Context context;
	private Handler handler;
	// 好友id
	private String userid;
	// 分组id
	private String gid;

	public ThreadFirendDel(Context context, Handler handler, String userid,
			String gid) {
		this.context = context;
		this.handler = handler;
		this.userid = userid;
		this.gid = gid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			// Friend id and group id go in the same order the constructor takes them.
			rs = ApiClient.getFriendDel(userid, gid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "删除好友操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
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

		// Reached after both try blocks, so the handler gets a message whether the call succeeded,
		// failed or threw.
		handler.sendMessage(msg);
	}
}
