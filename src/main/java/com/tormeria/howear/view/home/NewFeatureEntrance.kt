/*
 * Opens the local health diary page through the H5 service, but only while an A/B boolean is on.
 * It posts a click event first, then builds a file URL that carries the user's token and opens it
 * with a titled H5Config.
 */
package com.tormeria.howear.view.home

import android.content.Context
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config

/**
 * 新功能入口：打开本地 H5 页面（Health Diary）。
 */
object NewFeatureEntrance {

    /** Health Diary 入口 */
    fun openHealthDiary(context: Context) {
        // 入口受北极星 A/B 开关「superAppSocialPageConfig/enableReturnUserCard」控制，默认关闭
        val returnCardFlag = NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableReturnUserCard", false)
        // With the flag off, the method returns before any event is posted or any page is opened.
        if (!returnCardFlag) {
            return
        }
        // 埋点：Health Diary 入口点击
        BuryPointManager.postEvent("click", "homePage_healthDiary_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))

        val token = UserDao.getToken()
        // The token goes into the query string as returned, without URL encoding, and env is
        // always prod.
        val url = "file:///android_asset/h5/health_diary.html?token=$token&env=prod"
        ServiceManager.getH5Service().open(
            context,
            H5Config.Builder()
                .setUrl(url)
                .setTitle(context.getString(R.string.feature_health_diary))
                .isFinish(true)
                .build()
        )
    }
}
