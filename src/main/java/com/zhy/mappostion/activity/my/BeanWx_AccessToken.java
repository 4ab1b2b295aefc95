/*
 * Holds the access_token and openid values read from a WeChat token reply, exposed through getters
 * only.
 */
package com.zhy.mappostion.activity.my;

/**
 * WeChat sns/oauth2/access_token reply.
 */
public class BeanWx_AccessToken {
	private String access_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
