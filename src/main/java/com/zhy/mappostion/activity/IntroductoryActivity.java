/*
 * Shows a swipeable set of full-screen guide images and decides how the user leaves them. initView
 * reads a Bean_IntroductoryVo from the launching bundle into bflag. When bflag is false, tapping
 * any page finishes the activity. When the last page is scrolled to, the immediatelyExperience
 * image becomes visible, and clicking it opens the home screen if the user is logged in, otherwise
 * the login screen. initDataForView stores firest_open=false in the "system" profile, which
 * StartActivity reads so that later launches skip this screen.
 */
package com.zhy.mappostion.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.app.BaseActivity;
import com.android.common.Animated;
import com.android.util.AnimatedUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.Vo_Enter_Login;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * @描述： 新功能介绍页面
 * 
 * </pre>
 * 
 */
public class IntroductoryActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	
	/**
	 * Holds one inflated page per entry of iconIds, in the same order; the loop in initView fills
	 * it before it is handed to the pager adapter.
	 */
	private List<View> viewList = new ArrayList<View>();
	private ViewPager introductoryViewPager;// 新功能滑动
	
	
	private LayoutInflater inflater;
	/**
	 * Backgrounds for the guide pages; the array length sets the page count and the index treated
	 * as the last page (index 2 with these three entries).
	 */
	private final int[] iconIds = { R.drawable.guidepage1, R.drawable.guidepage2, R.drawable.guidepage3
	                                 };
	
	private Bean_IntroductoryVo introductoryvo=null;
	private ImageView immediatelyExperience;//立即体验图层
	/**
	 * Copy of the bundle flag; each page's click listener reads it at click time to decide whether
	 * a tap closes the screen.
	 */
	private boolean bflag=false;//是否显示“立即体验”按钮
	
	private int currentIndex=0;
	
	@Override
	public void initDataForView() {
		// Clears the first-open flag as soon as this screen loads, so StartActivity's
		// userFirestOpen returns false next time and skips the introduction.
		SharedPreferencesUtil.setProfile(this, "system", "firest_open", false);
	}

	/**
	 * 
	 * 说明：是否显示立即体验按钮
	 * 
	 */
	private void IsVisibleBtn() {
		// Reset first so that a missing bundle object leaves the screen in review mode (false),
		// where a tap on any page closes it.
		bflag=false;
		introductoryvo= this.getBudle(Bean_IntroductoryVo.class);
		if(introductoryvo!=null)
			bflag=introductoryvo.isBflag();
		
		if(bflag){
			immediatelyExperience.setVisibility(View.VISIBLE);
		}else{
			immediatelyExperience.setVisibility(View.GONE);
		}
		
		// In review mode the toast explains the exit gesture, which matches the page click
		// listener set up in initView.
		if(!bflag){
			CommTools.showShortToast(context, "需要单击任意一张新手引导图片，方可返回设置界面");
		}
	}

	@Override
	public void initView() {
		context=this;
		// 滑动容器
		introductoryViewPager = (ViewPager) findViewById(R.id.introductoryViewPager);
		
		immediatelyExperience=(ImageView) findViewById(R.id.immediatelyExperience);
		// Must run after immediatelyExperience is looked up, because it changes that view's
		// visibility.
		IsVisibleBtn();
		immediatelyExperience.setVisibility(View.GONE);

		// 给滑动组件添加view
		inflater = LayoutInflater.from(this);
		for (int i = 0; i < iconIds.length; i++) {
			// Every page uses the same item layout and differs only in the background image set on
			// the next line.
			View itemView = inflater.inflate(R.layout.zhy_activity_introductory_item, null);
			itemView.setBackgroundResource(iconIds[i]);
			if(i==iconIds.length-1){
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// On first launch (bflag true) a page tap does nothing, so the only way on is
					// the button shown on the last page.
					if(!bflag) ExitActivity();
				}
			});
			viewList.add(itemView);
		}

		introductoryViewPager.setAdapter(new zhy_IntroductoryAdapter(viewList));
		
		introductoryViewPager.setOnPageChangeListener(new  ViewPager.OnPageChangeListener(){
			@Override
			public void onPageSelected(int arg0) {
				currentIndex=arg0;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// During a drag, position is the leftmost visible page, so with three images this
				// runs once the third page (index 2) is on screen.
				if(position == iconIds.length - 1){
					// 显示立即体验按钮
					immediatelyExperience.setVisibility(View.VISIBLE);
					// 立即体验按钮点击
					immediatelyExperience.setOnClickListener(new  View.OnClickListener(){

						@Override
						public void onClick(View v) {
							LogUtil.infoLog("zhy", "immediatelyExperience");
							// Logged-in users go straight to the home screen; others go to login
							// with a Vo_Enter_Login(false) payload, and both paths finish this
							// activity.
							if (SystemPrameterUtil.getbLoginflg(context)) {
								Intent intent = new Intent(context, Activity_HomeIndex.class);
								startActivityFinish(intent, Animated.NO_ANIMATED);
							} else {
								Intent intent = new Intent(context, Activity_MyLogin.class);
								startActivityFinish(intent,new Vo_Enter_Login(false), Animated.NO_ANIMATED);
							}
						}
						
					});
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}});
	}

	@Override
	public void onClick(View v) {
		
	}

	
	/**
	 * 
	 * 说明：退出当前页
	 */
	private void ExitActivity(){
		// finish is called before the transition override so that the right-to-left animation
		// applies to this activity's exit.
		finish();
		
		AnimatedUtil.overridePendingTransition(this, Animated.RIGHT_TO_LEFT);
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
		return R.layout.zhy_activity_introductory;
	}
}
