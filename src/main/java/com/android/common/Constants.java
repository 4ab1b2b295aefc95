package com.android.common;

/**
 * @类 Constants
 * @功能 平台级别的配置 相当于物理常量
 */
public class Constants {

    /**
     * PAGE_PRAMETER keys intent extras and PAGE_BACKUPS keys saved state. Renaming a key changes
     * both writer and reader.
     */
    public final static class SYSTEM {
	/**
	 * @PAGE_BANDLE 页面参数传递
	 */
	public static final String PAGE_BANDLE = "pageBandle";
	/**
	 * @PAGE_BACKUPS 屏幕旋转数据备份
	 */
	public static final String PAGE_BACKUPS = "pageBackups";
	/**
	 * @PAGE_PRAMETER 通用页面参数传递
	 */
	public static final String PAGE_PRAMETER = "pagePrameter";
    }
}
