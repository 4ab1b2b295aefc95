/*
 * Holds an Integer result and three separate UserInfo lists named code, phone and nicheng, and
 * does nothing beyond storing them and printing them.
 */
package com.zhy.mappostion.activity.friend;

import com.zhy.mappostion.activity.my.UserInfo;

import java.util.List;

public class BeanFirendSearchList {
	private Integer result;
	private List<UserInfo> code;
	private List<UserInfo> phone;
	private List<UserInfo> nicheng;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public List<UserInfo> getCode() {
		return code;
	}

	public void setCode(List<UserInfo> code) {
		this.code = code;
	}

	public List<UserInfo> getPhone() {
		return phone;
	}

	public void setPhone(List<UserInfo> phone) {
		this.phone = phone;
	}

	public List<UserInfo> getNicheng() {
		return nicheng;
	}

	public void setNicheng(List<UserInfo> nicheng) {
		this.nicheng = nicheng;
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, and a list that was never set appears as
		// "null" instead of throwing.
		return "BeanFirendSearchList [result=" + result + ", code=" + code
				+ ", phone=" + phone + ", nicheng=" + nicheng + "]";
	}

}
