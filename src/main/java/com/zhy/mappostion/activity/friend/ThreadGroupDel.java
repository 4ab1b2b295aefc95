/*
 * Deletes a group through ApiClient.getGroupDel in a background Runnable and reports the result to
 * a Handler. The parsed RetMsgInfo_int is sent with what 2457 when its result code is 1, and with
 * 2456 otherwise. If the request fails or bCheckString rejects the reply, the preset 666 failure
 * bean is sent. The time string from the constructor is passed through to the request unchanged.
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
 * 删除组
 */
public class ThreadGroupDel implements Runnable{
    private static final String TAG = ""+ThreadGroupDel.class;
    private Context context;

    private Handler handler;
    private String userid;
    private String gid,time;

    /*构造函数*/
    public ThreadGroupDel(Context _context, Handler _handler, String _userid, String _gid,String _time) {
        this.context = _context;
        this.handler = _handler;
        this.userid=_userid;
        this.gid=_gid;
        this.time=_time;
    }

    @Override
    public void run() {
        String str_json = "";
        try {

            // The argument order here is gid, userid, time, not the constructor's userid, gid,
            // time.
            str_json = ApiClient.getGroupDel(gid,userid,time);


        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "删除分组操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        try{
            if( CommTools.bCheckString(str_json) ){
                RetMsgInfo_int tmpbean = GsonUtil.fromJson(str_json,RetMsgInfo_int.class);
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

        // One message per run, whatever happened above.
        this.handler.sendMessage(msg);


    }
}
