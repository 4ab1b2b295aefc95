package com.zhy.mappostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.util.GsonUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.friend.BeanFirendSearchList;
import com.zhy.mappostion.activity.friend.BeanFirendnewLists;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The server replacement's rules that the jobs rest on, read with the app's own beans. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

	@Before
	public void server() {
		AppRun.server();
	}

	private static boolean ok(String reply) {
		Integer code = GsonUtil.fromJson(reply, RetMsgInfo_int.class).getResultcode();
		return code != null && code == 1;
	}

	private static UserInfo user(String reply) {
		return GsonUtil.fromJson(reply, User.class).getUsermsg();
	}

	private static UserInfo account(String pw) throws Exception {
		return user(ApiClient.getlogin(AppRun.newAccount(pw), pw));
	}

	private static List<BeanFirendsInfoLists_Arr> groups(String uid) throws Exception {
		return GsonUtil.fromJson(ApiClient.getFriendShow(uid), BeanFirendsInfoLists.class).getArr();
	}

	@Test
	public void aPhoneRegistersOnceLogsInByPhoneAndWeChatFindsOrCreatesItsAccount() throws Exception {
		String phone = AppRun.newAccount("pw");
		assertFalse(ok(ApiClient.getZhuCe(phone, "other")));
		UserInfo me = user(ApiClient.getlogin(phone, "pw"));
		assertTrue(me.isBfirst());
		assertFalse(ok(ApiClient.getlogin(phone, "other")));
		assertFalse(ok(ApiClient.getlogin(me.getCode(), "pw")));
		assertEquals("我的好友", groups(me.getId()).get(0).getGname());
		assertEquals("特别关心", GsonUtil.fromJson(ApiClient.getFirend_GuanXinShow(me.getId()), BeanFirendsInfoLists.class)
				.getArr().get(0).getGname());

		UserInfo wx = user(ApiClient.getlogin_wx("openid-" + phone, "微信昵称"));
		assertEquals("", wx.getPhone());
		assertFalse(wx.isBfirst());
		assertEquals(wx.getId(), user(ApiClient.getlogin_wx("openid-" + phone, "")).getId());
	}

	@Test
	public void anAcceptedRequestMakesBothFriendsAndAGroupWithFriendsIsNotDeleted() throws Exception {
		UserInfo a = account("pa"), b = account("pb");
		assertTrue(ok(ApiClient.getFriendAdd(b.getId(), "", a.getId())));
		UserInfo request = GsonUtil.fromJson(ApiClient.getFirendAdd_new(b.getId()), BeanFirendnewLists.class).getUser().get(0);
		assertEquals("0", request.getAct());
		assertEquals(a.getNicheng(), request.getNicheng());
		assertTrue(ok(ApiClient.getGroupAdd(b.getId(), "同学")));
		BeanFirendsInfoLists_Arr classmates = groups(b.getId()).get(1);
		assertTrue(ok(ApiClient.getFirendAdd_QueRen(classmates.getId(), request.getId())));

		assertEquals("1", GsonUtil.fromJson(ApiClient.getFirendAdd_new(b.getId()), BeanFirendnewLists.class).getUser().get(0).getAct());
		UserInfo aAtB = groups(b.getId()).get(1).getUser().get(0);
		assertEquals(a.getId(), aAtB.getUser_id());
		assertEquals(b.getId(), groups(a.getId()).get(0).getUser().get(0).getUser_id());

		String refused = ApiClient.getGroupDel(classmates.getId(), b.getId(), classmates.getTime());
		assertFalse(ok(refused));
		assertEquals("请移动好友到其他分组", GsonUtil.fromJson(refused, RetMsgInfo_int.class).getMessage());
		assertTrue(ok(ApiClient.getFriendDel(aAtB.getId(), "")));
		assertTrue(groups(a.getId()).get(0).getUser().isEmpty());
		assertTrue(ok(ApiClient.getGroupDel(classmates.getId(), b.getId(), classmates.getTime())));
		assertEquals(1, groups(b.getId()).size());
	}

	@Test
	public void searchFindsUsersByAccountCodeNicknameOrPhone() throws Exception {
		UserInfo x = account("px");
		String nick = "搜" + x.getCode();
		assertTrue(ok(ApiClient.getUserInfoEdt(x.getId(), nick, "", "", "", "")));
		BeanFirendSearchList byCode = GsonUtil.fromJson(ApiClient.getSearch("", x.getCode()), BeanFirendSearchList.class);
		assertEquals(x.getId(), byCode.getCode().get(0).getId());
		assertEquals(x.getId(), GsonUtil.fromJson(ApiClient.getSearch("", nick), BeanFirendSearchList.class).getNicheng().get(0).getId());
		BeanFirendSearchList byPhone = GsonUtil.fromJson(ApiClient.getSearch("", x.getPhone()), BeanFirendSearchList.class);
		assertEquals(nick, byPhone.getPhone().get(0).getNicheng());
		assertNull(GsonUtil.fromJson(ApiClient.getSearch("", "没有这个人"), BeanFirendSearchList.class).getNicheng());
	}
}
