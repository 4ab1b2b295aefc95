/*
 * Carries one user record parsed from a server reply. Renaming a field breaks the reading of its
 * key. Only ipos and sflag have setters, for bookkeeping on the client, so all other fields are
 * fixed once parsed. Serializable lets a whole record travel in an Intent extra or Bundle.
 */
package com.zhy.mappostion.activity.my;

import java.io.Serializable;

/**
 * One user as the server sends it (the field names are the JSON keys): the signed-in user, a
 * friend, a friend request or a search hit. ipos and sflag are set by the client only.
 */
public class UserInfo implements Serializable {
	private String id;          // own id / id of the friend entry
	private String user_id;     // the friend's user id
	private String code;        // 账号
	private String nicheng;     // 昵称
	private String signup;      // 签名
	private String img;         // avatar URL
	private String phone;
	private String email;
	private String accesstoken;
	private String act;         // state of a friend request "0".."5"
	private String flag;        // "1" = avatar in colour
	private String pos;         // alert distance in metres
	private String position;    // not empty when located
	private String sweidu;      // latitude
	private String sjingdu;     // longitude
	/**
	 * A key the reply leaves out keeps bfirst and bGuanXin false and the strings null, so callers
	 * must allow null for any missing field.
	 */
	private boolean bfirst;
	private boolean bGuanXin;   // 特别关心
	/**
	 * The server never sends ipos; it stays 0 until setIpos is called.
	 */
	private int ipos;
	private String sflag;

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getCode() {
		return code;
	}

	public String getNicheng() {
		return nicheng;
	}

	public String getSignup() {
		return signup;
	}

	public String getImg() {
		return img;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getAccesstoken() {
		return accesstoken;
	}

	public String getAct() {
		return act;
	}

	public String getFlag() {
		return flag;
	}

	public String getPos() {
		return pos;
	}

	public String getPosition() {
		return position;
	}

	public String getSweidu() {
		return sweidu;
	}

	public String getSjingdu() {
		return sjingdu;
	}

	public boolean isBfirst() {
		return bfirst;
	}

	public boolean isbGuanXin() {
		return bGuanXin;
	}

	public int getIpos() {
		return ipos;
	}

	public void setIpos(int ipos) {
		this.ipos = ipos;
	}

	public void setSflag(String sflag) {
		this.sflag = sflag;
	}
}
