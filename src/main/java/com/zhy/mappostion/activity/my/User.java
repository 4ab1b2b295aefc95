/*
 * Wraps the usermsg object of a login reply and exposes it through one getter.
 */
package com.zhy.mappostion.activity.my;

/**
 * Login reply {"resultcode":1,"usermsg":{…}}: the signed-in user.
 */
public class User {
	private UserInfo usermsg;

	public User() {
	}

	public UserInfo getUsermsg() {
		return usermsg;
	}
}
