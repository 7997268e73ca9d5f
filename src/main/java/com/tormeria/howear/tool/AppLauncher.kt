/*
 * Runs the start-up steps that follow the user's agreement. It attaches DxAdEntry to the
 * application context, calls its create hook, then initialises Umeng analytics with the stored
 * privacy-consent flag.
 */
package com.tormeria.howear.tool

import android.content.Context
import com.dx.api.DxAdEntry
import com.tormeria.howear.dao.AppConfigDao
import com.tormeria.howear.remote.MyApp

object AppLauncher {
    private val TAG = AppLauncher::class.java.simpleName


    fun onAgreeStart(context: Context) {
        val appModel = AppConfigDao.getConfig()
        DxAdEntry.attachBaseContext(MyApp.getContext())
        DxAdEntry.onApplicationCreate()
        UmConfig.initUmConfig(context, appModel.isAgreePrivacy)
    }
}
