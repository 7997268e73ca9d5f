/*
 * Tracks where the user is in the login and device-binding flow and sends them to the home page
 * when it ends. Two flags, cold-start login and jump-home, are stored through CacheManager, so
 * they survive a restart. Three volatile in-memory flags (hasInterHome, bindSessionActive,
 * registerSessionActive) start false in each process. goHome clears the bind-session and
 * cold-start flags, runs beforeGoHomeListener, opens "/appPage/main" and then finishes the calling
 * activity. finishInBindFlow uses bindSessionActive to choose between goHome and a plain finish.
 */
package com.tormeria.commponent

import android.app.Activity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager

/**
 * 登录/设备绑定流程的会话标记。
 * 绑定流程结束后统一进入首页。
 */
object WpOnboardingBindHelper {

    private const val TAG = "WpOnboardingBindHelper"
    /**
     * Cache key for the persisted jump-home flag. It is set together with hasInterHome in
     * markJumpHome, but each flag has its own clear method.
     */
    private const val CACHE_JUMP_HOME = "wp_jump_home"
    const val EXTRA_FROM_ONBOARDING = "wp_from_onboarding"

    /** 本次运行中是否已进入过首页 */
    @Volatile
    var hasInterHome: Boolean = false
        private set

    /** 登录是否来自冷启动 */
    private const val CACHE_LOGIN_COLD_START = "wp_login_from_cold_start"

    /**
     * Set only by startBindSession. It is cleared by clearBindSession and by every goHome call,
     * and it decides which branch finishInBindFlow takes.
     */
    @Volatile
    var bindSessionActive: Boolean = false
        private set

    /** 是否处于注册后的会话中 */
    @Volatile
    var registerSessionActive: Boolean = false
        private set

    /**
     * 标记本次登录来自冷启动，[goHome] 时清除。
     */
    fun markColdStartLogin() {
        CacheManager.saveBoolean(CACHE_LOGIN_COLD_START, true)
        LogUtils.i(TAG, "markColdStartLogin")
    }

    fun isColdStartLogin(): Boolean = CacheManager.getBoolean(CACHE_LOGIN_COLD_START, false)

    fun clearColdStartLogin() {
        CacheManager.saveBoolean(CACHE_LOGIN_COLD_START, false)
    }

    /**
     * Sets both the in-memory and the persisted flag. clearHasInterHome resets only the first and
     * clearJumpHome only the second, so callers must clear each one they need.
     */
    fun markJumpHome() {
        hasInterHome = true
        CacheManager.saveBoolean(CACHE_JUMP_HOME,true)
        LogUtils.i(TAG, "markJumpHome")
    }

    fun isHasJumpHome(): Boolean = CacheManager.getBoolean(CACHE_JUMP_HOME,false)
    fun isHasInterHome(): Boolean = hasInterHome
    fun clearHasInterHome() {
        hasInterHome = false
    }

    fun clearJumpHome() {
        CacheManager.saveBoolean(CACHE_JUMP_HOME,false)
    }

    /** 开始绑定流程 */
    fun startBindSession() {
        bindSessionActive = true
        LogUtils.i(TAG, "startBindSession")
    }

    fun clearBindSession() {
        bindSessionActive = false
    }

    /** 标记注册会话 */
    fun markRegisterSession() {
        registerSessionActive = true
        LogUtils.i(TAG, "markRegisterSession")
    }

    fun isRegisterSession(): Boolean = registerSessionActive

    fun clearRegisterSession() {
        // Logs only when a true flag is actually being cleared, so repeated calls stay quiet.
        if (registerSessionActive) {
            LogUtils.i(TAG, "clearRegisterSession")
        }
        registerSessionActive = false
    }

    /** [goHome] 跳转首页之前的回调 */
    @JvmStatic
    @Volatile
    var beforeGoHomeListener: Runnable? = null

    /**
     * 结束绑定流程并进入首页。
     */
    fun goHome(activity: Activity) {
        // Logged before clearBindSession runs, so the log shows whether a bind session was active
        // on entry.
        LogUtils.i(TAG, "goHome sessionWasActive=$bindSessionActive")
        clearBindSession()
        clearColdStartLogin()
        // Runs after the flags are cleared and before navigation starts, so the listener already
        // sees bindSessionActive and the cold-start flag as false.
        beforeGoHomeListener?.run()
        Navigator.start(activity, "/appPage/main", true)
        // Skips finish when the activity is already finishing, for example when the caller
        // finished it before calling goHome.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * Leaves a bind-flow page. Inside an active bind session it goes home, which also finishes the
     * activity; otherwise it only finishes the activity.
     */
    fun finishInBindFlow(activity: Activity) {
        if (bindSessionActive) {
            goHome(activity)
        } else {
            activity.finish()
        }
    }
}
