package com.zhy.mappostion.util;

//枚举类型 主页底部 
public enum CheckedBottomUtil {
	/**
	 * One constant for each bottom tab of the home page.
	 */
	HOME,
	FIND,
	COOP,
	MYDE,;
}
