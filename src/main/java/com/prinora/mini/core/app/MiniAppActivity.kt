/*
 * Base activity for a mini app that resolves its app instance from the launching intent's appId
 * and userId, and tracks start time, latest touch time and theme. onCreate tells a fresh launch
 * from a restore using the timestamp that onSaveInstanceState writes. Configuration changes update
 * the theme and notify subclasses through onThemeChange.
 */
package com.prinora.mini.core.app

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IAppActivity
import com.prinora.mini.utils.StatusBar
import com.prinora.mini.utils.isNightMode

open class MiniAppActivity : AppCompatActivity(), IAppActivity {

    companion object {
        private const val TAG = "MiniAppActivity"
        const val MINI_SAVE_STATE_TAG = "MINI_SAVE_STATE_TAG"
        const val THEME_LIGHT = "light"
        const val THEME_DARK = "dark"
    }

    var appStartTime: Long = 0
        private set

    var recentTouchTime: Long = 0
        private set

    /**
     * A missing id becomes an empty string, which app and onCreate treat as invalid.
     */
    protected val appId: String by lazy { AppStartParams.getAppId(intent) ?: "" }
    protected val userId: String by lazy { AppStartParams.getUserId(intent) ?: "" }

    /**
     * Built on first access. An empty appId gives a new MiniApp with "INVALID_ID", and an empty
     * userId becomes "INVALID_UID". Otherwise the SDK's app is reused, and a new one is made only
     * when getApp returns null.
     */
    override val app: MiniApp by lazy {
        val uid = if (userId.isEmpty()) "INVALID_UID" else userId
        if (appId.isEmpty()) {
            MiniApp(this, "INVALID_ID", uid)
        } else {
            MiniSDK.getApp(appId, uid) ?: MiniApp(this, appId, uid)
        }
    }

    var themeName: String = THEME_LIGHT
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBar.translucentStatusBar(this)
        StatusBar.changeToLightStatusBar(this)

        if (appId.isEmpty() || userId.isEmpty()) {
            MiniSDK.w(TAG, "appId or userId is empty: $this")
        }

        var savedTime: Long? = null

        // getLong returns 0 when the key is absent, so only a positive saved timestamp marks a
        // restore.
        val stateTime = savedInstanceState?.getLong(MINI_SAVE_STATE_TAG)
        if (stateTime != null && stateTime > 0) {
            savedTime = stateTime
        }

        // A restored instance takes its start time from the launching intent
        appStartTime = if (savedTime != null) {
            intent?.getLongExtra("appStartTime", SystemClock.elapsedRealtime())
                ?: SystemClock.elapsedRealtime()
        } else {
            SystemClock.elapsedRealtime()
        }

        themeName = if (isNightMode) THEME_DARK else THEME_LIGHT
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate only checks that this value is positive.
        outState.putLong(MINI_SAVE_STATE_TAG, SystemClock.elapsedRealtime())
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newThemeName = if (isNightMode) THEME_DARK else THEME_LIGHT
        // Rotation or other changes that keep night mode the same do not fire onThemeChange.
        if (this.themeName != newThemeName) {
            this.themeName = newThemeName
            onThemeChange(newThemeName)
        }
    }

    open fun onThemeChange(theme: String) {
        MiniSDK.d(TAG, "onThemeChange: $theme")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // eventTime uses the uptimeMillis clock, not elapsedRealtime as appStartTime does.
            recentTouchTime = ev.eventTime
        }
        return super.dispatchTouchEvent(ev)
    }
}
