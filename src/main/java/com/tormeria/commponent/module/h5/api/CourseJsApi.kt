/*
 * Bridge named android whose course_StartCourse opens the plan home route, posts 5 on the common
 * event channel and then closes the hosting screen.
 */
package com.tormeria.commponent.module.h5.api

import android.app.Activity
import android.webkit.JavascriptInterface
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.JsApi

class CourseJsApi : JsApi() {
    private val TAG = "H5CommonJsApi"

    override fun getName(): String {
        return "android"
    }

    @JavascriptInterface
    fun course_StartCourse() {
        LogUtils.i(TAG, "启动课程-有计划跳计划详情界，无计划跳创建计划界面")
        val context = mContext
        Navigator.start(context, "/coursePage/planHome")
        EventMgr.getCommonEvent().post(5)
        // Only an Activity context is finished; any other context is left open after navigating.
        if (context is Activity) {
            context.finish()
        }

    }
}
