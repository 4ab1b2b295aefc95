/*
 * Static holders for values shared between pages: SYSTEM holds the file directory and the server
 * base, and WX_PRAR holds the state of a WeChat sign-in passed from one page to another.
 */
package com.zhy.framework.common;

/**
 * App-wide settings. Every field is set or changed at run time, so none is final.
 */
public class AppContants {

	/**
	 * Plain static fields with no synchronization, read and written from any page.
	 */
	public static class SYSTEM {
		/** Writable directory of the app, ending in "/"; set and created by AppContext.onCreate. */
		public static String BASE_PATH;
		/**
		 * Address of the app's server, ending in "/"; ApiClient posts to SERVER_URL + method name.
		 * Tests and the launcher point it at the in-process server they start.
		 */
		public static String SERVER_URL = "http://127.0.0.1:8080/";
	}

	public static class WX_PRAR {
		/** true while a WeChat sign-in is under way. */
		public static boolean isWXLogin = false;
		/** The auth code WXEntryActivity receives from WeChat. */
		public static String WX_CODE;
	}
}
