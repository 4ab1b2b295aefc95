/*
 * Builds a list of BeanPhoneBookss entries on a background thread and posts it to a Handler. run()
 * starts from a failure message (what 2456 with a text reason). Once str_json passes bCheckString,
 * it asks getUser() for the entries: a non-empty list is sent under what 2457, and an empty or
 * null one under 2455 with a text note. Unlike the other threads in this package, msg.obj carries
 * a plain String instead of a RetMsgInfo_int when there is no list, so a receiver must check what
 * before casting.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreadGetPhoneBooks implements Runnable{
    private static final String TAG = ""+ThreadGetPhoneBooks.class;
    private Context context;
    private Handler handler;
    /*构造函数*/
    public ThreadGetPhoneBooks(Context _context, Handler _handler) {
        this.context = _context;
        this.handler = _handler;
    }


    @Override
    public void run() {
        String str_json = "";
        try {
            str_json = "ddd";

        } catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }

        Message msg = handler.obtainMessage();
        msg.what = 2456;
        msg.obj = "获取手机通讯录操作失败";

        // getUser() runs only when bCheckString accepts str_json; otherwise the preset failure
        // string is sent.
        if( CommTools.bCheckString(str_json) ){
            List<BeanPhoneBookss> bean = getUser();
            LogUtil.debugLog(TAG, "[bean]"+ bean.toString());
            // A null or empty list gets its own what 2455 and text, kept apart from the 2456
            // failure.
            if( bean!=null&&bean.size()>0 ){
                msg.what = 2457;
                msg.obj = bean;
            }else {
                msg.what = 2455;
                msg.obj = "获取手机通讯录记录为空";
            }
        }


        this.handler.sendMessage(msg);

    }

    /**
     * Returns a new list of four entries built in place, the first three under first character A
     * and the fourth under B. The sflag values run 1, 0, 2, 0, and only the entry with sflag 1 has
     * a non-empty uid.
     */
    private List<BeanPhoneBookss> getUser() {
        List<BeanPhoneBookss> list = new ArrayList<>();
        BeanPhoneBookss model = new BeanPhoneBookss();
        model.setiFirstChar("A");
        model.setImg("");
        model.setPhone("13800000001");
        model.setQianming("签名13800000001");
        model.setSflag("1");
        model.setUid("1111111");
        model.setUname("名称13800000001");
        list.add(model);

        // model is reassigned rather than reused, so each list element is a distinct object and
        // later setters do not overwrite earlier entries.
        model = new BeanPhoneBookss();
        model.setiFirstChar("A");
        model.setImg("");
        model.setPhone("13800000002");
        model.setQianming("签名13800000002");
        model.setSflag("0");
        model.setUid("");
        model.setUname("名称13800000002");
        list.add(model);


        model = new BeanPhoneBookss();
        model.setiFirstChar("A");
        model.setImg("");
        model.setPhone("13800000003");
        model.setQianming("签名13800000003");
        model.setSflag("2");
        model.setUid("");
        model.setUname("名称13800000003");
        list.add(model);

        model = new BeanPhoneBookss();
        model.setiFirstChar("B");
        model.setImg("");
        model.setPhone("13800000004");
        model.setQianming("签名13800000004");
        model.setSflag("0");
        model.setUid("");
        model.setUname("名称13800000004");
        list.add(model);


        return list;

    }
}
