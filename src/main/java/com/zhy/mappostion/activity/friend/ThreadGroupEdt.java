/*
 * Changes a group's name through ApiClient.getGroupEdit on a background thread and tells a Handler
 * how it went. The reply is parsed into RetMsgInfo_int, which is sent as what 2457 when its result
 * code is 1 and as 2456 otherwise. A failed request or a reply rejected by bCheckString sends the
 * preset 666 failure bean.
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

/*修改组*/
public class ThreadGroupEdt implements Runnable{
    private static final String TAG = ""+ThreadGroupEdt.class;
    private Context context;

    private Handler handler;
    private String userid;
    private String gid,gname;
    /*构造函数*/
    public ThreadGroupEdt(Context _context, Handler _handler, String _userid, String _gid, String _gname) {
        this.context = _context;
        this.handler = _handler;
        this.userid=_userid;
        this.gname=_gname;
        this.gid=_gid;

    }

    @Override
    public void run() {
        String str_json = "";
        try {

            str_json = ApiClient.getGroupEdit(gid,gname);


        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "修改分组操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        // A null parse result or a logging error inside this block is caught, so the handler still
        // receives the preset failure.
        try{
            if( CommTools.bCheckString(str_json) ){
                RetMsgInfo_int tmpbean =GsonUtil.fromJson(str_json,RetMsgInfo_int.class);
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

        // Always reached, so each run posts exactly one message to the handler.
        this.handler.sendMessage(msg);


    }
}
