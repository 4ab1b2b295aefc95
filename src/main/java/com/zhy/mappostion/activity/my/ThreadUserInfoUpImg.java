/*
 * Uploads a new avatar for uid on a worker thread: img is passed to ApiClient.getUserInfoUpImg,
 * and the JSON reply is checked through RetMsgInfo_int. On resultcode 1 the reply is parsed again
 * as User, saved through SystemPrameterUtil.setUser and sent as what 2457, so the user record
 * rather than the status bean reaches the handler. Every other outcome sends what 2456.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.api.ApiClient;

/** 修改用户头像操作
 ******************************************************************************* 
 * 
 */
public class ThreadUserInfoUpImg implements Runnable {
	private static final String TAG = ThreadUserInfoUpImg.class + "";
	private Context context;
	private Handler handler;
	private String uid;
	private String img;

	public ThreadUserInfoUpImg(Context context, Handler handler, String uid,
			String img) {
		this.context = context;
		this.handler = handler;
		this.img = img;
		this.uid = uid;
	}

	@Override
	public void run() {
		String jsonString = "";
		try {
			jsonString = ApiClient.getUserInfoUpImg(uid, img);

		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Preset failure message, sent when the upload throws or its reply cannot be used.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"用户头像上传操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null
						&& bean.getResultcode() == 1) {
					// 上传成功
					User beanUser = GsonUtil
							.fromJson(jsonString, User.class);
					// 保存用户信息
					SystemPrameterUtil.setUser(context, beanUser, true);
					// Reached only after setUser returns; an exception there leaves the message at
					// its 2456 preset.
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					msg.what = 2457;
					msg.obj = beanUser;
				} else {
					msg.what = 2456;
					msg.obj = bean;
				}
			}
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		handler.sendMessage(msg);
	}

}
