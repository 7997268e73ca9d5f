package com.tormeria.common.utils

import android.app.Activity

/** The app's activities as the video screens ask about them. */
object ActivityUtils {

    /** The activity in front (null when none is alive), as utilcode's ActivityUtils tracks it. */
    @JvmStatic
    fun getActivityPresent(): Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
}
