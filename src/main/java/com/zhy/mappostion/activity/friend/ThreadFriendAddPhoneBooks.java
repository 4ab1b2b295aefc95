/*
 * Produces a result string from the local getUser instead of a server call, parses it as RetMsg
 * and posts one Message. Success is what 2457 with the RetMsg. Failure is what 2456 with a String,
 * so obj's type depends on what.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.activity.RetMsg;

/**
 * 好友:手机通讯录中的好友处理
 * 
 */
public class ThreadFriendAddPhoneBooks implements Runnable {
	private static final String TAG = ""
			+ ThreadFriendAddPhoneBooks.class;
	private Context context;
	private Handler handler;
	private BeanPhoneBookss bean;

	public ThreadFriendAddPhoneBooks(Context context, Handler handler,
			BeanPhoneBookss bean) {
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

		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = "手机通讯录中添加好友操作失败";

		if (CommTools.bCheckString(rs)) {
			RetMsg vo = GsonUtil.fromJson(rs, RetMsg.class);
			LogUtil.debugLog(TAG, "[bean]" + vo.toString());
			// The result field is compared as the string "1", unlike the Integer resultcode used
			// by the other threads.
			if (vo != null && vo.getResult()!=null && CommTools.sCheckString(vo.getResult(),"").equals("1")) {
				msg.what = 2457;
				msg.obj = vo;
			} else {
				msg.what = 2456;
				// The failure obj is a String that joins a fixed prefix with the reply's toString.
				msg.obj = "手机通讯录中添加好友失败"+vo.toString();
			}
		} 
		handler.sendMessage(msg);
	}
	/**
	 * Builds a RetMsg with result "1" and a success text and serializes it, so run takes the
	 * success path.
	 */
	private String getUser(){
		RetMsg vo=new RetMsg();
		vo.setResult("1");
		vo.setMessage("手机通讯录中添加好友成功");
		return GsonUtil.toJson(vo);
	}
}
