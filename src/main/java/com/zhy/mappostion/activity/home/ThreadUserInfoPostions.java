/*
 * Sends the user id and position to the server on the running thread and only logs the response.
 * No caller is told the result, and an error leaves an empty string in the log.
 */
package com.zhy.mappostion.activity.home;

import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.api.ApiClient;

public class ThreadUserInfoPostions  implements Runnable{

	private static final String TAG = "" + ThreadUserInfoPostions.class;

	  
    private String position;
    private String uid;
	 
	 	
	public ThreadUserInfoPostions( 
			String uid,String position) {  
		this.position = position;
		this.uid = uid;
	}


	@Override
	public void run() {
		String str = "";
	
		try {
			str = ApiClient.getUserInfoPostion(uid,position);
		} catch (Exception e) {
			LogUtil.debugLog(TAG,e.getMessage());
		}
		 LogUtil.infoLog("zhy","[postion]" + str);
	}

}
