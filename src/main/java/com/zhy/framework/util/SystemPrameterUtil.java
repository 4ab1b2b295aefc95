/*
 * Keeps app-wide user and settings state in static fields backed by the SharedPreferences files
 * "user_config", "set_config", "UserName_config" and "GPS_City", and by the SystemScreen table.
 * Each setter writes the preference and then updates its static field. The boolean flag getters
 * re-read the preference on every call. Phone, position, the friend lists and the user are read
 * once and cached, so these getters do not see a preference changed without the matching setter
 * while their field is set. SystemScreen is loaded lazily from the database.
 */
package com.zhy.framework.util;

import android.content.Context;

import com.android.util.GsonUtil;
import com.j256.ormlite.dao.Dao;
import com.zhy.framework.bean.SystemScreen;
import com.zhy.framework.dao.DatabaseHelper;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists;
import com.zhy.mappostion.activity.my.User;

import java.sql.SQLException;
import java.util.List;

public class SystemPrameterUtil {
	private static String uPhone;
	private static User user;
	/**
	 * Set from the database on the first getSystemScreen call that finds rows, or directly through
	 * setSystemScreen.
	 */
	private static SystemScreen systemScreen;
	private static boolean bLoginflg;
	private static boolean bLoginflgs;
	private static boolean bPullInfo;
	private static boolean bLealocationServices;
	/** GPS 获取当前城市名称 */
	public static String sGPSCityName;
	private static String sCityName;
	private static String sCityNo;

	/** 是否开启广告，默认不开启 */
	public static boolean IS_OPEN_AD = false;

	/** 用户是否用到验证码功能 */
	private static boolean bYzm = true;

	/**
	 * Defaults to true when nothing has been saved.
	 */
	public static boolean getbYzmEnable(Context context) {
		bYzm = SharedPreferencesUtil.getBooleanByProfile(context,
				"user_config", "user_yzm_enable", true);
		return bYzm;
	}

	public static void setbYzmEnable(Context context, boolean bYzm_r) {
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_yzm_enable", bYzm_r);
		bYzm = bYzm_r;
	}

	private static String userpostion;

	public static String getUserPostion(Context context) {
		// Only a null cache triggers a read. A missing preference keeps the field null, so the
		// preference is read again on the next call.
		if (userpostion == null) {
			userpostion = SharedPreferencesUtil.getStrByProfile(context,
					"user_config", "user_is_postion");
		}
		return userpostion;
	}

	public static void setUserPostion(Context context, String userpostion_r) {
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_is_postion", userpostion_r);
		userpostion = userpostion_r;
	}

	private static BeanFirendsInfoLists firends_gx;

	public static BeanFirendsInfoLists getBeanFirendsInfoListsGX(
			Context context) {
		if (firends_gx == null) {
			String str = SharedPreferencesUtil.getStrByProfile(context,
					"user_config", "friendsInfo_guanxin");
			// Turns the JSON string saved by setBeanFirendsInfoListsGX back into the object.
			firends_gx = GsonUtil.fromJson(str, BeanFirendsInfoLists.class);
		}
		return firends_gx;
	}

	public static void setBeanFirendsInfoListsGX(Context context,
			BeanFirendsInfoLists firends) {
		// firends must be non-null, because its toString is called before anything is saved.
		LogUtil.debugLog("[SystemPrameterUtil]firendsgx", "setfirendsgx="
				+ firends.toString());
		SharedPreferencesUtil.setProfile(context, "user_config",
				"friendsInfo_guanxin", GsonUtil.toJson(firends));
		firends_gx = firends;
	}

	private static BeanFirendsInfoLists firends;

	public static BeanFirendsInfoLists getBeanFirendsInfoLists(Context context) {
		if (firends == null) {
			String str = SharedPreferencesUtil.getStrByProfile(context,
					"user_config", "friendsInfo");
			firends = GsonUtil.fromJson(str, BeanFirendsInfoLists.class);
		}
		return firends;
	}

	public static void setBeanFirendsInfoLists(Context context,
			BeanFirendsInfoLists firends_r) {
		LogUtil.debugLog("[SystemPrameterUtil]firends", "setfirends="
				+ firends_r.toString());
		SharedPreferencesUtil.setProfile(context, "user_config", "friendsInfo",
				GsonUtil.toJson(firends_r));
		firends = firends_r;
	}

	public static void setsGPSCityName(Context context, String cityname) {
		SharedPreferencesUtil.setProfile(context, "GPS_City", "GPS_Cityname",
				cityname);
		sGPSCityName = cityname;
	}

	public static void setPhone(Context context, String phone) {
		SharedPreferencesUtil.setProfile(context, "UserName_config",
				"UserName", phone);
		uPhone = phone;
	}

	public static String getPhone(Context context) {
		if (uPhone == null) {
			uPhone = SharedPreferencesUtil.getStrByProfile(context,
					"UserName_config", "UserName");
			// A missing value is stored in the cache as "", so after the first call the preference
			// is not read again.
			if (uPhone == null || "".equals(uPhone))
				uPhone = "";
		}
		return uPhone;
	}

	public static void setbLealocationServices(Context context, boolean bres) {
		SharedPreferencesUtil.setProfile(context, "set_config",
				"Location_Services", bres);
		bLealocationServices = bres;
	}

	/**
	 * Defaults to true when nothing has been saved.
	 */
	public static boolean getbLealocationServices(Context context) {
		bLealocationServices = SharedPreferencesUtil.getBooleanByProfile(
				context, "set_config", "Location_Services", true);
		return bLealocationServices;
	}

	public static void setbPullInfo(Context context, boolean bres) {
		SharedPreferencesUtil.setProfile(context, "set_config", "Pull_Info",
				bres);
		bPullInfo = bres;
	}

	public static boolean getbPullInfo(Context context) {
		bPullInfo = SharedPreferencesUtil.getBooleanByProfile(context,
				"set_config", "Pull_Info", true);
		return bPullInfo;
	}

	/**
	 * Defaults to false. The same "user_is_login" key also decides whether getUser loads the saved
	 * user.
	 */
	public static boolean getbLoginflg(Context context) {
		bLoginflg = SharedPreferencesUtil.getBooleanByProfile(context,
				"user_config", "user_is_login", false);
		return bLoginflg;
	}

	/**
	 * "user_is_logins" is a separate key from "user_is_login", and the two flags are stored
	 * independently.
	 */
	public static boolean getbLoginflgs(Context context) {
		bLoginflgs = SharedPreferencesUtil.getBooleanByProfile(context,
				"user_config", "user_is_logins", false);
		return bLoginflgs;
	}

	public static void setbLoginflgs(Context context, boolean bLoginflg_r) {
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_is_logins", bLoginflg_r);
		bLoginflgs = bLoginflg_r;
	}

	public static void setbLoginflg(Context context, boolean bLoginflg_r) {
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_is_login", bLoginflg_r);
		bLoginflg = bLoginflg_r;
	}

	/**
	 * Saves the login flag and then the user JSON. Each setProfile call commits on its own, so
	 * this makes two writes.
	 */
	public static void setUser(Context context, User suser, boolean bLoginflg_r) {
		bLoginflg = bLoginflg_r;
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_is_login", bLoginflg_r);

		LogUtil.debugLog("[SystemPrameterUtil]User", "setuser="
				+ suser.toString());
		SharedPreferencesUtil.setProfile(context, "user_config", "userInfo",
				GsonUtil.toJson(suser));
		user = suser;
	}

	public static void setUserClear(Context context, User suser,
			boolean bLoginflg_r, boolean bClear) {
		bLoginflg = bLoginflg_r;
		SharedPreferencesUtil.setProfile(context, "user_config",
				"user_is_login", bLoginflg_r);
		if (bClear) {
			SharedPreferencesUtil.setProfile(context, "user_config",
					"userInfo", "");
		} else {
			SharedPreferencesUtil.setProfile(context, "user_config",
					"userInfo", GsonUtil.toJson(suser));
		}

		// The cache is cleared in both branches, so the next getUser reads the preferences again.
		// With bClear true, the stored userInfo is an empty string.
		user = null;
	}

	public static User getUser(Context context) {
		if (user == null) {
			boolean biflg = SharedPreferencesUtil.getBooleanByProfile(context,
					"user_config", "user_is_login", false);
			// The flag is checked only when the cache is empty. A user cached by setUser is
			// therefore returned whatever the flag says, while an uncached, logged-out state
			// returns null and reads again on the next call.
			if (biflg) {
				String str = SharedPreferencesUtil.getStrByProfile(context,
						"user_config", "userInfo");
				user = GsonUtil.fromJson(str, User.class);
			}
		}
		return user;
	}

	public static void setSystemScreen(SystemScreen systemScreens) {
		systemScreen = systemScreens;
	}

	public static SystemScreen getSystemScreen(Context context) {
		if (systemScreen == null) {
			// A new helper is opened for this read and closed in finally, whether the query
			// succeeds or throws.
			DatabaseHelper dbh = new DatabaseHelper(context);
			try {
				Dao<SystemScreen, Integer> systemscreenDao = dbh
						.getDao(SystemScreen.class);
				List<SystemScreen> screens = systemscreenDao.queryForAll();
				// Each row overwrites the field, so the last row returned wins. With no rows the
				// field stays null and the next call queries again.
				for (SystemScreen screen : screens) {
					setSystemScreen(screen);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				dbh.close();
			}
		}

		return systemScreen;
	}

}
