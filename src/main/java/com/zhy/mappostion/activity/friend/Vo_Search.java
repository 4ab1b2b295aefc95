/*
 * Fields are set only in the constructors and read through getters. The one-argument constructor
 * leaves sType and sCode null.
 */
package com.zhy.mappostion.activity.friend;

/**
 * Page parameter of Activity_FirendSouSuoNeiBu: bflag=false filters the own friend list,
 * bflag=true searches the server for sCode (sType "1": sCode is a scanned user id).
 */
public class Vo_Search {
	private boolean bflag;
	private String sType;
	private String sCode;

	public Vo_Search(boolean bflag) {
		this.bflag = bflag;
	}

	public Vo_Search(boolean bflag, String sType, String sCode) {
		this.bflag = bflag;
		this.sType = sType;
		this.sCode = sCode;
	}

	public boolean isBflag() {
		return bflag;
	}

	public String getsType() {
		return sType;
	}

	public String getsCode() {
		return sCode;
	}
}
