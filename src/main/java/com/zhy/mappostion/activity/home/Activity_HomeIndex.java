/*
 * Runs the home screen: the signed-in user's avatar and nickname, two expandable friend lists (all
 * friends and a special-care group) and a Baidu map with the device location and markers for one
 * group's friends. threadRun_friend starts two loader threads whose results come back as Messages
 * to handler and handler_xin, which store bean/bean1 and refresh the lists through
 * setAdapter/setAdapter1. Tapping a group header (message 1555) opens it and makes it arr, and
 * initMapPostin turns its users' coordinates into latlng/drawn for initOverlay and getzooms.
 * Tapping a friend (1554) opens a dialog whose actions start edit or delete threads, and their
 * handlers reload everything through threadRun_friend.
 */
package com.zhy.mappostion.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.Animated;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.DoubleClickExitHelper;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendInfo;
import com.zhy.mappostion.CustomDialog_TiShi2;
import com.zhy.mappostion.R;
import com.zhy.mappostion.Zxing.CaptureActivity;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.friend.ThreadFirendAdd_GuanXin;
import com.zhy.mappostion.activity.friend.ThreadFirendAdd_GuanXinQX;
import com.zhy.mappostion.activity.friend.ThreadFirendDel;
import com.zhy.mappostion.activity.friend.ThreadFirendShow;
import com.zhy.mappostion.activity.friend.ThreadFirendShow_GuanXin;
import com.zhy.mappostion.activity.friend.ThreadFirend_GroupEdt;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.activity.my.Vo_Enter_Login;
import com.zhy.mappostion.util.CheckedBottomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
@SuppressLint("HandlerLeak")
public class Activity_HomeIndex extends BaseAppActivityNoTitle implements View.OnClickListener{
	/**
	 * Middle title view, looked up and cached by title_middle; setMyTitle casts it to TextView
	 * only after that call.
	 */
	private View										centerText													= null;
	private static final String				TAG							= ""	+ Activity_HomeIndex.class;
	/**
	 * Default marker title; initOverlay keeps its own local copy of the same text rather than
	 * reading this constant.
	 */
	public static final String					sMap_Title				= "好友位置";
	private DrawerLayout						mDrawerLayout												= null;
	private View										left;
	private View										right;
	private Context									context;
	/**
	 * Data behind zhy_listview: replaced by handler on message 2457, its groups' open flags
	 * flipped in place on message 1555.
	 */
	private BeanFirendsInfoLists		bean																				= null;
	/**
	 * Built on the first non-empty setAdapter with handler as its event target; later loads only
	 * call refreshList.
	 */
	private Adapter_HomeIndex1			adapter																			= null;
	/**
	 * Data behind the special-care list zhy_listview1, handled like bean but through handler_xin
	 * and handler1.
	 */
	private BeanFirendsInfoLists		bean1																				= null;
	private Adapter_HomeIndex1			adapter1																		= null;
	/**
	 * Index of the group toggled most recently in either list; it is also the index used to pick
	 * arr.
	 */
	private int											ipostion														= -1;
	/**
	 * Group whose users are drawn on the map; set when a group header is toggled and reset to null
	 * by threadRun_friend, which leaves the map without friend markers until a group is toggled
	 * again.
	 */
	private BeanFirendsInfoLists_Arr	arr=null;
	/**
	 * line_1 is the sliding left panel and line_2 the content pushed aside when it opens.
	 */
	private LinearLayout						line_1, line_2;
	private RelativeLayout					line_3;
	private View										activity_index_bottom;
	private DoubleClickExitHelper		doubleClick;
	private View										Rlayout_title;
	private ImageView								img_mapindex_head;
	private TextView								tv_mapindex_uname;
	private ListView								zhy_listview, zhy_listview1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			threadRun_friend();
		}
	}
	@Override
	public void initDataForView() {
		// Marks the home tab in the bottom bar and prepares the double-back exit helper used by
		// onclickBack.
		this.initBottomBar(CheckedBottomUtil.HOME, this);
		doubleClick = new DoubleClickExitHelper(this);
		setMyTitle();
	}
	@Override
	public void initView() {
		// context must be set before initLayout, because loadUser, threadRun_friend and the
		// handlers all use it.
		context = this;
		line_1 = (LinearLayout) findViewById(R.id.line_1);
		line_2 = (LinearLayout) findViewById(R.id.line_2);
		line_3 = (RelativeLayout) findViewById(R.id.line_3);
		activity_index_bottom = findViewById(R.id.activity_index_bottom);
		Rlayout_title = findViewById(R.id.Rlayout_title);
		clickCloseLayout = findViewById(R.id.clickCloseLayout);
		// Runs the loads and map setup right after the views are found.
		initLayout();
	}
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
	 * Wires both title buttons, then makes all three title views visible; title_middle has to run
	 * before the cast below, since it is what assigns centerText.
	 */
	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						onclickLeftButton();
					}
				});
		findViewById(R.id.tv_title_right).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						onclickRightButton();
					}
				});
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.VISIBLE);
		TextView left = (TextView)this.left;
		((TextView)centerText).setText(R.string.app_name);
		TextView right = (TextView)this.right;
	}
	@Override
	public void onclickBack() {
		// Back presses go to DoubleClickExitHelper instead of finishing directly.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
	@Override
	public int contentViewId() {
		return R.layout.index_home;
	}
	/**
	 * Toggles the left friend panel for a signed-in user, otherwise shows a login prompt. The
	 * slide distance is 540/720 of the screen width in integer maths, multiplied first: a
	 * 1080-pixel width gives 1080*540 = 583200, divided by 720 = 810 pixels.
	 */
	public void onclickLeftButton() {
		line_2.setBackgroundColor(Color.TRANSPARENT);
		line_1.setBackgroundColor(Color.TRANSPARENT);
		// 左侧好友表open
		final boolean blogin=SystemPrameterUtil.getbLoginflg(context);
		if(blogin){
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			// bopen true means the panel is closed, so this branch opens it and records it as
			// open.
			if (bopen) {
				bopen = false;
				 // line_1 slides in from the left edge to its place while line_2 moves right by
				 // the same offset; both take 500 ms with deceleration.
				 TranslateAnimation tAnim_1 = new TranslateAnimation(-(width*540/720), 0.0f, 0.0f, 0.0f );  
				 tAnim_1.setInterpolator(new DecelerateInterpolator());
				 tAnim_1.setDuration(500);
				 TranslateAnimation tAnim_2 = new TranslateAnimation(0f, (width*540/720), 0.0f, 0.0f );  
				 tAnim_2.setInterpolator(new DecelerateInterpolator());
				 tAnim_2.setDuration(500);
				 // Fill-after keeps line_2 drawn at its shifted place once the animation ends;
				 // without it the content would jump back over the open panel.
				 tAnim_2.setFillAfter(true);
				 tAnim_2.setFillEnabled(true);
				 line_1.setVisibility(View.VISIBLE);
				 line_1.startAnimation(tAnim_1);
				 line_2.startAnimation(tAnim_2);
				 tAnim_2.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
			}else{
				// 已打开时再点一次则关闭
				clickCloseLayout.performClick();
			}
		}else{
			// Prompt with two buttons; both only dismiss it and nothing else happens.
			CustomDialog_TiShi2.Builder builder2;
			builder2 = new CustomDialog_TiShi2.Builder(context);
			builder2.setMessage("请先登录");
			builder2.setTitle("提示");
			builder2.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder2.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder2.create().show();
		}
		// Installed again on every call and bound to this call's blogin, so the close action
		// follows the login state read at the last left-button tap.
		clickCloseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(blogin){
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					int width = metrics.widthPixels;
					// Only acts when the panel is open (bopen false), then marks it closed.
					if (!bopen) {
						bopen = true;
						 // The reverse of the opening slide: line_1 moves out to the left and
						 // line_2 returns from the offset to 0.
						 TranslateAnimation tAnim_1 = new TranslateAnimation( 0.0f,-(width*540/720), 0.0f, 0.0f);  
						 tAnim_1.setInterpolator(new DecelerateInterpolator());
						 tAnim_1.setDuration(500);
						 TranslateAnimation tAnim_2 = new TranslateAnimation(width*540/720,
							0.0f, 0.0f, 0.0f);  
						 tAnim_2.setInterpolator(new DecelerateInterpolator());
						 tAnim_2.setDuration(500);
						 tAnim_2.setFillAfter(true);
						 tAnim_2.setFillEnabled(true);
						 // line_1 is hidden before its exit animation starts.
						 line_1.setVisibility(View.GONE);
						 line_1.startAnimation(tAnim_1);
						 line_2.startAnimation(tAnim_2);
						 tAnim_2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}
							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationEnd(Animation animation) {
								// Resets line_2's scroll position once it is back in place.
								line_2.scrollTo(0, 0);
							}
						});
					}
				}else{
					CustomDialog_TiShi2.Builder builder2;
					builder2 = new CustomDialog_TiShi2.Builder(context);
					builder2.setMessage("请先登录");
					builder2.setTitle("提示");
					builder2.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder2.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder2.create().show();
				}
			}
		});
}
	/**
	 * Opens the login screen with request code 1638 and a Vo_Enter_Login flagged by
	 * setbExter(true); a returned Intent is handled by onActivityResult, which reloads the lists.
	 */
	private void userLogin() {
		Vo_Enter_Login vo = new Vo_Enter_Login();
		
		vo.setbExter(true);
		 Intent intent = new Intent(context, Activity_MyLogin.class);
		startActivityForResult(intent,
				vo, Animated.NO_ANIMATED, 1638);
	}
	/**
	 * Opens the QR capture screen for a signed-in user; otherwise shows the same login prompt as
	 * the left button.
	 */
	public void onclickRightButton() {
		// 扫一扫登录或关注
		final boolean blogin=SystemPrameterUtil.getbLoginflg(context);
		if(blogin){
			Intent intent = new Intent();
			intent.setClass(context, CaptureActivity.class);
			startActivityNoFinish(intent, Animated.NO_ANIMATED);
		}else{
			CustomDialog_TiShi2.Builder builder2;
			builder2 = new CustomDialog_TiShi2.Builder(context);
			builder2.setMessage("请先登录");
			builder2.setTitle("提示");
			builder2.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder2.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder2.create().show();
		}
	}
	/**
	 * The list views are looked up before the loader threads start, because the handlers later
	 * call setAdapter and setAdapter1 on them; the map is set up after the loads are started.
	 */
	private void initLayout() {
		zhy_listview1 = (ListView) findViewById(R.id.zhy_listview_findex1);
		zhy_listview = (ListView) findViewById(R.id.zhy_listview_findex);
		loadUser();
		threadRun_friend();
		
		
		
		initMap();
		
	}
	/**
	 * Reloads both friend lists and clears the map data they fed. The loaders only start when the
	 * stored user has an id that passes bCheckString; otherwise both beans get a single named
	 * placeholder group, and this branch does not pass them to the lists.
	 */
	private void threadRun_friend() {
		// Drops the old points, marker references and opened group before reloading.
		latlng.clear();
		mark.clear();
		arr = null;
		User user=SystemPrameterUtil.getUser(context);
		if(user!=null&&user.getUsermsg()!=null&&user.getUsermsg().getId()!=null&&CommTools.bCheckString(user.getUsermsg().getId())){
			// Both loaders run at once and each shows the progress dialog; each reply handler
			// dismisses it first thing.
			threadRun_xin();	
			threadRun_old();
		}else{
				bean=new BeanFirendsInfoLists();
				List<BeanFirendsInfoLists_Arr> arr=new ArrayList<BeanFirendsInfoLists_Arr>();
				BeanFirendsInfoLists_Arr arr2=new BeanFirendsInfoLists_Arr();
				arr2.setGname("我的好友");
				arr.add(arr2);
				bean.setArr(arr);
				//加载 特别关心
				bean1=new BeanFirendsInfoLists();
				List<BeanFirendsInfoLists_Arr> arr1=new ArrayList<BeanFirendsInfoLists_Arr>();
				BeanFirendsInfoLists_Arr arr21=new BeanFirendsInfoLists_Arr();
				arr21.setGname("特别关心");
				arr1.add(arr21);
				bean1.setArr(arr1);
		}
		
	}

	/**
	 * Loads the full friend list; the thread reports to handler.
	 */
	private void threadRun_old() {
		showProgressDialog();
		new Thread(new ThreadFirendShow(context,handler,getUserId_2())).start();
		
		
	}
	
	/**
	 * Loads the special-care list; the thread reports to handler_xin.
	 */
	private void threadRun_xin() {
		showProgressDialog();
		new Thread(new ThreadFirendShow_GuanXin(context,handler_xin,getUserId_2())).start();
	}
	
	/**
	 * Only a non-empty group list reaches the view. The adapter is created once with handler1, so
	 * taps in this list arrive there; every refresh also redraws the map for the current arr.
	 */
	public void setAdapter1() {
		if (bean1 != null) {
			if (bean1.getArr() != null && bean1.getArr().size() > 0) {
				if (adapter1 == null) {
					adapter1 = new Adapter_HomeIndex1(bean1.getArr(),
							context, handler1);
					zhy_listview1.setAdapter(adapter1);
				} else {
					adapter1.refreshList(bean1.getArr());
				}
				initMapPostin();
			}
		}
	}
	/**
	 * 初始化对应的address 和 对应的 经纬度 坐标
	 */
	private void initMapPostin() {
		// The old points, their users and every map overlay are dropped first; when arr is null or
		// has no users the map stays empty.
		latlng.clear();
		drawn.clear();
		clearOverlay(null);
		if (arr != null) {
			if (arr.getUser() != null && arr.getUser().size() > 0) {
				List<UserInfo> user = arr.getUser();
				for (UserInfo info : user) {
					String spos=CommTools.sCheckString(info.getPosition(), "");
					String fLat=CommTools.sCheckString(info.getSweidu(),"");
					String flog=CommTools.sCheckString(info.getSjingdu(),"");
					LogUtil.debugLog("zhy", "[userPostion]"+info.toString());
					boolean bAdd=false;
					// A user is left off the map when latitude or longitude fails to parse as a
					// float or when position, latitude or longitude is empty; with position set,
					// Sweidu "39.9" and Sjingdu "116.4" give LatLng(39.9, 116.4).
					try {
						Float.valueOf(fLat);
						Float.valueOf(flog);
					} catch (Exception e) {
						e.printStackTrace();
						bAdd=true;
					}
					if(spos.equals("")||fLat.equals("")||flog.equals("")){
						
						bAdd=true;
					}
					if(!bAdd){
						// latlng and drawn are appended together, so index i in both refers to the
						// same user, which initOverlay relies on for marker titles. Values pass
						// through float, so only about seven significant digits survive.
						latlng.add(new LatLng(Float.valueOf(fLat),Float.valueOf(flog)));
						drawn.add(info);
					}
				}
				// initOverlay runs only when at least one friend has a usable position.
				if(latlng.size()>0){
					initOverlay();
				}
			}
		}
	}
	/**
	 * Same flow as setAdapter1 for the full friend list, with handler as the adapter's event
	 * target.
	 */
	public void setAdapter() {
		if (bean != null) {
			if (bean.getArr() != null && bean.getArr().size() > 0) {
				if (adapter == null) {
					adapter = new Adapter_HomeIndex1(bean.getArr(),
							context, handler);
					zhy_listview.setAdapter(adapter);
				} else {
					adapter.refreshList(bean.getArr());
				}
				initMapPostin();
			}
		}
		
			
	}
	/**
	 * Shows the stored nickname and avatar; the default picture is used when there is no user, the
	 * image check fails or loading throws.
	 */
	private void loadUser() {
		img_mapindex_head = (ImageView) findViewById(R.id.img_mapindex_head);
		tv_mapindex_uname = (TextView) findViewById(R.id.tv_mapindex_uname);
		User user=SystemPrameterUtil.getUser(context);
		if(user!=null&&user.getUsermsg()!=null){
			tv_mapindex_uname.setText(CommTools.sCheckString(user.getUsermsg().getNicheng(),""));
			try {
				if(CommTools.bCheckString(user.getUsermsg().getImg(),"")){
					ImageLoader.getInstance().displayImage(user.getUsermsg().getImg(),
							img_mapindex_head,
							ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				}else{
					img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			} catch (Exception e) {
				e.printStackTrace();
				img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
		}else{
			img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
		}
	}

	@Override
	public void onClick(View v) {
	}

	// 特别关心列表加载
	private Handler	handler_xin	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2455:
					LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:"+msg.obj.toString());
					break;
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					break;
				case 2457:
					bean1=(BeanFirendsInfoLists) msg.obj;
					setAdapter1();
					break;
			}
		}
	};
	// 特别关心列表的好友信息
	private Handler	handler1	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 1554: {
					UserInfo beans2=(UserInfo) msg.obj;
					LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"+beans2.toString());
					// The dialog's group choices come from the stored friend list, or an empty
					// list when nothing is stored.
					CustomDialog_FirendInfo.Builder builder2 = new CustomDialog_FirendInfo.Builder(
							context);
					builder2.setUserInfo(beans2);
					BeanFirendsInfoLists beans=SystemPrameterUtil.getBeanFirendsInfoLists(context);
					List<BeanFirendsInfoLists_Arr> arr =new ArrayList<BeanFirendsInfoLists_Arr>(); 
					if(beans!=null&&beans.getArr()!=null&&beans.getArr().size()>0){
						arr=beans.getArr();
					}
					builder2.setGroupList(arr);
					// Closing the dialog in any way reloads both lists and the map.
					builder2.setDisListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
									LogUtil.infoLog("zhy", "setDisListener");
									threadRun_friend();
								}
					});
					// Reminder distance choices shown in the dialog.
					List<String> km = new ArrayList<String>();
					km.add("不提示");
					km.add("500米");
					km.add("1000米");
					km.add("5000米");
				builder2.setKmList(km);
				// In this list the positive action removes special care: thread_groupedt with
				// false moves the friend into the first group of the stored full list. groupid and
				// km come from the "firendinfo" preferences and are only logged here.
				builder2.setPositiveButton("取消特别关心", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						String groupid=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						LogUtil.infoLog("zhy", "groupid===>"+groupid+";km===>"+km);
						thread_groupedt(beans2,false,groupid,km);
						dialog.dismiss();
					}
				});
				builder2.setNegativeButton("删除好友", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						String groupid=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						LogUtil.infoLog("zhy", "groupid===>"+groupid+";km===>"+km);
						// Deletion goes through threadRun_firendDel, which sends the friend's id.
						threadRun_firendDel(beans2,groupid);
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;
				}
				case 1555: {
					BeanFirendsInfoLists_Arr beans=(BeanFirendsInfoLists_Arr) msg.obj;
					LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"+beans.toString());
					// Closes every other open group, flips the tapped one and makes it arr. Groups
					// must sit at the index their getIpos reports, since set() uses it. With
					// groups 0, 1, 2 and 0 open, tapping 2 closes 0, opens 2 and draws group 2's
					// friends; tapping 2 again closes it, but arr stays group 2, so its markers
					// stay.
					List<BeanFirendsInfoLists_Arr> groups=bean1.getArr();
					for(BeanFirendsInfoLists_Arr group:groups){
						if(group.getIpos()!=beans.getIpos()){
							if(group.isBopen()){
								group.setBopen(!group.isBopen());
								bean1.getArr().set(group.getIpos(), group);
							}
						}
					}
					beans.setBopen(beans.isBopen()?false:true);
					 bean1.getArr().set(beans.getIpos(), beans);
					 ipostion=beans.getIpos();
					 arr=bean1.getArr().get(ipostion);
					setAdapter1();
					break;
				}
					
				case 2455:
					CommTools.showShortToast(context, "好友列表为空");
					break;
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					break;
				case 2457:
					bean1=(BeanFirendsInfoLists) msg.obj;
					setAdapter1();
					break;
			}
		}
	};
	//特别关心 组
	private Handler	handler_groupedt	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "操作失败");
					break;
				case 2457:
					CommTools.showShortToast(context, "操作成功");
					threadRun_friend();
					break;
			}
		}
	};
	
	/**
	 * Replies from the full-list loader and events from its adapter, with the same codes as
	 * handler1; here the positive dialog action adds the friend to special care.
	 */
	private Handler	handler	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 1554: {
					UserInfo beans2=(UserInfo) msg.obj;
					LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"+beans2.toString());
					CustomDialog_FirendInfo.Builder builder2 = new CustomDialog_FirendInfo.Builder(
							context);
					builder2.setUserInfo(beans2);
					BeanFirendsInfoLists beans=SystemPrameterUtil.getBeanFirendsInfoLists(context);
					List<BeanFirendsInfoLists_Arr> arr =new ArrayList<BeanFirendsInfoLists_Arr>(); 
					if(beans!=null&&beans.getArr()!=null&&beans.getArr().size()>0){
						arr=beans.getArr();
					}
					builder2.setGroupList(arr);
					builder2.setDisListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
									LogUtil.infoLog("zhy", "setDisListener");
									threadRun_friend();
								}
					});
					List<String> km = new ArrayList<String>();
					km.add("不提示");
					km.add("500米");
					km.add("1000米");
					km.add("5000米");
				builder2.setKmList(km);
				builder2.setPositiveButton("特别关心", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						String groupid=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						LogUtil.infoLog("zhy", "groupid===>"+groupid+";km===>"+km);
						// true makes thread_groupedt use the first group of the stored
						// special-care list.
						thread_groupedt(beans2,true,groupid,km);
						dialog.dismiss();
					}
				});
				builder2.setNegativeButton("删除好友", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						String groupid=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km=SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						LogUtil.infoLog("zhy", "groupid===>"+groupid+";km===>"+km);
						threadRun_firendDel(beans2,groupid);
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;
				}
				
				case 1555: {
					BeanFirendsInfoLists_Arr beans=(BeanFirendsInfoLists_Arr ) msg.obj;
					LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"+beans.toString());
					// Same toggle as in handler1, applied to bean and followed by setAdapter.
					List<BeanFirendsInfoLists_Arr> groups=bean.getArr();
					for(BeanFirendsInfoLists_Arr group:groups){
						if(group.getIpos()!=beans.getIpos()){
							if(group.isBopen()){
								group.setBopen(!group.isBopen());
								bean.getArr().set(group.getIpos(), group);
							}
						}
					}
					beans.setBopen(beans.isBopen()?false:true);
					 bean.getArr().set(beans.getIpos(), beans);
					 ipostion=beans.getIpos();
					 arr=bean.getArr().get(ipostion);
					setAdapter();
					break;
				}
					
				case 2455:
					LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:"+msg.obj.toString());
					CommTools.showShortToast(context, "好友列表为空");
					break;
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					break;
				case 2457:
					bean=(BeanFirendsInfoLists) msg.obj;
					setAdapter();
					break;
			}
		}
	};
	
	
	//加关心
	private Handler	handler_gx	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "操作失败");
					break;
				case 2457:
					CommTools.showShortToast(context, "操作成功");
					threadRun_friend();
					break;
			}
		}
	};
	//取消关心
	private Handler	handler_qx	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "操作失败");
					break;
				case 2457:
					CommTools.showShortToast(context, "操作成功");
					threadRun_friend();
					break;
			}
		}
	};
	//删除 好友
	
	private Handler	handler_del	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
				case 2456:
					LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
					CommTools.showShortToast(context, "删除好友操作失败");
					break;
				case 2457:
					CommTools.showShortToast(context, "删除好友操作成功");
					threadRun_friend();
					break;
			}
		}
	};
	/**
	 * Tap target for closing the left panel; its listener is set in onclickLeftButton, not in
	 * initView.
	 */
	private View clickCloseLayout;
	/**
	 * Needs a stored friend list with at least one group; a null bean or empty list throws here
	 * before the thread starts. The thread gets only the friend's id and reports to handler_qx.
	 */
	private void threadRun_GuanxinQx(UserInfo beans2,boolean bgx,String gid,String km) {
		showProgressDialog();
		BeanFirendsInfoLists beans=SystemPrameterUtil.getBeanFirendsInfoLists(context);
		String id=beans.getArr().get(0).getId();
		new Thread(new ThreadFirendAdd_GuanXinQX(context,handler_qx,beans2.getId())).start();
	}
	/**
	 * Takes the first group id of the stored special-care list, with the same precondition, and
	 * sends it with the current user id and the friend's user id.
	 */
	private void threadRun_Guanxin(UserInfo beans2,boolean bgx,String gid,String km) {
		showProgressDialog();
		BeanFirendsInfoLists beans=SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		String gid1=beans.getArr().get(0).getId();
		new Thread(new ThreadFirendAdd_GuanXin(context,handler_gx,getUserId_2(),beans2.getUser_id(),gid1)).start();
	}
	/**
	 * The delete thread gets the friend's id and an empty string.
	 */
	private void threadRun_firendDel(UserInfo beans2,String gid) {
		showProgressDialog();
		new Thread(new ThreadFirendDel(context,handler_del,beans2.getId(),"")).start();
	}
	/**
	 * Moves the friend's user_id into the first group of the chosen stored list: the special-care
	 * list when bgx is true, the full list otherwise. With no stored groups nothing starts, no
	 * progress dialog shows, and only the dialog's dismissal reload follows.
	 */
	private void thread_groupedt(UserInfo beans2,boolean bgx,String gid,String km) {
		BeanFirendsInfoLists beans;
		if(bgx){
			beans=SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		}else{
			beans=SystemPrameterUtil.getBeanFirendsInfoLists(context);
		}
		
		if(beans==null||beans.getArr()==null||beans.getArr().size()<=0){
			
		}else{
			BeanFirendsInfoLists_Arr arr=beans.getArr().get(0);
			String ngid=arr.getId();
			showProgressDialog();
			new Thread(new ThreadFirend_GroupEdt(context,handler_groupedt,beans2.getUser_id(),getUserId_2(),ngid)).start();
		}
	}
	//定位SDK的核心类
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	
	/**
	 * While true, the next location fix recenters the map and uploads the position; the location
	 * button sets it back to true.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private static final int accuracyCircleFillColor = 0xAAFFFF88;
	private static final int accuracyCircleStrokeColor = 0xAA00FF00;
	/**
	 * bd marks the first point and bd2 all later ones; both are recycled in onDestroy.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_1);
	BitmapDescriptor bd2 = BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_2);
	/**
	 * Own position from the first fix after isFirstLoc was set; getzooms adds it to latlng so the
	 * camera fits it as well.
	 */
	private LatLng ll=null;
	/**
	 * Friend points for the current group, in step with drawn until getzooms appends ll.
	 */
	private List<LatLng> latlng=new ArrayList<LatLng>();
	private List<UserInfo> drawn=new ArrayList<UserInfo>();
	/**
	 * Markers added by initOverlay; emptied by clearOverlay along with the map.
	 */
	private List<Marker> mark = new ArrayList<Marker>();
	private InfoWindow mInfoWindow;
	private TextView tv_maplocation;
	/**
	 * Sets up the location layer, starts the location client and handles marker taps; must run
	 * before any handler message reaches initMapPostin, which uses mBaiduMap.
	 */
	private void initMap() {
		tv_maplocation = (TextView) findViewById(R.id.tv_maplocation);
		tv_maplocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.infoLog("zhy", "tv_mapLoaction");
				// Re-arms the first-fix logic, sets up the location layer again and restarts the
				// client with the same options, so the next fix recenters and re-uploads.
				isFirstLoc = true;
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								mCurrentMode, true, mCurrentMarker));
				
				mCurrentMarker = null;
				mBaiduMap
						.setMyLocationConfigeration(new MyLocationConfiguration(
								mCurrentMode, true, null));
				mBaiduMap.setMyLocationEnabled(true);
				// GPS on, bd09ll coordinates and a fix every 1000 ms.
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true);// 打开gps
				option.setCoorType("bd09ll"); // 设置坐标类型
				option.setScanSpan(1000);
				mLocClient.setLocOption(option);
				mLocClient.start();
			}
		});
		mMapView = (MapView) findViewById(R.id.mMapView);
		mBaiduMap=mMapView.getMap();
		
		// 开启定位图层
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// The configuration is applied twice; the one left in effect has a null custom marker.
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
		mCurrentMarker = null;
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, null));
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);// 定位间隔(毫秒)
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Starting zoom before any fix or friend points adjust the camera.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.5f);
		mBaiduMap.setMapStatus(msu);
		// Shows the marker's title in a button-based info window 47 pixels above the marker;
		// returning true consumes the tap, and tapping the window hides it.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(final Marker marker) {
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText(marker.getTitle());
				button.setTextColor(Color.BLACK);
				
				InfoWindow.OnInfoWindowClickListener listener = null;
					listener = new InfoWindow.OnInfoWindowClickListener() {	
						public void onInfoWindowClick() {	
							LatLng ll = marker.getPosition();	
							mBaiduMap.hideInfoWindow();	
						}
					}; 
				
				LatLng ll = marker.getPosition();	
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);	
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Runs once per arming. It stores ll, saves and uploads "lat;lng" (e.g. "39.9;116.4"),
			// animates to ll, then sets the camera to the center of ll and all friend points: ll
			// (30, 120) with one friend at (32, 122) gives (31, 121).
			if (isFirstLoc) {
				isFirstLoc = false;
				ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				LogUtil.infoLog("zhy", ll.toString());
				String SLatLng="";
				SLatLng=location.getLatitude()+";"+location.getLongitude();
				SystemPrameterUtil.setUserPostion(context, SLatLng);
				new Thread(new ThreadUserInfoPostions(getUserId_2(), SLatLng)).start();
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				// 显示周围的好友
				 // 构造位置集合
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                bounds.include(ll);
                for (int i = 0; i < latlng.size(); i++) {
                    LatLng ll_other = latlng.get(i);
                    bounds.include(ll_other);
                }
                // 只是设置相机中心位置,zoom不变
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(bounds.build().getCenter());
                mBaiduMap.setMapStatus(u);
			}
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * Marker i takes its title from drawn.get(i)'s nickname when arr has users; if that throws,
	 * the default title is used. zIndex follows list order, so later markers draw above earlier
	 * ones.
	 */
	public void initOverlay() {
		for(int i=0;i<latlng.size();i++){
			String sMap_Title="好友位置";
			try {
				if(arr!=null){
					if(arr.getUser()!=null&&arr.getUser().size()>0){
						sMap_Title = drawn.get(i).getNicheng();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				sMap_Title="好友位置";
			}
			if(i==0){
				MarkerOptions ooA = new MarkerOptions().position(latlng.get(i)).icon(bd).zIndex(i).title(sMap_Title);
				Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
				mark.add(marker);
			}else{
				MarkerOptions ooA = new MarkerOptions().position(latlng.get(i)).icon(bd2).zIndex(i).title(sMap_Title);
				Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
				mark.add(marker);
			}
		}
		// getzooms appends ll to latlng, so after this call latlng holds one more point than drawn
		// until the next clear.
		getzooms();
		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			public void onMarkerDrag(Marker marker) {	
			}	
			public void onMarkerDragEnd(Marker marker) {	
			}	
			public void onMarkerDragStart(Marker marker) {	
			}	
		});
		
	}
	/**
	 * Fits the camera to every point in latlng plus ll: the center of the bounding box and a zoom
	 * from its diagonal. Points (39.9, 116.3) and (40.0, 116.5) give the center (39.95, 116.4).
	 * With no points and no ll, a fixed point at zoom 5 is used.
	 */
	private void getzooms(){
		// 自己的位置尚未定位时不加入
		if(ll!=null){
			latlng.add(ll);
		}
		if(latlng!=null&&latlng.size()>0){
			double maxLng = latlng.get(0).longitude;
			double minLng = latlng.get(0).longitude;
			double maxLat = latlng.get(0).latitude;
			double minLat = latlng.get(0).latitude;
			// The walk runs backwards from the values of index 0; order does not matter for the
			// minimum and maximum.
			for (int i = latlng.size()-1; i >=0; i--) {
				 LatLng res = latlng.get(i);
		            // 取出经度的最大和最小值
		            if (res.longitude > maxLng) {
		                maxLng = res.longitude;
		            }
		            if (res.longitude < minLng) {
		                minLng = res.longitude;
		            }
		            // 取出纬度的最大和最小值
		            if (res.latitude > maxLat) {
		                maxLat = res.latitude;
		            }
		            if (res.latitude < minLat) {
		                minLat = res.latitude;
		            }
		        }
	        // 计算矩形的中心点,获取最适合的缩放级别
			LatLng ll1 = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(ll1);
			int izoom=getZoom(maxLng,minLng,maxLat,minLat);
			builder.zoom(izoom);
	        mBaiduMap.animateMapStatus(
	                MapStatusUpdateFactory.newMapStatus(builder.build()));
		}else{
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(new LatLng(35.563611,103.388611));//虚拟一个点
	        builder.zoom(5);
	        mBaiduMap.animateMapStatus(
	                MapStatusUpdateFactory.newMapStatus(builder.build()));
		}
	}
	/**
	 * Measures the box diagonal with DistanceUtil and takes the first table value above it: index
	 * i gives zoom 15 - i. A 3000 m diagonal first falls under 5000 at index 6, giving 9; exactly
	 * 50 is not above 50, so index 1 gives 14; 2,000,000 or more matches nothing and gives 2.
	 */
	private int getZoom(double maxLng, double minLng, double maxLat,
			double minLat) {
		double[] zoom={50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
		int iret=2;
		LatLng pointA = new LatLng(maxLat, maxLng);
		LatLng pointB = new LatLng(minLat, minLng);
		double distance = DistanceUtil.getDistance(pointA, pointB);
		int zoomlen=zoom.length;
		for(int i=0;i<zoomlen;i++){
			if(zoom[i]-distance>0){
				iret=(18-i)-3;
				break;
			}
		}
		return iret;
	}
	/**
	 * Clears every overlay on the map and then empties the marker list, so mark matches the now
	 * empty map.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		for (int i = 0; i < mark.size(); i++) {
			Marker markert =mark.get(i);
		}
		mark.clear();
	}

	/**
	 * Redraws the markers from the current latlng and drawn lists.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		// 销毁地图
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bd.recycle();
		bd2.recycle();
	}
	
	

	
	/**
	 * Starts true, so the first left-button tap opens the panel; it is false while the panel is
	 * open.
	 */
	private boolean	bopen	= true;
	
}
