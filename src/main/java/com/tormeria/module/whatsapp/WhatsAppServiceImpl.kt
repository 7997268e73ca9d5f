/*
 * Implements WhatsAppService: init logs and calls WhatsAppDevMgr.init, and logout forwards to
 * WhatsAppMgrQrRefresh.logout.
 */
package com.tormeria.module.whatsapp

import android.content.Context
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.whatsapp.WhatsAppService

class WhatsAppServiceImpl : WhatsAppService {

    override fun init(context: Context) {
        LogUtils.i("WhatsAppServiceImpl", "init")
        WhatsAppDevMgr.init()

    }

    override fun logout() {
        WhatsAppMgrQrRefresh.logout()
    }
}
