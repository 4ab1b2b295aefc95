/*
 * Drives the friend pages end to end under Robolectric. Each test builds accounts and relations
 * straight through ApiClient, logs in with AppRun.login, then taps views found by the text they
 * show and checks both the screen and the server. The helpers split in two: state, gid and
 * requests parse the server's JSON with GsonUtil, while find, tap, row, dialog, pick and members
 * walk the view tree and idle the main looper after each click so the page's reaction is visible.
 * Server replies come later, so checks that depend on them poll with AppRun.waitUntil instead of
 * asserting at once.
 */
package com.zhy.mappostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.GsonUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.Zxing.CaptureActivity;
import com.zhy.mappostion.activity.friend.Activity_FirendAddList;
import com.zhy.mappostion.activity.friend.Activity_FirendAddSaoPhone;
import com.zhy.mappostion.activity.friend.Activity_FirendGroup;
import com.zhy.mappostion.activity.friend.Activity_FirendIndex;
import com.zhy.mappostion.activity.friend.Activity_FirendSouSuoNeiBu;
import com.zhy.mappostion.activity.friend.Activity_PhoneBooks;
import com.zhy.mappostion.activity.friend.BeanFirendnewLists;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 12 to 17: the friends tab, the friend card, requests, search, adding friends and groups, with two or more accounts. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

	/**
	 * Every account here is created with this password and friendsTab logs in with it, so the two
	 * must stay equal.
	 */
	private static final String PW = "pw123456";

	@Before
	public void server() {
		AppRun.server();
	}

	/** The server's groups of u, special care first: "特别关心[p1] 我的好友[p2@500]" (@ the distance alert). */
	private static String state(UserInfo u) {
		StringBuilder s = new StringBuilder();
		try {
			// The special-care reply is read first, so its group always leads the string and the
			// normal groups follow in server order.
			for (String json : new String[] { ApiClient.getFirend_GuanXinShow(u.getId()), ApiClient.getFriendShow(u.getId()) }) {
				for (BeanFirendsInfoLists_Arr g : GsonUtil.fromJson(json, BeanFirendsInfoLists.class).getArr()) {
					s.append(s.length() > 0 ? " " : "").append(g.getGname()).append("[");
					for (UserInfo f : g.getUser()) {
						// A pos of "0" adds nothing; any other value goes after @. Example:
						// members p1 with "0" and p2 with "500" give "我的好友[p1,p2@500,]" before the
						// last comma is dropped.
						s.append(f.getNicheng()).append(f.getPos().equals("0") ? "" : "@" + f.getPos()).append(",");
					}
					s.append("]");
				}
			}
		} catch (Exception e) {
			// state declares no checked exception, which lets the waitUntil lambdas call it; a
			// parse or network error fails the test here.
			throw new AssertionError(e);
		}
		// Each non-empty group ends in ",]"; this replace drops that comma, while an empty group
		// already reads "特别关心[]".
		return s.toString().replace(",]", "]");
	}

	/** The id of u's group gname on the server. */
	private static String gid(UserInfo u, String gname) throws Exception {
		// Only the normal-groups reply is searched, so special care is never matched, and a
		// missing name gives null.
		for (BeanFirendsInfoLists_Arr g : GsonUtil.fromJson(ApiClient.getFriendShow(u.getId()), BeanFirendsInfoLists.class).getArr()) {
			if (g.getGname().equals(gname)) {
				return g.getId();
			}
		}
		return null;
	}

	/** The requests the server holds for u, as "phone:act". */
	private static List<String> requests(UserInfo u) throws Exception {
		List<String> out = new ArrayList<String>();
		for (UserInfo r : GsonUtil.fromJson(ApiClient.getFirendAdd_new(u.getId()), BeanFirendnewLists.class).getUser()) {
			// The tests compare these entries with the sender's phone and act "0" for a request
			// still waiting.
			out.add(r.getNicheng() + ":" + r.getAct());
		}
		return out;
	}

	/** Logs in as u and opens the friends tab from home's tab bar. */
	private static Activity friendsTab(UserInfo u) {
		Activity home = AppRun.login(u.getPhone(), PW);
		// The tab bar starts the friends page as its own activity, so the next started one is
		// taken and checked by type.
		home.findViewById(R.id.line_tab_1).performClick();
		Activity tab = AppRun.next(home);
		assertTrue(tab instanceof Activity_FirendIndex);
		return tab;
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	private static View find(View root, String text) {
		// A view that is not VISIBLE hides its whole subtree, so members of a closed group are not
		// found; the search is depth first and gives the first exact match of the whole text.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Taps what shows text, as a finger does: the nearest clickable view around it. */
	private static void tap(View root, String text) {
		View v = find(root, text);
		// Climbs from the TextView to the first ancestor with a click listener; the text must be
		// showing, since find gives null otherwise and there is nothing to climb from.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// Idling runs the work the click posted to the main thread before the caller looks at the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list row that shows text. */
	private static View row(View root, String text) {
		View v = find(root, text);
		// Stops below the first AdapterView above the text: a member's phone gives its row in the
		// inner members list, a group name gives the group's row in the outer list.
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The dialog on top, not counting the loading one. */
	private static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Looks newest first and skips any dialog holding R.id.dialog_view, which loading treats
		// as the loading dialog; null when only that one or none is showing.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.dialog_view) == null) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static View root(Dialog d) {
		return d.getWindow().getDecorView();
	}

	private static boolean loading() {
		// Only the latest dialog is checked, so a loading dialog under a newer one counts as not
		// loading.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && d.findViewById(R.id.dialog_view) != null;
	}

	/** Picks the row showing text in the popup list that is open. */
	private static void pick(String text) {
		// The list is taken from the latest popup the app opened; each row is built afresh from
		// the adapter, and every row whose texts contain text is clicked, with its index as both
		// position and id.
		ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zhy_listview_group);
		for (int i = 0; i < list.getCount(); i++) {
			View item = list.getAdapter().getView(i, null, list);
			if (AppRun.texts(item).contains(text)) {
				list.performItemClick(item, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitToast(String text) {
		// A matching toast that was shown earlier and not replaced satisfies this at once, which
		// is why one test resets ShadowToast between two checks of the same text.
		AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The members the friends tab lists in group gname, opening the group when it is closed (a reload closes it). */
	private static List<String> members(Activity tab, String gname) {
		// An absent or hidden group gives an empty list instead of failing, so waitUntil callers
		// can poll before the page has loaded.
		if (find(root(tab), gname) == null) {
			return Arrays.asList();
		}
		View group = row(root(tab), gname);
		// The inner list stays hidden while the group is closed; a tap on the header opens it, and
		// the row is looked up again because the tap can redraw the list.
		if (group.findViewById(R.id.zhy_listview_findex2).getVisibility() != View.VISIBLE) {
			tap(group, gname);
			group = row(root(tab), gname);
		}
		return AppRun.texts(group.findViewById(R.id.zhy_listview_findex2));
	}

	/** Opens the card of friend f from group gname on the friends tab. */
	private static Dialog card(Activity tab, String gname, UserInfo f) {
		// Polling members also opens the group, so the phone is visible for the tap that follows.
		AppRun.waitUntil(() -> members(tab, gname).contains(f.getPhone()));
		// The tap is limited to the group's row, so the same friend listed elsewhere is not hit;
		// the card is the top dialog that is not loading.
		tap(row(root(tab), gname), f.getPhone());
		return dialog();
	}

	/** Pulls to refresh while the network is down: the page tells of the failure and its spinner stops. */
	private static void pullWhileOffline(Activity page, int layout, String failure) {
		SwipeRefreshLayout pull = page.findViewById(layout);
		AppRun.offline();
		// The spinner is switched on as a pull would do it, and onRefresh is called on the page
		// itself, which must implement the listener or the cast throws ClassCastException.
		pull.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
		waitToast(failure);
		// The same call the @Before makes is done before the assertion, so the network state is
		// back even if the check fails.
		AppRun.server();
		assertFalse(pull.isRefreshing());
	}

	/** Types name into the one-field dialog and taps 保存. */
	private static void name(Dialog d, String name) {
		((TextView) d.findViewById(R.id.edt_info)).setText(name);
		// An empty name is allowed here, which the refusal test uses.
		tap(root(d), "保存");
	}

	/**
	 * a has friends b and c, c sits in special care, and d's request waits on a.
	 */
	@Test
	public void friendsTabListsSpecialCareAndGroupsWithMembersAndTellsOfWaitingRequests() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW), c = AppRun.account(PW), d = AppRun.account(PW);
		AppRun.befriend(b.getId(), a.getId());
		AppRun.befriend(c.getId(), a.getId());
		// c moves from a's normal list into special care, so a friend sits in one group only, as
		// the two assertFalse lines check.
		ApiClient.getFirend_GuanXinAdd(a.getId(), "", c.getId());
		// Called with a first, this leaves a request from d that a sees, which brings the
		// new-request notice.
		ApiClient.getFriendAdd(a.getId(), "", d.getId());

		Activity tab = friendsTab(a);
		AppRun.waitUntil(() -> find(root(tab), "有新的好友申请") != null);
		AppRun.waitUntil(() -> members(tab, "特别关心").contains(c.getPhone()) && members(tab, "我的好友").contains(b.getPhone()));
		assertFalse(members(tab, "特别关心").contains(b.getPhone()));
		assertFalse(members(tab, "我的好友").contains(c.getPhone()));
	}

	/**
	 * One card walks b through move, distance alert, special care on and off, and delete.
	 */
	@Test
	public void friendCardMovesSetsTheDistanceAlertTogglesSpecialCareAndDeletes() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW);
		AppRun.befriend(b.getId(), a.getId());
		ApiClient.getGroupAdd(a.getId(), "同学");
		Activity tab = friendsTab(a);

		Dialog card = card(tab, "我的好友", b);
		// The card shows b's current group as a chip; tapping it opens the popup of a's groups
		// that pick chooses from.
		tap(root(card), "我的好友");
		pick("同学");
		AppRun.waitUntil(() -> state(a).equals("特别关心[] 我的好友[] 同学[" + b.getPhone() + "]"));
		// Back closes the card, and b must be reopened from 同学 because that is where he now sits.
		card.onBackPressed();
		card = card(tab, "同学", b);
		// "不提示" is the alert chip while none is set; choosing 500米 shows on the card at once and
		// reaches the server as pos 500.
		tap(root(card), "不提示");
		pick("500米");
		assertTrue(AppRun.texts(root(card)).contains("500米"));
		AppRun.waitUntil(() -> state(a).contains("同学[" + b.getPhone() + "@500]"));

		tap(root(card), "特别关心");
		// The 500米 alert survives the move into special care.
		card = card(tab, "特别关心", b);
		assertTrue(AppRun.texts(root(card)).contains("500米"));
		tap(root(card), "取消特别关心");
		card = card(tab, "我的好友", b);
		// Cancelling sends b to 我的好友, not back to 同学, and the alert is kept.
		assertEquals("特别关心[] 我的好友[" + b.getPhone() + "@500] 同学[]", state(a));
		tap(root(card), "删除好友");
		waitToast("删除好友操作成功");
		AppRun.waitUntil(() -> !members(tab, "我的好友").contains(b.getPhone()));
		// b's own groups are empty as well, so deleting ends the friendship on both sides.
		assertEquals("特别关心[] 我的好友[]", state(b));
	}

	@Test
	public void newFriendsAcceptsARequestIntoTheChosenGroupAndBothAreFriends() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW);
		ApiClient.getGroupAdd(b.getId(), "同学");
		ApiClient.getFriendAdd(b.getId(), "", a.getId());

		Activity tab = friendsTab(b);
		AppRun.waitUntil(() -> find(root(tab), "有新的好友申请") != null);
		// line_friendindex_2 is the entry that opens the new-friends list.
		Activity list = AppRun.open(tab, R.id.line_friendindex_2);
		assertEquals(Activity_FirendAddList.class, list.getClass());
		AppRun.waitUntil(() -> find(root(list), a.getPhone()) != null);
		// 同意 on a's row opens an accept card whose group chip starts at 我的好友.
		tap(row(root(list), a.getPhone()), "同意");
		Dialog add = dialog();
		tap(root(add), "我的好友");
		pick("同学");
		tap(root(add), "同意");
		waitToast("确认添加新好友操作成功");
		AppRun.waitUntil(() -> find(row(root(list), a.getPhone()), "已同意") != null);
		pullWhileOffline(list, R.id.layout_refersh, "加载新好友列表失败");
		AppRun.back(list, tab);
		// The accepter's chosen group places a only on b's side; a lists b under 我的好友, as the next
		// lines check.
		AppRun.waitUntil(() -> members(tab, "同学").contains(a.getPhone()));

		Activity tabA = friendsTab(a);
		AppRun.waitUntil(() -> members(tabA, "我的好友").contains(b.getPhone()));
	}

	@Test
	public void searchMyFriendsFiltersAndItsCardSetsSpecialCareAndDeletes() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW), c = AppRun.account(PW);
		AppRun.befriend(b.getId(), a.getId());
		AppRun.befriend(c.getId(), a.getId());
		Activity tab = friendsTab(a);
		AppRun.waitUntil(() -> members(tab, "我的好友").contains(c.getPhone()));
		Activity search = AppRun.open(tab, R.id.line_friendindex_1);
		assertEquals(Activity_FirendSouSuoNeiBu.class, search.getClass());
		View results = search.findViewById(R.id.zhy_listview);
		// Typing filters a's own friends: b's phone leaves exactly one row, "x" leaves none.
		AppRun.type(search, R.id.tv_title_middle_edt, b.getPhone());
		assertEquals(Arrays.asList(b.getPhone()), AppRun.texts(results));
		AppRun.type(search, R.id.tv_title_middle_edt, "x");
		assertEquals(Arrays.asList(), AppRun.texts(results));
		AppRun.type(search, R.id.tv_title_middle_edt, b.getPhone());

		tap(results, b.getPhone());
		tap(root(dialog()), "特别关心");
		waitToast("操作成功");
		// the page reloads the friends from the server and lists the normal groups only
		AppRun.waitUntil(() -> !loading() && AppRun.texts(results).isEmpty());
		assertEquals("特别关心[" + b.getPhone() + "] 我的好友[" + c.getPhone() + "]", state(a));
		// Typing c's phone finds c again, so the reloaded list is still searchable.
		AppRun.type(search, R.id.tv_title_middle_edt, c.getPhone());
		tap(results, c.getPhone());
		tap(root(dialog()), "删除好友");
		waitToast("删除好友操作成功");
		AppRun.waitUntil(() -> !loading() && AppRun.texts(results).isEmpty());
		assertEquals("特别关心[" + b.getPhone() + "] 我的好友[]", state(a));
		SwipeRefreshLayout pull = search.findViewById(R.id.layout_refersh);
		// The box still holds c's phone, and with c deleted the refreshed list stays empty.
		pull.setRefreshing(true);
		((Activity_FirendSouSuoNeiBu) search).onRefresh();
		AppRun.waitUntil(() -> !pull.isRefreshing() && !loading());
		assertEquals(Arrays.asList(), AppRun.texts(results));

		AppRun.back(search, tab);
		// The tab shows the same result: b only in special care and 我的好友 empty.
		AppRun.waitUntil(() -> members(tab, "我的好友").isEmpty() && members(tab, "特别关心").equals(Arrays.asList(b.getPhone())));
	}

	@Test
	public void addAFriendFindsAUserOnTheServerAndSendsARequestTheOtherSees() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW), c = AppRun.account(PW);
		Activity tab = friendsTab(a);
		AppRun.waitUntil(() -> find(root(tab), "我的好友") != null);
		// tv_title_right2 opens the hub of ways to add a friend.
		Activity hub = AppRun.open(tab, R.id.tv_title_right2);
		assertEquals(Activity_FirendAddSaoPhone.class, hub.getClass());
		tap(root(hub), "扫一扫");
		// 扫一扫 only records an intent for CaptureActivity; the check reads that intent without
		// launching it.
		assertEquals(CaptureActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		// The hub's search opens the same search class, here looking users up on the server by
		// code.
		Activity search = AppRun.open(hub, R.id.line_addsao_search);
		assertEquals(Activity_FirendSouSuoNeiBu.class, search.getClass());
		View results = search.findViewById(R.id.zhy_listview);
		// typed fast: the reply to the first text comes after the second keystroke and is not shown
		TextView box = search.findViewById(R.id.tv_title_middle_edt);
		box.setText(c.getCode());
		box.setText(b.getCode());
		AppRun.waitUntil(() -> find(results, b.getPhone()) != null);
		// Once b's row shows, half a second more lets c's late reply arrive, so assertNull shows
		// it was dropped and not just slow.
		long settled = System.currentTimeMillis() + 500;
		AppRun.waitUntil(() -> System.currentTimeMillis() > settled);
		assertNull(find(results, c.getPhone()));
		tap(results, b.getPhone());
		tap(root(dialog()), "加好友");
		waitToast("添加新好友成功");
		// The request now waits on b with act "0", and the next block checks b sees it.
		assertEquals(Arrays.asList(a.getPhone() + ":0"), requests(b));

		Activity tabB = friendsTab(b);
		AppRun.waitUntil(() -> find(root(tabB), "有新的好友申请") != null);
		Activity list = AppRun.open(tabB, R.id.line_friendindex_2);
		assertEquals(Activity_FirendAddList.class, list.getClass());
		AppRun.waitUntil(() -> find(root(list), a.getPhone()) != null);
		assertTrue(AppRun.texts(row(root(list), a.getPhone())).contains("同意"));
	}

	/** The device's contacts: answers the phone-number query with rows {name, number}. */
	public static class DeviceContacts extends DeviceProvider {
		/**
		 * Static so a test fills it before Robolectric builds the provider; query reads it on
		 * every call.
		 */
		static String[][] rows = {};

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow the projection the caller asked for: DISPLAY_NAME takes r[0], NUMBER
			// takes r[1], any other column gets null.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] r : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = projection[i].equals(Phone.DISPLAY_NAME) ? r[0] : projection[i].equals(Phone.NUMBER) ? r[1] : null;
				}
				c.addRow(values);
			}
			return c;
		}
	}

	@Test
	@Config(qualifiers = "h1000dp") // a screen tall enough for every contact's row
	public void phoneContactsAreMatchedGroupedByInitialAndARegisteredOneIsAsked() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW), c = AppRun.account(PW);
		AppRun.befriend(c.getId(), a.getId());
		// c's number carries a "+86 " prefix yet is shown as c's phone with 已添加, so the prefix is
		// stripped before matching; Bob matches b, and the two 137 numbers match no account.
		DeviceContacts.rows = new String[][] { { "陈", "+86 " + c.getPhone() }, { "阿明", "13700000001" }, { "Bob", b.getPhone() }, { "乄子", "13700000002" } };
		// Registered under ContactsContract.AUTHORITY so the page's contacts query reaches
		// DeviceContacts.
		Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
		Activity tab = friendsTab(a);
		AppRun.waitUntil(() -> find(root(tab), "我的好友") != null);
		Activity hub = AppRun.open(tab, R.id.tv_title_right2);
		assertEquals(Activity_FirendAddSaoPhone.class, hub.getClass());
		Activity books = AppRun.open(hub, R.id.line_addsao_phonebooks);
		assertEquals(Activity_PhoneBooks.class, books.getClass());
		View list = books.findViewById(R.id.zhy_listview_phonebooks);
		AppRun.waitUntil(() -> find(list, "阿明") != null);
		// 乄 has no pinyin: its contact goes under #
		assertEquals(Arrays.asList("#", "乄子", "未开通", "A", "阿明", "未开通", "B", b.getPhone(), "添加", "C", c.getPhone(), "已添加"), AppRun.texts(list));
		pullWhileOffline(books, R.id.layout_refersh_phonebooks, "获取通讯录操作失败");

		// 添加 opens the same card as search, whose 加好友 sends the request; the row then reads 申请中.
		tap(row(list, b.getPhone()), "添加");
		tap(root(dialog()), "加好友");
		waitToast("添加新好友成功");
		AppRun.waitUntil(() -> find(row(list, b.getPhone()), "申请中") != null);
		assertEquals(Arrays.asList(a.getPhone() + ":0"), requests(b));
	}

	@Test
	public void groupsAreAddedRenamedAndDeleted() throws Exception {
		UserInfo a = AppRun.account(PW);
		// tv_title_left on the friends tab opens group management.
		Activity groups = AppRun.open(friendsTab(a), R.id.tv_title_left);
		assertEquals(Activity_FirendGroup.class, groups.getClass());
		AppRun.waitUntil(() -> find(root(groups), "我的好友") != null);
		tap(root(groups), "＋ 添加分组");
		name(dialog(), "同学");
		waitToast("新增分组操作成功");
		AppRun.waitUntil(() -> find(root(groups), "同学") != null);
		tap(row(root(groups), "同学"), "编辑");
		name(dialog(), "家人");
		waitToast("变更分组操作成功");
		AppRun.waitUntil(() -> find(root(groups), "家人") != null);
		// The rename replaces 同学 in place, after the two groups every account has.
		assertEquals("特别关心[] 我的好友[] 家人[]", state(a));
		tap(row(root(groups), "家人"), "删除");
		// Deleting an empty group asks once and goes ahead on 确定.
		tap(root(dialog()), "确定");
		waitToast("删除分组操作成功");
		AppRun.waitUntil(() -> find(root(groups), "家人") == null);
		// The two fixed groups remain after the delete.
		assertEquals("特别关心[] 我的好友[]", state(a));
		pullWhileOffline(groups, R.id.layout_refersh, "加载分组列表失败");
	}

	@Test
	public void groupPageRefusesAnEmptyNameAndDeletingAGroupThatStillHasFriends() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW);
		ApiClient.getGroupAdd(a.getId(), "同学");
		AppRun.befriend(b.getId(), a.getId());
		// b is moved into a's 同学 by its server id, so the group is not empty when deletion is
		// tried.
		ApiClient.getFirend_GroupEdt(b.getId(), a.getId(), gid(a, "同学"));
		Activity groups = AppRun.open(friendsTab(a), R.id.tv_title_left);
		assertEquals(Activity_FirendGroup.class, groups.getClass());
		AppRun.waitUntil(() -> find(root(groups), "同学") != null);

		tap(root(groups), "＋ 添加分组");
		Dialog add = dialog();
		// An empty name only toasts; the dialog stays open and is dismissed by hand.
		name(add, "");
		assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isShowing());
		add.dismiss();
		// Both checks expect the same toast text, so the reset makes the second one prove a new
		// toast.
		ShadowToast.reset();
		tap(row(root(groups), "同学"), "编辑");
		Dialog edit = dialog();
		name(edit, "");
		assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isShowing());
		edit.dismiss();
		tap(row(root(groups), "同学"), "删除");
		// A group that still has friends gets a notice instead; 确定 only closes it, and the server
		// keeps b in 同学.
		assertTrue(AppRun.texts(root(dialog())).contains("请移动好友到其他分组"));
		tap(root(dialog()), "确定");
		assertEquals("特别关心[] 我的好友[] 同学[" + b.getPhone() + "]", state(a));
	}

	@Test
	public void acceptingWithNoGroupToChooseAsksForOne() throws Exception {
		UserInfo a = AppRun.account(PW), b = AppRun.account(PW);
		ApiClient.getFriendAdd(b.getId(), "", a.getId());
		Activity tab = friendsTab(b);
		AppRun.waitUntil(() -> find(root(tab), "我的好友") != null);
		Activity list = AppRun.open(tab, R.id.line_friendindex_2);
		assertEquals(Activity_FirendAddList.class, list.getClass());
		AppRun.waitUntil(() -> find(root(list), a.getPhone()) != null);
		// a device whose group list never loaded: the card has no group to choose
		SystemPrameterUtil.setBeanFirendsInfoLists(list, new BeanFirendsInfoLists());
		// With no group to choose, accepting toasts 请选择好友分组 and the request stays waiting with act
		// "0".
		tap(row(root(list), a.getPhone()), "同意");
		tap(root(dialog()), "同意");
		assertEquals("请选择好友分组", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(a.getPhone() + ":0"), requests(b));
	}
}
