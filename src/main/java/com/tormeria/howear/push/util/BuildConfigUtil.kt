/*
 * Caches the installed app's version name in a process-wide singleton and hands out a trimmed form
 * of it. saveSoftVersion must run first, or getSoftVersion sees the default "unknown".
 */
package com.tormeria.howear.push.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

object BuildConfigUtil {

    private val tag: String = BuildConfigUtil::class.java.simpleName

    /**
     * Stays "unknown" until saveSoftVersion succeeds, and a null versionName also maps back to
     * "unknown".
     */
    private var currentSoftVersion = "unknown"

    fun saveSoftVersion(context: Context) {

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            currentSoftVersion = packageInfo.versionName ?: "unknown"

            Log.i(tag, "saveSoftVersion currentSoftVersion: $currentSoftVersion")
            Log.i(tag, "saveSoftVersion versionCode: ${packageInfo.versionCode}")

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Log.e(tag, "saveSoftVersion e: ${e.message}")
        }

    }

    /**
     * Returns the cached name passed through cleanSoftVersion, so "beta_2.1.0" gives "2.1.0" and
     * "2.1.0" comes back unchanged.
     */
    fun getSoftVersion(): String {
        Log.i(tag, "getSoftVersion currentSoftVersion: $currentSoftVersion")
        return cleanSoftVersion(currentSoftVersion)
    }

    /**
     * Returns the part after the first "_", or the whole string if there is none.
     */
    private fun cleanSoftVersion(softVersion: String): String {
        return softVersion.substringAfter("_")
    }

    /**
     * Always returns true, without looking at the build, the locale or any stored setting.
     */
    fun isOverseas(): Boolean {
        return true
    }

}
