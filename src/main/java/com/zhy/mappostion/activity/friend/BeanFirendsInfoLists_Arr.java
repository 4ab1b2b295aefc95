/*
 * Describes one row of the friend information list: string ids and a name, a time, the act,
 * guanxin and pos values, a nested UserInfo list, and the ipos and bopen fields kept alongside
 * them. All values are plain fields set and read through accessors; nothing is derived or checked,
 * so every String may be null until set.
 */
package com.zhy.mappostion.activity.friend;

import com.zhy.mappostion.activity.my.UserInfo;

import java.io.Serializable;
import java.util.List;

public class BeanFirendsInfoLists_Arr implements Serializable {
	private String id;

	/**
	 * getGid and setGid sit above the gid declaration, which Java allows because fields belong to
	 * the whole class, unlike locals.
	 */
	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	private String gname;
	private String uid;
	private String user_id;
	private String time;
	
	private String gid;//好友的userid
	private String act;//是否关注 0没有关注 1是关注
	private String guanxin;//成员为老板说明是在公司，不为老板是在门店
	private String pos;//手机号码
	
	private List<UserInfo> user;

	
	/**
	 * ipos is 0 and bopen is false until a setter changes them, since neither is passed in
	 * anywhere in this class.
	 */
	private int		ipos;
	//显示加载
	private boolean bopen =false;
	
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getGuanxin() {
		return guanxin;
	}

	public void setGuanxin(String guanxin) {
		this.guanxin = guanxin;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public boolean isBopen() {
		return bopen;
	}

	public void setBopen(boolean bopen) {
		this.bopen = bopen;
	}

	public int getIpos() {
		return ipos;
	}

	public void setIpos(int ipos) {
		this.ipos = ipos;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<UserInfo> getUser() {
		return user;
	}

	public void setUser(List<UserInfo> user) {
		this.user = user;
	}

	@Override
	public String toString() {
		// The output covers every field, so a long user list makes this string long; null fields
		// print as "null".
		return "BeanFirendsInfoLists_Arr [id=" + id + ", gname=" + gname
				+ ", uid=" + uid + ", user_id=" + user_id + ", time=" + time
				+ ", gid=" + gid + ", act=" + act + ", guanxin=" + guanxin
				+ ", pos=" + pos + ", user=" + user + ", ipos=" + ipos
				+ ", bopen=" + bopen + "]";
	}
	

}
