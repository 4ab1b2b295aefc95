/*
 * Shows the signed-in user's friend groups in a pull-to-refresh list and lets the user add, rename
 * and delete groups. Each server call runs on a new thread that gets the user id from getUserId_2
 * and is handed one of four Handlers. The list handler fills the adapter, while the add, edit and
 * delete handlers reload the whole list through threadRun on success. The list handler is also
 * passed to the adapter, and its 1552 and 1553 cases open the rename and delete dialogs for the
 * group object carried in msg.obj. A progress dialog is shown before each request, and each of the
 * four handlers dismisses it first on any message.
 */
package com.zhy.mappostion.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_EdtUser;
import com.zhy.mappostion.CustomDialog_TiShi2;
import com.zhy.mappostion.CustomDialog_confirm;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;

import java.util.ArrayList;
import java.util.List;

public class Activity_FirendGroup extends BaseAppActivityNoTitle implements SwipeRefreshLayout.OnRefreshListener,
        OnClickListener {
    
    /**
     * Set to this in initView, and threadRun is first started only after that assignment, because
     * the handlers, dialogs and worker threads all use it.
     */
    private Context context;
    private SwipeRefreshLayout layout_refersh;
    
    private ListView zhy_listview;
    
    /**
     * Rows shown by the adapter: threadRun swaps in a fresh empty list before each load, and the
     * 2457 branch replaces it with the server rows.
     */
    private List<BeanFirendsInfoLists_Arr> bean = new ArrayList<BeanFirendsInfoLists_Arr>();
    /**
     * Created by setAdapter on the first load result and refreshed in place after that.
     */
    private Adapter_FirendGroup adapter = null;
    
    private BeanFirendsInfoLists vo = null;
    
    /**
     * left, centerText and right are assigned by the title_* helpers and cast to TextView in
     * setMyTitle and setMyTitle2.
     */
    private View left;
    private View centerText = null;
    private View right;
    
    private BeanPhoneBookss beans = null;
    
    private LinearLayout line_friendgroup_add;
    
    /**
     * Shows or hides both the middle container and its text view, and keeps the text view so the
     * title text can be set on it.
     */
    private void title_middle(int visibility) {
        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle);
        centerText.setVisibility(visibility);
    }
    
    private void title_left(int visibility) {
        left = findViewById(R.id.tv_title_left);
        left.setVisibility(visibility);
    }
    
    private void title_right(int visibility) {
        right = findViewById(R.id.tv_title_right);
        right.setVisibility(visibility);
    }
    
    /**
     * Both title buttons lead to resultFinish; the title_* helpers must run before the casts
     * below, since they assign the views those casts read.
     */
    @SuppressWarnings("deprecation")
    private void setMyTitle() {
        findViewById(R.id.tv_title_left).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onclickLeftButton();
            }
        });
        findViewById(R.id.tv_title_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickRightButton();
            }
        });
        title_left(View.VISIBLE);
        title_middle(View.VISIBLE);
        title_right(View.VISIBLE);
        this.titleSettings(1539);
        TextView tv_left = ((TextView) left);
        Drawable drawable = getResources().getDrawable(R.drawable.goback);/*要设置大小，否则没图片显示*/
        // Scales the icon to three quarters with int truncation: a 45 by 45 icon gets bounds of 33
        // by 33.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75),
                (int) (drawable.getMinimumHeight() * 0.75));
        tv_left.setCompoundDrawables(drawable, null, null, null);
        ((TextView) centerText).setText("分组管理 ");
        ((TextView) right).setText("完成 ");
    }
    
    public void onclickLeftButton() {
        resultFinish();
    }
    
    /**
     * Sets RESULT_OK before finish so the calling activity sees success; onclickBack finishes
     * without setting a result, which Android reports to the caller as RESULT_CANCELED.
     */
    private void resultFinish() {
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    public void onclickRightButton() {
        resultFinish();
    }
    
    @Override
    public void initDataForView() {
        setMyTitle();
    }
    
    @Override
    public void initView() {
        
        context = this;
        line_friendgroup_add = (LinearLayout) findViewById(R.id.line_friendgroup_add);
        zhy_listview = (ListView) findViewById(R.id.zhy_listview);
        layout_refersh = (SwipeRefreshLayout) findViewById(R.id.layout_refersh);
        // A pull on the list calls onRefresh, which reloads through threadRun.
        layout_refersh.setOnRefreshListener(this);
        layout_refersh.setColorScheme(R.color.holo_blue_bright1, R.color.holo_green_light1, R.color.holo_orange_light1,
                R.color.holo_red_light1);
        line_friendgroup_add.setOnClickListener(this);
        
        // The first load starts here, after context and the views are assigned, because the reply
        // handler uses them.
        threadRun();
        
    }
    
    /**
     * Needs left, centerText and right already assigned by the title_* helpers; unlike setMyTitle
     * it keeps the icon at its full minimum size.
     */
    @SuppressWarnings("deprecation")
    private void setMyTitle2() {
        this.titleSettings(1539);
        TextView tv_left = ((TextView) left);
        Drawable drawable = getResources().getDrawable(R.drawable.goback);/*要设置大小，否则没图片显示*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_left.setCompoundDrawables(drawable, null, null, null);
        ((TextView) centerText).setText("分组管理 ");
        ((TextView) right).setText("完成 ");
    }
    
    @Override
    public void onclickBack() {
        finish();
    }
    
    @Override
    public int contentViewId() {
        return R.layout.zhy_friend_group;
    }
    
    @Override
    public void onRefresh() {
        threadRun();
    }
    
    /**
     * Overload that reads the login flag for any given context; the override below uses this
     * activity.
     */
    public boolean userIsLogin2(Context context) {
        return SystemPrameterUtil.getbLoginflg(context);
    }
    
    @Override
    public boolean userIsLogin2() {
        return SystemPrameterUtil.getbLoginflg(this);
    }
    
    @Override
    public String getUserId_2() {
        // Stays empty unless a user, its usermsg and a non-null id that passes
        // CommTools.bCheckString are all present; that value is then sent to the worker threads as
        // the user id.
        String uid = "";
        User user = SystemPrameterUtil.getUser(Activity_FirendGroup.this);
        
        if (user != null) {
            if (user.getUsermsg() != null) {
                if (user.getUsermsg().getId() != null
                        && CommTools.bCheckString(user.getUsermsg().getId(), "")) {
                    uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
                }
            }
        }
        
        return uid;
    }
    
    @Override
    public void userLogin2(Context packageContext, int requestCode) {
        Intent intent = new Intent(packageContext, Activity_MyLogin.class);
        startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);
    }
    
    /**
     * A new empty list replaces bean before the reload, so the adapter keeps its rows until the
     * reply. If the reload brings no rows, setAdapter pushes the empty list.
     */
    private void threadRun() {
        bean = new ArrayList<BeanFirendsInfoLists_Arr>();
        showProgressDialog();
        // The user id is read on the UI thread before the worker starts, and the worker gets
        // handler, so its reply is processed in handleMessage below.
        new Thread(new ThreadFirendShow(context, handler, getUserId_2())).start();
    };
    
    /**
     * The adapter is created on the first result and reused after that through refreshList. An
     * empty result is pushed too, so no deleted rows stay. A null bean changes nothing.
     */
    private void setAdapter() {
        
        if (bean != null) {
            if (adapter == null) {
                adapter = new Adapter_FirendGroup(bean, context, handler);
                zhy_listview.setAdapter(adapter);
            } else {
                adapter.refreshList(bean);
            }
        }
    }
    
    /**
     * Built with no Looper argument, so it binds to the looper of the thread creating the activity
     * and handleMessage can touch views; it is also the handler given to the adapter in
     * setAdapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                // An empty-group reply only shows a toast and does not call setAdapter, so the
                // list keeps whatever rows the adapter last showed.
                case 2455:
                    LogUtil.debugLog("zhy",
                            "HTTP.HTTPLISTNULL:" + msg.obj.toString());
                    CommTools.showShortToast(context, "分组为空");
                    // The spinner is stopped only if a pull started it; loads from initView or
                    // after an add, edit or delete show just the progress dialog.
                    if (layout_refersh.isRefreshing()) {
                        layout_refersh.setRefreshing(false);
                    }
                    break;
                case 2456:
                    LogUtil.debugLog("zhy",
                            "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "加载分组列表失败");
                    if (layout_refersh.isRefreshing()) {
                        layout_refersh.setRefreshing(false);
                    }
                    break;
                case 2457:
                    // A null result or a null or empty arr still falls through to setAdapter,
                    // which then pushes the empty list set by threadRun.
                    BeanFirendsInfoLists beans = (BeanFirendsInfoLists) msg.obj;
                    if (beans != null) {
                        // bean is replaced only when the result has rows. Otherwise it keeps the
                        // empty list set by threadRun.
                        if (beans.getArr() != null && beans.getArr().size() > 0) {
                            bean = beans.getArr();
                        }
                    }
                    setAdapter();
                    if (layout_refersh.isRefreshing()) {
                        layout_refersh.setRefreshing(false);
                    }
                    break;
                case 1552:
                    // Rename request for one group: the dialog is prefilled with its current name,
                    // and final copies let the click listener reach the group, dialog and field.
                    final BeanFirendsInfoLists_Arr fgroup2 = (BeanFirendsInfoLists_Arr) msg.obj;
                    LogUtil.debugLog("zhy",
                            "HTTP.EXTER_FIRENDGROUP_EDT:" + fgroup2.toString());
                    
                    final CustomDialog_EdtUser dialog = new CustomDialog_EdtUser(
                            context);
                    
                    final EditText editText = (EditText) dialog
                            .getEditText();
                    dialog.setEdtLength(6);
                    dialog.setBtn("保存");
                    dialog.setMessage("分组名称修改");
                    dialog.setEdiHit("请输入分组名称");
                    dialog.setEdit(fgroup2.getGname());
                    dialog.setOnPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.infoLog("zhy",
                                    "" + editText.getText().toString());
                            String str = editText.getText().toString();
                            // Text that CommTools.bCheckString rejects keeps the dialog open with
                            // a toast; accepted text starts the edit request and closes the
                            // dialog.
                            if (!CommTools.bCheckString(str, "")) {
                                CommTools.showShortToast(
                                        context, "请输入分组名称");
                            } else {
                                threadRun_GroupEdt(fgroup2, str);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    
                    break;
                case 1553:
                    final BeanFirendsInfoLists_Arr fgroup1 = (BeanFirendsInfoLists_Arr) msg.obj;
                    LogUtil.debugLog("zhy",
                            "HTTP.EXTER_FIRENDGROUP_DEL:" + fgroup1.toString());
                    // A group that still has users is not deleted: both notice buttons only
                    // dismiss it, and return leaves handleMessage without showing the confirm
                    // dialog.
                    if (fgroup1.getUser() != null && fgroup1.getUser().size() > 0) {
                        CustomDialog_TiShi2.Builder builder2 = new CustomDialog_TiShi2.Builder(context);
                        builder2.setMessage("请移动好友到其他分组");
                        builder2.setTitle("提示");
                        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder2.create().show();
                        return;
                    }
                    
                    CustomDialog_confirm.Builder builder = new CustomDialog_confirm.Builder(
                            context);
                    builder.setMessage("确定要删除分组么？");
                    builder.setTitle("提示");
                    
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // The delete request starts only after confirmation and
                                    // carries the group's id and time.
                                    threadRun_GroupDel(fgroup1);
                                    dialog.dismiss();
                                }
                            });
                    
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });
                    
                    builder.create().show();
                    break;
                default:
                    break;
            }
        };
    };
    
    /**
     * Add, edit and delete each get their own handler, so the 2456 and 2457 codes they share are
     * told apart by which handler receives them.
     */
    private void threadRun_GroupAdd(String gname) {
        showProgressDialog();
        new Thread(new ThreadGroupAdd(context, handler_add, getUserId_2(), gname)).start();
    }
    
    private Handler handler_add = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2456:
                    LogUtil.debugLog("zhy",
                            "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "新增分组操作失败");
                    break;
                case 2457:
                    CommTools.showShortToast(context, "新增分组操作成功");
                    // Success reloads the whole list rather than patching bean, so the rows match
                    // the server after the change.
                    threadRun();
                    break;
                default:
                    break;
            }
        };
    };
    
    private void threadRun_GroupEdt(BeanFirendsInfoLists_Arr arr, String gname) {
        showProgressDialog();
        // Only the group id and the new name are sent with the user id; the reply arrives on
        // handler_edt.
        new Thread(new ThreadGroupEdt(context, handler_edt, getUserId_2(), arr.getId(), gname))
                .start();
    }
    
    private Handler handler_edt = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2456:
                    LogUtil.debugLog("zhy",
                            "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "变更分组操作失败");
                    break;
                case 2457:
                    CommTools.showShortToast(context, "变更分组操作成功");
                    threadRun();
                    break;
                default:
                    break;
            }
        };
    };
    
    private void threadRun_GroupDel(BeanFirendsInfoLists_Arr arr) {
        showProgressDialog();
        // The reply arrives on handler_del, which reloads the list on success.
        new Thread(new ThreadGroupDel(context, handler_del, getUserId_2(), arr.getId(), arr.getTime()))
                .start();
    }
    
    private Handler handler_del = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2456:
                    LogUtil.debugLog("zhy",
                            "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "删除分组操作失败");
                    break;
                case 2457:
                    CommTools.showShortToast(context, "删除分组操作成功");
                    threadRun();
                    break;
                default:
                    break;
            }
        };
    };
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add dialog starts empty; as with rename, rejected text keeps it open with a
            // toast and accepted text starts threadRun_GroupAdd and closes it.
            case R.id.line_friendgroup_add:
                LogUtil.debugLog("zhy", "line_friendgroup_add");
                final CustomDialog_EdtUser dialog = new CustomDialog_EdtUser(
                        context);
                
                final EditText editText = (EditText) dialog
                        .getEditText();
                dialog.setEdtLength(6);
                dialog.setBtn("保存");
                dialog.setMessage("新增分组名称");
                dialog.setEdiHit("请输入分组名称");
                dialog.setOnPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.infoLog("zhy",
                                "" + editText.getText().toString());
                        String str = editText.getText().toString();
                        if (!CommTools.bCheckString(str, "")) {
                            CommTools.showShortToast(
                                    context, "请输入分组名称");
                        } else {
                            threadRun_GroupAdd(str);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
