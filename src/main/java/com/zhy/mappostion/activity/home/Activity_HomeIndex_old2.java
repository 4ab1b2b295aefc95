/*
 * Shows the current user's friends in two list views inside a sliding menu and plots friend
 * positions on a Baidu map. initView sets the context and menu, then initLayout fills the user
 * header, starts two background fetches (the special-care list and the ordinary list) and starts
 * location tracking. Each worker thread reports to its own Handler: code 2457 carries a
 * BeanFirendsInfoLists that replaces bean or bean1 and rebinds an adapter, and code 1554 opens a
 * friend dialog whose buttons start edit or delete threads. Successful edits and deletes call
 * threadRun_friend, which reloads both lists. The fields latlng and mark are shared by the list
 * handlers, the location listener and the overlay methods.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.DoubleClickExitHelper;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendInfo;
import com.zhy.mappostion.R;
import com.zhy.mappostion.SlidingMenu;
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
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.util.CheckedBottomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The anonymous Handler subclasses below hold an implicit reference to the activity, and this
 * annotation silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class Activity_HomeIndex_old2 extends BaseAppActivityNoTitle implements View.OnClickListener
{
	/**
	 * The empty-string concatenation turns the Class into its toString form, so the tag reads
	 * "class " followed by the full class name.
	 */
	private static final String			TAG					= "" + Activity_HomeIndex_old2.class;

	public static final String			sMap_Title			= "好友位置";

	/**
	 * Stays null until initView assigns this activity. The handlers, dialogs and worker threads
	 * all read it, so no fetch may start before initView.
	 */
	private Context						context				= null;

	/**
	 * Filled by title_middle. setMyTitle then casts it to TextView to set the app name.
	 */
	private View						centerText			= null;

	private DrawerLayout				mDrawerLayout		= null;

	/**
	 * Filled by title_left each time that method runs.
	 */
	private View						left;

	/**
	 * Filled by title_right each time that method runs.
	 */
	private View						right;

	/**
	 * Toggled by onclickLeftButton, and also each time handler or handler_xin receives a full
	 * list. Every reload therefore flips the menu's open or closed state.
	 */
	private SlidingMenu					mMenu;

	/**
	 * Shows bean through adapter, the ordinary list.
	 */
	private ListView					zhy_listview		= null;

	/**
	 * Shows bean1 through adapter1, the special-care list.
	 */
	private ListView					zhy_listview1		= null;

	/**
	 * Last ordinary list delivered by code 2457. Code 1555 replaces single entries in it by index.
	 */
	private BeanFirendsInfoLists		bean				= null;

	/**
	 * Created on the first non-empty list and only refreshed after that, so the list view keeps
	 * one adapter instance.
	 */
	private Adapter_HomeIndex1			adapter				= null;

	/**
	 * Last special-care list delivered to handler_xin. Its first group is also the only source of
	 * map markers.
	 */
	private BeanFirendsInfoLists		bean1				= null;

	private Adapter_HomeIndex1			adapter1			= null;

	/**
	 * Receives the result of ThreadFirendShow_GuanXin. Every message first dismisses the progress
	 * dialog, whichever code it carries.
	 */
	private Handler						handler_xin			= new Handler()
															{

																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		// Codes 2455 and 2456 only log here and show no
																		// toast, unlike handler. Both call toString on obj,
																		// so the sender must put a non-null object there.
																		case 2455:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPLISTNULL:"
																			                + msg.obj
																			                        .toString());
																			break;
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			break;
																		case 2457:

																			// Replaces the whole special-care list. Nothing is
																			// merged with the previous one.
																			bean1 = (BeanFirendsInfoLists) msg.obj;

																			// setAdapter1 both rebinds list view 1 and redraws
																			// the map markers from the new data.
																			setAdapter1();
																			mMenu.toggle();
																			break;
																	}
																}

															};

	/**
	 * Passed to adapter1 in setAdapter1, so the rows of the special-care list post their 1555 and
	 * 1554 messages here.
	 */
	private Handler						handler1			= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		// An empty list is reported only with a toast. The
																		// current bean and the list view are left untouched.
																		case 2455:

																			CommTools
																			        .showShortToast(
																			                context,
																			                "好友列表为空");
																			break;
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			break;
																		case 2457:
																			// Writes the ordinary list bean, not bean1, and then
																			// rebinds list view 0.
																			bean = (BeanFirendsInfoLists) msg.obj;

																			setAdapter();
																			break;

																		case 1555:

																			// Code 1555 carries one group entry. Its bopen flag
																			// is flipped and it is written back at its own ipos
																			// index in bean1, so ipos must be a valid index
																			// there or set throws. Example: an entry at ipos 2
																			// with bopen false is stored back at index 2 with
																			// bopen true, and setAdapter1 then redraws the list.
																			BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) msg.obj;
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.EXTER_FIRENDDETIAL:"
																			                + beans.toString());

																			beans.setBopen(!beans
																			        .isBopen());

																			bean1.getArr().set(
																			        beans.getIpos(),
																			        beans);

																			setAdapter1();
																			break;

																		case 1554:

																			// Code 1554 carries a UserInfo and opens the friend
																			// dialog for it. The variable is final so the button
																			// listeners below can use it.
																			final UserInfo beans2 = (UserInfo) msg.obj;
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.EXTER_FIRENDDETIAL:"
																			                + beans2.toString());

																			CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(
																			        context);

																			builder.setUserInfo(
																			        beans2);

																			// The group choices come from the cached ordinary
																			// list. When that cache is null or empty the dialog
																			// gets an empty list instead of null.
																			BeanFirendsInfoLists beanx = SystemPrameterUtil
																			        .getBeanFirendsInfoLists(context);

																			List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();

																			if (beanx != null
																			        && beanx.getArr() != null
																			        && beanx.getArr()
																			                .size() > 0)
																				arr = beanx
																				        .getArr();

																			builder.setGroupList(
																			        arr);

																			// Closing the dialog always reloads both lists,
																			// whether or not a button was pressed.
																			builder.setDisListener(new DialogInterface.OnDismissListener()
																			{

																				@Override
																				public void onDismiss(
																				        DialogInterface dialog)
																				{
																					LogUtil.infoLog(
																					        "zhy",
																					        "setDisListener");
																					threadRun_friend();
																				}
																			});

																			// Four distance choices are handed to the dialog in
																			// this order, starting with the no-prompt option.
																			List<String> km = new ArrayList<String>();
																			km.add(
																			        "不提示");
																			km.add(
																			        "500米");
																			km.add(
																			        "1000米");
																			km.add(
																			        "5000米");
																			builder.setKmList(
																			        km);

																			// On this special-care dialog the positive button is
																			// the cancel action. It passes false, so
																			// thread_groupedt takes the group id from the cached
																			// ordinary list.
																			builder.setPositiveButton(
																			        "取消特别关心",
																			        new DialogInterface.OnClickListener()
																			        {
																				        @Override
																				        public void onClick(
																				                final DialogInterface dialog,
																				                int which)
																				        {

																					        // Both values are read from the "firendinfo"
																					        // preference profile at click time rather than from
																					        // the dialog, and here they are only logged before
																					        // the call.
																					        String groupid = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "groupid");
																					        String km = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "km");

																					        LogUtil.infoLog(
																					                "zhy",
																					                "groupid===>"
																					                        + groupid
																					                        + ";km===>"
																					                        + km);
																					        thread_groupedt(
																					                beans2,
																					                false,
																					                groupid,
																					                km);
																					        dialog.dismiss();

																				        }
																			        });
																			// The delete button starts ThreadFirendDel through
																			// threadRun_firendDel. Its result arrives at
																			// handler_del.
																			builder.setNegativeButton(
																			        "删除好友",
																			        new android.content.DialogInterface.OnClickListener()
																			        {
																				        @Override
																				        public void onClick(
																				                DialogInterface dialog,
																				                int which)
																				        {

																					        String groupid = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "groupid");
																					        String km = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "km");

																					        LogUtil.infoLog(
																					                "zhy",
																					                "groupid===>"
																					                        + groupid
																					                        + ";km===>"
																					                        + km);

																					        threadRun_firendDel(
																					                beans2,
																					                groupid);
																					        dialog.dismiss();
																				        }
																			        });
																			builder.create()
																			        .show();

																			break;
																	}
																}
															};

	/**
	 * Result of ThreadFirend_GroupEdt. On success it shows a toast and reloads both lists; on
	 * failure it only logs and shows a toast.
	 */
	private Handler						handler_groupedt	= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作失败");
																			break;
																		case 2457:

																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作成功");

																			threadRun_friend();

																			break;
																	}
																}
															};

	/**
	 * Result of ThreadFirendShow. It is also passed to adapter in setAdapter, so the rows of the
	 * ordinary list post 1555 and 1554 here.
	 */
	private Handler						handler				= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		case 2455:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPLISTNULL:"
																			                + msg.obj
																			                        .toString());
																			// Unlike handler_xin, an empty or failed ordinary
																			// list is reported to the user with a toast.
																			CommTools
																			        .showShortToast(
																			                context,
																			                "好友列表为空");
																			break;
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			CommTools
																			        .showShortToast(
																			                context,
																			                "加载好友列表失败");
																			break;
																		case 2457:
																			bean = (BeanFirendsInfoLists) msg.obj;

																			setAdapter();
																			// Each successful load of the ordinary list flips
																			// the sliding menu, just as handler_xin does.
																			mMenu.toggle();
																			break;

																		case 1555:

																			BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) msg.obj;
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.EXTER_FIRENDDETIAL:"
																			                + beans.toString());

																			beans.setBopen(!beans
																			        .isBopen());

																			// Same toggle-and-store as in handler1, but against
																			// bean, so ipos must index the ordinary list.
																			bean.getArr().set(
																			        beans.getIpos(),
																			        beans);

																			setAdapter();
																			break;

																		case 1554:

																			final UserInfo beans2 = (UserInfo) msg.obj;
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.EXTER_FIRENDDETIAL:"
																			                + beans2.toString());

																			CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(
																			        context);

																			builder.setUserInfo(
																			        beans2);

																			BeanFirendsInfoLists beanx = SystemPrameterUtil
																			        .getBeanFirendsInfoLists(context);

																			List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();

																			if (beanx != null
																			        && beanx.getArr() != null
																			        && beanx.getArr()
																			                .size() > 0)
																				arr = beanx
																				        .getArr();

																			builder.setGroupList(
																			        arr);

																			builder.setDisListener(new DialogInterface.OnDismissListener()
																			{

																				@Override
																				public void onDismiss(
																				        DialogInterface dialog)
																				{
																					LogUtil.infoLog(
																					        "zhy",
																					        "setDisListener");
																					threadRun_friend();
																				}
																			});

																			List<String> km = new ArrayList<String>();
																			km.add(
																			        "不提示");
																			km.add(
																			        "500米");
																			km.add(
																			        "1000米");
																			km.add(
																			        "5000米");

																			builder.setKmList(
																			        km);

																			// On the ordinary-list dialog the positive button
																			// passes true, so thread_groupedt takes the group id
																			// from the cached special-care list.
																			builder.setPositiveButton(
																			        "特别关心",
																			        new DialogInterface.OnClickListener()
																			        {
																				        @Override
																				        public void onClick(
																				                final DialogInterface dialog,
																				                int which)
																				        {

																					        String groupid = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "groupid");
																					        String km = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "km");

																					        LogUtil.infoLog(
																					                "zhy",
																					                "groupid===>"
																					                        + groupid
																					                        + ";km===>"
																					                        + km);
																					        thread_groupedt(
																					                beans2,
																					                true,
																					                groupid,
																					                km);
																					        dialog.dismiss();

																				        }
																			        });
																			builder.setNegativeButton(
																			        "删除好友",
																			        new android.content.DialogInterface.OnClickListener()
																			        {
																				        @Override
																				        public void onClick(
																				                DialogInterface dialog,
																				                int which)
																				        {

																					        String groupid = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "groupid");
																					        String km = SharedPreferencesUtil
																					                .getStrByProfile(
																					                        context,
																					                        "firendinfo",
																					                        "km");

																					        LogUtil.infoLog(
																					                "zhy",
																					                "groupid===>"
																					                        + groupid
																					                        + ";km===>"
																					                        + km);

																					        threadRun_firendDel(
																					                beans2,
																					                groupid);
																					        dialog.dismiss();
																				        }
																			        });
																			builder.create()
																			        .show();

																			break;
																	}
																}
															};

	/**
	 * Result of ThreadFirendAdd_GuanXinQX, which threadRun_GuanxinQx starts. Success shows a toast
	 * and reloads.
	 */
	private Handler						handler_qx			= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作失败");
																			break;
																		case 2457:

																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作成功");

																			threadRun_friend();

																			break;
																	}
																}
															};

	/**
	 * Result of ThreadFirendAdd_GuanXin, which threadRun_Guanxin starts. Success shows a toast and
	 * reloads.
	 */
	private Handler						handler_gx			= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作失败");
																			break;
																		case 2457:

																			CommTools
																			        .showShortToast(
																			                context,
																			                "操作成功");

																			threadRun_friend();

																			break;
																	}
																}
															};

	/**
	 * Result of ThreadFirendDel. Success shows a toast and reloads both lists so the removed
	 * friend disappears.
	 */
	private Handler						handler_del			= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	super.handleMessage(msg);

																	dismissProgressDiaglog();

																	switch (msg.what)
																	{
																		case 2456:
																			LogUtil.debugLog(
																			        "zhy",
																			        "HTTP.HTTPFAILD:"
																			                + msg.obj
																			                        .toString());
																			CommTools
																			        .showShortToast(
																			                context,
																			                "删除好友操作失败");
																			break;
																		case 2457:

																			CommTools
																			        .showShortToast(
																			                context,
																			                "删除好友操作成功");

																			threadRun_friend();

																			break;
																	}
																}
															};
	/**
	 * Header views filled by loadUser with the current user's nickname and avatar.
	 */
	private ImageView					img_mapindex_head;
	private TextView					tv_mapindex_uname;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any non-null result intent triggers a reload, whatever the request or result code. A
		// result with no data, such as after backing out, does nothing.
		if (data != null)
			threadRun_friend();
	}

	@Override
	public void initDataForView()
	{
		initBottomBar(CheckedBottomUtil.HOME, this);
		// onclickBack uses this helper, so it must be created before the first back press.
		doubleClick = new DoubleClickExitHelper(this);
		setMyTitle();
	}

	private DoubleClickExitHelper	doubleClick;

	@Override
	public void initView()
	{
		// Must come first, because initLayout goes on to call loadUser and start threads that all
		// read context.
		context = this;
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		initLayout();
	}

	/**
	 * Looks the views up again on each call and applies the same visibility to the divider and the
	 * middle title.
	 */
	private void title_middle(int visible)
	{

		findViewById(R.id.line_title_middle).setVisibility(visible);

		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visible);
	}

	private void title_left(int visible)
	{
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visible);
	}

	private void title_right(int visible)
	{
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visible);
	}

	private void setMyTitle()
	{

		// The title buttons use their own listeners, because this activity's onClick is empty.
		findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onclickLeftButton();
			}
		});

		findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onclickRightButton();
			}
		});

		title_left(View.VISIBLE);// visiable
		title_middle(View.VISIBLE);// visiable
		title_right(View.VISIBLE);// visiable

		TextView tv = (TextView) left;
		((TextView) centerText).setText(R.string.app_name);
		TextView tvRight = (TextView) right;

	}

	@Override
	public void onclickBack()
	{
		// Passes a null KeyEvent, so the helper must decide only from the key code.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	@Override
	public int contentViewId()
	{
		return R.layout.index_home_old2;
	}

	/**
	 * The menu opens only when the saved login flag is true. Otherwise the tap does nothing.
	 */
	public void onclickLeftButton()
	{
		boolean blogin = SystemPrameterUtil.getbLoginflg(context);

		if (blogin)
			mMenu.toggle();
	}

	public void onclickRightButton()
	{
		Intent intent = new Intent();
		intent.setClass(context, CaptureActivity.class);

		// Starts the scanner screen without finishing this one, so returning from it lands back
		// here and triggers onActivityResult.
		startActivityNoFinish(intent, Animated.NO_ANIMATED);
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * The list views are found before the fetches start. The handler results are only processed
	 * after this method returns on the main thread, so initMap has set mBaiduMap by the time
	 * setAdapter1 touches the map.
	 */
	private void initLayout()
	{

		zhy_listview1 = (ListView) findViewById(R.id.zhy_listview_findex1);
		zhy_listview = (ListView) findViewById(R.id.zhy_listview_findex);

		loadUser();

		threadRun_friend();

		initMap();
	}

	/** 加载好友列表 */
	private void threadRun_friend()
	{

		// Only the Java-side lists are emptied here. setAdapter1 clears the overlays already added
		// before it draws the new ones.
		latlng.clear();
		mark.clear();

		// Both fetches run at once. Each one shows the progress dialog, and each handler message
		// dismisses it.
		threadRun_xin();
		threadRun_old();

	}

	/** 加载老的好友列表 */
	private void threadRun_old()
	{
		showProgressDialog();
		// The worker posts its outcome to handler using codes 2455, 2456 or 2457.
		new Thread(new ThreadFirendShow(context, handler, getUserId_2())).start();
	}

	/** 加载特别关心的好友列表 */
	private void threadRun_xin()
	{
		showProgressDialog();
		// The special-care result goes to handler_xin, so the markers are redrawn from this list
		// only.
		new Thread(new ThreadFirendShow_GuanXin(context, handler_xin, getUserId_2())).start();
	}

	/** adapter1 */
	private void setAdapter1()
	{
		// When bean1, its list, or the list's size is null or empty, nothing changes: the list
		// view keeps its old rows and the map keeps its old markers.
		if (bean1 != null)
		{
			if (bean1.getArr() == null)
				return;

			if (bean1.getArr().size() > 0)
			{

				// The first non-empty result creates adapter1 with handler1. Later results only
				// refresh it.
				if (adapter1 == null)
				{
					adapter1 = new Adapter_HomeIndex1(bean1.getArr(), context, handler1);
					zhy_listview1.setAdapter(adapter1);
				}
				else
				{
					adapter1.refreshList(bean1.getArr());
				}

				// Marker positions come only from the first group (index 0). The other groups
				// never appear on the map. The markers drawn before are removed first.
				latlng.clear();
				clearOverlay(null);
				BeanFirendsInfoLists_Arr arr = bean1.getArr().get(0);

				if (arr == null || arr.getUser() == null || arr.getUser().size() <= 0)
					return;

				List<UserInfo> user = arr.getUser();
				for (UserInfo info : user)
				{

					// Null fields become "" so the emptiness checks below work.
					String spos = CommTools.sCheckString(info.getPosition(), "");
					String fLat = CommTools.sCheckString(info.getSweidu(), "");
					String flog = CommTools.sCheckString(info.getSjingdu(), "");

					LogUtil.debugLog("zhy", "[userPostion]" + info.toString());

					boolean bAdd = false;

					// bAdd set to true means the friend is skipped. A coordinate that fails the
					// Float parse, including "", sets it.
					try
					{
						Float.valueOf(fLat);
						Float.valueOf(flog);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						bAdd = true;
					}

					// A friend is also skipped when position text is missing, even if both
					// coordinates parse.
					if (spos.equals("") || fLat.equals("") || flog.equals(""))
					{
						bAdd = true;
					}

					if (!bAdd)
					{
						// Latitude comes first. Example: sweidu "39.9" and sjingdu "116.4" give
						// LatLng(39.9, 116.4). Parsing through Float keeps only about seven
						// significant digits before widening to double.
						latlng.add(new LatLng(Float.valueOf(fLat), Float.valueOf(flog)));
					}
				}

				// initOverlay runs only with at least one point, so an all-invalid group leaves
				// the map cleared.
				if (latlng.size() > 0)
				{
					initOverlay();
				}

			}
		}
	}

	/**
	 * Picks the id of the first group from the cached special-care list when bgx is true,
	 * otherwise from the cached ordinary list. If that cache is null or empty, no thread starts
	 * and no dialog appears. The worker receives the friend's user_id, the current user id and
	 * that group id.
	 */
	private void thread_groupedt(UserInfo beans2, boolean bgx, String gid, String km)
	{
		BeanFirendsInfoLists beanx;
		if (bgx)
		{
			beanx = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		}
		else
		{
			beanx = SystemPrameterUtil.getBeanFirendsInfoLists(context);
		}

		if (beanx != null && beanx.getArr() != null && beanx.getArr().size() > 0)
		{
			BeanFirendsInfoLists_Arr arr = beanx.getArr().get(0);

			String ngid = arr.getId();

			showProgressDialog();
			new Thread(new ThreadFirend_GroupEdt(context, handler_groupedt, beans2.getUser_id(), getUserId_2(), ngid)).start();
		}
	}

	/** adapter */
	private void setAdapter()
	{
		// Same lazy bind-or-refresh as setAdapter1, but it touches no map overlays.
		if (bean != null)
		{
			if (bean.getArr() == null)
				return;

			if (bean.getArr().size() > 0)
			{
				if (adapter == null)
				{
					adapter = new Adapter_HomeIndex1(bean.getArr(), context, handler);
					zhy_listview.setAdapter(adapter);
				}
				else
				{
					adapter.refreshList(bean.getArr());
				}
			}
		}
	}

	/**
	 * Reads the first group of the cached ordinary list without a null check, so that cache must
	 * be non-null and non-empty before this is called. The worker is given the friend's id field,
	 * not user_id.
	 */
	private void threadRun_GuanxinQx(final UserInfo beans2, boolean bgx, String gid, String km)
	{

		showProgressDialog();

		BeanFirendsInfoLists beanx;

		beanx = SystemPrameterUtil.getBeanFirendsInfoLists(context);

		String ngid = beanx.getArr().get(0).getId();

		new Thread(new ThreadFirendAdd_GuanXinQX(context, handler_qx, beans2.getId())).start();
	}

	/**
	 * Same precondition as above, on the cached special-care list. Sends the current user id, the
	 * friend's user_id and the first group's id.
	 */
	private void threadRun_Guanxin(final UserInfo beans2, boolean bgx, String gid, String km)
	{

		showProgressDialog();

		BeanFirendsInfoLists beanx;

		beanx = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);

		String ngid = beanx.getArr().get(0).getId();

		new Thread(new ThreadFirendAdd_GuanXin(context, handler_gx, getUserId_2(), beans2.getUser_id(), ngid)).start();
	}

	private void threadRun_firendDel(final UserInfo beans2, String gid)
	{
		showProgressDialog();
		// Passes the friend's id field and an empty string as the second argument, regardless of
		// gid.
		new Thread(new ThreadFirendDel(context, handler_del, beans2.getId(), "")).start();
	}

	/** 显示当前用户的昵称和头像 */
	private void loadUser()
	{

		// If the stored user or its usermsg is null, both views keep their layout defaults. A
		// missing avatar URL, or any exception while loading it, falls back to the default
		// picture.
		img_mapindex_head = (ImageView) findViewById(R.id.img_mapindex_head);
		tv_mapindex_uname = (TextView) findViewById(R.id.tv_mapindex_uname);

		User user = SystemPrameterUtil.getUser(context);

		if (user != null && user.getUsermsg() != null)
		{

			tv_mapindex_uname.setText(CommTools.sCheckString(user.getUsermsg().getNicheng(), ""));

			try
			{
				if (CommTools.bCheckString(user.getUsermsg().getImg(), ""))
				{
					ImageLoader.getInstance().displayImage(user.getUsermsg().getImg(), img_mapindex_head, ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				}
				else
				{
					img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));

			}
		}
	}

	// ////////////////////////MapView//////////////////////////////////////////////////////

	private MapView		mMapView;
	/**
	 * Null until initMap runs, so every overlay method depends on initMap having run first.
	 */
	private BaiduMap	mBaiduMap;

	/**
	 * Popup for the most recently tapped marker. Showing a new one replaces it on the map.
	 */
	private InfoWindow	mInfoWindow;

	/**
	 * Only the first fix moves the camera. Later fixes just move the location dot.
	 */
	boolean				isFirstLoc			= true;												// 是否首次定位
	private MyLocationConfiguration.LocationMode	mCurrentMode;
	BitmapDescriptor									mCurrentMarker;
	/**
	 * ARGB values: the leading 0xAA alpha is 170 of 255, about two-thirds opaque.
	 */
	private static final int							accuracyCircleFillColor		= 0xAAFFFF88;
	private static final int							accuracyCircleStrokeColor	= 0xAA00FF00;

	LocationClient										mLocClient;
	/**
	 * Registered with mLocClient in initMap and receives every location fix.
	 */
	public MyLocationListenner							myListener					= new MyLocationListenner();

	/**
	 * bd marks the first plotted friend and bd2 all the others. Both are recycled in onDestroy.
	 */
	BitmapDescriptor bd											= BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_1);
	BitmapDescriptor bd2										= BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_2);

	/**
	 * Friend coordinates from the first special-care group. setAdapter1 refills it, initOverlay
	 * draws it, and the first location fix uses it to pick the map center.
	 */
	List<LatLng> latlng = new ArrayList<LatLng>();

	public class MyLocationListenner implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
			{
				return;
			}
			// Accuracy comes from the fix radius, while direction is fixed at 100 degrees rather
			// than taken from the device.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// If the friend lists have not arrived before the first fix, the center is just the
			// own position, and it is not recomputed later.
			if (isFirstLoc)
			{
				isFirstLoc = false;

				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll);
				// The animation toward the own position is requested first, then the instant
				// setMapStatus below sets the final center.
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

				LatLngBounds.Builder bounds = new LatLngBounds.Builder();
				bounds.include(ll);
				for (int i = 0; i < latlng.size(); i++)
				{
					LatLng ll_other = latlng.get(i);
					bounds.include(ll_other);
				}

				// Only the center of the bounds is used, and the zoom stays at 13.5. Example: own
				// (30, 120) and one friend at (32, 122) give a center of (31, 121).
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.build().getCenter());
				mBaiduMap.setMapStatus(u);

			}
		}

		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}

	private void initMap()
	{

		mMapView = (MapView) findViewById(R.id.mMapView);

		mBaiduMap = mMapView.getMap();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

		// Both configuration calls pass a null marker, so the SDK's default location icon is used,
		// with direction shown.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

		mCurrentMarker = null;

		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix about every 1000 ms, and each fix updates the location dot through
		// myListener.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// Starting zoom. The first location fix changes only the center, so this zoom stays.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.5f);
		mBaiduMap.setMapStatus(msu);

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener()
		{
			@Override
			public boolean onMarkerClick(final Marker marker)
			{
				// The popup is a Button turned into a bitmap by fromView, so taps reach the window
				// listener and not the button.
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);

				button.setText(marker.getTitle());
				button.setTextColor(Color.BLACK);
				InfoWindow.OnInfoWindowClickListener listener = null;

				listener = new InfoWindow.OnInfoWindowClickListener()
				{
					public void onInfoWindowClick()
					{
						LatLng ll = marker.getPosition();
						mBaiduMap.hideInfoWindow();
					}
				};
				LatLng ll = marker.getPosition();
				// The offset of -47 moves the popup upward so it sits above the marker icon.
				// Tapping the popup hides it.
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the tap as handled.
				return true;
			}
		});
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// 覆盖物相关

	// 已添加到地图上的覆盖物列表
	List<Marker> mark = new ArrayList<Marker>();

	// 添加覆盖物

	public void initOverlay()
	{
		// add marker overlay

		for (int i = 0; i < latlng.size(); i++)
		{
			// Index 0 gets bd and the rest get bd2. zIndex i draws later friends above earlier
			// ones. Each added Marker is kept in mark.
			MarkerOptions ooA;
			if (i == 0)
				ooA = new MarkerOptions().position(latlng.get(i)).icon(bd).zIndex(i).title("好友位置");
			else
				ooA = new MarkerOptions().position(latlng.get(i)).icon(bd2).zIndex(i).title("好友位置");

			// The cast holds because MarkerOptions always yields a Marker overlay.
			Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
			mark.add(marker);
		}

		// Registered again on every call. All three drag callbacks are empty.
		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener()
		{
			// 当marker被拖动时回调此方法, 这个marker的位置可以通过getPosition()方法获取.
			public void onMarkerDrag(Marker marker)
			{
			}

			// 当marker拖动完成后回调此方法, 这个marker的位置可以通过getPosition()方法获取.
			public void onMarkerDragEnd(Marker marker)
			{
			}

			// 当marker开始被拖动时回调此方法, 这个marker的位置可以通过getPosition()方法获取.
			public void onMarkerDragStart(Marker marker)
			{
			}
		});

	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view)
	{
		// Removes every overlay on the map, not only the friend markers, and then empties mark to
		// match.
		mBaiduMap.clear();

		for (int i = 0; i < mark.size(); i++)
		{
			Marker marker = mark.get(i);
		}
		mark.clear();
	}

	/**
	 * 重新添加Overlay
	 * 
	 * @param view
	 */
	public void resetOverlay(View view)
	{
		// Redraws from whatever latlng currently holds, without refetching.
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause()
	{
		// The MapView must get the activity's pause and resume calls to manage its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		mMapView.onDestroy();
		super.onDestroy();
		// The icons are recycled only after the map is gone. Any later initOverlay call would use
		// freed bitmaps.
		bd.recycle();
		bd2.recycle();
	}
}
