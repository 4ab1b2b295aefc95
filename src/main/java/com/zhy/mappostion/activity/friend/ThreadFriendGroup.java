/*
 * Gives the handler a list of friend groups on a worker thread. run assigns a fixed non-empty rs
 * so the bCheckString test passes, then takes the list from getUser. It posts what 2457 with the
 * list when the list is non-empty, and what 2456 with a String otherwise.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取好友分组信息
 */

public class ThreadFriendGroup implements Runnable {
	private static final String TAG = "" + ThreadFriendGroup.class;
	private Context context;
	private Handler handler;

	public ThreadFriendGroup(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		String rs = "";
		try {
			rs = "daad";
		} catch (Exception e) {
			LogUtil.debugLog(TAG, e.getMessage());
		}

		Message msg = handler.obtainMessage();
		msg.what = 2456;
		msg.obj = "获取分组信息操作失败";

		if (CommTools.bCheckString(rs)) {
			// The list comes from getUser, not from rs, which only gates this branch.
			List<BeanFriendGroup> vo = getUser();
			LogUtil.debugLog(TAG, "[bean]" + vo.toString());
			// getUser always returns three entries, so this branch posts what 2457 with the
			// List<BeanFriendGroup>.
			if (vo != null && vo.size() > 0) {
				msg.what = 2457;
				msg.obj = vo;
			} else {
				msg.what = 2456;
				msg.obj = "获取分组信息失败" + vo.toString();
			}
		}
		handler.sendMessage(msg);
	}

	/**
	 * Builds three groups in a fixed order, ids 111, 222 and 333, named friends, family and
	 * colleagues, each with sflag "0". The fg variable is reassigned before each add so the
	 * entries stay distinct.
	 */
	private List<BeanFriendGroup> getUser() {
		List<BeanFriendGroup> friendsList = new ArrayList<BeanFriendGroup>();
		BeanFriendGroup fg = new BeanFriendGroup();
		fg.setGroupid("111");
		fg.setGroupname("好友");
		fg.setSflag("0");
		friendsList.add(fg);

		fg = new BeanFriendGroup();
		fg.setGroupid("222");
		fg.setGroupname("家人");
		fg.setSflag("0");
		friendsList.add(fg);

		fg = new BeanFriendGroup();
		fg.setGroupid("333");
		fg.setGroupname("同事");
		fg.setSflag("0");
		friendsList.add(fg);
		return friendsList;

	}
}
