/*
 * Sends one add-friend request off the calling thread and reports the outcome through a Handler.
 * run passes the three ids to ApiClient.getFriendAdd, parses the JSON reply into RetMsgInfo_int
 * and sends one message. SHOW_ADDFRIENDS_OK is chosen only when the parsed resultcode equals 1; an
 * exception, an empty reply, a parse failure or any other code ends with SHOW_ADDFRIENDS_FAIL.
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

/**
 * 添加朋友线程
 *
 */
@SuppressWarnings("unused")
public class ThreadFirendAdd implements Runnable {
	private static final String TAG = "" + ThreadFirendAdd.class;

	private Context context;
	private Handler handler;

	private String userid;
	private String gid;
	private String uid;
	//加好友成功
	private final int	SHOW_ADDFRIENDS_OK = 2457;
	//加好友失败
	private final int	SHOW_ADDFRIENDS_FAIL = 2456;
	

	public ThreadFirendAdd(Context pcontext, Handler phandler, String _userid,String _gid,String _uid) {
		this.context	= pcontext;
		this.handler 	= phandler;
		this.userid 	= _userid;
		this.gid 		= _gid;
		this.uid		= _uid;
	}

	@Override
	public void run() {// 运行线程
		String ret = "";
		try {
			ret = ApiClient.getFriendAdd(userid,gid, uid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
			ret = "";
		}
		
		// The failure message is built before parsing, so when the reply is empty or parsing
		// throws, the handler still gets this default bean with code 666.
		RetMsgInfo_int bean = new RetMsgInfo_int(666,"添加好友操作失败");
		// obtainMessage binds the message to this handler, so it is processed on the handler's
		// looper thread, not on this one.
		Message msg = handler.obtainMessage();
		msg.what = SHOW_ADDFRIENDS_FAIL;
		msg.obj = bean;
		
		try{
			if(CommTools.bCheckString(ret)){
				bean = GsonUtil.fromJson(ret, RetMsgInfo_int.class);
				LogUtil.debugLog(TAG,"[bean]"+bean.toString());
				// resultcode is checked for null before it is compared with 1, since unboxing a
				// null Integer would throw.
				if(bean != null && bean.getResultcode()!=null && bean.getResultcode()==1){
					
					msg.what = SHOW_ADDFRIENDS_OK;
					msg.obj = bean;
					
				}else{
					msg.what = SHOW_ADDFRIENDS_FAIL;
					msg.obj = bean;
				}
			}
		}catch (Exception e) {
			LogUtil.debugLog(TAG,e.getMessage());
		}
		// Sent once after both try blocks, whether the request and parsing succeeded or not.
		handler.sendMessage(msg);
	}
}
