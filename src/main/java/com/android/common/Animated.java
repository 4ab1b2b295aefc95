package com.android.common;

/**
 * @类 Animated
 * @功能 页面切换动画
 */
public enum Animated {
	/**
	 * @NO_ANIMATED 不需要动画特效
	 */
	NO_ANIMATED,
	/**
	 * @LEFT_TO_RIGHT 由左到右(第一步出现动画)
	 */
	LEFT_TO_RIGHT,
	/**
	 * @RIGHT_TO_LEFT 由右到左(第二步出现动画)
	 */
	RIGHT_TO_LEFT,
	/**
	 * @UP_TO_DOWN 底部到顶部动画(界面出现的时候请使用这个动画)
	 */
	UP_TO_DOWN,
	/**
	 * @DOWN_TO_UP 顶部到底部动画(界面下去.底部顶部切换动画)
	 */
	DOWN_TO_UP, 
    /**
     * @FADE_OUT_FADE_IN 淡出淡入动画
     */
	FADE_OUT_FADE_IN;
}
