package com.tormeria.feature.wkvideo;

/**
 * Build settings of the wkvideo module (what Gradle generated for it).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tormeria.feature.wkvideo";
    public static final String BUILD_TYPE = "release";
}
