package com.renberia.xiaowustorysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renberia.xiaowustorysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wakeupHasmoduleOlderrefresh";
  public static final String FLAVOR_xiaowustorysdk = "wakeup";
  public static final String FLAVOR_adconfig = "hasmodule";
  public static final String FLAVOR_refresh = "olderrefresh";
  public static final String SDKVERSION = "1.3.10";
}
