/*
 * Moves a friend to another group by calling ApiClient.getFirend_GroupEdt on a worker thread with
 * the user id, friend id and target group id. The outcome reaches the handler as what 2457 with
 * the parsed reply when resultcode is 1. Otherwise it is what 2456 with a RetMsgInfo_int.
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
 * 好友移动分组
 */
public class ThreadFirend_GroupEdt implements Runnable {
	private static final String TAG = ""
			+ ThreadFirend_GroupEdt.class;
	private Context context;
	private Handler handler;
	// 用户id
	private String user_id;
	// 好友id
	private String uid;
	// 分组id
	private String ngid;

	public ThreadFirend_GroupEdt(Context context, Handler handler,
			String user_id, String uid, String ngid) {
		this.context = context;
		this.handler = handler;
		this.user_id = user_id;
		this.uid = uid;
		this.ngid = ngid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			// The three ids go through in constructor order: user_id, uid, then ngid.
			rs = ApiClient.getFirend_GroupEdt(user_id, uid, ngid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "好友移动分组操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
				// A reply without resultcode counts as failure rather than throwing, thanks to the
				// null test.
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

		// One message is posted per run, so a caller waiting on 2456 or 2457 sees exactly one of
		// them.
		handler.sendMessage(msg);
	}
}
