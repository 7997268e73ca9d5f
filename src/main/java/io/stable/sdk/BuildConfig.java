package io.stable.sdk;

/**
 * Build-published metadata for the Android library project.
 */
public final class BuildConfig {
    public static final boolean DEBUG             = false;
    public static final String  LIBRARY_PACKAGE_NAME = "io.stable.sdk";
    public static final String  BUILD_TYPE           = "release";
    public static final boolean GPU_CRASH_DIAGNOSTICS = true;
}
