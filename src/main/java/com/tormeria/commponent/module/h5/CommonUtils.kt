/*
 * Launches a WeChat mini program through the WeChat open SDK, showing a toast instead when WeChat
 * is not installed.
 */
package com.tormeria.commponent.module.h5

import android.app.Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormeria.common.Constants
import com.tormeria.common.utils.ToastUtils

class CommonUtils {


    fun launchLittleApp(context: Activity?, microAppId: String?, path: String?) {
        try {
            val api = WXAPIFactory.createWXAPI(context, Constants.APP_ID_WX)
            if (api.isWXAppInstalled) {
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = microAppId //填小程序原始id
                req.path = path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // Always opens the release build of the mini program, whatever the caller passes.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //可选打开 开发版，体验版和正式版
                api.sendReq(req)
            } else {
                ToastUtils.showToast("请安装微信")
            }
        } catch (e: Exception) {
            ToastUtils.showToast("需要打开悬浮窗权限")
        }
    }

}
