/*
 * Fields have setters only; nothing in this class reads them back.
 */
package com.zhy.mappostion.activity.friend;

/**
 * One friend group (older form of BeanFirendsInfoLists_Arr).
 */
public class BeanFriendGroup {
	private String groupid;
	private String groupname;
	private String sflag;

	public BeanFriendGroup() {
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setSflag(String sflag) {
		this.sflag = sflag;
	}
}
