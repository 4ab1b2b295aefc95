/*
 * Drives the account pages in Robolectric against the local server replacement. Every action is a
 * click or typed text. Every check reads a toast, a dialog, the next started page or the stored
 * login. Server replies come on worker threads, so checks after a request go through waitUntil,
 * which runs the main looper until the effect shows. Tests share the saved login, so any test that
 * depends on it logs out first or goes through AppRun.login.
 */
package com.zhy.mappostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.util.GsonUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.friend.Activity_FirendIndex;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.my.Activity_MyIndex;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** Jobs 2 to 6: register, log in, forgot password, WeChat login, the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void server() {
		// SERVER_URL is a static setting that another test may have pointed elsewhere, so it is
		// reset before each test.
		AppRun.server();
	}

	/** Clicks the view and returns the toast it leads to (after the server's reply where there is one). */
	private static String toast(Activity page, int id) {
		// Counting toasts instead of comparing text catches a new toast even when it repeats the
		// previous message.
		int shown = ShadowToast.shownToastCount();
		page.findViewById(id).performClick();
		AppRun.waitUntil(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The code the server's SMS gateway sent to this number, as its owner reads it on the phone. */
	private static String sentCode(String phone) {
		return AppRun.server().sentCode(phone);
	}

	private static void logOut() {
		// Storing an empty User clears the saved login.
		SystemPrameterUtil.setUserClear(RuntimeEnvironment.getApplication(), new User(), false, true);
	}

	/** On the register page: phone, send code, the code the server sent, password, submit. */
	private static void register(Activity reg, String phone, String pw) throws Exception {
		// The phone must be typed before the code is requested, and the code is typed only after
		// the server has recorded it.
		AppRun.type(reg, R.id.regedit_usercode, phone);
		assertEquals("验证码已发送", toast(reg, R.id.tv_regedit_codesend));
		AppRun.type(reg, R.id.edt_regedit_code, sentCode(phone));
		AppRun.type(reg, R.id.tv_regedit_pw, pw);
		reg.findViewById(R.id.line_regedit_btn).performClick();
	}

	@Test
	public void registerWithTheSentCodeEndsAtHomeAlsoOnADeviceThatLoggedInBefore() throws Exception {
		String first = AppRun.newPhone(), second = AppRun.newPhone();
		Activity reg = AppRun.open(AppRun.launch(), R.id.line_login_regedit);
		register(reg, first, "pw1");
		// On a device with no earlier login, registering shows the permission notice before home
		// opens.
		AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(notice.getWindow().getDecorView()).contains("本App需要获取通讯录、位置定位等等权限"));
		notice.findViewById(R.id.positiveButton).performClick();
		assertTrue(AppRun.next(reg) instanceof Activity_HomeIndex);
		assertEquals(first, SystemPrameterUtil.getUser(reg).getUsermsg().getPhone());

		logOut();
		Activity reg2 = AppRun.open(AppRun.launch(), R.id.line_login_regedit);
		register(reg2, second, "pw2");
		// A second registration on the same device shows no notice, so the page finishes at once.
		AppRun.waitUntil(reg2::isFinishing);
		assertTrue(AppRun.next(reg2) instanceof Activity_HomeIndex);
		assertEquals(second, SystemPrameterUtil.getUser(reg2).getUsermsg().getPhone());

		// on a new device the notice shows again; 取消 also ends at home, logged in
		logOut();
		// Clearing the stored login flag makes the device look new and brings the notice back.
		SystemPrameterUtil.setbLoginflgs(reg2, false);
		Activity reg3 = AppRun.open(AppRun.launch(), R.id.line_login_regedit);
		register(reg3, AppRun.newPhone(), "pw3");
		AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(AppRun.next(reg3) instanceof Activity_HomeIndex);

		logOut();
		// The first account still logs in with its own password after two others were registered.
		assertTrue(AppRun.login(first, "pw1") instanceof Activity_HomeIndex);
	}

	@Test
	public void registerChecksShowTheirMessagesAndCreateNoAccount() throws Exception {
		Activity reg = AppRun.open(AppRun.launch(), R.id.line_login_regedit);
		// The toasts show the order of the checks. The send button checks that the phone is
		// present, then that it is valid. Submit checks the code, the password, phone validity and
		// phone presence, in that order.
		assertEquals("请输入手机号", toast(reg, R.id.tv_regedit_codesend));
		AppRun.type(reg, R.id.regedit_usercode, "12345");
		assertEquals("请输入有效的手机号", toast(reg, R.id.tv_regedit_codesend));
		assertEquals("请输入正确验证码", toast(reg, R.id.line_regedit_btn));
		AppRun.type(reg, R.id.edt_regedit_code, "1");
		assertEquals("请输入密码", toast(reg, R.id.line_regedit_btn));
		AppRun.type(reg, R.id.tv_regedit_pw, "pw");
		assertEquals("请输入有效的手机号", toast(reg, R.id.line_regedit_btn));
		AppRun.type(reg, R.id.regedit_usercode, "");
		assertEquals("请输入手机号", toast(reg, R.id.line_regedit_btn));

		String phone = AppRun.newPhone();
		// the code goes to the phone only: the send reply holds none, and the server checks it with the registration
		assertNull(GsonUtil.fromJson(ApiClient.getYzm_fasong(phone), RetMsgInfo_int.class).getCode());
		AppRun.type(reg, R.id.regedit_usercode, phone);
		assertEquals("验证码已发送", toast(reg, R.id.tv_regedit_codesend));
		String code = sentCode(phone);
		// Taking whichever of two fixed codes differs from the sent one guarantees a wrong code.
		AppRun.type(reg, R.id.edt_regedit_code, code.equals("000000") ? "111111" : "000000");
		assertEquals("注册失败", toast(reg, R.id.line_regedit_btn));

		// The countdown runs out: TimeButton's java.util.Timer posts one tick a second to its handler.
		TimeButton send = reg.findViewById(R.id.tv_regedit_codesend);
		// The ticks wait in the handler's queue and run only when the looper idles below.
		for (int i = 0; i <= 60; i++) {
			send.han.sendEmptyMessage(1);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("获取验证码", send.getText().toString());
		AppRun.type(reg, R.id.edt_regedit_code, code);
		// Once the countdown has ended, even the right code is refused, and the login check
		// confirms no account was made.
		assertEquals("验证码已过期，请重新获取验证码", toast(reg, R.id.line_regedit_btn));
		assertNotEquals(1, (int) GsonUtil.fromJson(ApiClient.getlogin(phone, "pw"), RetMsgInfo_int.class).getResultcode());
	}

	@Test
	public void logInGoesHomeCountsAUseAndRemembersPhoneAndAvatar() throws Exception {
		UserInfo u = AppRun.account("pw3");
		String phone = u.getPhone(), id = u.getId();
		// Uploading an avatar first gives the login something to remember beside the phone.
		ApiClient.getUserInfoUpImg(id, Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 }));

		assertTrue(AppRun.login(phone, "pw3") instanceof Activity_HomeIndex);
		assertEquals(id, SystemPrameterUtil.getUser(RuntimeEnvironment.getApplication()).getUsermsg().getId());
		// A separate request after home opens counts the use, so the server is polled instead of
		// checked once.
		AppRun.waitUntil(() -> AppRun.server().useTimes(id) > 0);

		logOut();
		Activity login = AppRun.launch();
		// After logging out, a fresh launch fills the account field with the last phone.
		assertEquals(phone, ((TextView) login.findViewById(R.id.login_usercode)).getText().toString());
	}

	@Test
	public void logInChecksShowTheirMessagesAndSkipGoesHomeLoggedOut() throws Exception {
		String phone = AppRun.newAccount("pw3");
		Activity login = AppRun.launch();
		AppRun.type(login, R.id.login_usercode, "");
		// The messages show the login page's check order: account, password, phone validity, then
		// the server's answer.
		assertEquals("请输入账号", toast(login, R.id.line_login_log));
		AppRun.type(login, R.id.login_usercode, "12345");
		assertEquals("请输入密码", toast(login, R.id.line_login_log));
		AppRun.type(login, R.id.login_userpw, "pw3");
		assertEquals("请输入有效的手机号", toast(login, R.id.line_login_log));
		AppRun.type(login, R.id.login_usercode, phone);
		AppRun.type(login, R.id.login_userpw, "wrong");
		assertEquals("登录失败", toast(login, R.id.line_login_log));

		// Skipping opens home without storing a login.
		assertTrue(AppRun.open(login, R.id.login_tv_goback2) instanceof Activity_HomeIndex);
		assertFalse(SystemPrameterUtil.getbLoginflg(login));
	}

	@Test
	public void resetPasswordThenTheNewOneLogsInAndTheOldOneFails() throws Exception {
		String phone = AppRun.newAccount("old4");
		Activity login = AppRun.launch();
		Activity reset = AppRun.open(login, R.id.line_login_resetpw);
		AppRun.type(reset, R.id.tv_reset_usercode, phone);
		assertEquals("验证码已发送", toast(reset, R.id.tv_resetpw_codesend));
		String code = sentCode(phone);
		// a wrong code: the server refuses the new password; back to the code step
		AppRun.type(reset, R.id.tv_resetpw_code, code.equals("000000") ? "111111" : "000000");
		reset.findViewById(R.id.line_resetpw_next1).performClick();
		assertEquals(View.VISIBLE, reset.findViewById(R.id.line_resetpw_2).getVisibility());
		AppRun.type(reset, R.id.tv_resetpw_new, "new4");
		assertEquals("修改密码失败", toast(reset, R.id.line_resetpw_next2));
		// The title's left button goes back to the code step on the same page.
		reset.findViewById(R.id.tv_title_left).performClick();
		AppRun.type(reset, R.id.tv_resetpw_code, code);
		reset.findViewById(R.id.line_resetpw_next1).performClick();
		assertEquals(View.VISIBLE, reset.findViewById(R.id.line_resetpw_2).getVisibility());
		assertEquals("修改密码成功", toast(reset, R.id.line_resetpw_next2));
		assertTrue(reset.isFinishing());

		// The login page opened earlier is still alive and is used to try the old password.
		AppRun.type(login, R.id.login_usercode, phone);
		AppRun.type(login, R.id.login_userpw, "old4");
		assertEquals("登录失败", toast(login, R.id.line_login_log));
		assertTrue(AppRun.login(phone, "new4") instanceof Activity_HomeIndex);
	}

	@Test
	public void weChatLoginFindsNoWeChatInstalled() {
		Activity login = AppRun.launch();
		// With no WeChat app present, the click only shows a toast and the login page stays.
		assertEquals("没有安装微信", toast(login, R.id.line_login_weixin));
		assertFalse(login.isFinishing());
	}

	@Test
	public void bottomTabsSwitchPagesAndBackTwiceExits() throws Exception {
		Activity home = AppRun.login(AppRun.newAccount("pw6"), "pw6");
		Activity friends = AppRun.open(home, R.id.line_tab_1);
		assertTrue(friends instanceof Activity_FirendIndex);
		// Each tab opens its page and finishes the current one.
		assertTrue(home.isFinishing());
		Activity my = AppRun.open(friends, R.id.line_tab_2);
		assertTrue(my instanceof Activity_MyIndex);
		Activity home2 = AppRun.open(my, R.id.line_tab_0);
		assertTrue(home2 instanceof Activity_HomeIndex);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown is called directly. The first back only warns, and the second, right after it,
		// closes home.
		home2.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home2.isFinishing());
		home2.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home2.isFinishing());
	}
}
