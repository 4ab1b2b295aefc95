/*
 * Acts as the launch screen: it records the screen size and then sends the user onward. On the
 * first layout pass, initScreen measures the root layout and writes the size to the SystemScreen
 * table and to SystemPrameterUtil. Two seconds after data setup, comeIn starts a ThreadUserTimes
 * for the stored user's id. It then reads the firest_open profile flag: true, the default when the
 * flag is unset, opens IntroductoryActivity in first-launch mode; otherwise the user goes to the
 * home screen if logged in, or to the login screen. The version handler routes the same way when a
 * SUCCESS_VERSION message carries the installed version name.
 */
package com.zhy.mappostion.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.android.app.BaseActivity;
import com.android.common.Animated;
import com.android.util.GsonUtil;
import com.j256.ormlite.dao.Dao;
import com.zhy.framework.bean.SystemScreen;
import com.zhy.framework.dao.DatabaseHelper;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.home.ThreadUserTimes;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.Vo_Enter_Login;

import java.sql.SQLException;
import java.util.List;

/**
 * <pre>
 * @描述： 程序第一界面
 * 
 * </pre>
 * 
 */
@SuppressLint("HandlerLeak")
public class StartActivity extends BaseActivity {
    private static final int SUCCESS_VERSION = 1;
    private static final int FAILD_VERSION = 2;
    /**
     * String.valueOf on a Class uses its toString, so the tag reads like "class
     * com.zhy.mappostion.activity.StartActivity".
     */
    private static final String TAG = "" + String.valueOf(StartActivity.class);
    private Context context;

    @Override
    public void initDataForView() {
        // initScreen only registers a listener; the size is captured when the layout first draws,
        // not during this call.
        initScreen();
        handlerPostDelayed();
    }

    /**
     * 
     * 说明：延迟跳转加载首页
     * 
     */
    private void handlerPostDelayed() {
        // Handler() binds to the looper of the thread calling initDataForView, so comeIn and the
        // screen switch it triggers run on that thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                comeIn();
            }
        }, 2000);
    }

    /**
     * 说明：记录本次登录次数后加载对应页面
     */
    private void comeIn() {
        // Any exception while reading the stored user or its message id is caught and ignored, so
        // the visit count is skipped but routing still happens.
        try {
            User user = SystemPrameterUtil.getUser(context);
            // The count runs on its own thread and is not awaited; the next screen starts whatever
            // its outcome.
            new Thread(new ThreadUserTimes(user.getUsermsg().getId())).start();
        } catch (Exception e) {
        }
        ActivityMainLoading();
    }

    private Handler startActivityhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppVersionWeb remoteVersion = (AppVersionWeb) msg.obj;
            switch (msg.what) {
                case SUCCESS_VERSION:
                    // Only a matching version leads to routing; a mismatch leaves the user on this
                    // screen.
                    if (isNewProject(remoteVersion)) {
                        // 检测更新成功：应用程序版本一致
                        ActivityMainLoading();
                    }
                    break;

                case FAILD_VERSION:
                    // 获取版本失败
                    LogUtil.errorLog(TAG, msg.obj.toString());
                    break;
            }
        }
    };
    private Thread initVersion = new Thread() {
        @Override
        public void run() {
            Message msg = new Message();
            String version="";
            AppVersionWeb remoteVersion = GsonUtil.fromJson(version, AppVersionWeb.class);
            if (version == null) {
                msg.what = FAILD_VERSION;
                msg.obj = "获取版本异常";
            } else {
                msg.what = SUCCESS_VERSION;
                msg.obj = remoteVersion;
            }
            startActivityhandler.sendMessage(msg);
        }
    };

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void onclickBack() {
        finish();
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void setTitleType() {
    }

    @Override
    public int contentViewId() {
        return R.layout.zhy_activity_start;
    }

    /**
     * 
     * 说明：根据是否第一次进入程序加载对应页面
     * 
     * @param flag
     */
    private void toIndexActivity(boolean flag) {
        
        
        // flag is true until IntroductoryActivity has stored firest_open=false, so the first
        // launch shows the guide with bflag true and its last-page button.
        if (flag) {
            Bean_IntroductoryVo introductoryvo=new Bean_IntroductoryVo(true);
            Intent intent=new Intent(context,IntroductoryActivity.class);
            startActivityFinish(intent,introductoryvo, Animated.NO_ANIMATED);
        } else {
            // Later launches skip the guide and choose by stored login state; the login screen
            // receives Vo_Enter_Login(false), as it does from the guide's button.
            if (SystemPrameterUtil.getbLoginflg(context)) {
                Intent intent = new Intent(context, Activity_HomeIndex.class);
                startActivityFinish(intent, Animated.NO_ANIMATED);
            } else {
                Intent intent = new Intent(context, Activity_MyLogin.class);
                startActivityFinish(intent,new Vo_Enter_Login(false), Animated.NO_ANIMATED);
            }
        }
    }

    /**
     * 
     * 说明：加载主页或新功能介绍
     * 
     */
    private void ActivityMainLoading() {
        toIndexActivity(userFirestOpen(this));
    }

    /**
     * 
     * 说明：比较当前安装程序和服务器存储程序版本号，判断当前是否最新程序
     * 
     * @param remoteVersion
     * @return
     */
    private boolean isNewProject(AppVersionWeb remoteVersion) {
        // Starts false, so a null remote object, a different version string and a failed package
        // lookup all count as not current.
        boolean result = false;
        try {
            String pkName = getPackageName();
            // 当前应用的版本名称
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            // Exact string equality on versionName: remote "1.2" against installed "1.2" gives
            // true, while "1.3" or "1.20" gives false, with no ordering between versions.
            if (remoteVersion != null && remoteVersion.getVersion().equals(versionName)) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 
     * 说明：通过SharedPreferences 判断是否用户第一次进入程序
     * 
     * @param context
     * @return
     */
    private boolean userFirestOpen(Context context) {
        // 程序第一次进入
        return SharedPreferencesUtil.getBooleanByProfile(context, "system", "firest_open", true);
    }

    /**
     * <pre>
     * 说明：
     * 获取屏幕参数，存入数据库并放入内存
     * </pre>
     * 
     */
    private void initScreen() {
        // Measured width and height are only meaningful after layout, so they are read in a
        // pre-draw callback rather than here, where they would still be 0.
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.root_layout_id);
        ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
        // The listener stays registered, so this body repeats on each pre-draw pass of the layout
        // and rewrites the stored screen row each time.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                int height = relativeLayout.getMeasuredHeight();
                int width = relativeLayout.getMeasuredWidth();
                LogUtil.debugLog(TAG, "[initScreen]width=" + width + ";height=" + height);
                DatabaseHelper databaseHelper = new DatabaseHelper(StartActivity.this);
                try {
                    Dao<SystemScreen, Integer> sysDao = databaseHelper.getDao(SystemScreen.class);
                    // 删除之前数据，再添加
                    SystemScreen systemScreen = new SystemScreen();
                    systemScreen.setId(1);
                    systemScreen.setHigh(height);
                    systemScreen.setWidth(width);
                    // Deleting all existing rows before inserting id 1 leaves a single row, so the
                    // loop below hands SystemPrameterUtil exactly that one screen.
                    sysDao.delete(sysDao.queryForAll());
                    sysDao.create(systemScreen);
                    // 查询后放入内存
                    List<SystemScreen> screens = sysDao.queryForAll();
                    // With one row the setter runs once; if several rows were present, the last
                    // one read would be the one kept in memory.
                    for (SystemScreen sSystemScreen : screens) {
                        SystemPrameterUtil.setSystemScreen(sSystemScreen);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the helper is released even when a DAO call throws
                    // SQLException.
                    databaseHelper.close();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计页面时长
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计页面时长
        JPushInterface.onPause(this);
    }

}
