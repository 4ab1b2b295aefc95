/*
 * Static helpers used across pages. The scaling methods take a size measured on a 640x1136 design
 * and multiply it by the stored screen size divided by the design size. getDistance reads the
 * stored own position and measures the distance with Baidu's DistanceUtil.
 */
package com.zhy.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;

/**
 * Common helpers: toasts, string checks, phone/e-mail checks, Base64 images and the scaling of
 * sizes laid out on a 640x1136 reference screen (like UIView).
 */
public class CommTools {

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
	}

	/** Usable string: not null and not empty. */
	public static boolean bCheckString(String s) {
		return s != null && s.length() > 0;
	}

	/**
	 * True when s is non-null and differs from bad, so an empty string passes unless bad is itself
	 * empty.
	 */
	public static boolean bCheckString(String s, String bad) {
		return s != null && !s.equals(bad);
	}

	/** s when usable, else def. */
	public static String sCheckString(String s, String def) {
		return bCheckString(s) ? s : def;
	}

	/** 手机号: 11 digits starting with 1[3-9]. */
	public static boolean isMobile(String s) {
		// Example: "13800000000" matches, while a second digit of 2 fails, and so does any length
		// other than 11.
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** JPEG of the bitmap as one-line Base64 text. */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	public static Bitmap base64ToBitmap(String base64) {
		// Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
		// returns null when the bytes are not an image.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** px of a designWidth-wide layout, scaled to the stored screen width. */
	public static int getWidthImg(Context context, int px, int designWidth) {
		return getWidthText(context, px, designWidth);
	}

	public static int getWidthTextDefSrn(Context context, int px) {
		return getWidthText(context, px, 640);
	}

	public static int getHeightTextDefSrn(Context context, int px) {
		return getHeightText(context, px, 1136);
	}

	public static int getWidthText(Context context, int px, int designWidth) {
		return scale(SystemPrameterUtil.getSystemScreen(context).getWidth(), px, designWidth);
	}

	public static int getHeightText(Context context, int px, int designHeight) {
		return scale(SystemPrameterUtil.getSystemScreen(context).getHigh(), px, designHeight);
	}

	/**
	 * Multiplies as a double before the cast, so the ratio is not lost to integer division.
	 * Example: screen 1080, px 100 and design 640 give 168.75, which is cut to 168.
	 */
	private static int scale(int screen, int px, int design) {
		return (int) (screen * (double) px / design);
	}

	/**
	 * Distance from the own stored position ("lat;lng") to the given point, as 米 or 公里 text;
	 * "" while no position is stored.
	 */
	public static String getDistance(Context context, double lng, double lat) {
		String pos = SystemPrameterUtil.getUserPostion(context);
		if (!bCheckString(pos) || !pos.contains(";")) {
			return "";
		}
		String[] ll = pos.split(";");
		// ll[0] is the latitude and ll[1] the longitude; a part that is not a number throws
		// NumberFormatException.
		double m = DistanceUtil.getDistance(new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])),
				new LatLng(lat, lng));
		// Example: 850.6 m gives "850米", and 12345 m gives "12.3公里".
		if (m < 1000) {
			return (int) m + "米";
		}
		return new DecimalFormat("#0.0").format(m / 1000) + "公里";
	}
}
