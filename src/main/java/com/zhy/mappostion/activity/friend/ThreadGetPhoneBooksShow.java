/*
 * Sends a uid and a phone-book payload to ApiClient.getTongXunLu_Show on a background thread and
 * posts the matched friend list to a Handler. The reply is parsed first as RetMsgInfo_int. A
 * result code of 1 triggers a second parse into Bean_FirendPhoneLists, sent as what 2457; any
 * other code sends the parsed RetMsgInfo_int as what 2456. A failed request or a reply that
 * bCheckString rejects leaves the preset 666 failure bean in place.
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

/*根据通讯录获取好友列表*/
public class ThreadGetPhoneBooksShow implements Runnable{
    private static final String TAG = ""+ThreadGetPhoneBooksShow.class;
    private Context context;

    private Handler handler;
    /**
     * jsontel is handed to the API as given; this class neither builds nor checks it.
     */
    private String uid,jsontel;
    /*构造函数*/
    public ThreadGetPhoneBooksShow(Context _context, Handler _handler, String _uid,String _jsontel)
    {
        this.context = _context;
        this.handler = _handler;
        this.uid=_uid;
        this.jsontel=_jsontel;

    }

    @Override
    public void run() {
        String str_json = "";
        try {
            str_json = ApiClient.getTongXunLu_Show(uid,jsontel);

        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "通讯录好友列表操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        // Any exception during parsing or logging is caught here, so the message below is still
        // sent.
        try{
            if( CommTools.bCheckString(str_json) ){
                RetMsgInfo_int tmpbean =GsonUtil.fromJson(str_json,RetMsgInfo_int.class);
                LogUtil.debugLog(TAG, "[bean]"+ tmpbean.toString());
                if(tmpbean!=null&&tmpbean.getResultcode()!=null&&tmpbean.getResultcode()==1){

                    Bean_FirendPhoneLists bean = GsonUtil.fromJson(str_json, Bean_FirendPhoneLists.class);
                    LogUtil.debugLog(TAG, "[bean]"+ bean.toString());
                    msg.what = 2457;
                    msg.obj = bean;
                }else{
                    msg.what = 2456;
                    msg.obj = tmpbean;
                }
            }
        }catch(Exception ex){
            LogUtil.debugLog(TAG, ex.getMessage());
        }

        this.handler.sendMessage(msg);

    }
}
