/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.zhy.mappostion;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zhy.mappostion.permission.JPUSH_MESSAGE";
    }
}
