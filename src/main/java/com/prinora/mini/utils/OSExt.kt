@file:JvmName("OSExtKt")

package com.prinora.mini.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.FragmentActivity
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.core.app.MiniApp

/**
 * Walks the ContextWrapper chain down to the Activity it wraps; null when there is none.
 */
fun Context?.toActivity(): Activity? {
    var context = this
    while (context != null) {
        if (context is Activity) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

fun Context?.toFragmentActivity(): FragmentActivity? = toActivity() as? FragmentActivity

/**
 * True once the activity is finishing or destroyed.
 */
fun Activity.isDead(): Boolean = isFinishing || isDestroyed

/**
 * The host app's versionName, "" when the package manager has none.
 */
fun Context.getAppVersion(): String = try {
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

@JvmName("getAppVersionOf")
fun getAppVersion(context: Context): String = context.getAppVersion()

/**
 * The host app's label.
 */
fun Context.getAppName(): String = try {
    applicationInfo.loadLabel(packageManager).toString()
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

fun Context.isDebug(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

fun Context.getProcessName(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()?.let { return it }
    }
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val pid = Process.myPid()
    manager?.runningAppProcesses?.forEach {
        if (it.pid == pid) return it.processName
    }
    return packageName
}

@JvmName("getProcessNameOf")
fun getProcessName(context: Context): String = context.getProcessName()

fun Context.isMainProcess(): Boolean = getProcessName() == packageName

/**
 * The part of the process name after ':', or "main" for the main process; safe in a file name.
 */
fun getProcessTagName(context: Context): String {
    val name = context.getProcessName()
    val index = name.indexOf(':')
    return if (index < 0) "main" else name.substring(index + 1).replace(Regex("[^\\w.-]"), "_")
}

val Context.isNightMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

fun Int.px2dip(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

@JvmName("px2dipOf")
fun px2dip(px: Int, context: Context): Int = px.px2dip(context)

fun Int.dip2px(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

@JvmName("dip2pxOf")
fun dip2px(dip: Int, context: Context): Int = dip.dip2px(context)

/**
 * Puts the extras a MiniAppActivity reads its app from (appId and userId).
 */
fun Intent.putMiniAppExtra(app: MiniApp): Intent {
    putExtra(AppStartParams.EXTRA_APP_ID, app.appId)
    putExtra(AppStartParams.EXTRA_USER_ID, app.userId)
    return this
}

@JvmName("putMiniAppExtraOf")
fun putMiniAppExtra(intent: Intent, app: MiniApp): Intent = intent.putMiniAppExtra(app)

/**
 * The text cut to at most max characters; null stays null.
 */
@JvmName("truncateOf")
fun truncate(text: String?, max: Int): String? =
    if (text == null || text.length <= max) text else text.substring(0, max)

fun String.truncate(max: Int): String = truncate(this, max)!!

fun Bundle?.printBundle(): String {
    if (this == null) return "null"
    return keySet().joinToString(", ", "{", "}") { "$it=${get(it)}" }
}

fun Bundle.putBoolString(key: String, value: Boolean) = putString(key, value.toString())

fun Bundle.putIntString(key: String, value: Int?) = putString(key, value?.toString() ?: "")

fun Array<String>.toStringByArray(): String = joinToString(",")
