/*
 * Pairs an Integer result with a single UserInfo list; it is Serializable, which works for a
 * populated list only if UserInfo and the list type are serializable too.
 */
package com.zhy.mappostion.activity.friend;

import com.zhy.mappostion.activity.my.UserInfo;

import java.io.Serializable;
import java.util.List;

public class BeanFirendnewLists implements Serializable {

	private Integer result;
	private List<UserInfo> user;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public List<UserInfo> getUser() {
		return user;
	}

	public void setUser(List<UserInfo> user) {
		this.user = user;
	}

	@Override
	public String toString() {
		// A null result or user prints as "null".
		return "BeanFirendnewLists [result=" + result + ", user=" + user + "]";
	}

}
