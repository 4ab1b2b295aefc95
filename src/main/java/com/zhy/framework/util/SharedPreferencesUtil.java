/*
 * Reads and writes typed values in named private SharedPreferences files. Setters open an editor,
 * pass each value to setValueByType, which picks the put method from the value's runtime type, and
 * then commit. Getters read one key and return a fixed default when it is absent.
 */
package com.zhy.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.apache.http.NameValuePair;

public class SharedPreferencesUtil {
	/**
	 * 保存属性
	 *
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            key值
	 * @param obj
	 *            保存的属性
	 */
	public static void setProfile(Context context, String profileName,
			String prifileKey, Object obj) {

		// MODE_PRIVATE keeps the file readable only by this app.
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		setValueByType(ed, prifileKey, obj);
		// commit writes synchronously on the calling thread before returning.
		ed.commit();
	}

	/**
	 * 多属性保存
	 */
	public static void setProfile(Context context, String profileName,
			List<NameValuePair> nva) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();

		// Null entries are skipped. All other pairs go into one editor and one commit, so they are
		// saved together.
		for (int i = 0; i < nva.size(); i++) {
			if (nva.get(i) != null) {
				// NameValuePair values are Strings, so every pair here is saved with putString,
				// even a value such as "5".
				setValueByType(ed, nva.get(i).getName(), nva.get(i).getValue());
			}
		}

		ed.commit();
	}

	/**
	 * 获取保存的属性
	 *
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            key值
	 */
	public static String getStrByProfile(Context context, String profileName,
			String prifileKey) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		// Returns null when the key is absent.
		return sp.getString(prifileKey, null);
	}

	/**
	 * 获取保存的属性
	 *
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            key值
	 */
	public static Long getLongByProfile(Context context, String profileName,
			String prifileKey) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
		return sp.getLong(prifileKey, 0);
	}

	/**
	 * 获取保存的属性
	 *
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            key值
	 */
	public static Float getFloatByProfile(Context context, String profileName,
			String prifileKey) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		// Returns 0 when the key is absent.
		return sp.getFloat(prifileKey, 0);
	}

	/**
	 * 获取保存的属性
	 *
	 * @param context
	 *            上下文
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            属性key
	 */
	public static Integer getIntByProfile(Context context, String profileName,
			String prifileKey) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		// Returns 0 when the key is absent.
		return sp.getInt(prifileKey, 0);
	}

	/**
	 * 获取保存的属性
	 *
	 * @param context
	 *            上下文
	 * @param profileName
	 *            文件名称
	 * @param prifileKey
	 *            属性key
	 */
	public static Boolean getBooleanByProfile(Context context,
			String profileName, String prifileKey, boolean setdefalt) {
		SharedPreferences sp = context.getSharedPreferences(profileName,
				Context.MODE_PRIVATE);
		// The caller picks the default. Reading a key saved under another type, such as a boolean
		// key saved as a String, makes SharedPreferences throw ClassCastException.
		return sp.getBoolean(prifileKey, setdefalt);
	}

	/**
	 * Null values and types other than String, Integer, Boolean, Float and Long (a Double, for
	 * example) add nothing to the editor, so any earlier value for the key stays as it was.
	 */
	private static void setValueByType(SharedPreferences.Editor ad, String prifileKey, Object obj) {
		if (obj != null) {
			if (obj instanceof String) {
				String str = obj.toString();
				ad.putString(prifileKey, str);
			} else if (obj instanceof Integer) {
				// The toString-then-parse round trip gives back the same number: Integer 42
				// becomes "42", then 42.
				int iNo = Integer.parseInt(obj.toString());
				ad.putInt(prifileKey, iNo);
			} else if (obj instanceof Boolean) {
				boolean bValue = Boolean.parseBoolean(obj.toString());
				ad.putBoolean(prifileKey, bValue);
			} else if (obj instanceof Float) {
				float fNo = Float.parseFloat(obj.toString());
				ad.putFloat(prifileKey, fNo);
			} else if (obj instanceof Long) {
				long lNo = Long.parseLong(obj.toString());
				ad.putLong(prifileKey, lNo);
			}
		}
	}
}
