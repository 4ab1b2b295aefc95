/*
 * Fetches a user's special-care friends through ApiClient.getFirend_GuanXinShow on a worker
 * thread. When resultcode is 1 it re-parses the reply as BeanFirendsInfoLists, stores it with
 * setBeanFirendsInfoListsGX and posts it with what 2457. Other outcomes post what 2456 with a
 * RetMsgInfo_int.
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

/**
 * 查询好友名片信息中特别关心好友
 * 
 */
public class ThreadFirendShow_GuanXin implements Runnable {
	private static final String TAG = ""
			+ ThreadFirendShow_GuanXin.class;
	private Context context;
	private Handler handler;
	// 用户id
	private String userid;

	public ThreadFirendShow_GuanXin(Context context, Handler handler,
			String userid) {
		this.context = context;
		this.handler = handler;
		this.userid = userid;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			rs = ApiClient.getFirend_GuanXinShow(userid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		// This failure text matches ThreadFirendShow's, so a handler shared by both cannot tell
		// them apart by text alone.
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
					// The same reply string is decoded again into the list type, because the first
					// decode only exposes resultcode.
					BeanFirendsInfoLists bean_friends_guanxin = GsonUtil.fromJson(rs, BeanFirendsInfoLists.class);
					// It goes into the GX slot, kept apart from the plain friend list that
					// ThreadFirendShow stores.
					SystemPrameterUtil.setBeanFirendsInfoListsGX(context, bean_friends_guanxin);				
					msg.what = 2457;
					msg.obj = bean_friends_guanxin;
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
