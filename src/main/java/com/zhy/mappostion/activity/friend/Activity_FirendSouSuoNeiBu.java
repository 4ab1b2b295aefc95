/*
 * A friend search screen that runs in one of two modes, chosen by the Vo_Search flag passed in the
 * bundle. In local mode each keystroke filters the cached grouped friend list (flist). In server
 * mode each keystroke starts a thread: an exact lookup by id when the type is "1", otherwise a
 * keyword search. The handlers run on the main thread, drop replies to older text, and refill the
 * shared list `bean` through setAdapter. Tapping a row reaches `handler` with code 1557, which
 * opens either an add-friend dialog or a friend-info dialog. Those dialogs start add, special-care
 * or delete threads, and most of those results call threadRun to reload.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendAdd;
import com.zhy.mappostion.CustomDialog_FirendInfo;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.my.ThreadLogin_Show;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets the pull gesture on layout_refersh call onRefresh once
 * initView has registered this activity as the listener.
 */
public class Activity_FirendSouSuoNeiBu extends BaseAppActivityNoTitle implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout
            layout_refersh;
    private ListView zhy_listview = null;
    /**
     * Set to this activity in initView; the threads, dialogs and preference reads all take it, so
     * initView must run before any of them.
     */
    private Context context = null;        //上下文对象

    /**
     * The single list shown on screen. Every path clears and refills this same object in place,
     * and the adapter is built with this reference, so it must never be reassigned.
     */
    private List<UserInfo> bean = new ArrayList<UserInfo>();        // list对象
    private Adapter_FirendSouSuoNeiBu adapter = null;
    private EditText edt_ss = null;
    private Vo_Search vo = null;
    /**
     * Picks the mode: true sends each change to the server, false filters flist locally. It stays
     * false when no Vo_Search was passed.
     */
    private boolean bSeach = false;
    /**
     * The value "1" selects the exact lookup through threadRun_showUser; any other value,
     * including "", selects the keyword search.
     */
    private String sType = "";
    private String sCode = "";
    /**
     * Grouped friend list read from the cache at start. handler_flist replaces it after a reload,
     * and the local filter always reads the current value.
     */
    private BeanFirendsInfoLists flist = null;

    /**
     * Shows or hides the middle title and points centerText at its TextView. title_middle_edt
     * points it at the edit box instead, so the helper that runs last decides what setMyTitle
     * later casts to EditText.
     */
    private void title_middle(int visibility) {
        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle);
        centerText.setVisibility(visibility);
    }

    /**
     * These are filled only by the title_* helpers, and setMyTitle casts them. A helper must run
     * before each cast, or the cast finds null.
     */
    private View left, right, centerText = null;

    private void title_left(int visibility) {
        left = findViewById(R.id.tv_title_left);
        left.setVisibility(visibility);
    }

    private void title_right(int visibility) {
        right = findViewById(R.id.tv_title_right);
        right.setVisibility(visibility);
    }

    /**
     * Builds the title bar: left hidden, middle shown as an edit box, right shown as a text
     * button. The listener set on the right button here is replaced further down, so that button
     * finishes the activity.
     */
    private void setMyTitle() {

        findViewById(R.id.tv_title_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclickLeftButton();
                    }
                });
        findViewById(R.id.tv_title_right).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclickRightButton();
                    }
                });
        title_left(View.GONE);
        title_middle_edt(View.VISIBLE);
        title_right(View.VISIBLE);
        titleSettings(1541);

        // This cast works only because title_middle_edt just set centerText to the edit view
        // rather than the plain title.
        edt_ss = (EditText) centerText;

        TextView tv_right = (TextView) right;
        tv_right.setText("取消");
        // This replaces the onclickRightButton listener attached above, since a view keeps only
        // one click listener.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void title_middle_edt(int visibility) {

        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle_edt);
        centerText.setVisibility(visibility);
    }

    /**
     * Returns RESULT_OK to the caller before closing. The left button is hidden by setMyTitle, but
     * its listener stays attached.
     */
    public void onclickLeftButton() {
        setResult(RESULT_OK);
        finish();
    }

    public void onclickRightButton() {
    }


    /********************************************************************************/
    /**
     * @Description:扫码后，显示好友信息
     */

    private Handler handler_showUser = new Handler() {
        // Handlers built with the no-argument constructor in field initializers use the activity's
        // main looper, so this runs on the UI thread. The progress dialog is dismissed first for
        // every code, including ones not matched below.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2455:
                    LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

                    break;
                case 2457:

                    User list = (User) msg.obj;
                    // A reply with no user still reaches setAdapter. Since the list was cleared
                    // beforehand, nothing is added. A user other than the one typed now answers an
                    // earlier keystroke and is dropped.
                    if (list != null && list.getUsermsg() != null
                            && edt_ss.getText().toString().trim().equals(list.getUsermsg().getId())) {
                        LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS:" + list.toString());
                        bean.clear();
                        bean.add(list.getUsermsg());
                    }
                    setAdapter();
                    break;
            }

        }

        ;
    };
    /********************************************************************************/


    private void threadRun_showUser(String uid) {
        // Clears the list before the request, so a reply that carries no user leaves the screen
        // empty rather than showing old rows. The dialog shown here is dismissed in
        // handler_showUser.
        bean.clear();
        showProgressDialog();
        new Thread(new ThreadLogin_Show(context, handler_showUser, uid)).start();

    }


    @Override
    public void initDataForView() {
        // Starting empty means the first setAdapter call shows nothing until a filter or reply
        // adds rows.
        bean.clear();
        setMyTitle();
        // Read from the cache when the screen opens. In local mode threadRun() reloads it from the
        // server after each change, and the filter then runs on the fresh list.
        flist = SystemPrameterUtil
                .getBeanFirendsInfoLists(context);
        // A missing bundle object gives local mode with empty type and code, so no preset search
        // runs.
        vo = getBudle(Vo_Search.class);
        bSeach = vo != null ? vo.isBflag() : false;
        // The type is kept only when it is non-null and passes bCheckString; otherwise it becomes
        // "". For example, a scan passes "1", which selects the id lookup below.
        sType = vo != null && vo.getsType() != null && CommTools.bCheckString(vo.getsType()) ? CommTools.sCheckString(vo.getsType(), "") : "";
        sCode = vo != null && vo.getsCode() != null && CommTools.bCheckString(vo.getsCode()) ? CommTools.sCheckString(vo.getsCode(), "") : "";

        // The watcher is attached only after this block, so the setText call does not fire it.
        // That is why the request is started explicitly here.
        if (bSeach && CommTools.bCheckString(sCode, "")) {
            edt_ss.setText(sCode);
            if(sType.equals("1")){//扫码
                threadRun_showUser(sCode);
            }else {
                threadRun_search(sCode);
            }

        }


        edt_ss.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This runs on every keystroke. In server mode each change starts a new request
                // thread, and only the reply to the text typed now fills the list.
                String str = s.toString().trim();
                // Empties the visible list at once, so rows for the old text disappear while a
                // server request is pending or the local filter rebuilds.
                bean.clear();
                setAdapter();
                if (bSeach) {
                    if(sType.equals("1")){
                        threadRun_showUser(str);
                    }else {
                        threadRun_search(str);
                    }

                } else {
                    // Local match is a case-sensitive substring test on five fields. Typing "13"
                    // keeps anyone whose nickname, code, email, phone or token contains "13". An
                    // empty box matches everyone, because contains("") is true. A user listed in
                    // two groups is added twice.
                    if (flist != null && flist.getArr() != null && flist.getArr().size() > 0) {
                        for (BeanFirendsInfoLists_Arr arr : flist.getArr()) {
                            if (arr != null && arr.getUser() != null && arr.getUser().size() > 0) {
                                for (UserInfo uinfo : arr.getUser()) {
                                    if (uinfo.getNicheng().contains(str)
                                            || uinfo.getCode().contains(str)
                                            || uinfo.getEmail().contains(str)
                                            || uinfo.getPhone().contains(str)
                                            || uinfo.getAccesstoken().contains(str)) {
                                        bean.add(uinfo);
                                    }
                                }
                            }
                        }
                    }
                    setAdapter();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void initView() {
        // Assigned first, because the listeners and threads started later capture this field.
        context = this;
        zhy_listview = (ListView) findViewById(R.id.zhy_listview);
        layout_refersh = (SwipeRefreshLayout) findViewById(R.id.layout_refersh);
        layout_refersh.setOnRefreshListener(this);
        // The four colours cycle in the refresh spinner while a reload runs.
        layout_refersh.setColorScheme(R.color.holo_blue_bright1,
                R.color.holo_green_light1, R.color.holo_orange_light1,
                R.color.holo_red_light1);

    }

    /**
     * Repeats the tail of setMyTitle without looking up any views. It relies on centerText already
     * pointing at the edit box and on right having been set.
     */
    private void setMyTitle2() {
        titleSettings(1541);

        edt_ss = (EditText) centerText;

        TextView tv_right = (TextView) right;
        tv_right.setText("取消");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Gives the same RESULT_OK as the left title button, so the caller sees the same result from
     * either way out.
     */
    @Override
    public void onclickBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int contentViewId() {
        // The layout must contain zhy_listview, layout_refersh and the title ids looked up above,
        // or the findViewById casts fail.
        return R.layout.zhy_friend_addinfolist;
    }

    /**
     * Pull to refresh runs the current filter or search again.
     */
    @Override
    public void onRefresh() {
        threadRun();

    }

    /**
     * @Description:根据关键字查询好友
     */


    private BeanPhoneBookss beans = null;

    /**
     * Keyword search results. The reply carries its keyword under "searchname" in the message
     * data; a missing key reads as null, never equals the box text, and the reply is dropped.
     */
    private Handler handler_search = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2455:
                    LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

                    break;
                case 2457:

                    BeanFirendSearchList list = (BeanFirendSearchList) msg.obj;
                    // A reply to an earlier keystroke is dropped; the reply to the text typed now
                    // replaces the list.
                    if (!edt_ss.getText().toString().trim().equals(msg.getData().getString("searchname"))) {
                        break;
                    }
                    // Results are merged in order: code matches, then nickname matches, then phone
                    // matches. A user who matches by more than one field appears once per list.
                    bean.clear();
                    if (list != null) {
                        LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS:" + list.toString());
                        if (list.getCode() != null && list.getCode().size() > 0) {
                            bean.addAll(list.getCode());
                        }
                        if (list.getNicheng() != null && list.getNicheng().size() > 0) {
                            bean.addAll(list.getNicheng());
                        }
                        if (list.getPhone() != null && list.getPhone().size() > 0) {
                            bean.addAll(list.getPhone());
                        }
                    }
                    setAdapter();
                    break;
            }

        }
    };
    /**
     * Unlike the id lookup, this shows no progress dialog, so typing is not blocked. The keyword
     * goes as the last argument, after an empty string.
     */
    private void threadRun_search(String uname) {
        bean.clear();
        new Thread(new ThreadFriendSearch(context, handler_search, "",
                uname)).start();

    }


    /**
     * @Description:处理通讯录数据，以及列表项返回的好友信息弹窗
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2455:

                    LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());

                    break;
                case 2456:


                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

                    break;
                case 1545:
                    beans = (BeanPhoneBookss) msg.obj;
                    LogUtil.debugLog("zhy", "HTTP.EXTER_PHONEBOOK_ADD:" + beans.toString());


                    break;
                case 1557:

                    final UserInfo info = (UserInfo) msg.obj;

                    LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDADD:" + info.toString());
                    // Server-mode results are people found remotely, so they get the add dialog.
                    // Local results are existing friends, so they get the info dialog.
                    if (bSeach) {
                        CustomDialog_FirendAdd.Builder builder = new CustomDialog_FirendAdd.Builder(
                                context);
                        builder.setUserInfo(info);
                        BeanFirendsInfoLists list = SystemPrameterUtil
                                .getBeanFirendsInfoLists(context);
                        // Defaults to an empty list, so the builder gets a list even when the
                        // cache has no groups.
                        List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
                        if (list != null && list.getArr() != null && list.getArr().size() > 0) {
                            arr = list.getArr();
                        }
                        builder.setGroupList(arr);

                        builder.setPositiveButton("加好友",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The group id is read from the "firendadd" preferences at
                                        // click time, not when the dialog opens. Whatever the
                                        // dialog left there is what is sent.
                                        String str = SharedPreferencesUtil.getStrByProfile(context,"firendadd","groupid");
                                        LogUtil.infoLog("zhy", "ttttt===>" + str);
                                        threadRun_FirendAdd(info, str);
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();

                    } else {
                        CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(
                                context);
                        builder.setUserInfo(info);
                        BeanFirendsInfoLists list = SystemPrameterUtil
                                .getBeanFirendsInfoLists(context);
                        List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
                        if (list != null && list.getArr() != null && list.getArr().size() > 0) {
                            arr = list.getArr();
                        }
                        builder.setGroupList(arr);

                        // These four entries are the distance choices handed to the info dialog.
                        List<String> km = new ArrayList<String>();
                        km.add("不提示");
                        km.add("500米");
                        km.add("1000米");
                        km.add("5000米");
                        builder.setKmList(km);
                        //特别关心 / 取消特别关心按钮
                        if (info.isbGuanXin()) {
                            // The label and the flag passed follow isbGuanXin: a user already
                            // marked gets the remove button and bgx=false, otherwise the add
                            // button and bgx=true.
                            builder.setPositiveButton("取消特别关心",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            String groupid = SharedPreferencesUtil
                                                    .getStrByProfile(context, "firendinfo", "groupid");
                                            String km = SharedPreferencesUtil
                                                    .getStrByProfile(context, "firendinfo", "km");
                                            LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

                                            threadRun_Guanxin(info, false, groupid, km);
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            builder.setPositiveButton("特别关心",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            String groupid = SharedPreferencesUtil
                                                    .getStrByProfile(context, "firendinfo", "groupid");
                                            String km = SharedPreferencesUtil
                                                    .getStrByProfile(context, "firendinfo", "km");
                                            LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

                                            threadRun_Guanxin(info, true, groupid, km);
                                            dialog.dismiss();
                                        }
                                    });
                        }


                        builder.setNegativeButton("删除好友",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        String groupid = SharedPreferencesUtil
                                                .getStrByProfile(context, "firendinfo", "groupid");
                                        String km = SharedPreferencesUtil
                                                .getStrByProfile(context, "firendinfo", "km");
                                        LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

                                        // groupid and km are read for logging alone.
                                        threadRun_firendDel(info, groupid);
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                    }
                    break;

            }

        }
    };
    /**
     * On success a toast is shown and threadRun reloads. In local mode that refetches flist, so
     * the changed state shows in the list. Code 2455 only dismisses the dialog.
     */
    private Handler handler_gx = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

                    CommTools.showShortToast(context, "操作失败");
                    break;
                case 2457:

                    CommTools.showShortToast(context, "操作成功");
                    threadRun();
                    break;
            }

        }

        ;
    };
    /**
     * Same pattern as handler_gx: a toast, then a reload on success, so the deleted friend drops
     * out after the refetch.
     */
    private Handler handler_del = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

                    CommTools.showShortToast(context, "删除好友操作失败");
                    break;
                case 2457:

                    CommTools.showShortToast(context, "删除好友操作成功");
                    threadRun();
                    break;
            }

        }

        ;
    };
    /**
     * @Description:添加新好友
     */

    private Handler handler_friendAdd = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2455:

                    LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());

                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
                    RetMsgInfo_int list = (RetMsgInfo_int) msg.obj;
                    CommTools.showShortToast(context, list.getMessage() != null && CommTools.bCheckString(
                            list.getMessage()) ? list.getMessage() : "添加新好友失败");
                    break;
                case 2457:
                    CommTools.showShortToast(context, "添加新好友成功");

                    break;
            }

        }
    };

    /**
     * Shared reload used by pull-to-refresh and after a successful edit or delete. Local mode
     * refetches the friend list, and handler_flist ends the spinner.
     */
    private void threadRun() {
        showProgressDialog();
        if (!bSeach) {// 本地模式：从服务器重新读取好友列表
            new Thread(new ThreadFirendShow(context, handler_flist, getUserId_2())).start();
            return;
        }
        // Setting the same text still fires onTextChanged, which reruns the search. The spinner
        // and dialog are stopped right away because the search reply has its own handler.
        edt_ss.setText(edt_ss.getText().toString());// 重新过滤或搜索
        dismissProgressDiaglog();
        layout_refersh.setRefreshing(false);
    }

    /**
     * Any reply stops the dialog and the refresh spinner. Only code 2457 replaces flist, and
     * resetting the text reruns the filter on the new list.
     */
    private Handler handler_flist = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            layout_refersh.setRefreshing(false);
            if (msg.what == 2457) {
                flist = (BeanFirendsInfoLists) msg.obj;
                edt_ss.setText(edt_ss.getText().toString());// 用新列表重新过滤
            }
        }
    };

    private void setAdapter() {
        // An empty result is pushed too, so no old rows stay. The adapter is created on the first
        // result with the shared list and `handler`, which receives item taps as the dialog
        // message. Later results go through refreshList.
        if (bean != null) {

            // Creating the adapter once keeps the list view bound to the same `bean` object. The
            // handler passed in is where row taps arrive as message 1557.
            if (adapter == null) {
                adapter = new Adapter_FirendSouSuoNeiBu(bean, context, handler);
                zhy_listview.setAdapter(adapter);
            } else {
                adapter.refreshList(bean);
            }
        }
    }

    /**
     * Returns the logged-in user's id, or "" when the user, the user message or the id is missing
     * or blank. Callers send this value to the server as-is.
     */
    @Override
    public String getUserId_2() {
        User user = SystemPrameterUtil.getUser(this);
        return user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null && CommTools.bCheckString(user.getUsermsg().getId(), "") ?
                CommTools.sCheckString(user.getUsermsg().getId(), "") : "";

    }

    /**
     * bgx=true reads the special-care group list, false the normal one, and the request targets
     * the first group in it. When that list is empty or missing, nothing is sent and no dialog is
     * shown.
     */
    private void threadRun_Guanxin(UserInfo info, boolean bgx, String gid, String km) {
        BeanFirendsInfoLists lists = bgx ? SystemPrameterUtil.getBeanFirendsInfoListsGX(context) : SystemPrameterUtil.getBeanFirendsInfoLists(context);
        if (lists != null && lists.getArr() != null && lists.getArr().size() > 0) {
            showProgressDialog();
            new Thread(new ThreadFirend_GroupEdt(context, handler_gx, info.getUser_id(), getUserId_2(), lists.getArr().get(0).getId())).start();
        }
    }

    /**
     * Sends the friend's getId() with an empty second argument. handler_del reports the result and
     * reloads.
     */
    private void threadRun_firendDel(UserInfo info, String gid) {
        showProgressDialog();
        new Thread(new ThreadFirendDel(context, handler_del, info.getId(),
                "")).start();
    }


    /**
     * Sends the found user's getId(), the group id read from preferences, and the logged-in user's
     * id. handler_friendAdd reports the result.
     */
    private void threadRun_FirendAdd(UserInfo infos,
                                     String groupid) {
        showProgressDialog();
        new Thread(new ThreadFirendAdd(context, handler_friendAdd, infos
                .getId(), groupid, getUserId_2())).start();

    }

}
