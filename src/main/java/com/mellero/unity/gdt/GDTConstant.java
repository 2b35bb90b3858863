/*
 * Shared static state the ad classes read: the host activity, the app ID and the load-state codes.
 * Set activity and APP_ID before creating any ad.
 */
package com.mellero.unity.gdt;

import android.app.Activity;

public class GDTConstant {
    public static String APP_ID = "";
    public static Activity activity;

    public static final int AD_STATE_DEFAULT = 0;
    public static final int AD_STATE_READY = 1;
    public static final int AD_STATE_FAIL = 2;
    public static final int AD_STATE_LOADING = 3;
}
