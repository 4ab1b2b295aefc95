/*
 * Fetches the new-friend list for one user in the background and reports the outcome to a Handler.
 * run() calls ApiClient.getFirendAdd_new and pre-builds a failure Message (what 2456, a
 * RetMsgInfo_int with code 666). It then reads the JSON twice: first as RetMsgInfo_int to check
 * the result code, and, only when that code is 1, a second time as BeanFirendnewLists, which
 * replaces the message body under what 2457. Any other parsed code sends the server's own
 * RetMsgInfo_int under 2456.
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

/*获取新好友列表*/
public class ThreadGetFriendList implements Runnable{
    private static final String TAG = ""+ThreadGetFriendList.class;
    private Context context;

    private Handler handler;
    private String user_id;
    /*构造函数*/
    public ThreadGetFriendList(Context _context, Handler _handler, String _user_id)
    {
        this.context = _context;
        this.handler = _handler;
        this.user_id=_user_id;

    }

    @Override
    public void run() {
        // Keeps its empty value when the request throws, since the exception is only logged.
        String str_json = "";
        try {
            str_json = ApiClient.getFirendAdd_new(user_id);

        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "新好友列表操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        // An empty reply, including one left by a failed request, skips parsing, and the preset
        // failure bean is sent. A malformed or null reply is caught, so the message is still sent.
        try{
            if( CommTools.bCheckString(str_json) ){
                // This first parse is used only for its result code; the full list type is decoded
                // only after that code is 1.
                RetMsgInfo_int tmpbean = GsonUtil.fromJson(str_json, RetMsgInfo_int.class);
                LogUtil.debugLog(TAG, "[bean]"+ tmpbean.toString());
                if(tmpbean!=null&&tmpbean.getResultcode()!=null&&tmpbean.getResultcode()==1){

                    BeanFirendnewLists bean = GsonUtil.fromJson(str_json, BeanFirendnewLists.class);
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

        // Sent on every path, so each run() yields exactly one message.
        this.handler.sendMessage(msg);

    }
}
