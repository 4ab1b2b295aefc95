/*
 * Robolectric tests that drive the app's my tab against the server that AppRun.server() starts
 * before each test. They cover the profile, the QR card, the avatar upload and the settings
 * screens, checking both what the screens show and what the server stores. Each test builds its
 * screens through the helpers at the bottom. myPage logs in and opens the tab, and edit, changePw
 * and bind fill forms. The readers code, text, message and red turn the app's replies into values
 * to assert on. AppRun.waitUntil polls for results that arrive after a server reply.
 */
package com.zhy.mappostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.GsonUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhy.framework.common.AppContants;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.home.Activity_HomeIndex;
import com.zhy.mappostion.activity.my.Activity_MyInfoDetail;
import com.zhy.mappostion.activity.my.Activity_MyLogin;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.api.ApiClient;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 11: the my page, the QR card, the profile, the avatar and the settings, with their checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyJobsTest {

	/**
	 * Every account here is made with this password, and myPage logs in with it, so an account
	 * with another password can't go through myPage.
	 */
	private static final String PW = "pw123456";

	@Before
	public void server() {
		// The SMS codes that bind() reads are looked up through AppRun.server() as well.
		AppRun.server();
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void myPageShowsTheUserWithAvatarAndBlurredHeader() throws Exception {
		UserInfo u = AppRun.account(PW);
		String phone = u.getPhone();
		// The nickname and signature are set on the server before the page opens, so the page can
		// only show them by loading them from there.
		ApiClient.getUserInfoEdt(u.getId(), "小明", "天天向上", "", "", "", "");
		// The avatar is a solid red square, so red() can recognise it, or its blur, by the centre
		// pixel alone.
		ApiClient.getUserInfoUpImg(u.getId(), CommTools.bitmapToBase64(redSquare()));
		Activity my = myPage(phone);
		assertEquals("小明", text(my, R.id.img_myinfo_uname));
		assertEquals("天天向上", text(my, R.id.img_myinfo_qianming));
		assertEquals(u.getCode(), text(my, R.id.tv_myinfo_2));
		// Both images load after the page is shown, hence the polling; blurring a solid red
		// picture keeps its centre red.
		AppRun.waitUntil(() -> red(my.findViewById(R.id.img_myinfo_headmohu)));
		AppRun.waitUntil(() -> red(my.findViewById(R.id.img_myinfo_head)));
	}

	@Test
	public void qrCardHoldsTheUserIdUnderTheName() throws Exception {
		String phone = AppRun.newAccount(PW);
		// This row opens the QR card as a dialog, which getLatestDialog then returns.
		myPage(phone).findViewById(R.id.img_myinfo_1).performClick();
		Dialog card = ShadowDialog.getLatestDialog();
		assertTrue(card.isShowing());
		assertEquals(phone, ((TextView) card.findViewById(R.id.tv_code2_uname)).getText().toString());
		// The QR bitmap is read back pixel by pixel and decoded with ZXing. The code must hold the
		// server's id for the account, while the name shown under it is the phone.
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_code2_code)).getDrawable()).getBitmap();
		int w = qr.getWidth(), h = qr.getHeight();
		int[] px = new int[w * h];
		qr.getPixels(px, 0, w, 0, 0, w, h);
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
		assertEquals(AppRun.onServer(phone, PW).getId(), read);
	}

	@Test
	public void profileChangesNicknameAndSignatureOnTheServer() throws Exception {
		String phone = AppRun.newAccount(PW);
		Activity my = myPage(phone);
		Activity detail = AppRun.open(my, R.id.myinfo_edtuser);
		edit(detail, R.id.line_mydetail_1, "小红");
		// The new value appears only after the server answers, so the test polls before editing
		// the second row.
		AppRun.waitUntil(() -> "小红".equals(text(detail, R.id.tv_mydetail_1)));
		edit(detail, R.id.line_mydetail_2, "今天很好");
		AppRun.waitUntil(() -> "今天很好".equals(text(detail, R.id.tv_mydetail_2)));
		// A fresh login on the server proves that both fields were stored there and not only on
		// screen.
		UserInfo u = AppRun.onServer(phone, PW);
		assertEquals("小红", u.getNicheng());
		assertEquals("今天很好", u.getSignup());
		// Back on the my page, both values must show without a new login.
		AppRun.back(detail, my);
		assertEquals("小红", text(my, R.id.img_myinfo_uname));
		assertEquals("今天很好", text(my, R.id.img_myinfo_qianming));
	}

	@Test
	public void avatarFromAlbumOrCameraIsCroppedUploadedAndShownFromItsUrl() throws Exception {
		String phone = AppRun.newAccount(PW);
		Activity my = myPage(phone);
		Activity detail = AppRun.open(my, R.id.myinfo_edtuser);
		// Registers MediaScanner under the media authority so the camera's photo file can get a
		// content address.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ShadowActivity sd = shadowOf(detail);
		// 相册: the gallery's answer goes to the crop app
		detail.findViewById(R.id.img_mydetial_head).performClick();
		// In the chooser dialog, the negative button is the album path and the positive one is the
		// camera path.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		Intent pick = sd.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked address must reach the crop app unchanged, as the next asserts check.
		sd.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = sd.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
		// Cancelling the crop ends the album path without an upload, so the upload checked later
		// comes only from the camera path.
		sd.receiveResult(crop, Activity.RESULT_CANCELED, null);
		// 拍照: the camera's photo file goes to the crop app, whose answer is uploaded
		detail.findViewById(R.id.img_mydetial_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Intent camera = sd.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answers with no data, so the crop must be fed the app's own photo file at
		// sImgPath and sImgname.
		sd.receiveResult(camera, Activity.RESULT_OK, null);
		crop = sd.getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(new File(Activity_MyInfoDetail.sImgPath, Activity_MyInfoDetail.sImgname)), crop.getData());
		// The crop app returns its bitmap in the "data" extra, and this red square is what gets
		// uploaded.
		sd.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", redSquare()));
		AppRun.waitUntil(() -> "上传照片操作成功".equals(ShadowToast.getTextOfLatestToast()));
		String url = AppRun.onServer(phone, PW).getImg();
		assertTrue(url.startsWith(AppContants.SYSTEM.SERVER_URL));
		// The URL the server stores must also be saved on this device in the stored user.
		assertEquals(url, SystemPrameterUtil.getUser(detail).getUsermsg().getImg());
		// While the detail page is on top, the my page still shows its old avatar; it shows the
		// new one only after going back.
		assertFalse(red(my.findViewById(R.id.img_myinfo_head)));
		AppRun.back(detail, my);
		AppRun.waitUntil(() -> red(my.findViewById(R.id.img_myinfo_head)));
		// logged out, the login page shows the avatar this device stored at the upload
		Activity set = AppRun.open(my, R.id.img_myinfo_3);
		set.findViewById(R.id.line_8set_logout).performClick();
		AppRun.back(set, my);
		// After logout, the same row opens the login page, whose head image must still be the red
		// avatar stored at upload.
		assertTrue(red(AppRun.open(my, R.id.myinfo_edtuser).findViewById(R.id.login_img_head)));
	}

	@Test
	public void bindEmailIsCheckedSentComparedAndStoredOnTheServer() throws Exception {
		String phone = AppRun.newAccount(PW);
		Activity bind = AppRun.open(AppRun.open(myPage(phone), R.id.img_myinfo_3), R.id.line_8set_email);
		// The address is unique because the phone of each new account is unique.
		String email = "u" + phone + "@test.com";
		bind(bind, email, "邮箱绑定成功");
		// Confirming the success dialog closes the bind page.
		assertTrue(bind.isFinishing());
		assertEquals(email, AppRun.onServer(phone, PW).getEmail());
	}

	@Test
	public void aWeChatAccountBindsAPhoneThenSetsAPasswordToLogInWith() throws Exception {
		// what the WeChat login (job 5) leaves behind: an account without phone or password, saved as logged in
		SystemPrameterUtil.setUser(RuntimeEnvironment.getApplication(),
				GsonUtil.fromJson(ApiClient.getlogin_wx("wx" + System.nanoTime(), "微信用户"), User.class), true);
		// A saved user is already present, so the launch lands on the home page without logging
		// in.
		Activity home = AppRun.launch();
		home.findViewById(R.id.line_tab_2).performClick();
		Activity bind = AppRun.open(AppRun.open(AppRun.next(home), R.id.img_myinfo_3), R.id.line_8set_phone);
		String phone = AppRun.newPhone();
		bind(bind, phone, "手机号绑定成功");
		// After the phone bind succeeds, the same page switches to its new-password step instead
		// of closing.
		assertEquals("新密码", text(bind, R.id.tv_title_middle));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.line_resetpw_2).getVisibility());
		AppRun.type(bind, R.id.tv_resetpw_new, "wx1234");
		bind.findViewById(R.id.line_resetpw_next2).performClick();
		AppRun.waitUntil(bind::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// Logging in with the bound phone and the new password proves that both reached the
		// server.
		assertEquals(phone, AppRun.onServer(phone, "wx1234").getPhone());
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
		String phone = AppRun.newAccount(PW);
		Activity pw = AppRun.open(AppRun.open(myPage(phone), R.id.img_myinfo_3), R.id.line_8set_edtpw);
		changePw(pw, PW, "abc999", "abc999");
		AppRun.waitUntil(pw::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// A result code of 1 means the login was accepted and 0 that it was refused, so the old
		// password must now fail.
		assertEquals(1, code(ApiClient.getlogin(phone, "abc999")));
		assertEquals(0, code(ApiClient.getlogin(phone, PW)));
	}

	@Test
	public void feedbackIsConfirmedAsTheCodeIsWritten() throws Exception {
		Activity fb = AppRun.open(AppRun.open(myPage(AppRun.newAccount(PW)), R.id.img_myinfo_3), R.id.line_8set_feedback);
		AppRun.type(fb, R.id.edt_text, "很好用");
		fb.findViewById(R.id.edt_btn).performClick();
		// No waiting here: the toast and the closing must happen at once on the click.
		assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(fb.isFinishing());
	}

	@Test
	public void guideFromSettingsReturnsOnATapOfAnImage() throws Exception {
		Activity guide = AppRun.open(AppRun.open(myPage(AppRun.newAccount(PW)), R.id.img_myinfo_3), R.id.line_8set_guide);
		// Opened from settings, the guide tells the user to tap an image and keeps its experience
		// button hidden.
		assertEquals("需要单击任意一张新手引导图片，方可返回设置界面", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, guide.findViewById(R.id.immediatelyExperience).getVisibility());
		((ViewPager) guide.findViewById(R.id.introductoryViewPager)).getChildAt(0).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void logoutLeavesTheMyPageLoggedOutWithRowsThatOpenLogin() throws Exception {
		String phone = AppRun.newAccount(PW);
		Activity my = myPage(phone);
		Activity set = AppRun.open(my, R.id.img_myinfo_3);
		set.findViewById(R.id.line_8set_logout).performClick();
		// Settings reports RESULT_OK on logout so the my page knows to refresh.
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		AppRun.back(set, my);
		// The concatenation is empty only if all three fields are empty.
		assertEquals("", text(my, R.id.img_myinfo_uname) + text(my, R.id.img_myinfo_qianming) + text(my, R.id.tv_myinfo_2));
		Activity login = null;
		// Each of the four rows must open the login page while logged out; the last page opened is
		// then used to log in.
		for (int row : new int[] { R.id.myinfo_edtuser, R.id.img_myinfo_1, R.id.img_myinfo_2, R.id.img_myinfo_3 }) {
			login = AppRun.open(my, row);
			assertTrue(login instanceof Activity_MyLogin);
		}
		AppRun.type(login, R.id.login_usercode, phone);
		AppRun.type(login, R.id.login_userpw, PW);
		login.findViewById(R.id.line_login_log).performClick();
		AppRun.waitUntil(login::isFinishing);
		// A successful login finishes the login page and opens the home page.
		assertTrue(AppRun.next(login) instanceof Activity_HomeIndex);
		assertEquals(phone, SystemPrameterUtil.getUser(login).getUsermsg().getPhone());
	}

	// ------------------------------------------------------------ checks

	@Test
	public void checksOfProfileAndSettingsShowTheirMessagesAndChangeNothing() throws Exception {
		// A second account whose phone is already bound, used for the taken-number check at the
		// end.
		String taken = AppRun.newAccount(PW);
		String phone = AppRun.newAccount(PW);
		Activity my = myPage(phone);
		// 签名: empty
		Activity detail = AppRun.open(my, R.id.myinfo_edtuser);
		// An empty signature is refused with a toast and the dialog stays open; cancelling it lets
		// the test go on.
		Dialog sign = edit(detail, R.id.line_mydetail_2, "");
		assertEquals("请输入签名", ShadowToast.getTextOfLatestToast());
		assertTrue(sign.isShowing());
		sign.cancel();
		AppRun.back(detail, my);
		// 修改密码: new and confirm differ; a wrong old password
		Activity set = AppRun.open(my, R.id.img_myinfo_3);
		Activity pw = AppRun.open(set, R.id.line_8set_edtpw);
		// A mismatch is caught before any request, so its toast is already there without waiting.
		changePw(pw, PW, "a1", "a2");
		assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
		// A wrong old password is refused by the server. The page stays open and the old password
		// still logs in, with code 1.
		changePw(pw, "wrong", "a1", "a1");
		AppRun.waitUntil(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pw.isFinishing());
		assertEquals(1, code(ApiClient.getlogin(phone, PW)));
		// 意见反馈: empty
		Activity fb = AppRun.open(set, R.id.line_8set_feedback);
		fb.findViewById(R.id.edt_btn).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(fb.isFinishing());
		// 手机号绑定: a number that is taken
		Activity bind = AppRun.open(set, R.id.line_8set_phone);
		AppRun.type(bind, R.id.tv_bangding_phone, taken);
		bind.findViewById(R.id.line_bangding_next1).performClick();
		// The refusal comes as a dialog message, and the page stays on its first step.
		AppRun.waitUntil(() -> "该手机号已被绑定".equals(message()));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.line_bangding_1).getVisibility());
		// The signature is still empty, so the refused empty edit changed nothing on the server.
		assertEquals("", AppRun.onServer(phone, PW).getSignup());
	}

	// ------------------------------------------------------------ steps

	/**
	 * The device's media store: Android gives the camera's output file a content address through it
	 * (for apps targeting below API 30); Robolectric has none.
	 */
	public static class MediaScanner extends DeviceProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// The address is built from the path's hashCode, so the same file always gets the same
			// address.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + path.hashCode()));
			return out;
		}
	}

	/** Logs in on the login page and opens the my tab. */
	private static Activity myPage(String phone) {
		// AppRun.login returns the home page; line_tab_2 is the my tab, and AppRun.next returns
		// the activity that tab started.
		Activity home = AppRun.login(phone, PW);
		home.findViewById(R.id.line_tab_2).performClick();
		return AppRun.next(home);
	}

	/** Opens the row's edit dialog, types value and saves. */
	private static Dialog edit(Activity detail, int row, String value) {
		// Returns the dialog so callers can check whether it stayed open after a refused value.
		detail.findViewById(row).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.edt_info)).setText(value);
		d.findViewById(R.id.btn).performClick();
		return d;
	}

	private static void changePw(Activity pw, String old, String now, String confirm) {
		AppRun.type(pw, R.id.tv_edtpw_1, old);
		AppRun.type(pw, R.id.tv_edtpw_2, now);
		AppRun.type(pw, R.id.tv_edtpw_3, confirm);
		pw.findViewById(R.id.line_edtpw_ok).performClick();
	}

	/** Bind steps 1 and 2 with the code the server's SMS console sent, up to the success dialog, then 确定. */
	private static void bind(Activity bind, String number, String success) throws Exception {
		AppRun.type(bind, R.id.tv_bangding_phone, number);
		bind.findViewById(R.id.line_bangding_next1).performClick();
		// The code is read from the server only after the app reports it was sent.
		AppRun.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		AppRun.type(bind, R.id.tv_bangding_code, AppRun.server().sentCode(number));
		bind.findViewById(R.id.line_bangding_next2).performClick();
		AppRun.waitUntil(() -> success.equals(message()));
		// The positive button is 确定 on the success dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	// ------------------------------------------------------------ reading

	private static int code(String reply) {
		// Parses the server's JSON reply and keeps only its result code.
		return GsonUtil.fromJson(reply, RetMsgInfo_int.class).getResultcode();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The message of the dialog showing last, if it has one. */
	private static String message() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives null when there is no dialog, it is hidden, or it has no message text view, so
		// waitUntil keeps polling.
		View m = d == null || !d.isShowing() ? null : d.findViewById(R.id.message);
		return m instanceof TextView ? ((TextView) m).getText().toString() : null;
	}

	private static Bitmap redSquare() {
		// A 200 by 200 ARGB_8888 bitmap filled with Color.RED, whose pixels are (255, 0, 0).
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		return b;
	}

	/** Whether the image view shows a red picture (the uploaded avatar, or its blur). */
	private static boolean red(ImageView v) {
		// Anything other than a bitmap drawable counts as not red.
		if (!(v.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		// Only the centre pixel is tested. The limits of red above 200 and green and blue below 60
		// let scaled or blurred red pass; pure red (255, 0, 0) passes with room to spare.
		int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
	}
}
