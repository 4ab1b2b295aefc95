/*
 * Returns the telephony device ID and logs it; when the ID is null or empty, it substitutes the
 * current epoch milliseconds as a string.
 */
package com.zhy.mappostion;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zhy.framework.util.LogUtil;

public class TelephoneUtil {

  /**
   * 获取当前手机的IMEI号
   */
  public static String getLocalDeviceId(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String strDeviceID = tm.getDeviceId();
   
    if (TextUtils.isEmpty(strDeviceID)){
        // This fallback changes on every call, so a device without an ID gets a different value
        // each time.
        String str=String.valueOf(System.currentTimeMillis());
        strDeviceID=str;
		LogUtil.infoLog("zhy", "[deviceId]"+strDeviceID+";str="+str);
	}
    
    LogUtil.infoLog("zhy", "[deviceId]"+strDeviceID);
    return strDeviceID;
  }
}
