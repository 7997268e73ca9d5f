package com.tormeria.common.network.settings;

/**
 * 网络请求设置
 *
 */
public class NetworkSettings {
    /**
     * 是否显示请求头，默认false
     */
    public static boolean IS_REQUEST_HEADERS_SHOW = false;
    /**
     * 是否显示请求体，默认true
     */
    public static boolean IS_REQUEST_BODY_SHOW = true;

    /**
     * 是否显示响应头，默认false
     */
    public static boolean IS_RESPONSE_HEADERS_SHOW = false;
    /**
     * 是否显示响应体，默认true
     */
    public static boolean IS_RESPONSE_BODY_SHOW = true;

    /**
     * 请求体是否格式化,默认false
     */
    public static boolean IS_REQUEST_BODY_FORMAT = false;

    /**
     * 响应体是否格式化，默认true
     */
    public static boolean IS_RESPONSE_BODY_FORMAT = true;
}
