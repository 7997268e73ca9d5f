package com.tormeria.howear.push

/**
 * Notes when the launcher (the splash-ad screen) was last shown, so that a push that opens the app
 * can tell whether the splash has already run in this process.
 */
object PushSplashAdTrigger {

    @Volatile
    var launcherShownAtMs: Long = 0L
        private set

    @JvmStatic
    fun noteLauncherShown() {
        launcherShownAtMs = System.currentTimeMillis()
    }
}
