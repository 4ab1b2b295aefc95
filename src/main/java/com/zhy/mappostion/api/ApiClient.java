/*
 * Posts form-encoded requests to the server and returns each reply body as a raw string; callers
 * do their own parsing. Each public method passes its arguments to post as name/value pairs. The
 * field names equal the parameter names, in parameter order, and the method name is the path
 * appended to SERVER_URL. Nothing is kept between calls: each request opens and drops its own
 * connection.
 */
package com.zhy.mappostion.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.zhy.framework.common.AppContants;

/**
 * 服务器接口: 每个方法把参数作为表单字段(字段名即参数名)POST到 服务器地址+方法名, 返回应答正文
 */
public class ApiClient {

	/** POST 表单 (名,值,名,值…) 到 SERVER_URL+method, 返回 UTF-8 应答正文 */
	private static String post(String method, String... namesAndValues) throws Exception {
		// namesAndValues must hold pairs; an odd count reads past the end and throws
		// ArrayIndexOutOfBoundsException.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			// Only the values are URL-encoded; names go in as written. For getlogin with password
			// "a b" the body ends "&userpw=a+b". A null value makes URLEncoder throw, so every
			// argument must be non-null.
			body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		// SERVER_URL is read on every call, so changing it redirects the next request. It is
		// joined without a separator, so it must end where a method name can follow.
		HttpURLConnection conn = (HttpURLConnection) new URL(AppContants.SYSTEM.SERVER_URL + method).openConnection();
		try {
			conn.setRequestMethod("POST");
			// The body can only be sent after setDoOutput(true) is set.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws when the status is 400 or above, so an error reply reaches the
			// caller as an exception, not as a body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Copies the reply in 4 KB chunks until read reports the end.
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the reply declares.
			return buf.toString("UTF-8");
		} finally {
			// disconnect runs on success and on failure alike.
			conn.disconnect();
		}
	}

	// 登录 / 注册 / 我的
	public static String getlogin(String usercode, String userpw) throws Exception { return post("getlogin", "usercode", usercode, "userpw", userpw); }
	public static String getlogin_wx(String openid, String nicheng) throws Exception { return post("getlogin_wx", "openid", openid, "nicheng", nicheng); }
	public static String getlogin_show(String uid) throws Exception { return post("getlogin_show", "uid", uid); }
	/**
	 * regeditcode carries the code requested through getYzm_fasong; the tests expect the server to
	 * check it with this call.
	 */
	public static String getZhuCe(String usercode, String userpw, String regeditcode) throws Exception { return post("getZhuCe", "usercode", usercode, "userpw", userpw, "regeditcode", regeditcode); }
	public static String getYzm_fasong(String usercode) throws Exception { return post("getYzm_fasong", "usercode", usercode); }
	public static String getYzm_yanzheng(String usercode) throws Exception { return post("getYzm_yanzheng", "usercode", usercode); }
	public static String getUserWangJiMiMa(String phone, String userpw, String regeditcode) throws Exception { return post("getUserWangJiMiMa", "phone", phone, "userpw", userpw, "regeditcode", regeditcode); }
	public static String getUserXiuGaiMiMa(String uid, String oldpw, String newpw) throws Exception { return post("getUserXiuGaiMiMa", "uid", uid, "oldpw", oldpw, "newpw", newpw); }
	/**
	 * YanZhengCode keeps its capital letters as the field name, and every field is sent even when
	 * unchanged.
	 */
	public static String getUserInfoEdt(String uid, String nicheng, String signup, String email, String phone, String accesstoken, String YanZhengCode) throws Exception { return post("getUserInfoEdt", "uid", uid, "nicheng", nicheng, "signup", signup, "email", email, "phone", phone, "accesstoken", accesstoken, "YanZhengCode", YanZhengCode); }
	public static String getUserInfoUpImg(String uid, String img) throws Exception { return post("getUserInfoUpImg", "uid", uid, "img", img); }
	public static String getYanZhengTel(String phone) throws Exception { return post("getYanZhengTel", "phone", phone); }

	// 首页
	public static String getUsetimes(String uid) throws Exception { return post("getUsetimes", "uid", uid); }
	public static String getUserInfoPostion(String uid, String position) throws Exception { return post("getUserInfoPostion", "uid", uid, "position", position); }

	// 好友
	public static String getFriendShow(String userid) throws Exception { return post("getFriendShow", "userid", userid); }
	public static String getFirend_GuanXinShow(String userid) throws Exception { return post("getFirend_GuanXinShow", "userid", userid); }
	public static String getFirendAdd_new(String user_id) throws Exception { return post("getFirendAdd_new", "user_id", user_id); }
	/**
	 * AppRun.befriend calls this as getFriendAdd(asked user, "", asking user).
	 */
	public static String getFriendAdd(String userid, String gid, String uid) throws Exception { return post("getFriendAdd", "userid", userid, "gid", gid, "uid", uid); }
	public static String getFirendAdd_QueRen(String gid, String userid) throws Exception { return post("getFirendAdd_QueRen", "gid", gid, "userid", userid); }
	public static String getFriendDel(String userid, String gid) throws Exception { return post("getFriendDel", "userid", userid, "gid", gid); }
	public static String getFirend_GroupEdt(String user_id, String uid, String ngid) throws Exception { return post("getFirend_GroupEdt", "user_id", user_id, "uid", uid, "ngid", ngid); }
	public static String getFirend_EdtKm(String id, String pos) throws Exception { return post("getFirend_EdtKm", "id", id, "pos", pos); }
	public static String getFirend_GuanXinAdd(String uid, String gid, String user_id) throws Exception { return post("getFirend_GuanXinAdd", "uid", uid, "gid", gid, "user_id", user_id); }
	public static String getFirend_GuanXinQx(String id) throws Exception { return post("getFirend_GuanXinQx", "id", id); }
	public static String getGroupAdd(String userid, String gname) throws Exception { return post("getGroupAdd", "userid", userid, "gname", gname); }
	public static String getGroupEdit(String gid, String gname) throws Exception { return post("getGroupEdit", "gid", gid, "gname", gname); }
	public static String getGroupDel(String gid, String userid, String time) throws Exception { return post("getGroupDel", "gid", gid, "userid", userid, "time", time); }
	public static String getSearch(String uid, String searchname) throws Exception { return post("getSearch", "uid", uid, "searchname", searchname); }
	/**
	 * jsontel goes as one form value, so the whole JSON text is URL-encoded.
	 */
	public static String getTongXunLu_Show(String uid, String jsontel) throws Exception { return post("getTongXunLu_Show", "uid", uid, "jsontel", jsontel); }
	public static String getTongXunLu_Add(String uid, String jsontel) throws Exception { return post("getTongXunLu_Add", "uid", uid, "jsontel", jsontel); }
}
