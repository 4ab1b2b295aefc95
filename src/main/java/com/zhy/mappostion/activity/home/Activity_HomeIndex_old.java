/*
 * Runs a home screen that pairs two lists of friend groups with a map showing the user's own
 * location and friend markers. threadRun_friend clears the shared point and marker lists and
 * starts two background fetches. Their results come back through Handlers: handler fills the
 * general list, and handler_xin fills the special-care list and redraws the markers from its first
 * group. Taps on list items post back to handler or handler1, which open a friend dialog or flip a
 * group's open flag. Dialog actions start group-edit or delete threads, and when one of those
 * finishes it calls threadRun_friend again to reload everything.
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
import android.view.Gravity;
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
import com.baidu.mapapi.map.OverlayOptions;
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
 * Activity that owns both lists, the map and the location client; all list and marker updates run
 * inside Handler callbacks.
 */
public class Activity_HomeIndex_old extends BaseAppActivityNoTitle implements
		View.OnClickListener {
	/**
	 * Concatenating with a Class object uses Class.toString, so the tag reads "class " followed by
	 * the full class name.
	 */
	private static final String TAG = "" + Activity_HomeIndex_old.class;
	/**
	 * Created in initDataForView; onclickBack passes every back press to it.
	 */
	private DoubleClickExitHelper doubleClick;
	private DrawerLayout mDrawerLayout = null;
	private View clickCloseLayout;
	private View left;
	private View centerText = null;
	private View right;
	private Context context;
	/**
	 * Last general list delivered with code 2457; the 1555 branch of handler writes a toggled
	 * group back into it by index.
	 */
	private BeanFirendsInfoLists bean = null;
	/**
	 * Built on the first non-empty general list and reused after that through refreshList, so the
	 * ListView keeps a single adapter.
	 */
	private Adapter_HomeIndex1 adapter = null;
	private ListView zhy_listview;

	/**
	 * Last special-care list from ThreadFirendShow_GuanXin; setAdapter1 reads its first group for
	 * the map, and handler1's 1555 branch writes into it.
	 */
	private BeanFirendsInfoLists bean1 = null;
	/**
	 * Built lazily like adapter and wired to handler1, so taps on special-care rows go to that
	 * handler.
	 */
	private Adapter_HomeIndex1 adapter1 = null;
	private ListView zhy_listview1;

	private ImageView img_mapindex_head;
	private TextView tv_mapindex_uname;
	/**
	 * MapView 是地图主控件
	 */
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Only the first location fix moves the camera; the listener sets this to false, and nothing
	 * shown sets it back.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private static final int accuracyCircleFillColor = 0xAAFFFF88;
	private static final int accuracyCircleStrokeColor = 0xAA00FF00;
	// 定位相关
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in initMap.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Used as the title of every marker, and the marker click shows it in the info window.
	 */
	public static final String sMap_Title = "好友位置";

	/**
	 * Any result that carries an Intent reloads both lists and the markers; the result code is not
	 * checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			threadRun_friend();
		}

	}

	@Override
	public void initDataForView() {
		// Marks the HOME tab in the bottom bar and passes this activity along with it.
		initBottomBar(CheckedBottomUtil.HOME, this);
		doubleClick = new DoubleClickExitHelper(this);
		setMyTitle();

	}

	@Override
	public void initView() {
		// context has to be set before initLayout, because loadUser and both fetch threads read
		// it.
		context = this;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		initLayout();
	}

	// 显示中间为TextView的标题
	private void title_middle(int visiable) {
		// Stores the view in centerText so that setMyTitle can cast and fill it afterwards.
		findViewById(R.id.line_title_middle).setVisibility(visiable);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visiable);
	}

	private void title_left(int visiable) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visiable);

	}

	private void title_right(int visiable) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visiable);

	}

	/**
	 * The title_* calls must run before the casts below, since they are what load left, centerText
	 * and right; without them the fields would be null.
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
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.VISIBLE);
		TextView left = (TextView) this.left;
		TextView title = (TextView) this.centerText;
		// The middle title always shows the app name resource.
		title.setText(R.string.app_name);
		TextView right = (TextView) this.right;

	}

	@Override
	public void onclickBack() {
		// Passes the back press to DoubleClickExitHelper as a KEYCODE_BACK with a null event.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	@Override
	public int contentViewId() {
		return R.layout.index_home_old;
	}

	public void onclickLeftButton() {
		// The drawer opens only when the stored login flag is true; otherwise the tap does
		// nothing.
		boolean blogin = SystemPrameterUtil.getbLoginflg(context);
		if (blogin) {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	public void onclickRightButton() {
		Intent intent = new Intent();
		intent.setClass(context, CaptureActivity.class);
		// Opens the scanner screen without finishing this activity, so returning lands back here.
		this.startActivityNoFinish(intent, Animated.NO_ANIMATED);
	}

	/**
	 * Both ListViews are looked up before the fetches start, because the handlers bind adapters to
	 * them.
	 */
	private void initLayout() {
		zhy_listview1 = (ListView) findViewById(R.id.zhy_listview_findex1);

		zhy_listview = (ListView) findViewById(R.id.zhy_listview_findex);
		loadUser();
		// The fetch results arrive as Handler messages, so they are handled after this method
		// returns and initMap has set mBaiduMap, provided this runs on the handlers' looper
		// thread.
		threadRun_friend();
		initMap();
	}

	/**
	 * Resets the map point list and marker references, then starts both fetches; the two threads
	 * run at the same time and their results can arrive in either order.
	 */
	private void threadRun_friend() {
		latlng.clear();
		mark.clear();
		threadRun_xin();
		threadRun_old();
	}

	private void threadRun_old() {
		// Each fetch opens the progress dialog, and every handler closes it on any message code.
		showProgressDialog();
		new Thread(
				new ThreadFirendShow(context, handler, this.getUserId_2()))
				.start();
	}

	private void threadRun_xin() {
		showProgressDialog();
		new Thread(new ThreadFirendShow_GuanXin(context, handler_xin,
				this.getUserId_2())).start();

	}

	/**
	 * Delivers the special-care fetch: 2457 stores bean1 and redraws list and markers, while 2455
	 * and 2456 only log. Because the logged codes call msg.obj.toString(), the sender must put an
	 * object in obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_xin = new Handler() {

		@Override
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
				setAdapter1();

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives taps from the special-care list adapter; it differs from handler only in its toast,
	 * its positive button and which list 1555 writes into.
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
				break;
			case 2457:
				bean = (BeanFirendsInfoLists) msg.obj;
				setAdapter();

				break;
			case 1554:
				// 1554 carries the tapped friend and builds the info dialog around that friend.
				final UserInfo beans1 = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"
						+ beans1.toString());
				CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(
						context);
				builder.setUserInfo(beans1);
				// The group choices come from the stored general list; when nothing is stored, the
				// dialog gets an empty list rather than null.
				BeanFirendsInfoLists all = SystemPrameterUtil
						.getBeanFirendsInfoLists(context);
				List<BeanFirendsInfoLists_Arr> groups = new ArrayList<BeanFirendsInfoLists_Arr>();
				if (all != null && all.getArr() != null && all.getArr().size() > 0) {
					groups = all.getArr();
				}
				builder.setGroupList(groups);
				builder.setDisListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						LogUtil.infoLog("zhy", "setDisListener");
						// Closing the dialog in any way reloads both lists, so changes made from
						// it show up.
						threadRun_friend();
					}
				});
				
				// Four distance choices are passed to the dialog as display labels; the first one
				// is the no-alert option.
				List<String> kmList = new ArrayList<String>();
				kmList.add("不提示");
				kmList.add("500米");
				kmList.add("1000米");
				kmList.add("5000米");
				
				builder.setKmList(kmList);
				builder.setPositiveButton("取消特别关心",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// groupid and km are read from the "firendinfo" preferences at
								// click time, so they hold whatever was last stored there.
								String groupid = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"groupid");
								String km = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid
										+";km===>"+km);

								// false makes thread_groupedt use the general list's first group
								// as the target.
								thread_groupedt(beans1, false, groupid,km);

								dialog.dismiss();
							}
						});
				builder.setNegativeButton("删除好友",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								String groupid = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"groupid");
								String km = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid
										+";km===>"+km);

								threadRun_firendDel(beans1, groupid);

								dialog.dismiss();
							}
						});
				builder.create().show();

				break;
			case 1555:
				final BeanFirendsInfoLists_Arr beans2 = (BeanFirendsInfoLists_Arr) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"
						+ beans2.toString());

				// Flips the group's expanded state and writes it back at its own index; ipos must
				// be a valid index into bean1's list or set throws IndexOutOfBoundsException.
				beans2.setBopen(!beans2.isBopen());

				bean1.getArr().set(beans2.getIpos(), beans2);

				setAdapter1();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the general fetch result and the taps from the general list adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {

			case 2455:
				LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
				// Unlike handler_xin, empty and failed loads also show a toast here.
				CommTools.showShortToast(context, "好友列表为空");

				break;
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "加载好友列表失败");
				break;
			case 2457:
				bean = (BeanFirendsInfoLists) msg.obj;
				setAdapter();

				break;
			case 1554:
				final UserInfo beans1 = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"
						+ beans1.toString());
				CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(
						context);
				builder.setUserInfo(beans1);
				BeanFirendsInfoLists all = SystemPrameterUtil
						.getBeanFirendsInfoLists(context);
				List<BeanFirendsInfoLists_Arr> groups = new ArrayList<BeanFirendsInfoLists_Arr>();
				if (all != null && all.getArr() != null && all.getArr().size() > 0) {
					groups = all.getArr();
				}
				builder.setGroupList(groups);
				builder.setDisListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						LogUtil.infoLog("zhy", "setDisListener");
						threadRun_friend();
					}
				});
				List<String> kmList = new ArrayList<String>();
				kmList.add("不提示");
				kmList.add("500米");
				kmList.add("1000米");
				kmList.add("5000米");
				
				builder.setKmList(kmList);
				// The positive action passes true, so the target group comes from the stored
				// special-care list.
				builder.setPositiveButton("特别关心",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String groupid = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"groupid");
								String km = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid
										+";km===>"+km);
								thread_groupedt(beans1, true, groupid,km);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("删除好友",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String groupid = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"groupid");
								String km = SharedPreferencesUtil
										.getStrByProfile(context, "firendinfo",
												"km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid
										+";km===>"+km);
								threadRun_firendDel(beans1, groupid);

								dialog.dismiss();
							}
						});
				builder.create().show();

				break;
			case 1555:
				final BeanFirendsInfoLists_Arr beans2 = (BeanFirendsInfoLists_Arr) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:"
						+ beans2.toString());

				beans2.setBopen(!beans2.isBopen());

				// Same write-back as in handler1, but into bean, so ipos must index bean's group
				// list.
				bean.getArr().set(beans2.getIpos(), beans2);

				setAdapter();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Chooses the stored special-care list when bgx is true and the general list otherwise, and
	 * sends the friend's user id, the own id and that list's first group id. For example, with bgx
	 * true and stored groups [A, B], A's id is sent. Nothing is sent when the chosen list is null
	 * or empty.
	 */
	private void thread_groupedt(UserInfo beans1, boolean bgx, String groupid,String km) {
		BeanFirendsInfoLists all = null;
		if (bgx) {
			all = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
		} else {
			all = SystemPrameterUtil.getBeanFirendsInfoLists(context);
		}

		if (all != null && all.getArr() != null && all.getArr().size() > 0) {
			BeanFirendsInfoLists_Arr beansArr = null;
			beansArr = all.getArr().get(0);
			String ngid = beansArr.getId();

			showProgressDialog();
			new Thread(new ThreadFirend_GroupEdt(context, handler_groupedt,
					beans1.getUser_id(), this.getUserId_2(), ngid)).start();

		}
	}

	/**
	 * Result of the group edit: 2457 shows a toast and reloads both lists, while 2456 shows a
	 * failure toast.
	 */
	@SuppressLint("HandlerLeak")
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

	/**
	 * Special-care list. Only the users of the first group are put on the map, in place of the
	 * markers drawn before. A user is skipped when position, latitude or longitude is empty or is
	 * not a number Float can parse. Markers are drawn only when at least one point is left.
	 */
	private void setAdapter1() {
		if (bean1 != null && bean1.getArr() != null && bean1.getArr().size() > 0) {
			// The adapter is created on the first non-empty result and refreshed after that.
			if (adapter1 == null) {
				adapter1 = new Adapter_HomeIndex1(bean1.getArr(), context,
						this.handler1);
				zhy_listview1.setAdapter(adapter1);
			} else {
				adapter1.refreshList(bean1.getArr());
			}
			// Points and map overlays are cleared together before the rebuild, so the markers
			// match only the current first group.
			latlng.clear();
			clearOverlay(null);
			BeanFirendsInfoLists_Arr arr = bean1.getArr().get(0);
			if (arr != null && arr.getUser() != null && arr.getUser().size() > 0) {
				List<UserInfo> user = arr.getUser();
				for (UserInfo info : user) {
					String spos = CommTools.sCheckString(info.getPosition(), "");
					String fLat = CommTools.sCheckString(info.getSweidu(), "");
					String flog = CommTools.sCheckString(info.getSjingdu(), "");
					LogUtil.debugLog("zhy", "[userPostion]" + info.toString());
					boolean bAdd = false;
					// Float.valueOf throws NumberFormatException on text such as "abc" and also on
					// "", so any text that cannot be parsed marks the user as skipped.
					try {
						Float.valueOf(fLat);
						Float.valueOf(flog);
					} catch (Exception ex) {
						ex.printStackTrace();
						bAdd = true;
					}
					if (spos.equals("") || fLat.equals("") || flog.equals("")) {
						bAdd = true;
					}

					if (!bAdd) {
						// Latitude comes from getSweidu and longitude from getSjingdu. For
						// example, "39.9" and "116.4" give LatLng(39.9, 116.4), parsed as float
						// and then widened to double.
						latlng.add(new LatLng(Float.valueOf(fLat),
								Float.valueOf(flog)));
					}
				}
				// With no usable points, the old markers stay cleared and nothing is drawn.
				if (latlng.size() > 0) {
					initOverlay();
				}
			}
		}
	}

	/**
	 * Binds only the general list and draws no markers; a null or empty result leaves the previous
	 * list on screen.
	 */
	private void setAdapter() {
		if (bean != null && bean.getArr() != null && bean.getArr().size() > 0) {
			if (adapter == null) {
				adapter = new Adapter_HomeIndex1(bean.getArr(), context,
						this.handler);
				zhy_listview.setAdapter(adapter);
			} else {
				adapter.refreshList(bean.getArr());
			}
		}
	}

	private void threadRun_GuanxinQx(UserInfo beans1, boolean bgx,
			String groupid,String km) {
		showProgressDialog();
		BeanFirendsInfoLists all = SystemPrameterUtil
				.getBeanFirendsInfoLists(context);

		BeanFirendsInfoLists_Arr beansArr = null;
		beansArr = all.getArr().get(0);
		String ngid = beansArr.getId();
		new Thread(new ThreadFirendAdd_GuanXinQX(context, handler_qx,
				beans1.getId())).start();
	}

	@SuppressLint("HandlerLeak")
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

	private void threadRun_Guanxin(UserInfo beans1, boolean bgx, String groupid,String km) {
		showProgressDialog();
		BeanFirendsInfoLists all = SystemPrameterUtil
				.getBeanFirendsInfoListsGX(context);

		BeanFirendsInfoLists_Arr beansArr = null;
		beansArr = all.getArr().get(0);
		String ngid = beansArr.getId();
		new Thread(new ThreadFirendAdd_GuanXin(context, handler_gx,
				this.getUserId_2(), beans1.getUser_id(), ngid)).start();
	}

	@SuppressLint("HandlerLeak")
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

	private void threadRun_firendDel(UserInfo beans1, String groupid) {
		showProgressDialog();
		// Sends the friend record's getId, not getUser_id, along with an empty second argument;
		// handler_del reports the outcome.
		new Thread(new ThreadFirendDel(context, handler_del, beans1.getId(),
				"")).start();
	}

	/**
	 * Shows the stored nickname and avatar; when no user or usermsg is stored, both views keep
	 * their layout defaults.
	 */
	private void loadUser() {
		img_mapindex_head = (ImageView) findViewById(R.id.img_mapindex_head);
		tv_mapindex_uname = (TextView) findViewById(R.id.tv_mapindex_uname);

		User user = SystemPrameterUtil.getUser(context);
		if (user != null && user.getUsermsg() != null) {
			tv_mapindex_uname.setText(CommTools.sCheckString(user.getUsermsg()
					.getNicheng(), ""));

			try {
				// An image string that fails the check, or any exception while loading, falls back
				// to pic_default_1.
				if (CommTools.bCheckString(user.getUsermsg().getImg(), "")) {
					ImageLoader.getInstance().displayImage(
							user.getUsermsg().getImg(), img_mapindex_head,
							ImageLoaderConfig
									.initDisplayOptions(R.drawable.pic_default_1));
				} else {
					img_mapindex_head.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.pic_default_1));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				img_mapindex_head.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.pic_default_1));
			}
		}
	}

	/**
	 * 2457 shows a toast and reloads both lists so the deleted friend disappears; 2456 shows a
	 * failure toast.
	 */
	@SuppressLint("HandlerLeak")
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

	@Override
	public void onClick(View v) {

	}

	private void initMap() {
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.mMapView);
		mBaiduMap = mMapView.getMap();

		// 开启定位图层
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		mCurrentMarker = null;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, null));
		// The location layer must be enabled for setMyLocationData in the listener to draw the
		// blue dot.
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// GPS is on, coordinates are in Baidu's bd09ll latitude/longitude system, and a 1000 ms
		// scan span asks for a fix about every second.
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// 设置缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.5f);
		// Zoom is set to 13.5 before the first fix; the first-fix code changes only the center and
		// keeps this zoom.
		mBaiduMap.setMapStatus(msu);
		mBaiduMap
				.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(final Marker marker) {
						// A plain Button is turned into a bitmap to serve as the info window, with
						// the marker title as its text.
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
						mInfoWindow = new InfoWindow(
								BitmapDescriptorFactory.fromView(button), ll,
								-47, listener);
						mBaiduMap.showInfoWindow(mInfoWindow);
						// Returning true consumes the click, so the map's default marker handling
						// does not run.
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
			// Direction is fixed at 100 degrees, while accuracy comes from the fix's radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;

				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll);
				// The animation to the own position is followed at once by setMapStatus, so the
				// final center is the bounds center, not the own position.
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));

				LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
				builder2.include(ll);
				for (int i = 0; i < latlng.size(); i++) {
					LatLng llOther = latlng.get(i);
					builder2.include(llOther);
				}
				// The center is the midpoint of the bounds. For example, own (30,120) and one
				// friend at (32,122) give (31,121); with no friend points loaded yet, it is the
				// own position.
				LatLngBounds bounds = builder2.build();
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(bounds.getCenter());
				mBaiduMap.setMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Both icons live as long as the activity and are recycled in onDestroy.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory
			.fromResource(R.drawable.map_index_mark_1);
	BitmapDescriptor bd2 = BitmapDescriptorFactory
			.fromResource(R.drawable.map_index_mark_2);
	/**
	 * Written by setAdapter1 and read by initOverlay and by the first location fix;
	 * threadRun_friend and setAdapter1 clear it.
	 */
	List<LatLng> latlng = new ArrayList<LatLng>();
	/**
	 * References to the markers drawn by initOverlay; clearOverlay empties it.
	 */
	List<Marker> mark = new ArrayList<Marker>();
	private InfoWindow mInfoWindow;

	/**
	 * Appends markers without removing old ones, so callers clear first. The first point gets bd
	 * and the rest get bd2, and zIndex equals the index so later points draw above earlier ones.
	 */
	public void initOverlay() {
		for (int i = 0; i < latlng.size(); i++) {
			OverlayOptions ooA = null;

			if (i == 0) {
				ooA = new MarkerOptions()
						.position(latlng.get(i)).icon(bd).zIndex(i)
						.title(sMap_Title);
			} else {
				ooA = new MarkerOptions()
						.position(latlng.get(i)).icon(bd2).zIndex(i)
						.title(sMap_Title);
			}

			Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
			mark.add(marker);
		}

		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			public void onMarkerDrag(Marker marker) {
			}

			public void onMarkerDragEnd(Marker marker) {
			}

			public void onMarkerDragStart(Marker marker) {
			}
		});
	}

	public void clearOverlay(View view) {
		// BaiduMap.clear removes every overlay from the map, the markers among them.
		mBaiduMap.clear();
		for (int i = 0; i < mark.size(); i++) {
			Marker mar = mark.get(i);

		}
		mark.clear();
	}

	/**
	 * Redraws the markers from the current latlng without fetching again.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onPause() {
		// MapView is forwarded the pause and resume lifecycle calls, as the Baidu map SDK
		// requires.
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
		// The location client is stopped before the map view is destroyed, and the marker bitmaps
		// are recycled only after both are shut down.
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bd.recycle();
		bd2.recycle();
	}
}
