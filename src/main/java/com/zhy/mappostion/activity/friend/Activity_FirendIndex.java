/*
 * Runs the "my friends" screen: a general friend list in zhy_listview and a special-care list in
 * zhy_listview1, plus header rows for search and friend notifications. threadRun_friend is the
 * single reload path. With no stored user id it fills each list with one placeholder group;
 * otherwise it starts three background threads whose replies arrive as Messages on the Handler
 * fields and replace bean or bean1 before rebinding the adapters. Both adapters receive handler or
 * handler1, and messages carrying a UserInfo open a friend dialog whose buttons start group-edit
 * or delete threads. Those success replies, dialog dismissals and every onActivityResult call
 * threadRun_friend again; navigation actions first check getUserId_2 and open the login screen
 * when it is empty.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.DoubleClickExitHelper;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendInfo;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.activity.my.Vo_Enter_Login;
import com.zhy.mappostion.util.CheckedBottomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友主界面
 */
public class Activity_FirendIndex extends BaseAppActivityNoTitle {
	/**
	 * Concatenating the Class object uses its toString, so the tag reads "class
	 * com.zhy...Activity_FirendIndex" rather than the simple class name.
	 */
	private final static String TAG = "" + Activity_FirendIndex.class;
	private Context context;// 本界面的上下文
	private LinearLayout line_friendindex_1, line_friendindex_2;
	private ListView zhy_listview;
	/**
	 * Replaced wholesale by handler messages or by the logged-out placeholder; setAdapter reads
	 * it, and the row-toggle case writes into its list.
	 */
	private BeanFirendsInfoLists bean = null;// 普通列表实体
	/**
	 * Created on the first non-empty bind and reused afterwards through refreshList, so setAdapter
	 * is called only once on the ListView.
	 */
	private Adapter_FirendIndex1 adapter = null;// 适配器
	private BeanFirendsInfoLists bean1 = null;// 重要列表实体
	private Adapter_FirendIndex1 adapter1 = null;// 适配器
	private ListView zhy_listview1;
	private DoubleClickExitHelper doubleClick;
	private SwipeRefreshLayout layout_refersh;
	private LinearLayout line_group;

	/**
	 * Besides toggling visibility, this caches the title text view in centerText; setMyTitle casts
	 * that field, so it must run first.
	 */
	private void title_middle(int onvis) {
		findViewById(R.id.line_title_middle).setVisibility(onvis);
		this.centerText = findViewById(R.id.tv_title_middle);
		this.centerText.setVisibility(onvis);
	}

	private void title_left(int onvis) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(onvis);

	}

	private void title_right(int onvis) {
		right = findViewById(R.id.tv_title_right2);
		right.setVisibility(onvis);

	}

	private View centerText = null;
	private View left;
	private View right;

	/**
	 * Click listeners are attached first, then the title_* helpers assign left, centerText and
	 * right; the TextView casts below depend on that order and would hit null fields without it.
	 */
	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onclickLeftButton();
					};
				});

		findViewById(R.id.tv_title_right2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onclickRightButton();
					};
				});
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.VISIBLE);
		titleSettings(1539);

		((TextView) left).setText("管理 ");
		((TextView) centerText).setText("我的好友 ");

	}

	/**
	 * These lifecycle overrides only call super and log under the "zhy" tag; no list loading
	 * happens here.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		LogUtil.infoLog("zhy", "onStart");
	}

	@Override
	protected void onResume() {

		super.onResume();

		LogUtil.infoLog("zhy", "onResume");
	}

	@Override
	protected void onPause() {

		super.onPause();

		LogUtil.infoLog("zhy", "onPause");
	}

	@Override
	protected void onStop() {

		super.onStop();

		LogUtil.infoLog("zhy", "onStop");
	}

	@Override
	public int contentViewId() {
		return R.layout.index_friend;
	}

	@Override
	public void initView() {
		// context is set before initFindViewById because the list load it starts and the click
		// listeners use this field.
		context = this;
		initFindViewById();
	}

	/**
	 * 为界面上控件填充值 ， 添加监听事件
	 * 
	 */
	@Override
	public void initDataForView() {
		initBottomBar(CheckedBottomUtil.FIND, this);
		// onclickBack uses doubleClick, so back handling only works after this method has run.
		doubleClick = new DoubleClickExitHelper(this);

		setMyTitle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returning screen triggers a full reload, whatever the requestCode or resultCode,
		// so login, group edits, additions or accepted requests made elsewhere show up here.
		super.onActivityResult(requestCode, resultCode, data);
		threadRun_friend();

	}

	// 分组管理
	public void onclickLeftButton() {

		// getUserId_2 yields "" when no usable id is stored, in which case the login screen opens
		// instead of group management.
		if (!getUserId_2().equals("")) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_FirendGroup.class);
			startActivityForResult(intent, Animated.NO_ANIMATED, 2049);

		} else {

			userLogin();
		}
	}

	// 点击添加
	public void onclickRightButton() {

		if (!getUserId_2().equals("")) {
			LogUtil.infoLog("zhy", "add firend");
			Intent intent = new Intent();
			intent.setClass(context, Activity_FirendAddSaoPhone.class);
			startActivityForResult(intent, Animated.NO_ANIMATED, 2049);

		} else {
			userLogin();
		}
	}

	// 返回键
	@Override
	public void onclickBack() {
		// The helper gets only the back key code and a null KeyEvent; the decision to exit is left
		// to DoubleClickExitHelper.
		doubleClick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	/**
	 * One listener serves both header rows, dispatching on view id; each action requires a user
	 * id, otherwise userLogin runs.
	 */
	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				switch (v.getId()) {
					case R.id.line_friendindex_1:// 搜索

						if (!getUserId_2().equals("")) {
							LogUtil.infoLog("zhy", "line_friendindex_1");
							intent.setClass(context, Activity_FirendSouSuoNeiBu.class);
							// The search screen is given a Vo_Search(false) through the base
							// class's startActivityForResult overload.
							startActivityForResult(
									intent,
									new Vo_Search(false),
									Animated.NO_ANIMATED,
									2049);
						} else {
							userLogin();
						}
						break;
					case R.id.line_friendindex_2:// 好友通知
						if (!getUserId_2().equals("")) {
							LogUtil.infoLog("zhy", "line_friendindex_2");
							intent.setClass(context, Activity_FirendAddList.class);
							startActivityForResult(
									intent,
									Animated.NO_ANIMATED,
									2049);
						} else {
							userLogin();
						}
						break;
					default:
						break;
				}
			}
		};

		/**
		 * The ListViews must be found before threadRun_friend, because the logged-out path binds
		 * adapters to them immediately.
		 */
		private void initFindViewById() {

			line_friendindex_1 = (LinearLayout) findViewById(R.id.line_friendindex_1);
			line_friendindex_2 = (LinearLayout) findViewById(R.id.line_friendindex_2);
			line_friendindex_1.setOnClickListener(viewOnClickListener);
			line_friendindex_2.setOnClickListener(viewOnClickListener);

			zhy_listview1 = (ListView) findViewById(R.id.zhy_listview_findex1);
			zhy_listview = (ListView) findViewById(R.id.zhy_listview_findex);

			threadRun_friend();

		}

		/*************************** 登陆判断 *****************************************************/
		/**
		 * 判断用户是否登录
		 * 
		 * @param context
		 *            上下文信息
		 * @return true表示用户已登录， false表示用户未登录
		 */
		public boolean userIsLogin2(Context context) {
			// Reads only the stored login flag; the navigation checks in this class use
			// getUserId_2 instead.
			return SystemPrameterUtil.getbLoginflg(context);
		}

		/**
		 * 判断用户是否登录
		 * 
		 * @return true表示用户已登录， false表示用户未登录
		 */
		@Override
		public boolean userIsLogin2() {
			return SystemPrameterUtil.getbLoginflg(this);
		}

		/**
		 * 获取用户Id
		 * 
		 * @return 用户Id，未登录时为空字符串
		 */
		@Override
		public String getUserId_2() {
			// Example: a stored user whose usermsg id is "123" and passes bCheckString returns
			// "123"; a null user, usermsg or id, or a failed check returns "".
			String uid = "";
			User user = SystemPrameterUtil.getUser(this);
			if (user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null
					&& CommTools.bCheckString(user.getUsermsg().getId(), "")) {
				uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
			}
			return uid;
		}

		/**
		 * 跳到登陆界面
		 * 
		 * @param packageContext
		 * @param requestCode
		 */
		@Override
		public void userLogin2(Context packageContext, int requestCode) {

			// Unlike userLogin below, this passes no Vo_Enter_Login and lets the caller choose the
			// request code.
			Intent intent = new Intent(packageContext, Activity_MyLogin.class);
			startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);
		}

		/*************************** 登陆判断 *****************************************************/

		/*************************** 数据获取 *****************************************************/
		/* 好友列表 */
		private void threadRun_friend() {
			// The group line is shown on every reload, and the notification marker is hidden until
			// handler_addfirendinfo reports pending requests.
			isLog();
			findViewById(R.id.tv_friendaddinfo).setVisibility(View.GONE);

			User user = SystemPrameterUtil.getUser(context);
			// With no usable id, each list gets one named placeholder group so the group headers
			// still render without any network request.
			if (user == null || user.getUsermsg() == null || user.getUsermsg().getId() == null
					|| !CommTools.bCheckString(user.getUsermsg().getId())) {
				bean = new BeanFirendsInfoLists();
				List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
				BeanFirendsInfoLists_Arr arr2 = new BeanFirendsInfoLists_Arr();
				arr2.setGname("我的好友");
				arr.add(arr2);
				bean.setArr(arr);
				setAdapter();
				bean1 = new BeanFirendsInfoLists();
				List<BeanFirendsInfoLists_Arr> arr1 = new ArrayList<BeanFirendsInfoLists_Arr>();
				BeanFirendsInfoLists_Arr arr21 = new BeanFirendsInfoLists_Arr();
				arr21.setGname("特别关心");
				arr1.add(arr21);
				bean1.setArr(arr1);

				setAdapter1();

			} else {

				// The three requests run concurrently and each opens the progress dialog; their
				// replies may arrive in any order, and each handler dismisses the dialog.
				threadRun_addfirendinfo();

				// 关心

				threadRun_xin();
				// 好友
				threadRun_old();

			}

		}

		private void isLog() {
			line_group = (LinearLayout) findViewById(R.id.line_group);
			line_group.setVisibility(View.VISIBLE);

		}

		/**
		 * The friend-request thread replies to handler_addfirendinfo with the current user id.
		 */
		private void threadRun_addfirendinfo() {
			showProgressDialog();
			/** 请求 好友申请信息 **/
			new Thread(new ThreadGetFriendList(context, handler_addfirendinfo, getUserId_2())).start();
		}

		/**
		 * Its reply goes to handler, which rebinds the general list.
		 */
		private void threadRun_old() {
			showProgressDialog();

			/** 请求 好友信息 **/
			new Thread(new ThreadFirendShow(context, handler, getUserId_2()))
					.start();
		}

		/**
		 * Its reply goes to handler_xin, which rebinds the special-care list.
		 */
		private void threadRun_xin() {
			showProgressDialog();
			/** 请求 关心信息 **/
			new Thread(new ThreadFirendShow_GuanXin(context, handler_xin,
					getUserId_2())).start();
		}

		/**
		 * Only toggles the friend-notification marker; it touches neither list.
		 */
		private Handler handler_addfirendinfo = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();
				switch (msg.what) {

					case 2455:// 列表为空
						LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());

						break;
					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

						break;
					case 2457:// 响应成功

						BeanFirendnewLists beans = (BeanFirendnewLists) msg.obj;

						// The marker is shown only when the reply holds at least one user; a null
						// reply or empty user list keeps it hidden.
						if (beans == null || beans.getUser() == null || beans.getUser().size() <= 0) {

							findViewById(R.id.tv_friendaddinfo).setVisibility(View.GONE);
						} else {
							findViewById(R.id.tv_friendaddinfo).setVisibility(View.VISIBLE);
						}
						break;
					default:

						break;
				}

			}

		};

		/**
		 * On success it replaces bean1 and rebinds; the empty and failure cases only log, so the
		 * previous list stays visible.
		 */
		private Handler handler_xin = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();
				switch (msg.what) {

					case 2455:// 列表为空
						LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());

						break;
					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

						break;
					case 2457:// 响应成功

						bean1 = (BeanFirendsInfoLists) msg.obj;
						setAdapter1();

						break;
					default:

						break;
				}

			}

		};
		/**
		 * Handles both the general-list request replies and the row events that
		 * Adapter_FirendIndex1 posts for zhy_listview.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();
				switch (msg.what) {
					case 2455:// 列表为空
						LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
						CommTools.showShortToast(context, "好友列表为空");
						break;
					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
						CommTools.showShortToast(context, "加载好友列表失败");
						// On failure the previous bean is shown again if it has groups, e.g. the
						// placeholder built while logged out.
						if (bean != null && bean.getArr() != null && bean.getArr().size() > 0) {

							if (adapter == null) {
								adapter = new Adapter_FirendIndex1(bean.getArr(), context, handler);
								zhy_listview.setAdapter(adapter);
							} else {
								adapter.refreshList(bean.getArr());
							}
						}
						break;
					case 2457:// 响应成功

						bean = (BeanFirendsInfoLists) msg.obj;
						setAdapter();
						break;
					case 1554:// 发现-扩展信息-点击列表
						// A UserInfo payload opens the friend dialog; its group list comes from
						// SystemPrameterUtil's stored general groups, falling back to an empty
						// list.
						final UserInfo beans = (UserInfo) msg.obj;
						LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans.toString());

						CustomDialog_FirendInfo.Builder builder = new CustomDialog_FirendInfo.Builder(context);
						builder.setUserInfo(beans);

						BeanFirendsInfoLists list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
						List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
						if (list != null && list.getArr() != null && list.getArr().size() > 0) {
							arr = list.getArr();

						}

						builder.setGroupList(arr);

						// Four distance choices are handed to the dialog as display strings in
						// this order.
						List<String> km = new ArrayList<String>();
						km.add("不提示");
						km.add("500米");
						km.add("1000米");
						km.add("5000米");
						builder.setKmList(km);

						// Dismissing the dialog reloads both lists; the button handlers below call
						// dismiss too, so each button press is followed by this reload as well.
						builder.setDisListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

								LogUtil.infoLog("zhy", "setDisListener");
								threadRun_friend();
							}
						});
						builder.setPositiveButton("特别关心", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The selected group id and distance are read from the
								// "firendinfo" profile at click time and only logged here.
								String groupid = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "groupid");
								String km = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

								// With bgx true, thread_groupedt moves the friend into the first
								// special-care group; groupid and km are not passed on.
								thread_groupedt(beans, true, groupid, km);
								dialog.dismiss();

							}
						});

						builder.setNegativeButton("删除好友", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								String groupid = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "groupid");
								String km = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

								// Deletion is keyed on the friend's getId value.
								threadRun_firendDel(beans, groupid);
								dialog.dismiss();

							}
						});

						builder.create().show();

						break;
					case 1555:// 发现-扩展信息-点击列表
						BeanFirendsInfoLists_Arr beans1 = (BeanFirendsInfoLists_Arr) msg.obj;
						LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans1.toString());
						// A group-entry payload flips that group's open flag and writes it back at
						// its own ipos index; e.g. a closed group at ipos 0 becomes open in
						// bean.getArr() slot 0, then setAdapter redraws.
						beans1.setBopen(!beans1.isBopen());
						bean.getArr().set(beans1.getIpos(), beans1);
						setAdapter();

						break;
					default:

						break;
				}

			}

		};

		/**
		 * Binds the special-care list with handler1 so its rows post to a separate handler; a null
		 * or empty bean1 leaves the list unchanged.
		 */
		private void setAdapter1() {
			if (bean1 != null && bean1.getArr() != null && bean1.getArr().size() > 0) {

				if (adapter1 == null) {
					adapter1 = new Adapter_FirendIndex1(bean1.getArr(), context, handler1);
					zhy_listview1.setAdapter(adapter1);
				} else {
					adapter1.refreshList(bean1.getArr());
				}
			}
		}

		/**
		 * Same create-once-then-refresh rule as setAdapter1, but for the general list and handler.
		 */
		private void setAdapter() {
			if (bean != null && bean.getArr() != null && bean.getArr().size() > 0) {

				if (adapter == null) {
					adapter = new Adapter_FirendIndex1(bean.getArr(), context, handler);
					zhy_listview.setAdapter(adapter);
				} else {
					adapter.refreshList(bean.getArr());
				}
			}
		}

		/**
		 * bgx picks the special-care list (true) or general list (false) and takes its first group
		 * as the target; e.g. general groups [A id "7", B] give ngid "7". If that list is missing
		 * or empty nothing happens and no progress dialog opens.
		 */
		private void thread_groupedt(UserInfo beans2, boolean bgx, String gid, String km) {
			BeanFirendsInfoLists lists = null;
			if (bgx)

			{
				lists = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
			} else {
				lists = SystemPrameterUtil.getBeanFirendsInfoLists(context);
			}

			if (lists != null && lists.getArr() != null && lists.getArr().size() > 0) {
				BeanFirendsInfoLists_Arr arr = lists.getArr().get(0);
				String ngid = arr.getId();

				showProgressDialog();
				/** 修改好友分组 **/
				new Thread(new ThreadFirend_GroupEdt(context, handler_groupedt, beans2.getUser_id(), getUserId_2(),
						ngid)).start();

			}
		}

		/**
		 * Sends the friend's getId to ThreadFirendAdd_GuanXinQX; the reply goes to handler_qx.
		 */
		private void threadRun_GuanxinQx(UserInfo beans2, boolean bgx, String gid, String km) {
			showProgressDialog();
			BeanFirendsInfoLists lists = null;
			lists = SystemPrameterUtil.getBeanFirendsInfoLists(context);
			BeanFirendsInfoLists_Arr arrs = lists.getArr().get(0);
			String agid = arrs.getId();
			new Thread(new ThreadFirendAdd_GuanXinQX(context, handler_qx, beans2.getId())).start();

		}

		/**
		 * Sends the current user id, the friend's user id and the first special-care group's id;
		 * the reply goes to handler_gx.
		 */
		private void threadRun_Guanxin(UserInfo beans2, boolean bgx, String gid, String km) {
			showProgressDialog();
			BeanFirendsInfoLists lists = null;
			lists = SystemPrameterUtil.getBeanFirendsInfoListsGX(context);
			BeanFirendsInfoLists_Arr arrs = lists.getArr().get(0);
			String agid = arrs.getId();

			/** 请求 关心信息 **/
			new Thread(new ThreadFirendAdd_GuanXin(context, handler_gx, getUserId_2(), beans2.getUser_id(), agid))
					.start();

		}

		/** 好友分组修改 */
		private Handler handler_groupedt = new Handler() {
			// A successful group move reloads both lists; a failure only shows a toast.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();
				switch (msg.what) {

					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
						CommTools.showShortToast(context, "操作失败");
						break;
					case 2457:// 响应成功后
						threadRun_friend();

						break;
					default:

						break;
				}

			}

		};

		private Handler handler_qx = new Handler() {
			// Same outcome rules as handler_groupedt: reload on success, toast on failure.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				dismissProgressDiaglog();
				switch (msg.what) {

					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
						CommTools.showShortToast(context, "操作失败");

						break;
					case 2457:// 响应成功后

						threadRun_friend();

						break;
					default:

						break;
				}

			}

		};
		/** 特别关心 */
		private Handler handler_gx = new Handler() {
			// Same outcome rules as handler_groupedt: reload on success, toast on failure.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				dismissProgressDiaglog();
				switch (msg.what) {

					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
						CommTools.showShortToast(context, "操作失败");

						break;
					case 2457:// 响应成功后

						threadRun_friend();

						break;
					default:

						break;
				}

			}

		};

		private void threadRun_firendDel(UserInfo beans2, String gid) {
			// The friend's getId and an empty string go to ThreadFirendDel; the gid argument is
			// not used.
			showProgressDialog();
			new Thread(new ThreadFirendDel(context, handler_del, beans2.getId(), ""))
					.start();
		}

		private Handler handler_del = new Handler() {
			// Success shows a toast and reloads, so the deleted friend disappears from both lists.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();
				switch (msg.what) {

					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
						CommTools.showShortToast(context, "删除好友操作失败");
						break;
					case 2457:// 响应成功后

						CommTools.showShortToast(context, "删除好友操作成功");

						threadRun_friend();
						break;
					default:

						break;
				}

			}

		};
		/**
		 * Receives zhy_listview1's adapter events; its dialog offers removing special care instead
		 * of adding it.
		 */
		private Handler handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissProgressDiaglog();

				switch (msg.what) {
					case 2455:// 列表为空
						CommTools.showShortToast(context, "好友列表为空");

						break;
					case 2456:// 网络异常
						LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());

						break;
					case 2457:// 响应成功

						bean = (BeanFirendsInfoLists) msg.obj;
						setAdapter();

						break;
					case 1554:// 发现-扩展信息-点击列表
						final UserInfo beans2 = (UserInfo) msg.obj;
						LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + beans2.toString());

						CustomDialog_FirendInfo.Builder builder2 = new CustomDialog_FirendInfo.Builder(context);
						builder2.setUserInfo(beans2);

						builder2.setDisListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

								LogUtil.infoLog("zhy", "setDisListener");
								threadRun_friend();
							}
						});

						BeanFirendsInfoLists bean2 = SystemPrameterUtil.getBeanFirendsInfoLists(context);
						List<BeanFirendsInfoLists_Arr> arr2 = new ArrayList<BeanFirendsInfoLists_Arr>();
						if (bean2 != null && bean2.getArr() != null && bean2.getArr().size() > 0) {
							arr2 = bean2.getArr();

						}

						builder2.setGroupList(arr2);

						List<String> km1 = new ArrayList<String>();
						km1.add("不提示");
						km1.add("500米");
						km1.add("1000米");
						km1.add("5000米");
						builder2.setKmList(km1);

						builder2.setPositiveButton("取消特别关心", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								String groupid = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "groupid");
								String km = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

								// With bgx false, thread_groupedt moves the friend into the first
								// general group, which takes them out of special care.
								thread_groupedt(beans2, false, groupid, km);
								dialog.dismiss();

							}
						});
						builder2.setNegativeButton("删除好友", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								String groupid = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "groupid");
								String km = SharedPreferencesUtil.getStrByProfile(context,
										"firendinfo", "km");
								LogUtil.infoLog("zhy", "groupid===>" + groupid + ";km===>" + km);

								threadRun_firendDel(beans2, groupid);
								dialog.dismiss();

							}
						});

						builder2.create().show();

						break;
					case 1555: {

						// Same toggle as in handler, but the entry is written back into bean1 and
						// the special-care list redraws.
						BeanFirendsInfoLists_Arr arr = (BeanFirendsInfoLists_Arr) msg.obj;
						LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDDETIAL:" + arr.toString());
						arr.setBopen(!arr.isBopen());
						bean1.getArr().set(arr.getIpos(), arr);
						setAdapter1();
					}

						break;

					default:

						break;
				}

			}

		};

		private void setMyTitle2() {

			// Relies on left, centerText and right already being assigned by setMyTitle; otherwise
			// the casts would see null.
			titleSettings(1539);
			((TextView) left).setText("管理 ");
			((TextView) centerText).setText("我的好友 ");
			TextView tv_right = (TextView) right;
			tv_right.setBackgroundResource(R.drawable.friend_index_right);

			Drawable drawable = getResources().getDrawable(R.drawable.friend_index_right);
			// The drawable is scaled to 75% of its minimum size and truncated by the int cast;
			// e.g. 41×40 gives 30×30 bounds.
			drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75),
					(int) (drawable.getMinimumHeight() * 0.75));
			tv_right.setCompoundDrawables(null, null, drawable, null);
		}

		/*************************** 数据获取 *****************************************************/

		/**
		 * 跳到登陆界面
		 */
		private void userLogin() {

			// bExter is set before the login screen opens; the fixed request code brings the
			// result back to onActivityResult, which reloads the lists.
			Vo_Enter_Login vo_Enter_Login = new Vo_Enter_Login();
			vo_Enter_Login.setbExter(true);
			Intent intent = new Intent(context, Activity_MyLogin.class);
			startActivityForResult(intent, vo_Enter_Login, Animated.NO_ANIMATED,
					1638);
		}
}
