package com.prinora.mini;

/**
 * 构建配置
 */
public final class BuildConfig {

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 调试模式
     */
    public static final boolean DEBUG = false;

    /**
     * 构建味道
     */
    public static final String FLAVOR = "overseas";

    /**
     * 库包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.prinora.mini";

    /**
     * 是否为海外版
     */
    public static final boolean isOverseas = true;

    /**
     * Mini 框架 MD5
     */
    public static final String MINI_FRAMEWORK_MD5 = "6332b47f789abc5a61b28a3317ddfb65";

    /**
     * Mini 框架构建时间
     */
    public static final String MINI_FRAMEWORK_TIME = "2025-08-12 15:30:13";

    /**
     * Mini 示例应用 MD5
     */
    public static final String MINI_DEMO_APP_MD5 = "4dc40f2c5cc64e99ac2a927f54ec7766";

    /**
     * Mini 示例应用构建时间
     */
    public static final String MINI_DEMO_APP_TIME = "2025-08-12 15:30:13";
}
