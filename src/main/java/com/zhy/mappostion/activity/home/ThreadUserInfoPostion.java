/*
 * Sends the user id and position to the server on whatever thread runs it, then posts exactly one
 * message to the handler. The message defaults to what 2456 carrying a locally built failure
 * result. Only a response whose resultcode is 1 changes it to what 2457, after the same JSON is
 * also parsed as a User and cached through SystemPrameterUtil. Network and parse errors are only
 * logged and end in the default message.
 */
package com.zhy.mappostion.activity.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.api.ApiClient;

public class ThreadUserInfoPostion  implements Runnable{

	private static final String TAG = "" + ThreadUserInfoPostion.class;

	private Context context;
	private Handler handler;
    private String position;
    private String uid;
	 
	 	
	public ThreadUserInfoPostion(Context context, Handler handler,
			String uid,String position) {
		this.context = context;
		this.handler = handler;
		this.position = position;
		this.uid = uid;
	}


	@Override
	public void run() {
		String str = "";
	
		try {
			// If the call throws, str stays empty and the parsing below is skipped.
			str = ApiClient.getUserInfoPostion(uid,position);
		} catch (Exception e) {
			LogUtil.debugLog(TAG,e.getMessage());
		}
		RetMsgInfo_int ret = new RetMsgInfo_int(666,"位置更新操作失败");
		// The message is prepared before parsing, so an exception below still sends the default
		// failure object.
		Message message  = handler.obtainMessage();
		message.what = 2456;
		message.obj  = ret;
		try {
			 
				if(CommTools.bCheckString(str)){
					 ret =GsonUtil.fromJson(str,RetMsgInfo_int.class);
					 LogUtil.debugLog(TAG, "[bean]" + ret.toString());
					 if(ret!=null && ret.getResultcode()!=null &&
							 ret.getResultcode().intValue()==1){
						 // The same response string is read twice, once as the result wrapper and
						 // once as the User to cache.
						 User user = GsonUtil.fromJson(str,User.class);
						 LogUtil.debugLog(TAG, "[bean]" + user.toString());
						 SystemPrameterUtil.setUser(context,user, true);//将数据id缓存起来
						 message.what = 2457;
						 message.obj  = ret;
					 }else{
						 message.what = 2456;
						 message.obj  = ret;
					 }
				}
     
		} catch (Exception ex) {
			LogUtil.debugLog(TAG,ex.getMessage());
		}
	 
		 
		// This runs after both try blocks, so the handler gets a message on every path.
		handler.sendMessage(message);
	}

}
