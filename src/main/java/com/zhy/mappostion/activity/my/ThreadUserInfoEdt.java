/*
 * Submits profile edits (uid, nicheng, signup, email, phone, accesstoken and YanZhengCode) to
 * ApiClient.getUserInfoEdt on a worker thread and reports back through one Message. When
 * resultcode is 1, the reply is parsed again as User, saved through SystemPrameterUtil.setUser and
 * sent as what 2457. Otherwise the handler gets what 2456 with a RetMsgInfo_int, either the
 * server's or the local failure bean.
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

/** 修改用户信息处理
 ******************************************************************************* 
 * 
 */
public class ThreadUserInfoEdt implements Runnable {
	private static final String TAG = ThreadUserInfoEdt.class + "";
	private Context context;
	private Handler handler;
	private String uid;
	private String nicheng;
	private String signup;
	private String email;
	private String phone;
	private String accesstoken;
	private String YanZhengCode;
	
	public ThreadUserInfoEdt(Context context,Handler handler,String uid,String nicheng,
						   String signup,String email,String phone,String accesstoken,String YanZhengCode) {
		this.context = context;
		this.handler = handler;
		this.uid = uid;
		this.nicheng = nicheng;
		this.signup = signup;
		this.email = email;
		this.phone = phone;
		this.accesstoken = accesstoken;
		this.YanZhengCode = YanZhengCode;
	}
	
	@Override
	public void run() {
		 String jsonString = "";
		try {
			 // All seven values are passed positionally in constructor order. Swapping two String
			 // arguments would not be caught by the compiler.
			 jsonString = ApiClient.getUserInfoEdt(uid,nicheng,signup,email,phone,accesstoken,YanZhengCode);
			 
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}
		// Holds the 2456 outcome when nothing usable comes back.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"修改用户操作失败");
		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = bean;
		try {
			if (CommTools.bCheckString(jsonString)) {
				// 返回的信息
				bean = GsonUtil.fromJson(jsonString, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG, "[bean]" + bean.toString());
				if (bean != null && bean.getResultcode() != null && bean.getResultcode() ==1) {
					//修改成功
					User beanUser = GsonUtil.fromJson(jsonString, User.class);
					//保存用户信息
					SystemPrameterUtil.setUser(context,beanUser,true);
					LogUtil.debugLog(TAG, "[bean]" + beanUser.toString());
					msg.what = 2457;
					msg.obj = beanUser;
				}else{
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
