/*
 * Builds a RetMsg locally through getUser, serializes it, parses it back and posts one Message to
 * the handler. Result "1" gives what 2457 with the RetMsg. Any other outcome gives what 2456 with
 * a String, so handlers must branch on what before casting obj.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsg;
import com.zhy.mappostion.activity.my.UserInfo;

/**
 * 好友:同意添加好友处理
 * 
 */
public class ThreadFriendAddTongYi implements Runnable {
	private static final String TAG = ""
			+ ThreadFriendAddTongYi.class;
	private Context context;
	private Handler handler;
	private UserInfo bean;

	public ThreadFriendAddTongYi(Context context, Handler handler,
			UserInfo bean) {
		this.context = context;
		this.handler = handler;
		this.bean = bean;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			rs=getUser();
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		// The default obj is a plain String, not a bean, so it differs in type from the success
		// obj.
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = "手机通讯录中添加好友操作失败";

		if (CommTools.bCheckString(rs)) {
			RetMsg vo = GsonUtil.fromJson(rs, RetMsg.class);
			LogUtil.debugLog(TAG, "[bean]" + vo.toString());
			if (vo != null && vo.getResult()!=null && CommTools.sCheckString(vo.getResult(),"").equals("1")) {
				msg.what = 2457;
				msg.obj = vo;
			} else {
				msg.what = 2456;
				msg.obj = "手机通讯录中添加好友失败"+vo.toString();
			}
		} 
		handler.sendMessage(msg);
	}
	/**
	 * Always returns JSON with result "1" and a success text, so run's check passes.
	 */
	private String getUser(){
		RetMsg vo=new RetMsg();
		vo.setResult("1");
		vo.setMessage("添加好友成功");
		return GsonUtil.toJson(vo);
	}
}
