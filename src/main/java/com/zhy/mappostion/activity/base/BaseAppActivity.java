/*
 * Base class for app screens that adds three things on top of BaseActivity: a custom title bar, a
 * three-tab bottom bar and one modal loading dialog. setTitleType requests the custom-title window
 * feature and setTitle installs zhy_title_custom. titleSettings then shows or hides the left,
 * middle and right title parts by a numeric type and routes their clicks to the abstract
 * onclickLeftButton and onclickRightButton. initBottomBar needs a content view that contains the
 * tab ids; it highlights the current tab and links the other two. myProgress holds at most one
 * dialog: showing a new one replaces the old, and onDestroy dismisses it.
 */
package com.zhy.mappostion.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.BaseActivity;
import com.android.common.Animated;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.friend.Activity_FirendIndex;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.my.Activity_MyIndex;
import com.zhy.mappostion.util.CheckedBottomUtil;

/**
 * <pre>
 * @描述： 继承自BaseActivity，重构一些基础方法
 * 
 * </pre>
 * 
 */
public abstract class BaseAppActivity extends BaseActivity {

	/**
	 * The only loading dialog this activity keeps a reference to; it is replaced on each show.
	 */
	private Dialog myProgress;

	/**
	 * Set by title_left and title_right when titleSettings applies a layout; null until then.
	 */
	public View left, right;// 左右布局画面元素
	public static final int HTTP_0SUCCESS = 1; // 返回结果成功
	public static final int HTTP_1FAILD = 2; // 返回结果失败
	public static final int HTTP_2NULL = 3; // 没有找到数据

	/**
	 * Refers to the plain title text or to the edit-style title, whichever layout titleSettings
	 * applied last; null before any titleSettings call.
	 */
	public View centerText = null;// 中心点画面元素
	private LinearLayout line_tab_0;//首页
	private TextView tv_tabimg_0;//首页
	private TextView tv_tabtxt_0;//首页
	private LinearLayout line_tab_1;//查找朋友
	private TextView tv_tabimg_1;//查找朋友
	private TextView tv_tabtxt_1;//查找朋友
	private LinearLayout line_tab_2;//我的设置
	private TextView tv_tabimg_2;//我的设置
	private TextView tv_tabtxt_2;//我的设置

	/**
	 * Filled from SystemPrameterUtil on each titleSettings call, as stored by StartActivity's
	 * initScreen; inside this class they appear only in the debug log.
	 */
	private int iSrnWidth,iSrnHeight;

	/**
	 * 
	 * 描述：左按钮点击事件
	 * 
	 */
	public abstract void onclickLeftButton();

	/**
	 * 
	 * 描述：右按钮点击事件
	 * 
	 */
	public abstract void onclickRightButton();

	/**
	 * <pre>
	 * 说明：初始化底部状态栏
	 * </pre>
	 */
    public void initBottomBar(final CheckedBottomUtil checkedBottom,final Context context) {
        //初始化画面元素
        findViewByIdBottomBar();
        //初始化画面点击事件
        initClick(checkedBottom,context);
        //当前页导航条选中
        initChecked(checkedBottom);
    }
    
    /**
     * <pre>
     * 说明：查找底部导航条控件
     * </pre>
     */
    private void findViewByIdBottomBar() {
        // These ids must exist in the current content view; otherwise findViewById returns null
        // and initClick or initChecked fails on first use.
        this.line_tab_0=(LinearLayout) findViewById(R.id.line_tab_0);
        this.tv_tabimg_0=(TextView) findViewById(R.id.tv_tabimg_0);
        this.tv_tabtxt_0=(TextView) findViewById(R.id.tv_tabtxt_0);
        this.line_tab_1=(LinearLayout) findViewById(R.id.line_tab_1);
        this.tv_tabimg_1=(TextView) findViewById(R.id.tv_tabimg_1);
        this.tv_tabtxt_1=(TextView) findViewById(R.id.tv_tabtxt_1);
        this.line_tab_2=(LinearLayout) findViewById(R.id.line_tab_2);
        this.tv_tabimg_2=(TextView) findViewById(R.id.tv_tabimg_2);
        this.tv_tabtxt_2=(TextView) findViewById(R.id.tv_tabtxt_2);
    }
    
    /**
     * <pre>
     * 说明：导航条画面点击事件
     * 参数：	@param checkedBottom
     * 参数：	@param context
     * </pre>
     */
    private void initClick(final CheckedBottomUtil checkedBottom,final Context context) {
        // The current tab gets no listener, so tapping it does nothing instead of reopening the
        // same screen; each other tab starts its screen and finishes this one.
        if(checkedBottom!=CheckedBottomUtil.HOME){
            this.line_tab_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context,Activity_HomeIndex.class);
                    startActivityFinish(intent,Animated.NO_ANIMATED);
                }
            });
        }
        if(checkedBottom!=CheckedBottomUtil.FIND){
            this.line_tab_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context,Activity_FirendIndex.class);
                    startActivityFinish(intent,Animated.NO_ANIMATED);
                }
            });
        }
        if(checkedBottom!=CheckedBottomUtil.MYDE){
            this.line_tab_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context, Activity_MyIndex.class);
                    startActivityFinish(intent,Animated.NO_ANIMATED);
                }
            });
        }
    }
    
    public void startLocation(){
        
    }
    
    /**
     * <pre>
     * 说明：当前页导航条设为选中样式
     * 参数：	@param checkedBottom
     * </pre>
     */
    private void initChecked(final CheckedBottomUtil checkedBottom) {
        //全都恢复未选中样式
        tv_tabimg_0.setBackgroundResource(R.drawable.zhy_bar_02);
        tv_tabimg_1.setBackgroundResource(R.drawable.zhy_bar_12);
        tv_tabimg_2.setBackgroundResource(R.drawable.zhy_bar_22);
        tv_tabtxt_0.setTextColor(getResources().getColor(R.color.main_text_normal));
        tv_tabtxt_1.setTextColor(getResources().getColor(R.color.main_text_normal));
        tv_tabtxt_2.setTextColor(getResources().getColor(R.color.main_text_normal));
        // All three tabs were reset to the normal drawable and colour first, so only the matching
        // case marks one tab as selected; a value outside the three cases reaches default and
        // leaves none highlighted.
        switch (checkedBottom) {
        case HOME:{
            tv_tabimg_0.setBackgroundResource(R.drawable.zhy_bar_01);
            tv_tabtxt_0.setTextColor(getResources().getColor(R.color.main_text_select));
            break;
        }
        case FIND:{
            tv_tabimg_1.setBackgroundResource(R.drawable.zhy_bar_11);
            tv_tabtxt_1.setTextColor(getResources().getColor(R.color.main_text_select));
            break;
        }
        case MYDE:{
            tv_tabimg_2.setBackgroundResource(R.drawable.zhy_bar_21);
            tv_tabtxt_2.setTextColor(getResources().getColor(R.color.main_text_select));
            break;
        }
        default:break;
        }
        
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing so it is not left attached to a window that is
        // going away.
        super.onDestroy();
        dismissProgressDiaglog();
    }
    
    /**
     * <pre>
     * 说明：创建loadingDialog
     * </pre>
     * @param context
     * @return
     */
    public static Dialog createLoadingDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);

        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        Animation hyperspaceJumpAnimation=AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // The animation starts on the image before the dialog exists, so it is already running
        // when the dialog appears.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(false);//如果点击手机back键，不会关闭progressDialog
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    /**
     * msg is ignored; both overloads show the same animated dialog without text.
     */
    public void showProgressDialog(String msg) {
        showProgressDlg();
    }

    public void showProgressDialog() {
        showProgressDlg();
    }

    /**
     * 描述：显示模态等待框
     * 
     */
    public void showProgressDlg() {
        // A dialog that is still showing is dismissed before the field is overwritten; otherwise
        // it would stay on screen with no reference left to close it.
        if (myProgress != null && myProgress.isShowing()) {
            myProgress.dismiss();
        }
        myProgress =createLoadingDialog(this);
        myProgress.setCancelable(false);// 防止意外取消对话框
        myProgress.show();

    }

    /**
     * 描述：隐藏模态等待框
     * 
     */
    public void dismissProgressDiaglog() {
        // Does nothing when no dialog was created or it is already hidden, so it can be called
        // repeatedly, including again from onDestroy.
        if (myProgress != null && myProgress.isShowing()) {
            myProgress.dismiss();
        }
    }

    /**
     * 描述：根据标题类型设置标题栏
     * @param titleType 标题类型
     */
    public void titleSettings(int titleType) {
        // Both reads dereference what getSystemScreen returns, so a screen record must already be
        // available when this runs.
        iSrnWidth = SystemPrameterUtil.getSystemScreen(this).getWidth();
        iSrnHeight = SystemPrameterUtil.getSystemScreen(this).getHigh();
        LogUtil.debugLog("zqy", "[titleSettings]titleType=" + titleType+";iSrnWidth="
                + iSrnWidth+";iSrnHeight="+iSrnHeight);
        

        // Both title buttons get listeners whatever the type; in layouts that hide a button, its
        // listener stays on a view that is gone.
        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickLeftButton();
            }
        });
        findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickRightButton();
            }
        });
        // 1537 shows only the middle, 1538 adds left, 1539 shows left, middle and right, 1540
        // shows middle and right, and 1541 shows the edit-style middle with right; any other value
        // leaves the layout's default visibility.
        switch (titleType) {
        case 1537: {
            title_OnlyTitle();
            break;
        }
        case 1538: {
            title_LeftTitle();
            break;
        }
        case 1539: {
            title_LeftTitleRight();
            break;
        }
        case 1540: {
            title_TitleRight();
            break;
        }
        case 1541: {
            title_TitleRight2();
            break;
        }
        default:
            break;
        }
    }

    

    private void title_OnlyTitle() {
        title_left(View.GONE);
        title_middle(View.VISIBLE);
        title_right(View.GONE);
    }

    private void title_LeftTitle() {
        title_left(View.VISIBLE);
        title_middle(View.VISIBLE);
        title_right(View.GONE);
    }

    private void title_LeftTitleRight() {
        title_left(View.VISIBLE);
        title_middle(View.VISIBLE);
        title_right(View.VISIBLE);
    }

    private void title_TitleRight() {
        title_left(View.GONE);
        title_middle(View.VISIBLE);
        title_right(View.VISIBLE);
    }
    /**
     * Unlike the other layouts this shows tv_title_middle_edt and leaves tv_title_middle
     * untouched, so centerText afterwards refers to the edit field.
     */
    private void title_TitleRight2() {
        title_left(View.GONE);
        title_middle_edt(View.VISIBLE);
        title_right(View.VISIBLE);
    }

    /**
     * Shows or hides the container and the text together, and points centerText at the text so
     * subclasses can fill it in.
     */
    private void title_middle(int visibility) {
        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle);
        centerText.setVisibility(visibility);
    }
    private void title_middle_edt(int visibility) {
        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle_edt);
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
     * Android needs FEATURE_CUSTOM_TITLE requested before the content view is set and this layout
     * supplied after it, so setTitleType and setTitle must be called in that order around
     * setContentView.
     */
    @Override
    public void setTitle() {
        // 设置自定义标题布局
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.zhy_title_custom);
    }

    @Override
    public void setTitleType() {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
