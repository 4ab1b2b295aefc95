/*
 * Uploads a user's phone book through ApiClient.getTongXunLu_Add on a background thread and
 * reports the result to a Handler. One parse suffices: the reply is read as RetMsgInfo_int, and
 * that same object is sent as what 2457 when its result code is 1, or as what 2456 otherwise. If
 * the request throws or bCheckString rejects the reply, the preset failure bean with code 666 is
 * sent instead.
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

/*上传通讯录*/
public class ThreadGetPhoneBooksUp implements Runnable{
    private static final String TAG = ""+ThreadGetPhoneBooksUp.class;
    private Context context;

    private Handler handler;
    private String uid,jsontel;
    /*构造函数*/
    public ThreadGetPhoneBooksUp(Context _context, Handler _handler, String _uid,String _jsontel)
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
             str_json = ApiClient.getTongXunLu_Add(uid,jsontel);

        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "上传通讯录操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;

        try{
            if( CommTools.bCheckString(str_json) ){
                // Both branches send the server's bean, so the receiver reads the server message
                // from msg.obj either way and tells the outcomes apart only by what.
                RetMsgInfo_int bean = GsonUtil.fromJson(str_json, RetMsgInfo_int.class);
                LogUtil.debugLog(TAG, "[bean]"+ bean.toString());
                if(bean!=null&&bean.getResultcode()!=null&&bean.getResultcode()==1){
                    msg.what = 2457;
                    msg.obj = bean;
                }else{
                    msg.what = 2456;
                    msg.obj = bean;
                }
            }
        }catch(Exception ex){
            LogUtil.debugLog(TAG, ex.getMessage());
        }

        // Reached after any caught exception as well, giving one message per run.
        this.handler.sendMessage(msg);

    }
}
