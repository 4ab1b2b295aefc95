/*
 * Runs a friend search off the UI thread: run() sends the stored uid and search text to
 * ApiClient.getSearch, parses the JSON reply and posts one Message to the supplied Handler. The
 * message starts as a failure with what 2456 and a preset RetMsgInfo_int. It is switched to what
 * 2457 carrying a BeanFirendSearchList only when the reply's result code is 1 and the list parses.
 * The search text is put in the message's data bundle before any parsing, so every reply names the
 * query it answers.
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
 * 搜索新好友
 */
public class ThreadFriendSearch implements Runnable{
    private static final String TAG = ""+ThreadFriendSearch.class;
    private Context context;

    private Handler handler;
    private String searchname;
    private String uid;
    /*构造函数*/
    public ThreadFriendSearch(Context _context, Handler _handler, String _uid, String _searchname)
    {
        this.context = _context;
        this.handler = _handler;
        this.searchname=_searchname;
        this.uid=_uid;
    }

    @Override
    public void run() {
        // Stays empty if the request throws, because the exception is only logged and run()
        // carries on to build and send a reply.
        String str_json = "";
        try {
            str_json = ApiClient.getSearch(uid, searchname);

        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        RetMsgInfo_int firendbean = new  RetMsgInfo_int(666, "搜索操作失败");
        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = firendbean;
        msg.getData().putString("searchname", searchname);

        try{
            if( CommTools.bCheckString(str_json) ){
                RetMsgInfo_int tmpbean = GsonUtil.fromJson(str_json, RetMsgInfo_int.class);
                // Unlike the other threads in this package, there is no else branch here, so a
                // parsed reply whose result code is not 1 leaves the preset 666 bean in place
                // rather than the server's own message.
                if(tmpbean!=null&&tmpbean.getResultcode()!=null&&tmpbean.getResultcode().equals(1)){

                    BeanFirendSearchList bean = GsonUtil.fromJson(str_json, BeanFirendSearchList.class);
                    LogUtil.debugLog(TAG, "[bean]"+ bean.toString());
                    if( bean != null ){
                        msg.what = 2457;
                        msg.obj = bean;
                    }else{
                        msg.what = 2456;
                        msg.obj = tmpbean;
                    }
                }
            }
        }catch(Exception ex){
            LogUtil.debugLog(TAG, ex.getMessage());
        }

        // Reached on every path, including parse errors caught above, so each run posts one reply.
        this.handler.sendMessage(msg);

    }
}
