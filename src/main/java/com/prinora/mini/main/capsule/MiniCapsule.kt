/*
 * Wires up the capsule bar already present in the activity's layout. The more button opens a
 * MiniMoreMenu, and the close button either stashes the activity to the background or finishes it,
 * depending on the "closeToBackground" setting. onCreate looks the bar up by id, so it must run
 * after the activity's content view is set. If the id is not found, no listeners are attached and
 * contentView stays null.
 */
package com.prinora.mini.main.capsule

import android.view.View
import android.view.ViewGroup

import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.databinding.MiniCapsuleLayoutBinding
import com.prinora.mini.main.MiniActivity
import com.prinora.mini.utils.StatusBar

/**
 * mini app右上角胶囊
 * 作用：更多功能浮层、关闭
 */
class MiniCapsule(val activity: MiniActivity) {

    companion object {
        private const val TAG = "MiniCapsule"
    }

    private var app: MiniApp = activity.app

    private var _contentView: View? = null

    val contentView: View?
        get() = _contentView

    fun onCreate() {
        val capsule = activity.findViewById<View>(R.id.capsule_bar)
        val binding =
            if (capsule != null) MiniCapsuleLayoutBinding.bind(capsule) else null
        _contentView = binding?.root
        binding?.more?.setOnClickListener {
            MiniSDK.d(TAG, "more click ${app.appId}")
            // Taps are ignored until the app's home DOM content has loaded.
            if (!app.appStatus.homeDOMContentLoaded) {
                return@setOnClickListener
            }
            // A new menu is built and shown on each accepted tap.
            val menu = MiniMoreMenu(activity)
            menu.init()
            menu.show()
        }

        binding?.close?.setOnClickListener {
            MiniSDK.d(TAG, "close click ${app.appId}")
            if (MiniSDK.settings.getBooleanValue("closeToBackground")) {
                activity.stashToBackground()
            } else {
                activity.finish()
            }
        }

        // Always passes true, so the bar is pushed down by the full status bar height.
        onCustomNavigationStyleChanged(true)
    }

    private fun onCustomNavigationStyleChanged(customNavigationStyle: Boolean) {
        contentView?.let {
            val lp = it.layoutParams
            // Only MarginLayoutParams carry topMargin; any other params are left untouched.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin =
                    if (customNavigationStyle) StatusBar.getStatusBarHeight(app.context) else 0
                // Reassigning the params makes the view lay out again with the new margin.
                it.layoutParams = lp
            }
        }
    }
}
