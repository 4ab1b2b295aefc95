/*
 * Shows a Baidu map home screen with a sliding menu that holds two friend lists, where each list's
 * data comes from a background thread whose result arrives through a Handler on the main thread.
 * threadRun_friend starts both loads when a logged-in user id exists: one fills bean through
 * handler and the other fills bean1 through handler_xin. Otherwise it fills each with a single
 * placeholder group. setAdapter and setAdapter1 bind those beans to the two ListViews. A 1555
 * message toggles a group, stores it in arr and calls initMapPostin, which turns that group's
 * member coordinates into latlng and redraws the markers. Friend dialogs (1554) start edit or
 * delete threads whose success handlers reload the lists, and the first location fix centers the
 * map on the user and the friend points.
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
import android.view.MotionEvent;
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

/*========================
 * description:地图首页--老版本
 ========================*/
@SuppressLint("HandlerLeak")
public class Activity_HomeIndex_old3 extends BaseAppActivityNoTitle implements View.OnClickListener {
	private static final int accuracyCircleFillColor = 0xAAFFFF88;
	private static final int accuracyCircleStrokeColor = 0xAA00FF00;
	private static final String TAG = "" + Activity_HomeIndex_old3.class;
	/**
	 * Title given to every marker in initOverlay, and shown as the text of the popup button when a
	 * marker is tapped.
	 */
	public static final String sMap_Title = "好友位置";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries an Intent reloads both friend lists, whatever the request or
		// result code; a return with no data leaves the lists unchanged.
		if (data != null) {
			threadRun_friend();
		}
	}

	/**
	 * 初始化页面数据
	 */
	@Override
	public void initDataForView() {
		initBottomBar(CheckedBottomUtil.HOME, this);
		// onclickBack uses doubleClick, so it needs this method to have run first.
		doubleClick = new DoubleClickExitHelper(this);
		setMyTitle();
	}

	/**
	 * 初始化页面组件
	 */
	@Override
	public void initView() {
		// context must be set before initLayout, because loadUser, threadRun_friend and the
		// threads they start all read it.
		context = this;
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		initLayout();
		mMenu.closeMenu();
	}

	private Context context;
	private DoubleClickExitHelper doubleClick;

	/**
	 * Stores the view in centerText so that setMyTitle can cast and fill it.
	 */
	private void title_middle(final int visibility) {
		findViewById(R.id.line_title_middle).setVisibility(visibility);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visibility);
	}

	private void setMyTitle() {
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

		// The three title_ calls assign left, centerText and right, so they must run before the
		// casts below.
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.VISIBLE);
		TextView left = (TextView) this.left;
		TextView centerText = (TextView) this.centerText;
		centerText.setText(R.string.app_name);
		TextView right = (TextView) this.right;
	}

	@Override
	public int contentViewId() {
		return R.layout.index_home;
	}

	/**
	 * 后退页面
	 */
	@Override
	public void onclickBack() {
		// Back is routed through DoubleClickExitHelper with a null event instead of closing the
		// screen at once.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	/**
	 * 点击左按钮
	 */
	public void onclickLeftButton() {
		// Rebinds both lists from whatever the handlers have stored, then opens or closes the
		// menu; since a 2457 result in handler or handler_xin only stores its bean, new data first
		// appears here or on a touch.
		setAdapter();
		setAdapter1();
		mMenu.toggle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The same rebinding runs on every touch event the activity receives, so both lists and
		// the map markers refresh often.
		setAdapter();
		setAdapter1();
		return super.onTouchEvent(event);
	}

	/**
	 * 点击右按钮
	 */
	public void onclickRightButton() {
		Intent intent = new Intent();
		intent.setClass(context, CaptureActivity.class);
		// Opens the scanner screen on top, leaving this activity in place to receive
		// onActivityResult.
		startActivityNoFinish(intent, Animated.NO_ANIMATED);
	}

	private ImageView img_mapindex_head;
	private TextView tv_mapindex_uname;
	private ListView zhy_listview, zhy_listview1;
	private MapView mMapView;
	private BaiduMap mBaiduMap;

	private MyLocationConfiguration.LocationMode mCurrentMode;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	BitmapDescriptor mCurrentMarker;
	/**
	 * True makes the next location fix recenter the map; it is cleared on that fix and set again
	 * by the location button.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	private TextView tv_maplocation;

	/**
	 * Holds the popup most recently shown by the marker click listener.
	 */
	private InfoWindow mInfoWindow;

	/**
	 * Finds the list views before any load can bind them; initMap runs last, after
	 * threadRun_friend has cleared latlng.
	 */
	private void initLayout() {
		zhy_listview1 = (ListView) findViewById(R.id.zhy_listview_findex1);
		zhy_listview = (ListView) findViewById(R.id.zhy_listview_findex);

		loadUser();
		threadRun_friend();
		initMap();
	}

	/**
	 * Clears the point and marker lists first; markers already drawn stay on the map until the
	 * next resetOverlay clears it.
	 */
	private void threadRun_friend() {
		latlng.clear();
		mark.clear();

		User user = SystemPrameterUtil.getUser(context);
		// A usable user needs a non-null usermsg and an id that is non-null and passes
		// bCheckString; both loads then run on their own threads in parallel.
		if (user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null
				&& CommTools.bCheckString(user.getUsermsg().getId())) {
			threadRun_xin();
			threadRun_old();
		} else {
			// Without a user, each list gets one named group with no members, so each shows a
			// single header and initMapPostin plots nothing.
			bean = new BeanFirendsInfoLists();
			List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
			BeanFirendsInfoLists_Arr arr2 = new BeanFirendsInfoLists_Arr();
			arr2.setGname("我的好友");
			arr.add(arr2);
			bean.setArr(arr);

			bean1 = new BeanFirendsInfoLists();
			List<BeanFirendsInfoLists_Arr> arr1 = new ArrayList<BeanFirendsInfoLists_Arr>();
			BeanFirendsInfoLists_Arr arr21 = new BeanFirendsInfoLists_Arr();
			arr21.setGname("特别关心");
			arr1.add(arr21);
			bean1.setArr(arr1);
		}
	}

	/**
	 * Groups of the main list, replaced by a 2457 result on handler or handler1, or by the
	 * placeholder in threadRun_friend.
	 */
	private BeanFirendsInfoLists bean = null;
	private Adapter_HomeIndex1 adapter = null;

	private void threadRun_old() {
		// The load's outcome is posted to handler under the message codes handled below.
		new Thread(new ThreadFirendShow(context, handler, getUserId_2())).start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; every message first dismisses the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2455:
				// msg.obj must be non-null here, because toString is called on it before the
				// toast.
				LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
				CommTools.showShortToast(context, "好友列表为空");
				break;

			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				break;

			case 2457:
				// Only stores the result; the list is rebound at the next setAdapter call.
				bean = (BeanFirendsInfoLists) msg.obj;
				break;

			// Builds the friend dialog from the UserInfo, using the stored group list (or an empty
			// list when none is stored) and four distance choices; closing it reloads the lists.
			case 1554: {
				final UserInfo beans2 = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans2.toString());
				CustomDialog_FirendInfo.Builder builder2 = new CustomDialog_FirendInfo.Builder(context);
				builder2.setUserInfo(beans2);
				BeanFirendsInfoLists list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
				List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
				if(list != null && list.getArr() != null && list.getArr().size() > 0){
					arr = list.getArr();
				}
				builder2.setGroupList(arr);
				builder2.setDisListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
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
				builder2.setPositiveButton("特别关心", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// groupid and km are read from the "firendinfo" preference profile and
						// logged; thread_groupedt with true moves the friend into the first group
						// of the list from getBeanFirendsInfoListsGX.
						String groupid = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);		
						thread_groupedt(beans2, true, groupid, km);
						dialog.dismiss();
					}
				});
				builder2.setNegativeButton("删除好友", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the friend; groupid is read and logged but not sent by
						// threadRun_firendDel.
						String groupid = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						
						LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);
						threadRun_firendDel(beans2, groupid);
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;
			}

			// Flips the open flag of the tapped group, writes it back at its own ipos, and makes
			// it the current arr; for example, a closed group at ipos 2 becomes open, replaces
			// element 2, and its members are plotted by setAdapter's initMapPostin call.
			case 1555: {
				BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans.toString());
				beans.setBopen(!beans.isBopen());
				// Assumes getIpos is a valid index into bean's group list; a stale position would
				// throw.
				bean.getArr().set(beans.getIpos(), beans);
				ipostion = beans.getIpos();
				arr = bean.getArr().get(ipostion);
				setAdapter();
				break;
			}

			default:
				break;
			}
		}
	};
	
	private BeanFirendsInfoLists bean1 = null;
	private Adapter_HomeIndex1 adapter1 = null;
	/**
	 * ipostion and arr are shared by both lists, so whichever group was toggled last, in either
	 * list, decides which members are drawn.
	 */
	private int ipostion = -1;
	private BeanFirendsInfoLists_Arr arr = null;

	private void threadRun_xin() {
		// Its outcome goes to handler_xin, which fills bean1 for the second list.
		new Thread(new ThreadFirendShow_GuanXin(context, handler_xin, getUserId_2())).start();
	}

	/**
	 * Unlike handler, an empty result only logs, with no toast, and a 2457 result only stores
	 * bean1 without rebinding.
	 */
	private Handler handler_xin = new Handler() {
		public void handleMessage(Message msg) {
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
				bean1 = (BeanFirendsInfoLists) msg.obj;
				break;

			default:
				break;
			}
		}
	};

	public void setAdapter1() {
		// Does nothing until bean1 holds at least one group; the adapter is built once with
		// handler1, so taps in this list report to handler1, and later calls only refresh its
		// data.
		if (bean1 != null && bean1.getArr() != null && bean1.getArr().size() > 0) {
			if (adapter1 == null) {
				adapter1 = new Adapter_HomeIndex1(bean1.getArr(), context, handler1);
				zhy_listview1.setAdapter(adapter1);
			} else {
				adapter1.refreshList(bean1.getArr());
			}
			// Runs on every rebind, so the menu closes and markers are redrawn from arr each time.
			initMapPostin();
		}
	}
	
	/**
	 * Closes the menu on every call and rebuilds latlng from the members of arr, the last toggled
	 * group.
	 */
	private void initMapPostin(){
		latlng.clear();
		mMenu.closeMenu();
		if(arr != null && arr.getUser() != null && arr.getUser().size() > 0){
			List<UserInfo> user = arr.getUser();
			for (UserInfo info : user) {
				String spos = CommTools.sCheckString(info.getPosition(), "");
				String fLat = CommTools.sCheckString(info.getSweidu(), "");
				String flog = CommTools.sCheckString(info.getSjingdu(),"");		
				LogUtil.debugLog("zhy", "[userPostion]" + info.toString());
				
				boolean bAdd = false;
				// The parse is only a check: a member whose latitude or longitude is not numeric
				// is skipped.
				try {
					Float baiduLatitud = Float.valueOf(fLat);
					Float baiduLongitude = Float.valueOf(flog);
				} catch (Exception ex) {
					ex.printStackTrace();
					bAdd = true;
				}
				
				// A member with an empty position, latitude or longitude is skipped as well; for
				// example, sweidu "39.9", sjingdu "116.4" and a non-empty position yield
				// LatLng(39.9, 116.4).
				if (spos.equals("") || fLat.equals("") || flog.equals("")) {
					bAdd = true;
				}

				if (!bAdd) {
					latlng.add(new LatLng(Float.valueOf(fLat), Float.valueOf(flog)));
				}
			}
			// Markers are redrawn only when at least one point survives; with none, the overlays
			// already on the map are left in place.
			if (latlng.size() > 0) {
				resetOverlay(null);
			}
		}
	}

	/**
	 * Receives messages from the second list's adapter, so its cases act on bean1 for toggles but
	 * on bean for a 2457 result.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2455:
				CommTools.showShortToast(context, "好友列表为空");
				break;

			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				// A failure also closes the menu.
				mMenu.closeMenu();
				break;

			case 2457:
				// Unlike handler, a result here is bound at once and the menu is closed.
				bean = (BeanFirendsInfoLists) msg.obj;
				setAdapter();
				mMenu.closeMenu();
				break;

			case 1554: {
				final UserInfo beans2 = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans2.toString());
				CustomDialog_FirendInfo.Builder builder2 = new CustomDialog_FirendInfo.Builder(context);
				builder2.setUserInfo(beans2);
				BeanFirendsInfoLists list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
				List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
				if(list != null && list.getArr() != null && list.getArr().size() > 0){
					arr = list.getArr();
				}
				builder2.setGroupList(arr);
				builder2.setDisListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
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
				// Here the positive button passes false, so thread_groupedt moves the friend into
				// the first group of the ordinary list from getBeanFirendsInfoLists.
				builder2.setPositiveButton("取消特别关心", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String groupid = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						
						LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);
						thread_groupedt(beans2, false, groupid, km);
						dialog.dismiss();
					}
				});
				builder2.setNegativeButton("删除好友", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String groupid = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "groupid");
						String km = SharedPreferencesUtil.getStrByProfile(context, "firendinfo", "km");
						
						LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);
						threadRun_firendDel(beans2, groupid);
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;
			}

			case 1555: {
				BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans.toString());
				beans.setBopen(!beans.isBopen());
				// Same toggle as in handler, but applied to bean1 and followed by rebinding the
				// second list.
				bean1.getArr().set(beans.getIpos(), beans);
				ipostion = beans.getIpos();
				arr = bean1.getArr().get(ipostion);
				setAdapter1();
				break;
			}

			default:
				break;
			}
		}
	};

	/**
	 * Chooses the special list when bgx is true and otherwise the ordinary list, then sends the
	 * friend's user id, the current user id and the id of the chosen list's first group.
	 */
	private void thread_groupedt(UserInfo beans2, boolean bgx, String gid, String km) {
		BeanFirendsInfoLists list = null;
		if (bgx) {
			list = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		} else {
			list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
		}

		// With no stored list or an empty one, no thread starts and no progress dialog is shown.
		if (list != null && list.getArr() != null && list.getArr().size() > 0) {
			BeanFirendsInfoLists_Arr arr = list.getArr().get(0);
			String ngid = arr.getId();
			showProgressDialog();
			new Thread(new ThreadFirend_GroupEdt(context, handler_groupedt, beans2.getUser_id(), getUserId_2(), ngid)).start();
		}
	}

	/**
	 * A success reloads both lists through threadRun_friend; a failure only shows a toast.
	 */
	private Handler handler_groupedt = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "操作失败");
				break;

			case 2457:
				CommTools.showShortToast(context, "操作成功");
				threadRun_friend();
				break;

			default:
				break;
			}
		}
	};

	public void setAdapter() {
		// Does nothing until bean holds at least one group; the adapter is built once with
		// handler, and later calls refresh it and redraw the markers.
		if (bean != null && bean.getArr() != null && bean.getArr().size() > 0) {
			if (adapter == null) {
				adapter = new Adapter_HomeIndex1(bean.getArr(), context, handler);
				zhy_listview.setAdapter(adapter);
			} else {
				adapter.refreshList(bean.getArr());
			}
			initMapPostin();
		}
	}

	@Override
	public void onClick(View v) {

	}

	private void threadRun_GuanxinQx(UserInfo beans2, boolean bgx, String gid, String km) {
		showProgressDialog();
		BeanFirendsInfoLists list = null;
		list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
		BeanFirendsInfoLists_Arr arr2 = list.getArr().get(0);
		String gx_groupid = arr2.getId();
		new Thread(new ThreadFirendAdd_GuanXinQX(context, handler_qx, beans2.getId())).start();
	}

	private Handler handler_qx = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "操作失败");
				break;

			case 2457:
				CommTools.showShortToast(context, "操作成功");
				threadRun_friend();
				break;

			default:
				break;
			}
		}
	};

	private void threadRun_Guanxin(UserInfo beans2, boolean bgx, String gid, String km) {
		showProgressDialog();
		BeanFirendsInfoLists list = null;
		list = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		BeanFirendsInfoLists_Arr arr2 = list.getArr().get(0);
		String gx_groupid = arr2.getId();
		new Thread(new ThreadFirendAdd_GuanXin(context, handler_gx, getUserId_2(), beans2.getUser_id(), gx_groupid)).start();
	}

	private Handler handler_gx = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "操作失败");
				break;

			case 2457:
				CommTools.showShortToast(context, "操作成功");
				threadRun_friend();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The friend is identified by getId() here, while the group edit uses getUser_id(); the second
	 * argument to ThreadFirendDel is empty.
	 */
	private void threadRun_firendDel(UserInfo beans2, String groupid) {
		showProgressDialog();
		new Thread(new ThreadFirendDel(context, handler_del, beans2.getId(), "")).start();
	}

	/**
	 * A successful delete reloads both lists, so the removed friend disappears at the next rebind.
	 */
	private Handler handler_del = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "删除好友操作失败");
				break;

			case 2457:
				CommTools.showShortToast(context, "删除好友操作成功");
				threadRun_friend();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Shows the stored nickname and avatar; the default picture is used when there is no user,
	 * when the image check fails, or when loading throws.
	 */
	private void loadUser() {
		img_mapindex_head = (ImageView) findViewById(R.id.img_mapindex_head);
		tv_mapindex_uname = (TextView) findViewById(R.id.tv_mapindex_uname);

		User user = SystemPrameterUtil.getUser(context);
		if (user != null && user.getUsermsg() != null) {
			tv_mapindex_uname.setText(CommTools.sCheckString(user.getUsermsg().getNicheng(), ""));
			try {
				if (CommTools.bCheckString(user.getUsermsg().getImg(), "")) {
					ImageLoader.getInstance().displayImage(user.getUsermsg().getImg(), img_mapindex_head, ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				} else {
					img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			} catch (Exception e) {
				e.printStackTrace();
				img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
		} else {
			img_mapindex_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
		}
	}

	private View centerText = null;
	private View left;
	private View right;
	private DrawerLayout mDrawerLayout = null;
	private SlidingMenu mMenu;

	/**
	 * Like title_middle, keeps the view in a field so that setMyTitle can reach it.
	 */
	private void title_left(final int visibility) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visibility);
	}

	private void title_right(final int visibility) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visibility);
	}

	/**
	 * Sets up the location button, the map, the location client and the marker popup; the client
	 * is created here, so the button must not be tapped before this runs.
	 */
	private void initMap() {

		tv_maplocation = (TextView) findViewById(R.id.tv_maplocation);
		tv_maplocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.infoLog("zhy", "tv_mapLoaction");
				// Setting isFirstLoc again and restarting the client with the same options makes
				// the next fix recenter the map.
				isFirstLoc = true;
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
				mCurrentMarker = null;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
				mBaiduMap.setMyLocationEnabled(true);
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true);
				option.setCoorType("bd09ll");
				// Asks for a fix every 1000 ms in bd09ll coordinates, the same settings used at
				// startup.
				option.setScanSpan(1000);
				mLocClient.setLocOption(option);
				mLocClient.start();
			}
		});

		/*
		 * 获取地图控件引用
		 */
		mMapView = (MapView) findViewById(R.id.mMapView);
		mBaiduMap = mMapView.getMap();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		mCurrentMarker = null;
		// 对地图的用户位置进行设置
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// Starting zoom level, before any fix moves the center.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.5f);
		mBaiduMap.setMapStatus(msu);

		// Shows a Button, rendered to a bitmap with the marker's title, 47 pixels above the marker
		// point; tapping the popup hides it, and returning true consumes the click.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText(marker.getTitle());
				button.setTextColor(Color.BLACK);
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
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
	 * Feeds each fix to the map's own-location layer and, on the first fix after startup or a
	 * button press, centers the map.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// The accuracy circle uses the fix radius, while the heading is fixed at 100 degrees.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
			// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				LogUtil.infoLog("zhy", ll.toString());

				// 移动地图到屏幕中心点
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll);
				// The animation toward the user's own position is followed at once by a jump to
				// the center of the bounds below.
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

				// 计算自身与所有好友位置的中心点
				LatLngBounds.Builder bounds = new LatLngBounds.Builder();
				// The bounds include the user and every point in latlng; for example, a user at
				// (39.90, 116.40) and one friend at (39.80, 116.20) give a center of (39.85,
				// 116.30), and with no friends the center is the user's own position.
				bounds.include(ll);
				for (int i = 0; i < latlng.size(); i++) {
					LatLng ll_other = latlng.get(i);
					bounds.include(ll_other);
				}
				// 将地图移动到该中心点
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.build().getCenter());
				mBaiduMap.setMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Points of the current group's members, filled by initMapPostin; their order decides each
	 * marker's icon and zIndex.
	 */
	List<LatLng> latlng = new ArrayList<LatLng>();
	List<Marker> mark = new ArrayList<Marker>();
	/**
	 * bd is the icon for the first point and bd2 for all the others; both are recycled in
	 * onDestroy.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_1);
	BitmapDescriptor bd2 = BitmapDescriptorFactory.fromResource(R.drawable.map_index_mark_2);

	/**
	 * Adds one marker per point with a zIndex equal to its index, and keeps each marker in mark.
	 */
	public void initOverlay() {
		for (int i = 0; i < latlng.size(); i++) {
			MarkerOptions ooA;
			if (i == 0) {
				ooA = new MarkerOptions().position(latlng.get(i)).icon(bd).zIndex(i).title(sMap_Title);
			} else {
				ooA = new MarkerOptions().position(latlng.get(i)).icon(bd2).zIndex(i).title(sMap_Title);
			}
			Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
			mark.add(marker);
		}
		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDrag(Marker marker) {
			}

			// 当标志结束拖动的时候执行的方法
			@Override
			public void onMarkerDragEnd(Marker marker) {
			}

			@Override
			public void onMarkerDragStart(Marker marker) {
			}
		});
	}

	/**
	 * mBaiduMap.clear removes every overlay on the map, including markers this class did not
	 * create.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		for (int i = 0; i < mark.size(); i++) {
			Marker marker = mark.get(i);
		}
		mark.clear();
	}

	/**
	 * Clears before adding, so repeated rebinds do not stack duplicate markers.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		// Passes the pause on to the MapView before the activity pauses.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Passes the resume on to the MapView.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		mMapView.onDestroy();
		super.onDestroy();
		bd.recycle();
		bd2.recycle();
	}
}
