/*
 * Groups integer request and result codes and a background-location permission name as static
 * constants, inheriting whatever PermissionsSupport declares.
 */
package com.tormeria.howear.util;

import leo.work.support.support.permissions.PermissionsSupport;

public class RequestOrResultCodeConstant extends PermissionsSupport {
    /**
     * 申请地理位置操作
     */
    public final static int REQUEST_CODE_LOCATION = 10002;

    /**
     * 申请后台获取地理位置权限
     */
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";


    public static final int REQUEST_CODE_SELECT_COUNTRY = 1000;
    public static final int RESULT_CODE_SELECT_COUNTRY = 2000;
}
