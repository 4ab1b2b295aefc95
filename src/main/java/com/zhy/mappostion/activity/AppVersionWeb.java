/*
 * Filled from JSON; version is only read through its getter.
 */
package com.zhy.mappostion.activity;

/**
 * Version reply of the server: {"version":"…"}.
 */
public class AppVersionWeb {
	private String version;

	public String getVersion() {
		return version;
	}
}
