/*
 * Reads screen and window sizes from DisplayMetrics and derives the device orientation from the
 * display rotation. Height helpers that add StatusBar.getStatusBarHeight give the metric plus the
 * status bar, while safeAreaHeight returns the raw metric.
 */
package com.prinora.mini.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import android.view.WindowManager

object ScreenUtils {
    fun screenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun screenHeight(context: Context): Int {
        // Resource metrics height plus the status bar height from StatusBar.
        return context.resources.displayMetrics.heightPixels + StatusBar.getStatusBarHeight(context)
    }

    fun windowWidth(context: Context): Int {
        val dm = DisplayMetrics()
        // Measures through the window manager's default display rather than the resource
        // configuration.
        SystemService.windowManager(context).defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun windowHeight(context: Context): Int {
        val dm = DisplayMetrics()
        SystemService.windowManager(context).defaultDisplay.getMetrics(dm)
        return dm.heightPixels + StatusBar.getStatusBarHeight(context)
    }

    fun safeAreaHeight(context: Context): Int {
        val dm = DisplayMetrics()
        SystemService.windowManager(context).defaultDisplay.getMetrics(dm)
        // Same measurement as windowHeight without the status bar added.
        return dm.heightPixels
    }

    fun kernelTabBarHeight(context: Context): Int {
        val dm = DisplayMetrics()
        SystemService.windowManager(context).defaultDisplay.getMetrics(dm)
        val tabBarHeight = dip2px(49, context)
        // Divides the pixel size from dip2px(49) by density; at density 3 with 147 px the result
        // is 49.
        return (tabBarHeight / dm.density).toInt()
    }

    @Suppress("DEPRECATION")
    fun windowDisplay(context: Context): Display? {
        // Android 11 (API 30) and later read the display from the context; older versions use the
        // deprecated defaultDisplay.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }
    }

    @Suppress("deprecation")
    fun deviceOrientation(context: Context): String {
        val display = windowDisplay(context)
        val rotation = display?.rotation
        // Rotations of 90 or 270 degrees count as landscape; 0, 180 or a null display give
        // portrait.
        return if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) "landscape"
        else "portrait"
    }
}
