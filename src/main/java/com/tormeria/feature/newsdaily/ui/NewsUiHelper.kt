/*
 * Moves a header below the status bar with a top margin equal to the bar's height, then gives it
 * equal vertical padding from a dimension while keeping its horizontal padding.
 */
package com.tormeria.feature.newsdaily.ui

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.tormeria.feature.newsdaily.R

object NewsUiHelper {

    fun applyStatusBarHeader(activity: Activity, header: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(header)
        val vPad = header.resources.getDimensionPixelSize(R.dimen.news_header_vertical_padding)
        header.setPadding(header.paddingLeft, vPad, header.paddingRight, vPad)
    }
}
