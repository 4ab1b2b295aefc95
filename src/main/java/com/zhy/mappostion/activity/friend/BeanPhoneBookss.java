/*
 * Serializable contact bean. Only img, qianming, sflag and uname have getters; iFirstChar, phone,
 * uid and ipos can be set, but this class never reads them back.
 */
package com.zhy.mappostion.activity.friend;

import java.io.Serializable;

/**
 * One phone-book contact (older form of Bean_FirendPhone).
 */
public class BeanPhoneBookss implements Serializable {
	private String iFirstChar;
	private String img;
	private String phone;
	private String qianming;
	private String sflag;
	private String uid;
	private String uname;
	/**
	 * A plain int, so it stays 0 until setIpos is called.
	 */
	private int ipos;

	public BeanPhoneBookss() {
	}

	public void setiFirstChar(String iFirstChar) {
		this.iFirstChar = iFirstChar;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQianming() {
		return qianming;
	}

	public void setQianming(String qianming) {
		this.qianming = qianming;
	}

	public String getSflag() {
		return sflag;
	}

	public void setSflag(String sflag) {
		this.sflag = sflag;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setIpos(int ipos) {
		this.ipos = ipos;
	}
}
