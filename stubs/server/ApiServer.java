// Stands in for the app's backend server (not to be had): a small HTTP server on loopback that keeps its data in
// memory and answers every ApiClient call (POST <base>/<method>, form fields) with JSON; its console is the SMS gateway.
package server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * All state lives in the lists and maps below. It is touched only under this object's lock,
 * because handle and the two public readers are synchronized, so a test thread reading codes or
 * use counts never interleaves with a request being served.
 */
public class ApiServer {

	/** 一个账号 */
	private static class Acct {
		/**
		 * The id is the account's 1-based place in accts, and code is an 8-digit account number.
		 * An empty pw means the account has no password, as after a WeChat sign-in. The position
		 * field holds "latitude;longitude", and times counts getUsetimes calls.
		 */
		String id, code, phone = "", email = "", pw = "", nicheng = "", signup = "", img = "", accesstoken = "", position = "";
		int times;
	}

	/** 一个分组; special = 特别关心 */
	private static class Grp {
		/**
		 * Every account gets two groups when it is made, a normal default group and a special one;
		 * later groups from groupAdd are normal.
		 */
		String id, uid, gname, time;
		boolean special;
	}

	/** 好友条目: owner 的好友 fid, 在 owner 的分组 gid 里 */
	private static class Ent {
		/**
		 * An entry is one-way, so a friendship is a pair of entries, one owned by each side. The
		 * pos field is a distance setting kept as text, "0" until km sets it.
		 */
		String id, owner, fid, gid, pos = "0";
	}

	/** 好友请求: from 请求加 to, from 选的分组 gid; act "0" 等待, "1" 已同意 */
	private static class Req {
		String id, from, to, gid, act = "0";
	}

	/** 通讯录里的一个联系人 */
	private static class Contact {
		String phoneNumber, contactName;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private final List<Acct> accts = new ArrayList<>();
	private final List<Grp> groups = new ArrayList<>();
	private final List<Ent> ents = new ArrayList<>();
	private final List<Req> reqs = new ArrayList<>();
	private final Map<String, List<Contact>> contacts = new HashMap<>();
	/**
	 * Maps a phone number or email to the latest code sent to it; a new send replaces the old one,
	 * and checking a code does not remove it.
	 */
	private final Map<String, String> codes = new HashMap<>();
	/**
	 * Keys are paths such as "img/2_8.jpg"; handle serves them to GET requests.
	 */
	private final Map<String, byte[]> imgs = new HashMap<>();
	/**
	 * One counter shared by groups, entries, requests and images, so no two of these ever get the
	 * same id; the first account's two groups get 1 and 2.
	 */
	private int seq; // 分组、好友条目、请求、图片的序号
	private HttpServer http;

	/** 在 127.0.0.1:port 启动 (0 = 任一空闲端口) */
	public static ApiServer start(int port) {
		ApiServer s = new ApiServer();
		try {
			// Binding to loopback keeps the server local; a backlog of 0 leaves the queue length
			// to the system default.
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (java.io.IOException e) {
			// Wrapping the exception as unchecked lets start be called without a throws clause.
			throw new java.io.UncheckedIOException(e);
		}
		// One context catches every path, and handle does all the dispatching.
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public int getPort() {
		// Gives the port actually bound, which is how a caller learns it after starting with port
		// 0.
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** 短信网关发到这个手机号或邮箱的最新验证码 (用户在手机上看到的) */
	public synchronized String sentCode(String usercode) {
		return codes.get(usercode);
	}

	/** 该用户上报的使用次数 (getUsetimes) */
	public synchronized int useTimes(String uid) {
		Acct a = acct(uid);
		return a == null ? 0 : a.times;
	}

	// ---------------------------------------------------------------- HTTP

	private synchronized void handle(HttpExchange ex) throws java.io.IOException {
		// Dropping the leading slash makes the path match both method names and image keys, so
		// "/getlogin" becomes "getlogin".
		String path = ex.getRequestURI().getPath().substring(1);
		int status = 200;
		byte[] out;
		String type = "application/json; charset=utf-8";
		// Only a GET of a stored image path returns bytes. Any other request, including a GET of
		// an unknown path, is read as a form call, and an empty body gives an empty form.
		if (ex.getRequestMethod().equals("GET") && imgs.containsKey(path)) {
			out = imgs.get(path);
			type = "image/jpeg";
		} else {
			Map<String, String> f = new HashMap<>();
			// Pairs with no "=" or an empty name (i <= 0) are skipped. "a=b=c" gives a the value
			// "b=c", and a repeated name keeps its last value.
			for (String kv : read(ex.getRequestBody()).split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
			Map<String, Object> r = call(path, f);
			// Only an unknown method gets status 404; a known method that fails still gets 200,
			// with resultcode 0 in the body.
			if (r == null) {
				status = 404;
				r = fail("没有这个接口: " + path);
			}
			out = gson.toJson(r).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		// The body is fully built in memory first, so its exact length can be sent in the headers.
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** 按方法名分派; 未知方法返回 null */
	private Map<String, Object> call(String m, Map<String, String> f) {
		// The method name is the whole path after the slash, and each case reads the form fields
		// that method needs.
		switch (m) {
			case "getZhuCe": return register(p(f, "usercode"), p(f, "userpw"), p(f, "regeditcode"));
			case "getlogin": return login(p(f, "usercode"), p(f, "userpw"));
			case "getlogin_wx": return loginWx(p(f, "openid"), p(f, "nicheng"));
			case "getlogin_show": return show(p(f, "uid"));
			case "getUsetimes": return useTime(p(f, "uid"));
			case "getYzm_fasong": return sendCode(p(f, "usercode"));
			case "getYzm_yanzheng": return codeSent(p(f, "usercode"));
			case "getUserWangJiMiMa": return resetPw(p(f, "phone"), p(f, "userpw"), p(f, "regeditcode"));
			case "getUserXiuGaiMiMa": return changePw(p(f, "uid"), p(f, "oldpw"), p(f, "newpw"));
			case "getUserInfoEdt": return edit(p(f, "uid"), p(f, "nicheng"), p(f, "signup"), p(f, "email"), p(f, "phone"), p(f, "accesstoken"), p(f, "YanZhengCode"));
			case "getYanZhengTel": return bindable(p(f, "phone"));
			case "getUserInfoUpImg": return upImg(p(f, "uid"), p(f, "img"));
			case "getUserInfoPostion": return position(p(f, "uid"), p(f, "position"));
			case "getFriendShow": return groupList(p(f, "userid"), false);
			case "getFirend_GuanXinShow": return groupList(p(f, "userid"), true);
			case "getFriendAdd": return request(p(f, "userid"), p(f, "gid"), p(f, "uid"));
			case "getFirendAdd_new": return requests(p(f, "user_id"));
			case "getFirendAdd_QueRen": return accept(p(f, "gid"), p(f, "userid"));
			case "getFirend_GroupEdt": return move(p(f, "uid"), p(f, "user_id"), p(f, "ngid"), "移动分组成功");
			// With no gid given, the friend goes to the caller's special group.
			case "getFirend_GuanXinAdd": return move(p(f, "uid"), p(f, "user_id"),
					p(f, "gid").isEmpty() ? specialGroup(p(f, "uid")) : p(f, "gid"), "已设为特别关心");
			case "getFirend_GuanXinQx": return careOff(p(f, "id"));
			case "getFirend_EdtKm": return km(p(f, "id"), p(f, "pos"));
			case "getFriendDel": return unfriend(p(f, "userid"));
			case "getGroupAdd": return groupAdd(p(f, "userid"), p(f, "gname"));
			case "getGroupEdit": return groupEdit(p(f, "gid"), p(f, "gname"));
			case "getGroupDel": return groupDel(p(f, "gid"));
			case "getSearch": return search(p(f, "uid"), p(f, "searchname"));
			case "getTongXunLu_Add": return contactsAdd(p(f, "uid"), p(f, "jsontel"));
			case "getTongXunLu_Show": return contactsShow(p(f, "uid"), p(f, "jsontel"));
			default: return null;
		}
	}

	/** 表单字段, 没有时为 "" */
	private static String p(Map<String, String> f, String name) {
		// Because a missing field reads as "", the handlers test isEmpty and never see null.
		return f.getOrDefault(name, "");
	}

	// ---------------------------------------------------------------- replies

	private static Map<String, Object> reply(int resultcode, String message) {
		// A LinkedHashMap keeps resultcode and message first in the JSON, in insertion order.
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("resultcode", resultcode);
		r.put("message", message);
		return r;
	}

	private static Map<String, Object> ok(String message) {
		return reply(1, message);
	}

	private static Map<String, Object> fail(String message) {
		return reply(0, message);
	}

	/** {resultcode, message, usermsg} */
	private Map<String, Object> userReply(Acct a, String message) {
		Map<String, Object> r = ok(message);
		r.put("usermsg", info(a));
		return r;
	}

	/** 一个 UserInfo: 字符串字段都不为 null */
	private Map<String, Object> info(Acct a) {
		Map<String, Object> u = new LinkedHashMap<>();
		// For a position of "39.9;116.4", sweidu becomes "39.9" and sjingdu "116.4"; any position
		// that does not split into exactly two parts leaves both empty.
		String[] ll = a.position.split(";");
		u.put("id", a.id);
		// Both id and user_id hold the account id here, but friendInfo and requests later
		// overwrite id with an entry or request id.
		u.put("user_id", a.id);
		u.put("code", a.code);
		u.put("nicheng", a.nicheng);
		u.put("signup", a.signup);
		u.put("img", a.img);
		u.put("phone", a.phone);
		u.put("email", a.email);
		u.put("accesstoken", a.accesstoken);
		u.put("act", "");
		u.put("flag", a.position.isEmpty() ? "0" : "1");
		u.put("pos", "");
		u.put("position", a.position);
		u.put("sweidu", ll.length == 2 ? ll[0] : "");
		u.put("sjingdu", ll.length == 2 ? ll[1] : "");
		// bfirst is true once the account has a password.
		u.put("bfirst", !a.pw.isEmpty());
		u.put("bGuanXin", false);
		return u;
	}

	// ---------------------------------------------------------------- look-ups

	private String next() {
		// Because the increment comes first, the first id handed out is "1".
		return String.valueOf(++seq);
	}

	private Acct acct(String id) {
		for (Acct a : accts) {
			if (a.id.equals(id)) return a;
		}
		return null;
	}

	/** 按手机号或邮箱找 */
	private Acct byLogin(String s) {
		for (Acct a : accts) {
			// An empty login never matches, so accounts whose phone or email is still "" are not
			// found by an empty string.
			if (!s.isEmpty() && (s.equals(a.phone) || s.equals(a.email))) return a;
		}
		return null;
	}

	private Grp group(String gid) {
		for (Grp g : groups) {
			if (g.id.equals(gid)) return g;
		}
		return null;
	}

	/** uid 的分组 gid; 不是他的分组时用他的默认分组 (第一个普通分组) */
	private String groupOf(String uid, String gid) {
		Grp g = group(gid);
		if (g != null && g.uid.equals(uid)) return gid;
		for (Grp d : groups) {
			if (d.uid.equals(uid) && !d.special) return d.id;
		}
		return "";
	}

	private String specialGroup(String uid) {
		for (Grp g : groups) {
			if (g.uid.equals(uid) && g.special) return g.id;
		}
		return "";
	}

	private Ent ent(String id) {
		for (Ent e : ents) {
			if (e.id.equals(id)) return e;
		}
		return null;
	}

	private Ent ent(String owner, String fid) {
		for (Ent e : ents) {
			if (e.owner.equals(owner) && e.fid.equals(fid)) return e;
		}
		return null;
	}

	private Req pending(String from, String to) {
		for (Req q : reqs) {
			if (q.from.equals(from) && q.to.equals(to) && q.act.equals("0")) return q;
		}
		return null;
	}

	// ---------------------------------------------------------------- accounts

	private Acct newAcct(String nicheng) {
		Acct a = new Acct();
		// Ids follow the list size, and no code here removes an account, so they stay unique; the
		// third account gets id "3" and code "10000003".
		a.id = String.valueOf(accts.size() + 1);
		a.code = String.valueOf(10000000 + accts.size() + 1);
		a.nicheng = nicheng;
		accts.add(a);
		// The default group is added before the special one, so groupOf finds the default first
		// and specialGroup has a target.
		newGroup(a.id, "我的好友", false);
		newGroup(a.id, "特别关心", true);
		return a;
	}

	private Map<String, Object> register(String phone, String pw, String code) {
		if (phone.isEmpty() || pw.isEmpty()) return fail("请输入手机号和密码");
		// The code is checked against the phone number as its key, and this happens before the
		// duplicate check.
		if (!codeOk(phone, code)) return fail("验证码错误");
		if (byLogin(phone) != null) return fail("该手机号已注册");
		// The nickname starts out as the phone number.
		Acct a = newAcct(phone);
		a.phone = phone;
		a.pw = pw;
		return userReply(a, "注册成功");
	}

	private Map<String, Object> login(String usercode, String pw) {
		Acct a = byLogin(usercode);
		// An account without a password cannot log in this way, even when an empty password is
		// sent.
		if (a == null || a.pw.isEmpty() || !a.pw.equals(pw)) return fail("登录失败,账号或密码错误");
		return userReply(a, "登录成功");
	}

	/** 微信号 openid 记在 accesstoken 里 */
	private Map<String, Object> loginWx(String openid, String nicheng) {
		if (openid.isEmpty()) return fail("微信登录失败");
		for (Acct a : accts) {
			// The openid is matched against accesstoken, so an edit that changes accesstoken also
			// changes which account this openid reaches.
			if (a.accesstoken.equals(openid)) return userReply(a, "登录成功");
		}
		Acct a = newAcct(nicheng.isEmpty() ? "微信用户" : nicheng);
		a.accesstoken = openid;
		return userReply(a, "登录成功");
	}

	private Map<String, Object> show(String uid) {
		Acct a = acct(uid);
		return a == null ? fail("用户不存在") : userReply(a, "获取用户信息成功");
	}

	private Map<String, Object> useTime(String uid) {
		Acct a = acct(uid);
		if (a == null) return fail("用户不存在");
		// Each call adds one and sends back the new total.
		a.times++;
		Map<String, Object> r = ok("使用次数已记录");
		r.put("times", a.times);
		return r;
	}

	/** 短信网关就是本控制台 */
	private Map<String, Object> sendCode(String usercode) {
		if (usercode.isEmpty()) return fail("请输入手机号或邮箱");
		// The code is zero-padded to six digits, so 4821 becomes "004821".
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(usercode, code);
		System.out.println("[短信] 发送验证码 " + code + " 到 " + usercode);
		return ok("验证码已发送");
	}

	/** 验证码只在服务器上核对, 不发回给客户端 */
	private Map<String, Object> codeSent(String usercode) {
		// This only reports whether a code exists for usercode; the code itself never goes back to
		// the client.
		return codes.containsKey(usercode) ? ok("验证码已发送") : fail("请先获取验证码");
	}

	private boolean codeOk(String usercode, String code) {
		// An empty code never matches, even when no code was sent.
		return !code.isEmpty() && code.equals(codes.get(usercode));
	}

	private Map<String, Object> resetPw(String phone, String pw, String code) {
		// The phone field is looked up as a phone number or an email, and the code must have been
		// sent to that same string.
		Acct a = byLogin(phone);
		if (a == null) return fail("该账号不存在");
		if (!codeOk(phone, code)) return fail("验证码错误");
		if (pw.isEmpty()) return fail("请输入新密码");
		a.pw = pw;
		return ok("密码设置成功");
	}

	private Map<String, Object> changePw(String uid, String oldpw, String newpw) {
		Acct a = acct(uid);
		// An account with no password passes with an empty oldpw, so that call sets its first
		// password.
		if (a == null || !a.pw.equals(oldpw)) return fail("原密码错误");
		if (newpw.isEmpty()) return fail("请输入新密码");
		a.pw = newpw;
		return ok("修改密码成功");
	}

	private Map<String, Object> edit(String uid, String nicheng, String signup, String email, String phone, String accesstoken, String code) {
		Acct a = acct(uid);
		if (a == null) return fail("用户不存在");
		// A single code has to match for every new email or phone given; when both are given, it
		// must equal the latest code for each of them.
		if ((!email.isEmpty() && !codeOk(email, code)) || (!phone.isEmpty() && !codeOk(phone, code))) return fail("验证码错误");
		// Empty fields leave the stored value unchanged, so no field can be cleared through this
		// call.
		if (!nicheng.isEmpty()) a.nicheng = nicheng;
		if (!signup.isEmpty()) a.signup = signup;
		if (!email.isEmpty()) a.email = email;
		if (!phone.isEmpty()) a.phone = phone;
		if (!accesstoken.isEmpty()) a.accesstoken = accesstoken;
		return userReply(a, "修改用户信息成功");
	}

	private Map<String, Object> bindable(String phone) {
		if (phone.isEmpty()) return fail("请输入手机号或邮箱");
		if (byLogin(phone) != null) return fail(phone.contains("@") ? "该邮箱已被绑定" : "该手机号已被绑定");
		return ok("可以绑定");
	}

	private Map<String, Object> upImg(String uid, String img) {
		Acct a = acct(uid);
		if (a == null) return fail("用户不存在");
		byte[] bytes;
		try {
			// The MIME decoder skips line breaks and other characters outside the base64 alphabet,
			// so wrapped base64 still decodes.
			bytes = Base64.getMimeDecoder().decode(img);
		} catch (IllegalArgumentException e) {
			return fail("图片数据错误");
		}
		// A missing img field decodes to zero bytes and is refused here.
		if (bytes.length == 0) return fail("图片数据错误");
		// For uid 2 with seq at 7, the name is "img/2_8.jpg". The stored URL then points back at
		// this server, and handle serves it on GET.
		String name = "img/" + uid + "_" + next() + ".jpg";
		imgs.put(name, bytes);
		a.img = baseUrl() + name;
		return userReply(a, "头像上传成功");
	}

	private Map<String, Object> position(String uid, String position) {
		Acct a = acct(uid);
		if (a == null) return fail("用户不存在");
		// The position is stored as given, with no format check; info splits it on ";".
		a.position = position;
		return userReply(a, "位置已更新");
	}

	// ---------------------------------------------------------------- friends and groups

	private Grp newGroup(String uid, String gname, boolean special) {
		Grp g = new Grp();
		g.id = next();
		g.uid = uid;
		g.gname = gname;
		// The time is the server's local time.
		g.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		g.special = special;
		groups.add(g);
		return g;
	}

	/** 普通分组 (special=false) 或特别关心分组, 各带成员 */
	private Map<String, Object> groupList(String uid, boolean special) {
		if (acct(uid) == null) return fail("用户不存在");
		List<Object> arr = new ArrayList<>();
		for (Grp g : groups) {
			// Keeps only uid's groups of the requested kind, special or normal.
			if (!g.uid.equals(uid) || g.special != special) continue;
			List<Object> users = new ArrayList<>();
			for (Ent e : ents) {
				// A group's members are the entries whose gid equals the group id.
				if (e.gid.equals(g.id)) users.add(friendInfo(e));
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", g.id);
			m.put("gname", g.gname);
			m.put("time", g.time);
			m.put("uid", g.uid);
			m.put("user", users);
			arr.add(m);
		}
		Map<String, Object> r = ok("获取好友列表成功");
		// Both resultcode and result are set to 1 in these list replies.
		r.put("result", 1);
		r.put("arr", arr);
		return r;
	}

	/** 好友条目: id = 条目 id, user_id = 好友的用户 id */
	private Map<String, Object> friendInfo(Ent e) {
		Map<String, Object> u = info(acct(e.fid));
		// The id becomes the entry id, which careOff, km and unfriend expect. user_id stays the
		// friend's account id, which move expects.
		u.put("id", e.id);
		u.put("pos", e.pos);
		// Marks the friend as special when the entry sits in a special group.
		u.put("bGuanXin", group(e.gid).special);
		return u;
	}

	private Map<String, Object> request(String target, String gid, String me) {
		// target is the userid field and me is the uid field. Sending again while a request is
		// pending reuses that request and only updates its group.
		if (acct(target) == null || acct(me) == null) return fail("用户不存在");
		Req q = pending(me, target);
		if (q == null) {
			q = new Req();
			q.id = next();
			q.from = me;
			q.to = target;
			reqs.add(q);
		}
		// The group is checked against the sender, so a foreign or empty gid falls back to the
		// sender's default group.
		q.gid = groupOf(me, gid);
		return ok("好友请求已发送");
	}

	/** 发给 uid 的请求, 新的在前 */
	private Map<String, Object> requests(String uid) {
		if (acct(uid) == null) return fail("用户不存在");
		List<Object> user = new ArrayList<>();
		for (Req q : reqs) {
			if (!q.to.equals(uid)) continue;
			Map<String, Object> u = info(acct(q.from));
			u.put("id", q.id);
			u.put("act", q.act);
			// Inserting at index 0 puts the newest first. Requests already accepted stay in the
			// list, with act "1".
			user.add(0, u);
		}
		Map<String, Object> r = ok("获取新好友列表成功");
		r.put("result", 1);
		r.put("user", user);
		return r;
	}

	private Map<String, Object> accept(String gid, String reqId) {
		Req q = null;
		for (Req r : reqs) {
			if (r.id.equals(reqId)) q = r;
		}
		if (q == null || !q.act.equals("0")) return fail("好友请求不存在或已处理");
		// The receiver's entry goes in the gid given now, and the sender's in the gid chosen when
		// asking. link skips a side that already has an entry, so an existing friendship only gets
		// marked as accepted.
		link(q.to, q.from, gid);
		link(q.from, q.to, q.gid);
		q.act = "1";
		return ok("已添加好友");
	}

	private void link(String owner, String fid, String gid) {
		if (ent(owner, fid) != null) return;
		Ent e = new Ent();
		e.id = next();
		e.owner = owner;
		e.fid = fid;
		// Like request, a gid that is not the owner's falls back to the owner's default group.
		e.gid = groupOf(owner, gid);
		ents.add(e);
	}

	/** 把 uid 的好友 fid 移到 uid 的分组 gid */
	private Map<String, Object> move(String uid, String fid, String gid, String message) {
		Ent e = ent(uid, fid);
		if (e == null) return fail("好友不存在");
		Grp g = group(gid);
		// The target may be any group uid owns, normal or special.
		if (g == null || !g.uid.equals(uid)) return fail("分组不存在");
		e.gid = gid;
		return ok(message);
	}

	private Map<String, Object> careOff(String id) {
		Ent e = ent(id);
		if (e == null) return fail("好友不存在");
		// groupOf with "" always gives the owner's default normal group.
		e.gid = groupOf(e.owner, "");
		return ok("已取消特别关心");
	}

	private Map<String, Object> km(String id, String pos) {
		Ent e = ent(id);
		if (e == null) return fail("好友不存在");
		// An empty pos is stored as "0".
		e.pos = pos.isEmpty() ? "0" : pos;
		return ok("距离提示已设置");
	}

	/** 删除好友: 双方的条目都删 */
	private Map<String, Object> unfriend(String id) {
		Ent e = ent(id);
		if (e == null) return fail("好友不存在");
		ents.remove(e);
		// Removes the mirror entry too. If there is none, ent returns null and remove(null)
		// removes nothing.
		ents.remove(ent(e.fid, e.owner));
		return ok("删除好友成功");
	}

	private Map<String, Object> groupAdd(String uid, String gname) {
		if (acct(uid) == null) return fail("用户不存在");
		if (gname.isEmpty()) return fail("请输入分组名称");
		newGroup(uid, gname, false);
		return ok("新增分组成功");
	}

	private Map<String, Object> groupEdit(String gid, String gname) {
		Grp g = group(gid);
		if (g == null) return fail("分组不存在");
		if (gname.isEmpty()) return fail("请输入分组名称");
		g.gname = gname;
		return ok("修改分组成功");
	}

	private Map<String, Object> groupDel(String gid) {
		Grp g = group(gid);
		if (g == null) return fail("分组不存在");
		for (Ent e : ents) {
			// A group is refused while any entry still points at it.
			if (e.gid.equals(gid)) return fail("请移动好友到其他分组");
		}
		groups.remove(g);
		return ok("删除分组成功");
	}

	/** 按账号、昵称、手机号找用户; 空的列表不发 */
	private Map<String, Object> search(String uid, String key) {
		Map<String, Object> r = ok("搜索成功");
		r.put("result", 1);
		// An empty key gets only resultcode, message and result, with no lists.
		if (key.isEmpty()) return r;
		List<Object> byCode = new ArrayList<>(), byName = new ArrayList<>(), byPhone = new ArrayList<>();
		for (Acct a : accts) {
			// Matching is by substring, so one account can show up in several lists. The key
			// "1000" matches every account code, since codes start at 10000001.
			if (a.code.contains(key)) byCode.add(info(a));
			if (a.nicheng.contains(key)) byName.add(info(a));
			if (a.phone.contains(key)) byPhone.add(info(a));
		}
		if (!byCode.isEmpty()) r.put("code", byCode);
		if (!byName.isEmpty()) r.put("nicheng", byName);
		if (!byPhone.isEmpty()) r.put("phone", byPhone);
		return r;
	}

	private List<Contact> parseContacts(String jsontel) {
		List<Contact> list = new ArrayList<>();
		// Malformed JSON throws, and "" or "null" parse to null, which makes the loop throw; both
		// reach the RuntimeException catch in the callers. Entries without a phoneNumber are
		// dropped.
		for (Contact c : gson.fromJson(jsontel, Contact[].class)) {
			if (c != null && c.phoneNumber != null) list.add(c);
		}
		return list;
	}

	private Map<String, Object> contactsAdd(String uid, String jsontel) {
		if (acct(uid) == null) return fail("用户不存在");
		try {
			// A new upload replaces the previous list whole.
			contacts.put(uid, parseContacts(jsontel));
		} catch (RuntimeException e) {
			return fail("通讯录数据错误");
		}
		return ok("通讯录已上传");
	}

	/** jsontel 的每个联系人 (空时用上传过的通讯录): status "1" 已注册; haoyou "1" 好友, "2" 申请中, "0" 都不是 */
	private Map<String, Object> contactsShow(String uid, String jsontel) {
		if (acct(uid) == null) return fail("用户不存在");
		List<Contact> list;
		try {
			list = jsontel.isEmpty() ? contacts.getOrDefault(uid, new ArrayList<>()) : parseContacts(jsontel);
		} catch (RuntimeException e) {
			return fail("通讯录数据错误");
		}
		List<Object> out = new ArrayList<>();
		for (Contact c : list) {
			// "+86 138-0013-8000" reduces to "8613800138000", which is 13 digits starting with 86,
			// so it becomes "13800138000".
			String digits = c.phoneNumber.replaceAll("\\D", "");
			if (digits.length() > 11 && digits.startsWith("86")) digits = digits.substring(2);
			Acct a = byLogin(digits);
			// byLogin also checks email, so this keeps only a match on phone.
			if (a != null && !digits.equals(a.phone)) a = null;
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("phoneNumber", c.phoneNumber);
			m.put("contactName", c.contactName == null ? "" : c.contactName);
			m.put("status", a == null ? "0" : "1");
			// "1" means uid already has an entry for them, and "2" means uid has a pending request
			// to them; a request from them to uid still gives "0".
			m.put("haoyou", a == null ? "0" : ent(uid, a.id) != null ? "1" : pending(uid, a.id) != null ? "2" : "0");
			if (a != null) m.put("user", info(a));
			out.add(m);
		}
		Map<String, Object> r = ok("获取通讯录成功");
		r.put("result", 1);
		r.put("tongxunlu", out);
		return r;
	}
}
