/*
 * Carries one boolean between screens: true when the guide pages open on first launch, false when
 * they are reopened to review new features.
 */
package com.zhy.mappostion.activity;

/**
 * <pre>
 * @类描述：新功能介绍bean
 * </pre>
 * 
 */
public class Bean_IntroductoryVo {

	/**
	 * 是否第一次进入
	 * bflag=true;  从第一次进入
	 *     =false;  从新功能介绍进入
	 */
	private boolean bflag;
	public Bean_IntroductoryVo() {

	}
	public Bean_IntroductoryVo(boolean bflag) {
		this.bflag=bflag;
	}
	public boolean isBflag() {
		return bflag;
	}
	public void setBflag(boolean bflag) {
		this.bflag = bflag;
	}
	@Override
	public String toString() {
		return "IntroductoryVo [bflag{true从第一次进入；false从新功能介绍进入}=" + bflag + "]";
	}
	
}
