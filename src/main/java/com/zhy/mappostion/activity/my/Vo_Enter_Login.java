/*
 * Mutable holder for a single boolean flag, bExter, which is true unless a constructor or setter
 * sets it otherwise.
 */
package com.zhy.mappostion.activity.my;

public class Vo_Enter_Login {
	private boolean bExter = true;

	public Vo_Enter_Login() {

	}

	public Vo_Enter_Login(boolean bExter) {
		this.bExter = bExter;
	}

	public boolean isbExter() {
		return bExter;
	}

	public void setbExter(boolean bExter) {
		this.bExter = bExter;
	}

	@Override
	public String toString() {
		return "Vo_Enter_Login [bExter=" + bExter + "]";
	}
	
}
