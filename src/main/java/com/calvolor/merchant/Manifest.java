/*
 * Holds the app's custom push message permission name as a constant.
 */
package com.calvolor.merchant;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.calvolor.merchant.permission.JPUSH_MESSAGE";
    }
}
