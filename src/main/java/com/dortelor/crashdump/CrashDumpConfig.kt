/*
 * Bundles the crash-dump export settings, each with a default, so callers set only the fields they
 * need through named arguments or copy().
 */
package com.dortelor.crashdump

data class CrashDumpConfig(
    val localRootDirName: String = "crash_dump",
    val deleteRemoteAfterUpload: Boolean = false,
    val preflightTimeoutMs: Long = 8_000L,
    val uploadInitPath: String = "/offlineLog/file/upload",
    val uploadCompletePath: String = "/offlineLog/file/complete"
)
