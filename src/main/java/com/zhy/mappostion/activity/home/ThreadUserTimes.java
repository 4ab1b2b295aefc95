/*
 * Calls ApiClient.getUsetimes for one user id on the running thread and only logs the response, or
 * an empty string if the call threw.
 */
package com.zhy.mappostion.activity.home;

import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.api.ApiClient;

public class ThreadUserTimes  implements Runnable{

	private static final String TAG = "" + ThreadUserTimes.class;

	  
    private String uid;
	 
	 	
	public ThreadUserTimes( 
			String uid) {  
		this.uid = uid;
	}


	@Override
	public void run() {
		String str = "";
	
		try {
			str = ApiClient.getUsetimes(uid);
		} catch (Exception e) {
			LogUtil.debugLog(TAG,e.getMessage());
		}
		 LogUtil.infoLog("zhy","[postion]" + str);
	}

}
