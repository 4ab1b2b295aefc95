/*
 * Fetches a URL with GET and returns the body as text, turning every failure into null.
 */
package com.zhy.mappostion.wxapi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET for the WeChat web API.
 */
public class HttpUtil {

	/** The UTF-8 body of a GET of url, or null when the request fails or the status is not 200. */
	public static String httpsGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both waits give up after 10 s, so a stalled server ends in null rather than a hang.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any final status but 200 yields null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
