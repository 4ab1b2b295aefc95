/*
 * Checks the home map page: friends in the left panel and as BaiduMap markers, the user's own
 * position, the friend card opened from the panel, and the QR scanner. Tests make users and
 * relations through ApiClient, set the device fix with the shadow LocationManager, log in through
 * AppRun, then read the panel lists and the map's markers, target, zoom and my-location data.
 * Panel rows are found by text, going from a group row into its nested member list, and every
 * click is followed by idling the main looper. The scanner tests hand frames straight to the
 * shadow Camera's preview callback.
 */
package com.zhy.mappostion;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhy.mappostion.Zxing.CaptureActivity;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 18 to 21: friends on the home map, the own position, the friend card from the panel, the scanner. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private static final String PW = "pw123456";

	@Before
	public void server() {
		AppRun.server();
	}

	/** A registered user with this nickname and, unless null, this position as the app sends it; {phone, id}. */
	private static String[] user(String nick, String position) throws Exception {
		// The nickname is set and the other profile fields left blank; a position is a "lat;lng"
		// string such as "31.01;121.0".
		UserInfo u = AppRun.account(PW);
		ApiClient.getUserInfoEdt(u.getId(), nick, "", "", "", "", "");
		if (position != null) {
			ApiClient.getUserInfoPostion(u.getId(), position);
		}
		return new String[] {u.getPhone(), u.getId()};
	}

	/** The device's GPS position, as Android's LocationManager gives it. */
	private static void device(double lat, double lng) {
		// Only the last known GPS fix is set, at 20 m accuracy, so the app reads it whenever it
		// asks.
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setAccuracy(20);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
	}

	/** Logs in, waits for both friend lists and opens the left panel. */
	private static Activity home(String phone) {
		Activity home = AppRun.login(phone, PW);
		// Both panel lists must have adapters before the panel opens; findex holds the groups and
		// findex1 the special-care group, as the panel tests use them.
		AppRun.waitUntil(() -> ((ListView) home.findViewById(R.id.zhy_listview_findex)).getAdapter() != null
				&& ((ListView) home.findViewById(R.id.zhy_listview_findex1)).getAdapter() != null);
		home.findViewById(R.id.tv_title_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** The first row of the list (a group or a member) that shows this text. */
	private static View row(ListView list, String text) {
		// Idling first lets pending layout finish, since only laid-out children are searched.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				View child = list.getChildAt(i);
				View members = child.findViewById(R.id.zhy_listview_findex2);
				// When the nested members list also shows the text, the member row is returned; a
				// group name such as 我的好友 never equals a member text, so its group row is
				// returned.
				return members == null || !AppRun.texts(members).contains(text) ? child : row((ListView) members, text);
			}
		}
		return null;
	}

	private static void tap(ListView list, String text, int id) {
		// id must lie inside the row, e.g. line_friend_group on a group row toggles it open.
		row(list, text).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BaiduMap map(Activity home) {
		return ((MapView) home.findViewById(R.id.mMapView)).getMap();
	}

	@Test
	public void anOpenedGroupListsDistancesAndPutsANamedMarkerForEachFriendWithAPosition() throws Exception {
		String[] me = user("我", null);
		// 甲 is 0.01° north of the device, 乙 has no position, 丙 is 0.005° east.
		AppRun.befriend(user("甲", "31.01;121.0")[1], me[1]);
		AppRun.befriend(user("乙", null)[1], me[1]);
		AppRun.befriend(user("丙", "31.0;121.005")[1], me[1]);
		device(31.0, 121.0);
		Activity home = home(me[0]);
		ListView all = home.findViewById(R.id.zhy_listview_findex);
		tap(all, "我的好友", R.id.line_friend_group);

		// Traced: 0.01° of latitude is about 1.11 km, shown as 距1km; 0.005° of longitude at 31° is
		// about 0.005 × 111.32 × cos 31° ≈ 0.477 km, shown as 距476m; 乙 shows no distance.
		assertEquals(asList("我的好友", "甲", "距1km", "乙", "丙", "距476m"), AppRun.texts(all));
		BaiduMap map = map(home);
		List<String> titles = new ArrayList<String>();
		for (Marker m : map.getMarkers()) {
			titles.add(m.getTitle());
		}
		// Only friends with a position get markers, in list order and titled by nickname.
		assertEquals(asList("甲", "丙"), titles);
		// The target is the middle of the span: latitude (31.0 + 31.01) / 2 = 31.005, longitude
		// (121.0 + 121.005) / 2 = 121.0025.
		assertEquals(31.005, map.getMapStatus().target.latitude, 1e-5);
		assertEquals(121.0025, map.getMapStatus().target.longitude, 1e-5);
		assertEquals(10, map.getMapStatus().zoom, 0);
		// Index 1 is 丙, as the titles show.
		assertTrue(map.performMarkerClick(map.getMarkers().get(1)));
		assertEquals("丙", ((Button) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
		// the left title button closes the open panel, and opens it again
		home.findViewById(R.id.tv_title_left).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.line_1).getVisibility());
		home.findViewById(R.id.tv_title_left).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.line_1).getVisibility());
	}

	@Test
	public void theFirstFixShowsTheUserAndReachesFriendsAndLocateFindsThePositionAgain() throws Exception {
		String[] me = user("我", null);
		String[] friend = user("友", null);
		AppRun.befriend(friend[1], me[1]);
		device(30.5, 114.3);
		Activity home = AppRun.login(me[0], PW);
		BaiduMap map = map(home);
		// On the first fix both the blue dot and the map target sit on the device.
		assertEquals(30.5, map.getMyLocationData().getLatitude(), 0);
		assertEquals(114.3, map.getMapStatus().target.longitude, 0);
		// The upload reaches the friend's view of me as "30.5;114.3", latitude first.
		AppRun.waitUntil(() -> {
			try {
				return ApiClient.getFriendShow(friend[1]).contains("\"position\":\"30.5;114.3\"");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		device(30.6, 114.4);
		// Two seconds of main-looper time run the delayed work; the dot follows the new fix but
		// the target stays at 30.5, and only tv_maplocation recentres.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(30.6, map.getMyLocationData().getLatitude(), 0);
		assertEquals(30.5, map.getMapStatus().target.latitude, 0);
		home.findViewById(R.id.tv_maplocation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30.6, map.getMapStatus().target.latitude, 0);
	}

	@Test
	public void theFriendCardInThePanelSetsSpecialCareThenDeletesTheFriend() throws Exception {
		String[] me = user("我", null);
		String[] friend = user("友", "31.0;121.0");
		AppRun.befriend(friend[1], me[1]);
		Activity home = home(me[0]);
		ListView all = home.findViewById(R.id.zhy_listview_findex);
		ListView care = home.findViewById(R.id.zhy_listview_findex1);
		tap(all, "我的好友", R.id.line_friend_group);
		tap(all, "友", R.id.line_mapindex2_info);
		// A normal friend's card offers 特别关心, and positiveButton carries it out.
		Dialog card = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("特别关心"));
		card.findViewById(R.id.positiveButton).performClick();
		AppRun.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ApiClient.getFirend_GuanXinShow(me[1]).contains("\"user_id\":\"" + friend[1] + "\""));

		// The lists reload twice (the card's close, then the move): open the special-care group till it shows the friend.
		AppRun.waitUntil(() -> {
			// Each pass taps the friend's info when the row shows, else the group header, because
			// a reload leaves the group closed.
			View friendRow = row(care, "友");
			(friendRow != null ? friendRow.findViewById(R.id.line_mapindex2_info)
					: row(care, "特别关心").findViewById(R.id.line_friend_group)).performClick();
			return friendRow != null;
		});
		shadowOf(Looper.getMainLooper()).idle();
		card = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("取消特别关心"));
		// The marker stays after the move into special care.
		assertEquals("友", map(home).getMarkers().get(0).getTitle());
		// negativeButton deletes; the marker disappears, and the server lists are checked on both
		// sides.
		card.findViewById(R.id.negativeButton).performClick();
		AppRun.waitUntil(() -> "删除好友操作成功".equals(ShadowToast.getTextOfLatestToast()) && map(home).getMarkers().isEmpty());
		assertFalse(ApiClient.getFirend_GuanXinShow(me[1]).contains("\"user_id\""));
		assertFalse(ApiClient.getFriendShow(friend[1]).contains("\"user_id\""));
	}

	@Test
	public void aScannedQrCodeOpensThatUserOnTheSearchPageWhoCanThenBeAdded() throws Exception {
		String[] me = user("我", null);
		String[] other = user("他", null);
		Activity home = home(me[0]);
		home.findViewById(R.id.tv_title_right).performClick();
		Activity scan = AppRun.next(home);
		assertTrue(scan instanceof CaptureActivity);

		// The scanner's camera is read by reflection so frames can be sent straight to its preview
		// callback.
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(other[1], BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds width × height luminance bytes then half as many interleaved chroma bytes; a
		// 640×480 preview gives 307200 + 153600 = 460800. Filling with 128 leaves chroma neutral,
		// then luminance is 0 for dark modules and 255 for light.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				nv21[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		shadowOf(camera).invokePreviewCallback(nv21);
		// A decoded frame finishes the scanner and opens the search page on the user the code
		// names.
		assertTrue(scan.isFinishing());
		Activity search = AppRun.next(scan);
		ListView found = search.findViewById(R.id.zhy_listview);
		AppRun.waitUntil(() -> row(found, "他") != null);
		tap(found, "他", R.id.line_friendadd);
		Dialog add = ShadowDialog.getLatestDialog();
		// The add card shows the user's nickname and the default group.
		assertTrue(AppRun.texts(add.getWindow().getDecorView()).containsAll(asList("他", "我的好友")));
		add.findViewById(R.id.positiveButton).performClick();
		AppRun.waitUntil(() -> "添加新好友成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ApiClient.getFirendAdd_new(other[1]).contains("\"user_id\":\"" + me[1] + "\""));
	}

	@Test
	public void aFriendOver2000kmAwayShowsInKkmAndTheMapZoomsOutFully() throws Exception {
		String[] me = user("我", null);
		// 27° of latitude is about 27 × 111.2 ≈ 3002 km, shown as 距3kkm, and the zoom drops to 2.
		AppRun.befriend(user("远", "58.0;121.0")[1], me[1]);
		device(31.0, 121.0);
		Activity home = home(me[0]);
		ListView all = home.findViewById(R.id.zhy_listview_findex);
		tap(all, "我的好友", R.id.line_friend_group);
		assertTrue(AppRun.texts(all).contains("距3kkm"));
		assertEquals(2, map(home).getMapStatus().zoom, 0);
	}

	@Test
	public void deletingAFriendWhoHasAlreadyLeftShowsTheFailure() throws Exception {
		String[] me = user("我", null);
		String[] friend = user("友", null);
		AppRun.befriend(friend[1], me[1]);
		Activity home = home(me[0]);
		ListView all = home.findViewById(R.id.zhy_listview_findex);
		tap(all, "我的好友", R.id.line_friend_group);
		tap(all, "友", R.id.line_mapindex2_info);
		// The first member of the friend's first group is me, so deleting that entry ends the
		// friendship on the server before the card's delete is pressed.
		String entry = JsonParser.parseString(ApiClient.getFriendShow(friend[1])).getAsJsonObject().getAsJsonArray("arr")
				.get(0).getAsJsonObject().getAsJsonArray("user").get(0).getAsJsonObject().get("id").getAsString();
		ApiClient.getFriendDel(entry, "");
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		AppRun.waitUntil(() -> "删除好友操作失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutThePanelAndTheScannerAskForLoginAndOpenNothing() {
		Activity login = AppRun.launch();
		// login_tv_goback2 leaves the login page without signing in.
		login.findViewById(R.id.login_tv_goback2).performClick();
		Activity home = AppRun.next(login);
		// Both title buttons ask for login instead of acting; positiveButton only closes the
		// prompt.
		for (int id : new int[] {R.id.tv_title_left, R.id.tv_title_right}) {
			home.findViewById(id).performClick();
			Dialog ask = ShadowDialog.getLatestDialog();
			assertTrue(ask.isShowing() && AppRun.texts(ask.getWindow().getDecorView()).contains("请先登录"));
			ask.findViewById(R.id.positiveButton).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The panel stays GONE and no activity was started.
		assertEquals(View.GONE, home.findViewById(R.id.line_1).getVisibility());
		assertEquals(null, AppRun.next(home));
	}

	@Test
	public void aFrameWithoutACodeKeepsTheScannerOpenAndLeavingReleasesTheCamera() {
		ActivityController<CaptureActivity> page = Robolectric.buildActivity(CaptureActivity.class).setup();
		Camera camera = ReflectionHelpers.getField(page.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A frame of zeros holds no code: the scanner stays open and keeps previewing, and pause
		// releases the camera.
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		assertFalse(page.get().isFinishing());
		assertTrue(shadowOf(camera).isPreviewing());
		page.pause();
		assertTrue(shadowOf(camera).isReleased());
	}
}
