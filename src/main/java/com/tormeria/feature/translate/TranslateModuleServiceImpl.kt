/*
 * Connects the translate feature to the component services. init registers a TranslateAnalyzer
 * with the device service and initializes TranslateDeviceHelper. The other methods pass their
 * arguments unchanged to TranslateHelper and read its isWorking flag.
 */
package com.tormeria.feature.translate

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.translate.TranslateModuleService
import com.tormeria.commponent.module.translate.TextEntity
import com.tormeria.feature.translate.common.TranslateHelper
import com.tormeria.feature.translate.order.TranslateAnalyzer
import com.tormeria.feature.translate.utils.TranslateDeviceHelper

class TranslateModuleServiceImpl : TranslateModuleService {

    val TAG = "TranslateModuleServiceImpl"

    override fun init(context: Context) {
        LogUtils.i(TAG, "init")
        ServiceManager.getDeviceService().addAnalyzer(TranslateAnalyzer())
        TranslateDeviceHelper.init()
    }

    override fun textTranslate(context: String, languageCode: String, callback: BaseCallback<TextEntity>) {
        TranslateHelper.textTranslate(context, languageCode, callback)
    }

    override fun startTranslate(context: String, languageCode: String, callback: BaseCallback<String>) {
        TranslateHelper.startTranslate(context, languageCode, callback)
    }

    /**
     * TranslateHelper's flag is read on each call, so the value reflects its state at that moment.
     */
    override fun isWorking(): Boolean {
        return TranslateHelper.isWorking
    }
}
