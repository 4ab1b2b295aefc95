/*
 * Bean for a reply with a string result and message. message can be set but has no getter, so only
 * result is read back.
 */
package com.zhy.mappostion.activity;

/**
 * Reply {"result":"1","message":"…"}; result "1" is success.
 */
public class RetMsg {
	private String result;
	private String message;

	public RetMsg() {
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
