/*
 * Gives tests one shared server replacement and the moves of a device user: launching, typing,
 * tapping, going back and following started pages. Robolectric runs the main looper only on
 * request, so each helper that triggers UI work idles it. waitUntil keeps running the looper while
 * app threads wait on the server. The static server and phone counter last for the whole test JVM.
 */
package com.zhy.mappostion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.util.GsonUtil;
import com.zhy.framework.common.AppContants;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.mappostion.activity.StartActivity;
import com.zhy.mappostion.activity.friend.BeanFirendnewLists;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** What the host does for a run: the server replacement, the main looper, and following started pages. */
public final class AppRun {

	private static ApiServer server;
	/**
	 * Counts the numbers handed out by newPhone in this run.
	 */
	private static int phones;

	private AppRun() {
	}

	/** Starts the server replacement once on a free loopback port and points the app's server setting at it. */
	public static ApiServer server() {
		if (server == null) {
			// Port 0 lets the system pick a free port; the server starts only once per run.
			server = ApiServer.start(0);
		}
		// Reassigned on every call, which undoes an earlier offline().
		AppContants.SYSTEM.SERVER_URL = server.baseUrl();
		return server;
	}

	/** Points the app's server setting at a loopback port where no server listens any more, as when the network is down. */
	public static void offline() {
		ApiServer down = ApiServer.start(0);
		// Stopping the server just started leaves a known port with no listener.
		down.stop();
		AppContants.SYSTEM.SERVER_URL = down.baseUrl();
	}

	/** Runs the main looper while the app's worker threads talk to the server, until cond holds (10 s at most). */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs what worker threads have posted to the main thread before cond is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launches the app as the launcher does (the guide already seen); returns the page it opens after the splash. */
	public static Activity launch() {
		server();
		// Marking the first open as done skips the guide pages.
		SharedPreferencesUtil.setProfile(RuntimeEnvironment.getApplication(), "system", "firest_open", false);
		Activity splash = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		// The splash page needs looper time before it starts the next page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return next(splash);
	}

	/** A phone number that no account has yet. */
	public static String newPhone() {
		// While the counter is below 100, the last two digits are the counter, so the first 99
		// numbers in a run never repeat. The nanoTime part spreads numbers across runs. Counter 1
		// with a remainder of 123456 gives 12345601, so the number is 13912345601.
		return String.format("139%08d", ++phones + System.nanoTime() % 1000000 * 100);
	}

	/** Registers a new account with this password on the server; returns its phone number. */
	public static String newAccount(String password) throws Exception {
		String phone = newPhone();
		ApiClient.getYzm_fasong(phone);
		// Registration uses the code the server recorded for that phone after the send.
		ApiClient.getZhuCe(phone, password, server().sentCode(phone));
		return phone;
	}

	/** A new account with this password, as the server keeps it; its nickname is its phone. */
	public static UserInfo account(String password) throws Exception {
		return onServer(newAccount(password), password);
	}

	/** The account as the server keeps it. */
	public static UserInfo onServer(String phone, String password) throws Exception {
		return GsonUtil.fromJson(ApiClient.getlogin(phone, password), User.class).getUsermsg();
	}

	/** Setup through the server: from asks to, to accepts into its first group. */
	public static void befriend(String fromId, String toId) throws Exception {
		// The request goes with an empty group id. The first entry in toId's request list is then
		// accepted, so to must have no other pending request.
		ApiClient.getFriendAdd(toId, "", fromId);
		BeanFirendnewLists req = GsonUtil.fromJson(ApiClient.getFirendAdd_new(toId), BeanFirendnewLists.class);
		ApiClient.getFirendAdd_QueRen("", req.getUser().get(0).getId());
	}

	/**
	 * Launches the app and logs in on the login page as a user does, answering the first-login notice; returns home.
	 * Whoever is logged in logs out first, as settings' 退出登录 does, so a test can switch accounts.
	 */
	public static Activity login(String phone, String password) {
		// Clearing first lets a test switch accounts without going through settings.
		SystemPrameterUtil.setUserClear(RuntimeEnvironment.getApplication(), new User(), false, true);
		Activity login = launch();
		((TextView) login.findViewById(R.id.login_usercode)).setText(phone);
		((TextView) login.findViewById(R.id.login_userpw)).setText(password);
		login.findViewById(R.id.line_login_log).performClick();
		// the loading dialog shows first; wait for the reply: home, or the first-login notice
		waitUntil(() -> login.isFinishing() || notice() != null);
		if (!login.isFinishing()) {
			notice().findViewById(R.id.positiveButton).performClick();
		}
		return next(login);
	}

	/** The notice dialog showing (the loading dialog has no button). */
	private static Dialog notice() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Requiring isShowing ignores a notice that was already dismissed.
		return d != null && d.isShowing() && d.findViewById(R.id.positiveButton) != null ? d : null;
	}

	public static <T extends Activity> T start(Class<T> page, Intent intent) {
		// setup takes the page through create, start and resume and makes it visible.
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	public static void type(Activity page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
		// Idling lets callbacks posted by the text change run before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and returns the page it opens. */
	public static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from);
	}

	/** Back on page, and its result handed to the page that started it, as Android does. */
	public static void back(Activity page, Activity caller) {
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		// The caller receives the result code and intent the page set before finishing.
		shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** Opens the page that from started last, as Android would, or returns null. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each started page is followed
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// An intent without an explicit component cannot be mapped to a class, so the result is
		// null.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts a user sees on the page. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden view's whole subtree is skipped, visible children included.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			// Children are visited depth first, in order, so the texts come back in layout order.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
