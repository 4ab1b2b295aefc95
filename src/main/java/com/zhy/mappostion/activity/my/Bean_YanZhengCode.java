package com.zhy.mappostion.activity.my;

/**
 * Verification-code reply; the pages keep a field of this type but read nothing from it.
 */
public class Bean_YanZhengCode {
}
