package com.tormeria.common;

/**
 * Build settings of the common module (what Gradle generated for it).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tormeria.common";
    public static final String BUILD_TYPE = "release";
}
