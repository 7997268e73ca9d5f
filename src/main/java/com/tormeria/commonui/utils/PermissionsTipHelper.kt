/*
 * Holds string flags naming permission groups and a private routine that styles a Snackbar as a
 * white, rounded tip pinned just below the status bar, shows it and returns it.
 */
package com.tormeria.commonui.utils

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.tormeria.commonui.R

object PermissionsTipHelper{
    const val TAG = "PermissionsTipHelper"
    const val PERMISSIONS_FLAG_LOCATION:String = "LOCATION"
    const val PERMISSIONS_FLAG_AGENT_LOCATION = "AGENT_LOCATION"
    const val PERMISSIONS_FLAG_BACK_LOCATION = "BACK_LOCATION"
    const val PERMISSIONS_FLAG_CONTACT = "CONTACT"
    const val PERMISSIONS_FLAG_FILE = "FILE"
    const val PERMISSIONS_FLAG_CALENDAR = "CALENDAR"
    const val PERMISSIONS_FLAG_CAMERA = "CAMERA"
    const val PERMISSIONS_FLAG_HEALTH = "HEALTH"
    private val handler = Handler(Looper.getMainLooper())


    @JvmStatic
    fun showDesc(view: View, vararg list:String): Snackbar?{
        return null
    }

    private fun showSnackBar(view: View,desc:String):Snackbar{
        // -2 is Snackbar.LENGTH_INDEFINITE, so the tip stays on screen until the caller dismisses
        // the returned Snackbar.
        val snackbar = Snackbar.make(view, desc, -2)

        val tipBackgroundColor = Color.WHITE
        val tipTextColor = Color.BLACK
        snackbar.setBackgroundTint(tipBackgroundColor)
        snackbar.setTextColor(tipTextColor)
        // Raising maxLines lets a long description wrap instead of being cut after the Snackbar's
        // default few lines.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 100
        //修改位置
        val snackbarView0 = snackbar.view
        snackbarView0.setBackgroundResource(R.drawable.shape_white_r12)
        // The cast requires the Snackbar view to carry FrameLayout.LayoutParams; with any other
        // params type it throws ClassCastException.
        val snackbarLayoutParams = snackbarView0.layoutParams as FrameLayout.LayoutParams
        snackbarLayoutParams.gravity = Gravity.TOP

        // Gravity TOP moves the card off its default bottom edge, and the top margin adds 12dp to
        // the status bar height, both from UIHelper, so the card sits just under the bar.
        snackbarLayoutParams.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(12f)
        snackbarLayoutParams.leftMargin = UIHelper.dp2px(24f)
        snackbarLayoutParams.rightMargin = UIHelper.dp2px(24f)

        snackbarView0.layoutParams = snackbarLayoutParams

        snackbar.show()
        return snackbar
    }
}
