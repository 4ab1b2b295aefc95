/*
 * Reply envelope filled from JSON, or built directly with the two-argument constructor.
 */
package com.zhy.mappostion.activity;

/**
 * Envelope of every server reply: {"resultcode":1,"message":"…"} (1 = success); the SMS-send reply
 * also carries the code sent in "code" (the search reply uses "code" for a list of users, hence Object).
 */
public class RetMsgInfo_int {
	/**
	 * Integer rather than int, so a reply without resultcode leaves it null, and callers must
	 * check before unboxing.
	 */
	private Integer resultcode;
	private String message;
	private Object code;

	public RetMsgInfo_int() {
	}

	public RetMsgInfo_int(int resultcode, String message) {
		this.resultcode = resultcode;
		this.message = message;
	}

	public Integer getResultcode() {
		return resultcode;
	}

	/** Sets the resultcode that getResultcode reads. */
	public void setResult(int resultcode) {
		this.resultcode = resultcode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		// Returns null when code is missing or is not a string, for example the user list in a
		// search reply.
		return code instanceof String ? (String) code : null;
	}
}
