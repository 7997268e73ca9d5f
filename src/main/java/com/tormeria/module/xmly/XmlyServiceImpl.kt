/*
 * Connects the XmlyService interface to XmlyHelper and the BusinessSDK. Most methods pass their
 * arguments unchanged to XmlyHelper, and getIndexPageUrl returns a fixed landing address. initXmly
 * starts the SDK only when it is not already initialized. initSuccess, and with it
 * XmlyHelper.init, runs only from the SDK's success callback, so helper setup needs initXmly to be
 * called first and to succeed.
 */
package com.tormeria.module.xmly

import android.content.Context

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.commponent.module.xmly.XmlyService
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.config.BusinessSdkConfig

class XmlyServiceImpl : XmlyService {


    /**
     * Only reads and logs the privacy-consent flag from AppConfigManager; the SDK itself is
     * started in initXmly, not here.
     */
    override fun init(context: Context) {
        val config = AppConfigManager.getConfig()
        LogUtils.i("XmlyServiceImpl", "init ${config.isAgreePrivacy}")
        config.isAgreePrivacy
    }

    override fun initSuccess() {
        XmlyHelper.init()
    }

    override fun open(extendInfo: String) {
        XmlyHelper.checkUserInfo(extendInfo)
    }

    /**
     * Same check as the one-argument open, but the caller chooses whether an entry failure is
     * shown; isJump keeps XmlyHelper's default.
     */
    override fun open(extendInfo: String, showEntryFailure: Boolean) {
        XmlyHelper.checkUserInfo(extendInfo, showEntryFailure = showEntryFailure)
    }

    override fun checkUserInfo(extendInfo: String) {
        // This is the same user-info check as open, but it passes isJump = false.
        XmlyHelper.checkUserInfo(extendInfo, isJump = false)
    }

    override fun getIndexPageUrl(): String {
        // 喜马拉雅官方落地地址，不要修改
        return "https://m.ximalaya.com/gatekeeper/aiot-common-h5"
    }

    override fun jumpParamsUrl(url: String) {
        XmlyHelper.jumpParamsUrl(url)
    }

    override fun queryKey(keyTxt: String) {
        XmlyHelper.queryKey(keyTxt)
    }

    override fun play(albumId: String, trackId: String) {
        XmlyHelper.play(albumId, trackId)
    }

    override fun handlerAppLLmData(data: String) {
        XmlyHelper.handlerAppLLmData(data)
    }

    override fun stop() {
        XmlyHelper.stop()
    }

    /**
     * The isInitialized guard makes repeated calls harmless; if init fails, the failure is only
     * logged and initSuccess is not called.
     */
    override fun initXmly() {
        if (!BusinessSDK.isInitialized()) {
            // 初始化喜马拉雅sdk
            val businessSdkConfig = BusinessSdkConfig.Builder() // appId 填应用包名
                .setAppId(BaseApplication.getApplication().packageName) // 控制是否由自己的APP创建MediaSession
                .setUseMediaSession(false) // 调试模式
                .setDebugMode(false).build()
            BusinessSDK.init(
                BaseApplication.getApplication(),
                businessSdkConfig
            ) { success: Boolean ->
                if (success) {
                    LogUtils.i("XmlyServiceImpl", "initXmlySdk BusinessSDK 初始化成功 false")
                    initSuccess()
                } else {
                    LogUtils.w("XmlyServiceImpl", "initXmlySdk BusinessSDK 初始化失败 false")
                }
            }
        }
    }
}
