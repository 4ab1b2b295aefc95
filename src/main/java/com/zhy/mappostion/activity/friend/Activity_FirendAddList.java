/*
 * Shows the list of incoming friend requests with pull-to-refresh. Each network call runs on a
 * worker thread that answers through a Handler, and every Handler first dismisses the loading
 * dialog shown before its thread started. The main handler is also passed to the adapter and,
 * besides the load results, handles the codes 1545, 1556 and 1558, each carrying a UserInfo. Code
 * 1556 starts an "agree" request whose result handler_tongyiadd writes back into the row at its
 * stored position. Code 1558 opens a group picker; its chosen group id goes through preferences to
 * a confirm request whose success reloads the whole list.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendAdd;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：Activity_FirendAddList
 * <p>
 * 新朋友列表
 */
public class Activity_FirendAddList extends BaseAppActivityNoTitle implements SwipeRefreshLayout.OnRefreshListener {

	// 获得上下文
	private Context context;

	// 定义组件
	private ListView zhy_listview;// listview
	/**
	 * Its spinner is turned off in each load-result branch whenever a refresh is in progress.
	 */
	private SwipeRefreshLayout layout_refersh;

	// 数据bean集合
	private List<UserInfo> bean = new ArrayList<UserInfo>();
	// 适配器
	private Adapter_FirendAddUserList adapter = null;

	@Override
	public void initDataForView() {
		setMyTitle();// 标题设置
	}

	@Override
	public void initView() {
		// Must be set before threadRun below, because the worker thread, the toasts and the
		// adapter all use context.
		context = this;// 建立上下文
		zhy_listview = (ListView) findViewById(R.id.zhy_listview);

		layout_refersh = (SwipeRefreshLayout) findViewById(R.id.layout_refersh);
		layout_refersh.setOnRefreshListener(this);
		layout_refersh.setColorScheme(R.color.holo_blue_bright1, R.color.holo_green_light1, R.color.holo_orange_light1, R.color.holo_red_light1);
		// The first load starts right away, and the loading dialog stays up until a handler
		// message arrives.
		threadRun();// 请求网络，获取新朋友列表
	}

	// 中间部分视图
	private View centerText = null;
	// 左边、右边部分视图
	private View left, right;

	/**
	 * 标题设置中间的titled
	 */
	private void title_middle(int visibility) {
		findViewById(R.id.line_title_middle).setVisibility(visibility);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visibility);
	}

	/**
	 * 标题设置左边的titled
	 */
	private void title_left(int visibility) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visibility);
	}

	/**
	 * 标题设置右边的titled
	 */
	private void title_right(int visibility) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visibility);
	}

	private void setMyTitle() {
		// 绑定左侧按钮
		findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclickLeftButton();
			}
		});
		// 绑定右侧按钮
		findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclickRightButton();
			}
		});
		// title_left and title_middle fill the left and centerText fields. The casts further down
		// depend on them and would fail if these calls came later.
		title_left(View.VISIBLE);// 显示
		title_middle(View.VISIBLE);// 显示
		title_right(View.GONE);// 隐藏
		// The value 1538 only ends up in the log; the call records the screen size.
		this.titleSettings(1538);// 标题默认
		// 左边View转换成TextView
		TextView tv_left = (TextView) left;
		// 加载返回按钮
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		// Scales the back icon to 75 percent of its minimum size, so a 40 by 40 icon gets bounds
		// of 30 by 30. setCompoundDrawables draws with exactly these bounds.
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75), (int) (drawable.getMinimumHeight() * 0.75));
		tv_left.setCompoundDrawables(drawable, null, null, null);
		// 中间View转换成TextView
		TextView tv_center = (TextView) centerText;
		// 修改titled：common.xml
		tv_center.setText("新好友");
	}

	/*** 左侧按钮点击处理 ***/
	public void onclickLeftButton() {
		// Leaves with RESULT_OK, just as onclickBack does.
		setResult(RESULT_OK);
		finish();
	}

	/*** 右侧按钮点击处理 ***/
	public void onclickRightButton() {

	}

	@Override
	public int contentViewId() {
		return R.layout.zhy_friend_addinfolist;
	}

	@Override
	public void onclickBack() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Does the same as the second half of setMyTitle but keeps the icon at full size. left and
	 * centerText must already be set by title_left and title_middle.
	 */
	private void setMyTitle2() {
		this.titleSettings(1538);// 标题默认
		// 左边View转换成TextView
		TextView tv_left = (TextView) left;
		// 加载返回按钮
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_left.setCompoundDrawables(drawable, null, null, null);
		// 中间View转换成TextView
		TextView tv_center = (TextView) centerText;
		// 修改titled：common.xml
		tv_center.setText("新好友");
	}

	@Override
	public void onRefresh() {
		// A pull reloads the list, and the handler turns the spinner off again.
		threadRun();
	}

	private void threadRun() {
		showProgressDialog();
		// The user id is read once, when the thread is created; it is empty when no user is
		// stored.
		new Thread(new ThreadGetFriendList(context, handler, getUserId_2())).start();
	}

	@Override
	public String getUserId_2() {
		String uid = "";
		User user = SystemPrameterUtil.getUser(this);
		if (user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null
				&& CommTools.bCheckString(user.getUsermsg().getId(), ""))
			uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
		return uid;
	};

	/**
	 * The first call creates the adapter with bean and handler. Later calls hand the current list
	 * to refreshList, which is needed because a load may have replaced bean with a new list
	 * object.
	 */
	private void setAdapter() {
		if (bean != null) {
			if (adapter == null) {
				adapter = new Adapter_FirendAddUserList(bean, context, handler);
				zhy_listview.setAdapter(adapter);
			} else {
				adapter.refreshList(bean);// 刷新数据源
			}
		}
	}

	/**
	 * The row whose "agree" request is in flight. It is set in case 1556 and read by
	 * handler_tongyiadd once that request returns.
	 */
	private UserInfo beans = null;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is dismissed for every code, including the row actions.
			dismissProgressDiaglog();
			switch (msg.what) {
			/** HTTP请求成功 **/
			case 2457: {
				LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS:" + msg.obj.toString());
				BeanFirendnewLists beans = (BeanFirendnewLists) msg.obj;
				// This local beans is separate from the field of the same name. A missing or empty
				// user list clears the current rows instead of replacing them.
				if (beans != null && beans.getUser() != null && beans.getUser().size() > 0) bean = beans.getUser();
				else bean.clear();
				setAdapter();
				if (layout_refersh.isRefreshing()) layout_refersh.setRefreshing(false);
				break;
			}
			/** HTTP请求失败 **/
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "加载新好友列表失败");
				if (layout_refersh.isRefreshing()) layout_refersh.setRefreshing(false);
				break;
			/** HTTP请求为空 **/
			case 2455:
				// Every result message is logged through msg.obj.toString(), so each one must
				// carry a non-null object.
				LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:" + msg.obj.toString());
				CommTools.showShortToast(context, "新好友列表为空");
				bean.clear();
				setAdapter();
				if (layout_refersh.isRefreshing()) layout_refersh.setRefreshing(false);
				break;
			/** 添加好友 **/
			case 1545: {
				// This code only logs the row.
				UserInfo uinfo_add = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_PHONEBOOK_ADD:" + uinfo_add.toString());
				break;
			}
			/** 添加好友：好友同意 **/
			case 1556: {
				UserInfo uinfo_ty = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_PHONEBOOK_ADD:" + uinfo_ty.toString());
				// The row is kept in the field so that handler_tongyiadd can update it when the
				// request finishes.
				Activity_FirendAddList.this.beans = uinfo_ty;
				threadrun(Activity_FirendAddList.this.beans);
				// This redraws the current data at once; the row's new state only appears after
				// handler_tongyiadd runs.
				setAdapter();
				break;
			}
			/** 添加好友：添加确认 **/
			case 1558: {
				final UserInfo uinfo_qr = (UserInfo) msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_FIRENDADD_QUEREN:" + uinfo_qr.toString());

				// Clears the stored group id before the picker opens, so an id left from an
				// earlier confirmation is not sent again.
				SharedPreferencesUtil.setProfile(context, "firendadd", "groupid", "");

				CustomDialog_FirendAdd.Builder builder = new CustomDialog_FirendAdd.Builder(context);
				builder.setUserInfo(uinfo_qr);

				BeanFirendsInfoLists list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
				List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
				// With no cached groups, the dialog gets an empty list.
				if (list != null && list.getArr() != null && list.getArr().size() > 0) arr = list.getArr();
				builder.setGroupList(arr);
				builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The group id is read when the button is clicked. If it is empty,
						// threadRun_friendAddQueRen only shows a toast, and the dialog closes
						// either way.
						String str = SharedPreferencesUtil.getStrByProfile(context, "firendadd", "groupid");
						LogUtil.infoLog("zhy", "ttttt===>" + str);
						threadRun_friendAddQueRen(uinfo_qr, str);
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			}
			default:
				break;
			}
		}
	};

	private Handler handler_tongyiadd = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			/** HTTP请求成功 **/
			case 2457:
				CommTools.showShortToast(context, "好友同意成功");
				// Flag "5" marks the row as agreed. getIpos must still be a valid index into bean,
				// because set replaces the entry at that position.
				beans.setSflag("5");// 成功后，改为已同意
				bean.set(beans.getIpos(), beans);// 更改为同意
				setAdapter();
				break;
			/** HTTP请求失败 **/
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "好友同意失败");
				break;
			default:
				break;
			}
		}
	};

	private Handler handler_qr = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			/** HTTP请求成功 **/
			case 2457:
				LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS:" + msg.obj.toString());
				CommTools.showShortToast(context, "确认添加新好友操作成功");
				// Reloads the list so that the confirmed row shows the server's current state.
				threadRun();
				break;
			/** HTTP请求失败 **/
			case 2456:
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context, "确认添加新好友操作失败");
				break;
			default:
				break;
			}
		}
	};

	private void threadRun_friendAddQueRen(UserInfo uinfo, String gid) {
		// The request only starts when gid passes bCheckString; otherwise there is a toast and no
		// dialog appears.
		if (CommTools.bCheckString(gid)) {
			showProgressDialog();
			new Thread(new ThreadFirendAdd_QueRen(context, handler_qr, uinfo.getId(), gid)).start();
		} else {
			CommTools.showShortToast(context, "请选择好友分组");
		}
	}

	private void threadrun(UserInfo beans) {
		// The dialog shown here is dismissed by handler_tongyiadd when the thread answers.
		showProgressDialog();
		new Thread(new ThreadFriendAddTongYi(context, handler_tongyiadd, beans)).start();
	}
}
