/*
 * Holds the openid and nickname values read from a WeChat user-info reply, exposed read-only.
 */
package com.zhy.mappostion.activity.my;

/**
 * WeChat sns/userinfo reply.
 */
public class BeanWx_UserInfo {
	private String openid;
	private String nickname;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}
}
