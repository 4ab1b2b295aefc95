/*
 * Fetches a user's friend list through ApiClient.getFriendShow on a worker thread. On success it
 * parses the reply into BeanFirendsInfoLists, saves it with SystemPrameterUtil and posts it with
 * what 2457. Otherwise the handler receives what 2456 with either the code 666 default or the
 * server's RetMsgInfo_int.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

/*
 * 查询好友信息
 */
public class ThreadFirendShow implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendShow.class;
	private Context context;
	private Handler handler;
	// 用户id
	private String userid;

	public ThreadFirendShow(Context context, Handler handler, String userid) {
		this.context = context;
		this.handler = handler;
		this.userid = userid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			rs = ApiClient.getFriendShow(userid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		RetMsgInfo_int bean = new RetMsgInfo_int(666, "好友名片操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;

		try {
			if (CommTools.bCheckString(rs)) {
				RetMsgInfo_int vo = GsonUtil.fromJson(rs,
						RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + vo.toString());
				if (vo != null && vo.getResultcode()!=null && vo.getResultcode() == 1) {
					// The reply is parsed twice: first as RetMsgInfo_int only to read resultcode,
					// then as the full list type.
					BeanFirendsInfoLists bean_friends = GsonUtil.fromJson(rs, BeanFirendsInfoLists.class);
					// The list is saved before the message is posted, so the handler runs after
					// the stored copy is replaced.
					SystemPrameterUtil.setBeanFirendsInfoLists(context, bean_friends);					
					msg.what = 2457;
					msg.obj = bean_friends;
				} else {
					// On failure obj is a RetMsgInfo_int, not a list, so the handler must check
					// what before casting obj.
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
