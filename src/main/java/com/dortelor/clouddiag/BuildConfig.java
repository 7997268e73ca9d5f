package com.dortelor.clouddiag;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dortelor.clouddiag";
  public static final String BUILD_TYPE = "release";

  public static final String CLOUD_FILE_BASE_URL = "https://cloud-files.example";

  public static final int SDK_VERSION_CODE = 1008;
  public static final String SDK_VERSION = "2.0.8";

}
