/*
 * Creates a group named gname for userid through ApiClient.getGroupAdd, off the UI thread, and
 * posts one Message with the outcome to the Handler. The JSON reply is parsed into RetMsgInfo_int,
 * and that object becomes msg.obj. what is 2457 when the result code equals 1 and 2456 for any
 * other code. A thrown request or a reply that bCheckString rejects leaves the preset 666 failure
 * bean as the payload.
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
 * 添加分组
 */
public class ThreadGroupAdd implements Runnable{
    private static final String TAG = ""+ThreadGroupAdd.class;
    private Context context;

    private Handler handler;
    private String userid;
    private String gname;

    /*构造函数*/
    public ThreadGroupAdd(Context _context, Handler _handler, String _userid, String _gname) {
        this.context = _context;
        this.handler = _handler;
        this.userid=_userid;
        this.gname=_gname;
    }

    @Override
    public void run() {
        // Starts empty and stays so if getGroupAdd throws; the error is logged and the method
        // falls through to send a reply.
        String str_json = "";
        try {

            str_json = ApiClient.getGroupAdd(userid,gname);


        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "添加分组操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        try{
            if( CommTools.bCheckString(str_json) ){
                RetMsgInfo_int tmpbean = GsonUtil.fromJson(str_json, RetMsgInfo_int.class);
                LogUtil.debugLog(TAG, "[bean]"+ tmpbean.toString());
                if(tmpbean!=null&&tmpbean.getResultcode()!=null&&tmpbean.getResultcode()==1){
                    msg.what = 2457;
                    msg.obj = tmpbean;
                }else{
                    msg.what = 2456;
                    msg.obj = tmpbean;
                }
            }
        }catch(Exception ex){
            LogUtil.debugLog(TAG, ex.getMessage());
        }

        // Sent on every path, including caught parse errors, so the caller gets exactly one reply
        // per run.
        this.handler.sendMessage(msg);


    }
}
