// Stand-in for JPush (a push and statistics service, not served by any registry): page timing, recorded nowhere.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/** A page comes to the front; there is no statistics service here to tell. */
	public static void onResume(Context context) {
	}

	/** A page leaves the front; there is no statistics service here to tell. */
	public static void onPause(Context context) {
	}
}
